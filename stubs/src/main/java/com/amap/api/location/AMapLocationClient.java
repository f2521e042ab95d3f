// Stand-in for AMap's location client: the fix comes from the system property sxd.location ("lat,lng[,city]"), the address from the nearest place of the POI stand-in's list.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

public class AMapLocationClient {
    public Context context;
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public AMapLocationListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Delivers one fix, then the next after the option's interval unless it asks for one fix only. */
    public final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation locate() {
        AMapLocation location = new AMapLocation("sxd.location");
        // With "29.87,121.55" the fix takes those two coordinates. Fewer than two fields, or ones
        // that do not parse, return error code 6 with no time, type or address. A third field
        // replaces the nearest place's city even when the address is not asked for.
        String[] setting = System.getProperty("sxd.location", "").split(",");
        try {
            location.setLatitude(Double.parseDouble(setting[0].trim()));
            location.setLongitude(Double.parseDouble(setting[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            location.errorInfo = "no location: system property sxd.location (lat,lng[,city]) is not set";
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        if (option.isNeedAddress()) {
            PoiItem place = PoiSearch.nearest(new LatLonPoint(location.getLatitude(), location.getLongitude()));
            location.poiName = place.getTitle();
            location.address = place.getSnippet();
            location.adCode = place.getAdCode();
            location.city = place.getCityName();
            location.province = place.getProvinceName();
        }
        if (setting.length > 2) {
            location.city = setting[2].trim();
        }
        return location;
    }
}
