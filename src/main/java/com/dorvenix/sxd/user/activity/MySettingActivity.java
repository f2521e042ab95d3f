/*
 * Shows the signed-in user's avatar, nickname, sex and phone from SxdApplication's static fields.
 * They are re-read in every onResume, so edits made on the nickname and sex pages appear on
 * return. Rows open those edit pages and the about page. The phone row opens LoginActivity, which
 * shows its bind form, only while no phone is stored. Sign-out asks for confirmation, then unbinds
 * the push id, clears saved and global user data, and closes.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.Constants;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.CircleImageView;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 个人设置：头像、昵称、性别、手机号，更多（关于），退出登录
 */
public class MySettingActivity extends BaseActivity {
    public TitleBar titlebar;
    public CircleImageView civHead;
    public LinearLayout llHead;
    public TextView tvNickname;
    public LinearLayout llUsrname;
    public TextView tvSex;
    public TextView tvPhone;
    public LinearLayout ll_phone;
    public LinearLayout llSex;
    public LinearLayout llMore;
    public LinearLayout ll_main;
    public TextView tvSignOut;
    public LinearLayout llHide;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initView() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // 微信登录未绑定手机号时，点手机号去绑定
        ll_phone.setOnClickListener(v -> {
            // Does nothing once a phone is bound, so the row is only active for unbound accounts.
            if (SxdApplication.phone.isEmpty()) {
                startActivity(new Intent(activityContext, LoginActivity.class));
            }
        });
    }

    /**
     * 从昵称、性别页面回来时刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Glide is skipped when there is no avatar, leaving whatever civHead already shows.
        if (!SxdApplication.headPic.isEmpty()) {
            Glide.with(activityContext).load(SxdApplication.headPic).into(civHead);
        }
        tvNickname.setText(SxdApplication.nickname);
        tvSex.setText(SxdApplication.sex);
        // An empty phone is displayed as 未绑定 rather than a blank field.
        tvPhone.setText(SxdApplication.phone.isEmpty() ? "未绑定" : SxdApplication.phone);
    }

    public void onViewClicked(View view) {
        // Routes taps by view id; sign-out runs only from the confirm button of the dialog, not
        // from the tap itself.
        switch (view.getId()) {
            case R.id.ll_usrname:
                startActivity(new Intent(activityContext, SetNicknameActivity.class));
                break;
            case R.id.ll_sex:
                startActivity(new Intent(activityContext, SetSexActivity.class));
                break;
            case R.id.ll_more:
                startActivity(new Intent(activityContext, OtherInfoActivity.class));
                break;
            case R.id.tv_sign_out:
                DialogUtils.createDialogBox(activityContext, "确定退出登录吗？", (dialog, which) -> signOut());
                break;
            default:
                break;
        }
    }

    /**
     * 解绑推送，清空保存的和全局的用户信息
     */
    public final void signOut() {
        // The request's parameters are built before the globals are cleared below, so it still
        // carries the old userId. Its reply is ignored and the local sign-out goes ahead
        // regardless.
        OkHttpUtils.post().url(Constants.CANCEL_BIND_RID_API)
                .addParams("operatingSystem", "ANDROID")
                .addParams("rid", JPushInterface.getRegistrationID(this))
                .addParams("userId", SxdApplication.userId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
        SharedPreferences.Editor editor = SharedPreferencesUtils.getUserInfoSp(activityContext).edit();
        // clear removes every key in the user-info preferences, including the token, userId and
        // profile fields saved at login.
        editor.clear();
        editor.apply();
        // 0 and empty strings are the signed-out values that other pages test, e.g. LoginActivity
        // checks userId != 0 and phone.isEmpty().
        SxdApplication.userId = 0;
        SxdApplication.phone = "";
        SxdApplication.nickname = "";
        SxdApplication.headPic = "";
        SxdApplication.sex = "";
        SxdApplication.firstInvite = false;
        // The token is re-read from the just-cleared preferences rather than set directly, so it
        // takes whatever getUserInfoToken returns when nothing is stored.
        SxdApplication.token = SharedPreferencesUtils.getUserInfoToken(activityContext);
        ToastUtil.showToast(activityContext, "已退出登录");
        finish();
    }
}
