/*
 * Reuses UserAgreementActivity's initView with its own layout and the userPrivacy text; that
 * layout needs the same titlebar and tv_context ids.
 */
package com.dorvenix.sxd.user.activity;

import com.dorvenix.sxd.R;

/**
 * 隐私政策：显示字符串资源中的文本
 */
public class UserPrivacyActivity extends UserAgreementActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public int getTextId() {
        return R.string.userPrivacy;
    }
}
