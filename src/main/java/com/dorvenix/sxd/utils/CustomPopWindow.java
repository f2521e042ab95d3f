/*
 * Wraps a PopupWindow. PopupWindowBuilder writes settings straight onto a CustomPopWindow
 * instance, create() builds the PopupWindow, and the show methods dim the activity window when
 * asked. Unlike CommonPopWindow, each instance holds its own popup and nothing is static. The
 * dismiss listener set in build() restores full opacity.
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
 * PopupWindow 的封装，由 PopupWindowBuilder 创建
 */
public class CustomPopWindow {

    /**
     * Used to inflate the layout and to reach the Activity window.
     */
    public Context mContext;
    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean mIsFocusable = true;
    /**
     * -1 means no resource; build() inflates only when no content view was given.
     */
    public int mResLayoutId = -1;
    public View mContentView;
    public PopupWindow mPopupWindow;
    public int mAnimationStyle = -1;
    public boolean isBackgroundDark;
    public float mBackgroundDarkValue = 0.7f;
    /**
     * Set in build() only when a dark background is requested and the context is an Activity.
     */
    public Window mWindow;

    public CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        darkenBackground();
        // mPopupWindow stays null until build() has run.
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darkenBackground();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * 从屏幕底部弹出
     */
    public CustomPopWindow showAsBottom(View parent) {
        return showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Does nothing when build() has not run.
     */
    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public final void darkenBackground() {
        // Both checks are needed: the flag can be true with a non-Activity context, which leaves
        // mWindow null.
        if (isBackgroundDark && mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkValue;
            mWindow.setAttributes(params);
        }
    }

    public final CustomPopWindow build() {
        if (mContentView == null) {
            // A view passed through setView(View) is kept as is.
            mContentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
        }
        if (isBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
        }
        // Each build makes a new PopupWindow and drops the reference to the previous one without
        // dismissing it.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mIsFocusable);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // 有背景时点击外部才会消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            // mWindow is set only for dark backgrounds, so opacity is restored only in that case.
            if (mWindow != null) {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1.0f;
                mWindow.setAttributes(params);
            }
        });
        return this;
    }

    public static class PopupWindowBuilder {
        public final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(int resLayoutId) {
            mCustomPopWindow.mResLayoutId = resLayoutId;
            // The two setView overloads clear each other, so the last call decides the content.
            mCustomPopWindow.mContentView = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            mCustomPopWindow.mResLayoutId = -1;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * 弹出时背景是否变暗
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.isBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            // Because the Builder writes straight onto its target, create() returns the same
            // instance every time and rebuilds its popup on each call.
            return mCustomPopWindow.build();
        }
    }
}
