/*
 * Reports whether a back press was taken by a fragment. It checks the fragments a FragmentManager
 * returns from getFragments(), and the overloads pick a fragment's child manager or an activity's
 * support manager. A fragment takes the press if it is non-null, visible, user-visible, implements
 * Checkable and returns true from isActive.
 */
package com.dorvenix.sxd.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import app.callback.Checkable;

/**
 * 把返回键分发给可见的、实现了 Checkable 的 Fragment；有 Fragment 处理时返回 true
 */
public class HandleBackUtil {

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                    && fragment instanceof Checkable && ((Checkable) fragment).isActive()) {
                // The first fragment that returns true ends the search.
                return true;
            }
        }
        return false;
    }
}
