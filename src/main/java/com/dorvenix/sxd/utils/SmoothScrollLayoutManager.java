/*
 * Linear layout manager whose smoothScrollToPosition keeps scrolling until the target item lines
 * up with the start edge, in either orientation, instead of stopping as soon as the item is
 * visible.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动时把目标项滚到开头
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel: 150 divided by dpi. On a 480dpi screen
                // each pixel takes about 0.31 ms, so 1000 pixels take about 310 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        // A new scroller is built for each call and handed to startSmoothScroll, which replaces
        // any smooth scroll still running.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
