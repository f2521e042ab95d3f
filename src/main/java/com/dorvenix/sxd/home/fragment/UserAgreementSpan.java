/*
 * A clickable text span that opens the user agreement page. The intent is built from the
 * fragment's host context, and the fragment itself starts the activity.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.UserAgreementActivity;

public class UserAgreementSpan extends ClickableSpan {

    private final HomeFragment fragment;

    public UserAgreementSpan(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // 防止快速重复点击
    @Override
    @SingleClick
    public void onClick(View widget) {
        // Starting through the fragment ties the launch to the fragment's own attachment rather
        // than to the view that was tapped.
        fragment.startActivity(new Intent(HomeFragment.getHostContext(fragment), UserAgreementActivity.class));
    }
}
