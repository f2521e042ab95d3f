/*
 * Reads this app's own versionCode and versionName from PackageManager. If the lookup throws
 * NameNotFoundException, it falls back to 0 or an empty string.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取当前应用的版本号和版本名
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, which already carries both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
