/*
 * Two-state switch drawn as a pill-shaped track, green when checked and grey otherwise, with a
 * white thumb at the right or left end. A click goes through performClick, which flips the state
 * via setChecked. setChecked redraws and calls the listener only on a real change. The default
 * size is 50 by 28 dp.
 */
package com.dorvenix.sxd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap flips it and tells the
 * OnCheckedListener.
 */
public class SlideButton extends View {

    public interface OnCheckedListener {
        void onCheckedChanged(boolean isChecked);
    }

    public boolean checked;
    public OnCheckedListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        // Calls made from code also notify the listener. Setting the value it already has does
        // nothing, so a listener that sets the same state back does not loop.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
            if (listener != null) {
                listener.onCheckedChanged(checked);
            }
        }
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a click listener already sees the new
        // value.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The thumb radius is half the height minus h/14. At 56 px high, r is 28 and the thumb
        // radius is 24.
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 14;
        canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
    }
}
