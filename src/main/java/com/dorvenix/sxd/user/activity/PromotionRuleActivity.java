/*
 * Displays the layout returned by getLayoutId and wires the title bar so its left button finishes
 * the activity. The titlebar field is filled by the matching binding class, so it must be bound
 * before initView uses it.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

public class PromotionRuleActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @Override
    public void initView() {
        // Only onLeftClick reacts, closing the screen; onTitleClick and onRightClick are left empty.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // finish() closes this screen and returns to whichever screen was below it in the
                // back stack.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_rule;
    }
}
