/*
 * Thin subclass that only forwards to the support library's DividerItemDecoration, which draws the
 * theme's list divider between items.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * RecyclerView 的分割线
 */
public class RecycleViewDivier extends DividerItemDecoration {

    public RecycleViewDivier(Context context, int orientation) {
        super(context, orientation);
    }
}
