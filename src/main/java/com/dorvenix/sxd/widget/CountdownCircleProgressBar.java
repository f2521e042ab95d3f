/*
 * View that draws a translucent disc, a white ring and centered text, and drains the ring while
 * running. startCountdown records the start time and sets running. Each onDraw works out the
 * remaining fraction from the elapsed uptime and schedules the next frame about 16 ms later, until
 * the fraction reaches zero and running is cleared. Taps are left to a click listener set from
 * outside; nothing here reacts when the time runs out.
 */
package com.dorvenix.sxd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round skip button: a ring that empties over timeMillis after startCountdown(), with the text
 * "跳过" in the middle. Drawing stops once the time is up or running is set to false.
 */
public class CountdownCircleProgressBar extends View {

    public boolean running;
    public int timeMillis = 3000;
    public long startTime;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF ringRect = new RectF();

    public CountdownCircleProgressBar(Context context) {
        this(context, null);
    }

    public CountdownCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * This value is read on every frame, so a change made during a run rescales the ring
     * immediately.
     */
    public void setTimeMillis(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void startCountdown() {
        // Uptime is used, so changing the wall clock does not affect the countdown.
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 2;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawCircle(cx, cy, size / 2 - stroke, paint);
        float elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        // With 3000 ms and 750 ms elapsed the fraction is 0.75, drawn as a 270-degree clockwise
        // arc from twelve o'clock. A timeMillis of zero or less draws no ring.
        float left = timeMillis > 0 ? Math.max(0f, 1f - elapsed / timeMillis) : 0f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The ring is inset by one stroke width on each side, so it sits on the disc's edge inside
        // the view.
        ringRect.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        canvas.drawArc(ringRect, -90, 360 * left, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent moves the baseline so the text's glyph box is
        // centered vertically on cy.
        canvas.drawText("跳过", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        // Clearing running on the last frame stops the redraw loop. Before startCountdown, a full
        // ring is drawn once and nothing is scheduled.
        if (running && left > 0) {
            postInvalidateDelayed(16);
        } else {
            running = false;
        }
    }
}
