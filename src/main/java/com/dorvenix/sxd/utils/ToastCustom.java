/*
 * Shows a dark, rounded, centered toast built in code, with a 16sp title over a 14sp body, and
 * dismisses it after duration milliseconds. getInstance hands out one shared instance that holds
 * the application context. Each new message cancels the previous toast before showing its own. It
 * creates views, a Toast and a main-looper Handler, so it belongs on the main thread.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带标题的提示，显示 duration 毫秒
 */
public class ToastCustom {

    public static ToastCustom instance;
    public Context context;
    public Toast toast;

    public static ToastCustom getInstance(Context context) {
        if (instance == null) {
            instance = new ToastCustom();
        }
        // The application context is stored on every call, so the shared instance holds no
        // activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void show(String title, String content, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(6 * density);
        layout.setBackground(background);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setText(title);
        layout.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(14);
        contentView.setText(content);
        layout.addView(contentView);

        final Toast current = new Toast(context);
        current.setView(layout);
        current.setGravity(Gravity.CENTER, 0, 0);
        // LENGTH_LONG sets the upper limit, and the delayed cancel shortens the toast to duration.
        // A duration longer than the long toast time is therefore cut off by the system.
        current.setDuration(Toast.LENGTH_LONG);
        current.show();
        toast = current;
        // The lambda captures current rather than the field, so a late timer cancels only its own
        // toast and never a newer one.
        new Handler(Looper.getMainLooper()).postDelayed(current::cancel, duration);
    }
}
