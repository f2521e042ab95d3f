/*
 * Reports whether a package is installed by asking PackageManager for its info, and treats
 * NameNotFoundException as not installed.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackUtils {

    /**
     * 检查手机上是否安装了包名为 packageName 的应用
     */
    public static boolean checkPackInfo(String packageName, Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
