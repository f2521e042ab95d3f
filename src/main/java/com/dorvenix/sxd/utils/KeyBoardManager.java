/*
 * Tells whether a touch falls outside an EditText, so the caller can hide the soft keyboard; any
 * other view gives false.
 */
package com.dorvenix.sxd.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyBoardManager {

    /**
     * 当前焦点是输入框且点击位置在输入框外时返回 true，此时应隐藏软键盘
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }
}
