/*
 * Shows the submit-application layout. initView calls initTitleBar, whose back action finishes the
 * activity; nothing else is wired in code.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

public class SubmitApplicationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {

        initTitleBar();
    }

    public final void initTitleBar() {
        // Only onLeftClick acts, calling finish(). onTitleClick and onRightClick are empty.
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
        // The application content comes from this layout alone.
        return R.layout.activity_submit_application;
    }
}
