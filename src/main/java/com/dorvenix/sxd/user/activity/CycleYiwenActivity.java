/*
 * Shows a question-details screen whose only wired behaviour is the title bar's back action.
 * getLayoutId supplies the layout resource. onCreate runs the base setup and then binds the
 * annotated titlebar field. initView attaches the title bar listener.
 */
package com.dorvenix.sxd.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

/**
 * describe：周边问题详情界面
 */
public class CycleYiwenActivity extends BaseActivity{
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    /**
     * Only onLeftClick closes this screen; onTitleClick and onRightClick are left empty.
     */
    @Override
    public void initView() {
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
        return R.layout.activity_cycle_yiwen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns and fills titlebar from this activity's views.
        ButterKnife.bind(this);

    }
}
