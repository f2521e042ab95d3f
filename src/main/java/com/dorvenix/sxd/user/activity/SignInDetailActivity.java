/*
 * Shows the user's full sign-in history. initView starts loadData, which posts
 * SxdApplication.userId to the list endpoint. On reply, loadData fills the streak label and a
 * seven-column grid of day entries. initTitleBar makes the back action close the screen. loadData
 * returns before the reply arrives, so the title bar is wired before anything is drawn.
 */
package com.dorvenix.sxd.user.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.SignMonthBeanData;
import com.dorvenix.sxd.user.adapter.SignInMonthDetailQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import com.jaeger.library.StatusBarUtil;

import okhttp3.Call;

public class SignInDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_sign_day)
    public TextView tvSignDay;
    @BindView(R.id.rv_sign)
    public RecyclerView rvSign;
    public SignMonthBeanData signMonthBeanData;
    public SignInMonthDetailQuickAdapter signInMonthDetailQuickAdapter;

    @Override
    public void initView() {
        loadData();
        initTitleBar();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, titlebar);
        StatusBarUtil.setLightMode(this);
    }
    /**
     * Loads the sign-in calendar for the user in SxdApplication.userId. A failure shows a toast and leaves the
     * screen empty. Each success builds a new adapter.
     */
    public final void loadData() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example" + "/userWare/listMySign");
        formBuilder.addParams("userId", "" + SxdApplication.userId);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // activityContext comes from BaseActivity. On failure only a toast is
                        // shown, and the label and grid keep whatever they held.
                        ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        signMonthBeanData = JSON.parseObject(s, SignMonthBeanData.class);
                        // Unlike the weekly screen, the streak is shown without a fixed total.
                        tvSignDay.setText("连签" + signMonthBeanData.getDays() + "天");
                        // Seven columns per row; for example, 30 entries make four full rows and a
                        // fifth row with two cells.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activityContext, 7);
                        // Reuses the same item layout as the weekly grid, with a new adapter on
                        // each successful reply.
                        signInMonthDetailQuickAdapter = new SignInMonthDetailQuickAdapter(R.layout.item_sign_deatil, signMonthBeanData.getResult());
                        rvSign.setAdapter(signInMonthDetailQuickAdapter);
                        rvSign.setLayoutManager(gridLayoutManager);
                    }
                });
    }


    public final void initTitleBar() {
        // Only the onLeftClick callback acts, closing this screen. onTitleClick and onRightClick are left empty.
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
        return R.layout.activity_sign_in_detail;
    }
}
