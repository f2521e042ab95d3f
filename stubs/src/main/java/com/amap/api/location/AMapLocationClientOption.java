// Stand-in for AMap's AMapLocationClientOption: only one-shot, interval and address matter here; the other settings have no source to tune.
package com.amap.api.location;

public class AMapLocationClientOption {
    public boolean onceLocation;
    public long interval = 2000;
    public boolean needAddress = true;

    /**
     * Only Hight_Accuracy exists here; AMap also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP }

    public enum GeoLanguage { DEFAULT }

    /**
     * Ignored here; in AMap it chooses HTTP or HTTPS for its network requests.
     */
    public static void setLocationProtocol(AMapLocationProtocol protocol) { }

    public boolean isOnceLocation() { return onceLocation; }

    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }

    public long getInterval() { return interval; }

    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }

    public boolean isNeedAddress() { return needAddress; }

    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { return this; }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) { return this; }

    public AMapLocationClientOption setHttpTimeOut(long timeout) { return this; }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { return this; }

    public AMapLocationClientOption setSensorEnable(boolean enable) { return this; }

    public AMapLocationClientOption setWifiScan(boolean scan) { return this; }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { return this; }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) { return this; }
}
