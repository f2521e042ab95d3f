/*
 * Caps the measured height at maxHeight by rewriting the height spec before RecyclerView measures
 * itself.
 */
package com.dorvenix.sxd.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that grows with its content up to maxHeight (half the screen height unless set)
 * and scrolls beyond that.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The default cap is half the screen height in pixels; a maxHeight of 0 or less turns the
        // cap off.
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // An unbounded spec, or one offering more than the cap, becomes AT_MOST maxHeight, so
        // short content wraps and long content stops at the cap and scrolls. A smaller offer,
        // EXACTLY included, is kept as it is.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > maxHeight)) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
