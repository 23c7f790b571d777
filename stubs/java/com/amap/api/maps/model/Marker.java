// Stand-in for Marker of the AMap 3D map SDK: a point shown on the map.
package com.amap.api.maps.model;

public final class Marker {
    private boolean removed;

    Marker() {
    }

    public void remove() {
        removed = true;
    }
}
