// Stand-in for AMapLocationListener of the AMap location SDK: receives each location result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
