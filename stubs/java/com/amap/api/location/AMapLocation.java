// Stand-in for AMapLocation of the AMap location SDK: a location fix, or the error why there is none.
package com.amap.api.location;

import android.location.Location;

/**
 * errorCode 0 is a fix (latitude, longitude, ... from android.location.Location). No address
 * lookup is available here, so the address parts stay empty.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No location provider has a location. */
    public static final int ERROR_CODE_FAILURE_NO_LOCATION = 13;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String city = "";
    private String road = "";
    private String cityCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getRoad() {
        return road;
    }

    public String getCityCode() {
        return cityCode;
    }
}
