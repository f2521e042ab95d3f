package com.dorvenix.sxd.user.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

/**
 * Displays the application layout. The only wired behaviour is the title bar closing the screen.
 */
public class SubmitApplicationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {

        initTitleBar();
    }

    public final void initTitleBar() {
        // Only c acts, calling finish(). a and b are empty.
        titlebar.a(new b() {
            @Override
            public void a(View v) {

            }

            @Override
            public void b(View v) {

            }

            @Override
            public void c(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_application;
    }
}
