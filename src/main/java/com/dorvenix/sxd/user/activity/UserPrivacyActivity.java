package com.dorvenix.sxd.user.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

/**
 * 隐私政策：显示字符串资源中的文本
 */
public class UserPrivacyActivity extends BaseActivity {
    public TitleBar titlebar;
    public TextView tvContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        tvContext = findViewById(R.id.tv_context);
        tvContext.setText(getString(R.string.userPrivacy));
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
