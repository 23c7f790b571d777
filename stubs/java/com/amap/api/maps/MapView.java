// Stand-in for MapView of the AMap 3D map SDK: a plain view holding the map's camera (no map engine here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * No tiles can be drawn here: the view shows a blank grid that moves with the camera. Dragging
 * (when scroll gestures are on) moves the camera centre, as on a map at that zoom.
 */
public class MapView extends View {

    private final AMap map = new AMap(this);
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.rgb(245, 243, 238));
        gridPaint.setColor(Color.rgb(225, 222, 214));
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Degrees of longitude per screen pixel at the camera's zoom (256 dp tiles). */
    private double degreesPerPixel() {
        float density = getResources().getDisplayMetrics().density;
        return 360d / (256d * Math.pow(2d, map.getCameraPosition().zoom)) / density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = 64 * getResources().getDisplayMetrics().density;
        CameraPosition p = map.getCameraPosition();
        double dpp = degreesPerPixel();
        float offX = (float) ((-p.target.longitude / dpp) % spacing);
        float offY = (float) ((p.target.latitude / (dpp * Math.cos(Math.toRadians(p.target.latitude)))) % spacing);
        for (float x = offX - spacing; x < getWidth(); x += spacing) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = offY - spacing; y < getHeight(); y += spacing) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.getUiSettings().isScrollGesturesEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                CameraPosition p = map.getCameraPosition();
                double dpp = degreesPerPixel();
                double lat = p.target.latitude + dy * dpp * Math.cos(Math.toRadians(p.target.latitude));
                double lon = p.target.longitude - dx * dpp;
                if (map.setCamera(new CameraPosition(new LatLng(lat, lon), p.zoom))) {
                    dragging = true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.finishCameraChange();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
