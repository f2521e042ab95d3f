/*
 * Image view that crop-scales its picture to fill the view and clips it to a rectangle with
 * rounded corners of 8dp.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片（轮播图）
 */
public class RoundImageView extends AppCompatImageView {

    public final Path path = new Path();
    public final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is in pixels: on a density-3 screen, 8dp becomes 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The clip is rebuilt on every draw from the current size, so it follows resizing. It is
        // applied before super.onDraw so the image is drawn inside it.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
