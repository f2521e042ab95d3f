/*
 * Wraps the app's default SharedPreferences for reading and writing strings and for wiping every
 * stored key.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public class PreferencesUtils {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after this already returns the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void clearPreferences(Context context) {
        // Removes every key in the default file, not only those written through putString.
        getPreferences(context).edit().clear().apply();
    }
}
