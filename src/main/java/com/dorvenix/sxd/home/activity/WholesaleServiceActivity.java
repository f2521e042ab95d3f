package com.dorvenix.sxd.home.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

public class WholesaleServiceActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {
        // Only the third title-bar callback acts, closing the screen; the other two are left
        // empty.
        titlebar.a(new b() {
            @Override
            public void a(View view) {

            }

            @Override
            public void b(View view) {

            }

            @Override
            public void c(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wholesale_service;
    }
}
