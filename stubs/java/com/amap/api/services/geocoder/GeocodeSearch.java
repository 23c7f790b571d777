// Stand-in for GeocodeSearch of the AMap search SDK: point-to-address search, answering as with no search service.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The AMap search service cannot be reached here. getFromLocationAsyn answers on the main thread
 * with a result that holds no address, and a code other than 1000 (success):
 * {@link #CODE_SERVICE_UNREACHABLE}.
 */
public class GeocodeSearch {

    /** Coordinate type: AMap (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";
    /** Code of a search that could not reach the search service. */
    public static final int CODE_SERVICE_UNREACHABLE = 1806;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(null), CODE_SERVICE_UNREACHABLE);
                }
            }
        });
    }
}
