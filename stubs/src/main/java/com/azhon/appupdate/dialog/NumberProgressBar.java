// Stands in for AppUpdate 2.x (com.azhon.appupdate): a progress line with the percentage written in it.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Colours and sizes are fixed, and attrs reach only View, not the library's own bar
        // attributes.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped here, so 150 of max 100 becomes 100, where the library's
        // bar leaves the progress unchanged.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), y = getHeight() / 2f;
        float textWidth = paint.measureText(text), gap = 3 * density;
        float textStart = left + (right - left - textWidth - 2 * gap) * progress / max + gap;
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFFF3D00);
        if (textStart - gap > left) canvas.drawLine(left, y, textStart - gap, y, paint);
        canvas.drawText(text, textStart, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        if (textStart + textWidth + gap < right) canvas.drawLine(textStart + textWidth + gap, y, right, y, paint);
    }
}
