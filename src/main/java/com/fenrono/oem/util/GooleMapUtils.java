package com.fenrono.oem.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 地图定位: init 定位一次, 成功时回调 onMapListener(城市编码, 定位结果, false); destory 停止定位.
 */
public class GooleMapUtils {

    private static final GooleMapUtils INSTANCE = new GooleMapUtils();

    private AMapLocationClient locationClient;

    public interface GetGooleMapListener {
        /**
         * @param cityCode     城市编码
         * @param aMapLocation 定位结果
         * @param continuous   是否连续定位
         */
        void onMapListener(String cityCode, AMapLocation aMapLocation, boolean continuous);
    }

    public static GooleMapUtils getInstence() {
        return INSTANCE;
    }

    public void init(Context context, final GetGooleMapListener listener) {
        destory();
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    LogUtils.e("定位失败: " + (location == null ? "" : location.getErrorInfo()));
                    return;
                }
                if (listener != null) {
                    listener.onMapListener(location.getCityCode(), location, false);
                }
            }
        });
        locationClient.startLocation();
    }

    public void destory() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
