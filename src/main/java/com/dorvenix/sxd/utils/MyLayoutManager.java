/*
 * A LayoutManager that places items left to right and starts a new line when the next item would
 * pass the content width. Lines stack downward, and each line is as tall as its tallest item,
 * margins included. Every adapter item is laid out on each layout pass.
 */
package com.dorvenix.sxd.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping every attached view lets each pass rebuild the layout while reusing the views.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int usedWidth = childWidth + params.leftMargin + params.rightMargin;
            // The left > paddingLeft check keeps an item wider than a row on its own line instead
            // of wrapping before it. With width 300, items of 200 and 150 wrap because 200+150 >
            // 300.
            if (left + usedWidth > getPaddingLeft() + width && left > getPaddingLeft()) {
                // 换行
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The bounds include the margins on every side.
            layoutDecoratedWithMargins(child, left, top, left + usedWidth, top + childHeight + params.topMargin + params.bottomMargin);
            left += usedWidth;
            lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
        }
    }
}
