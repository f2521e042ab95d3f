/*
 * Measures screen-level sizes: the full physical height, and the navigation bar height as the gap
 * between the full and the usable height. It also reads the status bar height from the system
 * dimension resource and whether the window reports a display cutout.
 */
package com.dorvenix.sxd.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 屏幕的实际高度（包括底部虚拟按键）
     */
    public static int getDpi(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 底部虚拟按键的高度
     */
    public static int getBottomStatusHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Real height minus usable height: 2340 and 2210 give 130, and a device without an
        // on-screen bar gives 0.
        return getDpi(context) - metrics.heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否是刘海屏
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // Below API 28 there is no cutout API, so the answer is false. Insets are null until the
        // decor view is attached, so a call made before the window is shown also gives false.
        if (Build.VERSION.SDK_INT >= 28) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
