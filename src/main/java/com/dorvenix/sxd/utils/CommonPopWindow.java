/*
 * Inflates a layout resource into a PopupWindow and keeps it in a static field, so the static
 * dismiss() can close the latest popup from anywhere. The Builder inflates the layout, hands its
 * views to a callback for wiring, and returns a CommonPopWindow whose show methods dim the
 * activity window. The popup's dismiss listener restores full opacity. build() must run before any
 * show call, because showing uses the static popup.
 */
package com.dorvenix.sxd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：newBuilder() 设置后 build(context)，同一时间只有一个，用静态的 dismiss() 关闭
 */
public class CommonPopWindow {

    /**
     * Holds the latest popup built; each build dismisses it first and then replaces it.
     */
    public static PopupWindow mPopupWindow;
    /**
     * The Activity window to dim. It is null unless dimming was requested with an Activity
     * context, and then alpha changes are skipped.
     */
    public Window window;
    /**
     * Alpha applied on show; it stays 1.0, with no dimming, unless build copies the Builder's
     * value.
     */
    public float backgroundAlpha = 1.0f;

    public interface ViewClickListener {
        /**
         * 弹窗创建后回调，用来给布局里的控件设置监听
         */
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static int getScreenHeight(Context context) {
        // Full display height in pixels.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 从屏幕底部弹出
     */
    public CommonPopWindow showAsBottom(View parent) {
        return showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public CommonPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(backgroundAlpha);
        // Shows the static popup, which is the most recently built one, whichever instance this
        // is.
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public final void setBackgroundAlpha(float alpha) {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        public int layoutResId;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean focusable = true;
        public boolean backgroundDark;
        public float backgroundAlpha = 0.7f;
        /**
         * -1 keeps the PopupWindow's default animation.
         */
        public int animationStyle = -1;
        public ViewClickListener listener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            dismiss();
            // With a null root, layout attributes on the XML root element are not applied.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            final PopupWindow popupWindow = new PopupWindow(view, width, height, focusable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // Setting a background lets outside touches close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            final CommonPopWindow commonPopWindow = new CommonPopWindow();
            if (backgroundDark && context instanceof Activity) {
                commonPopWindow.window = ((Activity) context).getWindow();
                commonPopWindow.backgroundAlpha = backgroundAlpha;
            }
            // Restores alpha 1.0 however the popup closes: outside tap, back key or dismiss().
            popupWindow.setOnDismissListener(() -> commonPopWindow.setBackgroundAlpha(1.0f));
            mPopupWindow = popupWindow;
            if (listener != null) {
                // Runs before the popup is shown, so listeners can be set on the inflated child
                // views.
                listener.getChildView(popupWindow, view, layoutResId);
            }
            return commonPopWindow;
        }
    }
}
