/*
 * Displays one string resource as the page text, with the title bar's left button closing the
 * page. Both the layout and the text come from overridable methods (getLayoutId and getTextId).
 * This lets UserPrivacyActivity reuse this initView unchanged.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

/**
 * 用户协议：显示字符串资源中的文本
 */
public class UserAgreementActivity extends BaseActivity {
    public TitleBar titlebar;
    public TextView tvContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    /** The text this page shows. */
    public int getTextId() {
        return R.string.userAgreement;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        // These ids are looked up whatever layout getLayoutId returns, so a subclass layout must
        // also contain titlebar and tv_context.
        tvContext = findViewById(R.id.tv_context);
        // getTextId is called virtually, so a subclass override decides which text appears.
        tvContext.setText(getString(getTextId()));
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
