// Stand-in for AMap's AMapLocation: a Location with an error code and address fields.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int LOCATION_TYPE_GPS = 1;

    /**
     * These fields have no setters here, unlike AMap's public setters, so only AMapLocationClient
     * in this package fills them.
     */
    int errorCode;
    String errorInfo = "success";
    int locationType;
    String adCode;
    String poiName;
    String address;
    String city;
    String province;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public int getLocationType() { return locationType; }

    public String getAdCode() { return adCode; }

    public String getPoiName() { return poiName; }

    public String getAddress() { return address; }

    public String getCity() { return city; }

    public String getProvince() { return province; }
}
