// Stand-in for UiSettings of the AMap 3D map SDK: the map's gesture and control switches.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private int logoPosition;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
