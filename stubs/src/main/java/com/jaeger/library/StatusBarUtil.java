// Stands in for StatusBarUtil 1.5 (com.jaeger.library): status bar colour, transparency and icon tone through Window flags.
package com.jaeger.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    private static final int OFFSET_TAG = -123;
    private static final String ALPHA_VIEW_TAG = "StatusBarUtil.alpha";

    /** Lets the content draw under a fully transparent status bar. */
    private static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A transparent status bar; the layout keeps clear of it and its background shows through. */
    public static void setTransparent(Activity activity) {
        transparentStatusBar(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.setClipToPadding(true);
        }
    }

    /** A transparent status bar over a header image; needOffsetView (e.g. the title bar) moves down below it. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        transparentStatusBar(activity);
        if (needOffsetView != null && needOffsetView.getTag(OFFSET_TAG) == null
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(OFFSET_TAG, true);
        }
    }

    /** For a CoordinatorLayout screen: the status bar shows the content under a black veil of statusBarAlpha (0-255). */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        transparentStatusBar(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View veil = decor.findViewWithTag(ALPHA_VIEW_TAG);
        if (veil == null) {
            veil = new View(activity);
            veil.setTag(ALPHA_VIEW_TAG);
            decor.addView(veil, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
        }
        veil.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        veil.setVisibility(statusBarAlpha > 0 ? View.VISIBLE : View.GONE);
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** White status bar icons, for dark backgrounds. */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
