/*
 * Shows the withdrawal agreement text from string resources under a title bar whose left button
 * closes the screen. initView relies on tvContext and titlebar being bound already.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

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
        // The whole agreement is set as a single string from the withdrawAgreement resource.
        tvContext.setText(getString(R.string.withdrawAgreement));
        // Only onLeftClick finishes the activity; the other two title bar callbacks do nothing.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }
}
