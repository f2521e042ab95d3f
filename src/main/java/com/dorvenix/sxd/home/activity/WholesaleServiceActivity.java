/*
 * Static screen showing activity_wholesale_service; initView only wires the title bar, whose left
 * button closes the activity while the title and right buttons do nothing.
 */
package com.dorvenix.sxd.home.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

public class WholesaleServiceActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {
        // Needs titlebar bound before initView runs, since it is dereferenced directly.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wholesale_service;
    }
}
