package com.dorvenix.sxd.user.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

/**
 * Static screen whose content comes entirely from its layout; only the title bar needs wiring.
 */
public class PromotionRuleActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {
        // Only c reacts, closing the screen; a and b are left empty.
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
        return R.layout.activity_promotion_rule;
    }
}
