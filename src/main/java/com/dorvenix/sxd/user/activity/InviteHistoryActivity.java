/*
 * Shows the activity_invite_history layout, whose title bar, three radio buttons, radio group and
 * frame layout are bound into fields. The only behaviour set up here is the title bar's left
 * action.
 */
package com.dorvenix.sxd.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

public class InviteHistoryActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rb_one)
    public RadioButton rbOne;
    @BindView(R.id.rb_two)
    public RadioButton rbTwo;
    @BindView(R.id.rb_three)
    public RadioButton rbThree;
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_history;
    }

    /**
     * Only the title bar is configured; the radio buttons and the frame layout keep whatever state
     * the layout gives them.
     */
    @Override
    public void initView() {
        initTitleBar();
    }

    public final void initTitleBar() {
        // Of the three title bar callbacks, only onLeftClick has a body, and it closes this screen. The
        // other two are empty.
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
}
