/*
 * Shows the about page, with the app's version name after a "V" prefix and the intro text from a
 * string resource; the title bar's back button closes it.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.APKVersionCodeUtils;

/**
 * 关于我们：版本号和介绍
 */
public class AboutUsActivity extends BaseActivity {
    public TitleBar titlebar;
    public TextView tvVersionNumber;
    public TextView tvContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        tvVersionNumber = findViewById(R.id.tv_version_number);
        tvContext = findViewById(R.id.tv_context);
        // The version name is read from the installed package at run time.
        tvVersionNumber.setText("示例商城V" + APKVersionCodeUtils.getVerName(this));
        tvContext.setText(getString(R.string.aboutUs));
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
