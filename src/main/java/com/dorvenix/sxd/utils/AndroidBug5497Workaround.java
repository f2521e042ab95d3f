/*
 * Keeps a global-layout listener on the first child of an activity's content frame. Whenever the
 * visible window height changes, it resizes that child to end at the top of the soft keyboard, or
 * to fill the root view again. assistActivity needs the content view already set, since the
 * frame's first child is read in the constructor.
 */
package com.dorvenix.sxd.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，把内容区的高度调整为可见区域的高度
 */
public class AndroidBug5497Workaround {

    public final View mChildOfContent;
    public final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height resizes the child.
     */
    public int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    public final void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // The keyboard is taken as open when more than a quarter of the root is hidden. For
            // example, root 2000 px and visible 1200 px give a difference of 800 > 500, so the
            // child height becomes 1200.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // Otherwise full height is restored, e.g. 1900 px visible of 2000 is only 100 px
                // short.
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            // Re-layout is requested only after a change, and the new height is recorded so
            // repeated passes at the same height do nothing.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
