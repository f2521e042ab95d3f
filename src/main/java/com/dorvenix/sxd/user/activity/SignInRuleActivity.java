/*
 * Shows the sign-in rule layout. initView only attaches a title-bar listener whose back action
 * finishes the activity; the rules come from the layout alone.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

public class SignInRuleActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {
        // Only onLeftClick acts, finishing the activity. onTitleClick and onRightClick are empty.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        // The rule content is whatever this layout holds; nothing in the code fills it.
        return R.layout.activity_sign_in_rule;
    }
}
