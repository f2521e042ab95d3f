package com.dorvenix.sxd.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

/**
 * describe：周边问题详情界面
 */
public class CycleYiwenActivity extends BaseActivity{
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    /**
     * Only handler c closes this screen; handlers a and b are left empty.
     */
    @Override
    public void initView() {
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
        return R.layout.activity_cycle_yiwen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
