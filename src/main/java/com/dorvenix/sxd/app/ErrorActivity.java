/*
 * Error screen with two ways back: pull to refresh, or call the hotline. A pull waits one second,
 * stops the spinner, relaunches MainActivity with NEW_TASK and CLEAR_TOP, and then finishes this
 * screen. Tapping the hotline row opens the dialer with hotlinePhone filled in. The two rows are
 * wired by the generated ErrorActivity_ViewBinding.
 */
package com.dorvenix.sxd.app;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

public class ErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_onlinekefu)
    public LinearLayout llOnlinekefu;
    @BindView(R.id.ll_hotphone)
    public LinearLayout llHotphone;
    public String hotlinePhone = "4000000000";
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void initView() {
        // The listener is registered here, so a pull can only start after initView. The delayed
        // task in onRefresh reads refreshLayout again through getRefreshLayout.
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Posting on the layout runs the task on the UI thread after 1000 ms, so the spinner stays
        // visible for that second.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRefreshLayout(ErrorActivity.this).setRefreshing(false);
                //刷新事件
                Intent intent = new Intent(ErrorActivity.this,MainActivity.class);
                // With CLEAR_TOP, any activities above an existing MainActivity in the task are
                // removed, so the user lands on that instance instead of a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }


    @OnClick({R.id.ll_onlinekefu, R.id.ll_hotphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_onlinekefu:
                //在线客服
                break;
            case R.id.ll_hotphone:
                //热线电话
                 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotlinePhone));
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(intent);
                break;
        }
    }

    /**
     * Static accessor used by the delayed refresh task to reach this instance's layout.
     */
    public static SwipeRefreshLayout getRefreshLayout(ErrorActivity errorActivity) {
        return errorActivity.refreshLayout;
    }
}
