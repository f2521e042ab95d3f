/*
 * Keeps the login token and the default selected delivery location in the private userInfo
 * preferences file. setDefaultSelectAddress writes all five location fields in one edit, so they
 * are replaced together. Each getter reads one field back and returns an empty string when nothing
 * was saved.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息和默认选择的地址，退出登录时一起清空
 */
public class SharedPreferencesUtils {

    public static final String USER_INFO = "userInfo";
    public static final String TOKEN = "SXD_USERINFO_TOKEN";

    public static SharedPreferences getUserInfoSp(Context context) {
        return context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    public static String getUserInfoToken(Context context) {
        // Gives an empty string, not null, when no token has been stored.
        return getUserInfoSp(context).getString(TOKEN, "");
    }

    /**
     * 保存默认选择的地址；addressId 为空表示不是用户保存的收货地址
     */
    public static void setDefaultSelectAddress(Context context, String addressId, String latitudes, String longitude, String addressName, String cityId) {
        // One editor and one apply keep the five keys consistent with each other. Passing null for
        // a field removes that key, so its getter then returns the empty default.
        getUserInfoSp(context).edit()
                .putString("default_select_address", addressId)
                .putString("default_select_latitudes", latitudes)
                .putString("default_select_longitude", longitude)
                .putString("default_select_address_name", addressName)
                .putString("default_select_city_id", cityId)
                .apply();
    }

    public static String getDefaultSelectAddress(Context context) {
        return getUserInfoSp(context).getString("default_select_address", "");
    }

    public static String getDefaultSelectAddressLatitudes(Context context) {
        return getUserInfoSp(context).getString("default_select_latitudes", "");
    }

    public static String getDefaultSelectAddressLongitude(Context context) {
        return getUserInfoSp(context).getString("default_select_longitude", "");
    }

    public static String getDefaultSelectAddressName(Context context) {
        return getUserInfoSp(context).getString("default_select_address_name", "");
    }

    public static String getDefaultSelectCityId(Context context) {
        return getUserInfoSp(context).getString("default_select_city_id", "");
    }
}
