package com.dorvenix.sxd.shoppingcart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

/**
 * Shows the withdrawal agreement text from the string resources.
 */
public class WithdrawalAgreementActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_context)
    public TextView tvContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_agreement;
    }

    @Override
    public void initView() {
        tvContext.setText(getString(R.string.withdrawAgreement));
        // Only c finishes the activity; the other two title bar callbacks do nothing.
        titlebar.a(new b() {
            @Override
            public void b(View v) {

            }

            @Override
            public void a(View v) {

            }

            @Override
            public void c(View v) {
                finish();
            }
        });
    }
}
