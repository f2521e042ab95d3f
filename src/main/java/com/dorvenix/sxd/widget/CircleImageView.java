/*
 * Clips the crop-scaled picture to a centered circle whose diameter is the shorter side of the
 * view.
 */
package com.dorvenix.sxd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture clipped to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    public Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        clipPath.reset();
        clipPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // Saving and restoring limits the circular clip to the image drawing. A 100x60 view gives
        // a circle of radius 30 centered at (50,30).
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
