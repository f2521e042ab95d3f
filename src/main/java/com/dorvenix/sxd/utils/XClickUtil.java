/*
 * Detects a repeat tap on the same view within a time window, keeping the last tap's time and view
 * identity in static fields.
 */
package com.dorvenix.sxd.utils;

import android.view.View;

/**
 * 防止重复点击
 */
public class XClickUtil {

    public static long mLastClickTime;
    public static int mLastClickView;

    /**
     * 同一个 View 在 intervalMillis 毫秒内再次点击时返回 true
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int view = System.identityHashCode(v);
        long time = System.currentTimeMillis();
        // With an interval of 1000 ms, taps on one view at 0 and 600 make the second return true
        // and leave the stored time at 0. A different view, or a tap after the window, restarts
        // the window from now.
        if (Math.abs(time - mLastClickTime) < intervalMillis && view == mLastClickView) {
            return true;
        }
        mLastClickTime = time;
        mLastClickView = view;
        return false;
    }
}
