/*
 * Custom view that draws five stars, colours the first starCount of them gold, and can turn taps
 * into whole-star ratings. setStar clamps the value and redraws. onMeasure asks for five 20dp
 * cells plus padding, and onDraw rebuilds one shared Path for each star. onTouchEvent only rates
 * once a listener is set: it maps the touch x to a star number, stores it through setStar, then
 * notifies the listener.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条，共 5 颗星；设置了 OnRatingChangeListener 时可以点击评分
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public static final int STAR_COUNT = 5;
    public float starCount = STAR_COUNT;
    public OnRatingChangeListener onRatingChangeListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(float starCount) {
        // Clamps the value to the range 0 to 5, so setStar(7) stores 5 and setStar(-1) stores 0.
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is five 20dp squares plus padding. On a density-2 screen with no
        // padding that is 200 by 40 px, and resolveSize then fits it to the parent's spec.
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets an equal fifth of the inner width. The star size is the smaller of that
        // cell and the inner height, so the stars keep their shape in views that are wide or tall.
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            path.reset();
            for (int k = 0; k < 10; k++) {
                // 外顶点和内顶点交替
                double r = (k % 2 == 0 ? size / 2 : size / 5) * 0.95;
                // Ten points 36 degrees apart, starting straight up. Even k are outer tips at
                // radius size/2 and odd k are inner corners at size/5, both shrunk to 95%.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // A fractional rating fills the next star whole: with 2.5, stars 0, 1 and 2 satisfy i
            // < 2.5 and are drawn gold.
            paint.setColor(i < starCount ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        // The touch x inside the padding is divided by the cell width and rounded up. With cell 40
        // and x 90, 90/40 = 2.25 gives star 3. The clamp to 1..5 turns touches in the padding into
        // 1 or 5.
        int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
        star = Math.max(1, Math.min(STAR_COUNT, star));
        // The listener fires only when the rating changes. Returning true keeps the rest of the
        // gesture coming here, so dragging re-rates as the finger moves.
        if (star != starCount) {
            setStar(star);
            onRatingChangeListener.onRatingChange(star);
        }
        return true;
    }
}
