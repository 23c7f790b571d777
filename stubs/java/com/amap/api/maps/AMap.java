// Stand-in for AMap of the AMap 3D map SDK: the map's camera, UI settings and camera listener.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Keeps the camera. A change of the camera (moveCamera, or a drag on the MapView) tells the
 * listener onCameraChange at once and onCameraChangeFinish (with the camera as it is then) on
 * the next turn of the main loop, as when the map has finished moving; changes made before that
 * turn end in one onCameraChangeFinish. A move to where the camera already is changes nothing and
 * tells nothing.
 */
public final class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener cameraChangeListener;
    private boolean finishPending;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        if (setCamera(update.applyTo(cameraPosition))) {
            finishCameraChange();
        }
    }

    /** Sets the camera; true when it changed (the listener has heard onCameraChange). */
    boolean setCamera(CameraPosition position) {
        if (position.equals(cameraPosition)) {
            return false;
        }
        cameraPosition = position;
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
        return true;
    }

    /** Reports, once, where the camera is when the changes made up to now have settled. */
    void finishCameraChange() {
        if (finishPending) {
            return;
        }
        finishPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishPending = false;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(cameraPosition);
                }
            }
        });
    }
}
