/*
 * Signs the user in with a phone number and SMS code, or starts WeChat authorization. It also acts
 * as the bind-phone form for a signed-in user whose global phone is empty. In bind mode the same
 * button posts to the bind endpoint with the current userId instead of the login endpoint. A
 * successful reply is saved both to the user-info SharedPreferences and to SxdApplication's static
 * fields, then the push id is bound and GetEmchatImApi is called. onLoginResult, subscribed to
 * ReturnLoginResult on the main thread, either switches to bind mode or finishes with result code
 * 288.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.BindPhoneBeadData;
import com.dorvenix.sxd.bean.wxapi.ReturnLoginResult;
import com.dorvenix.sxd.utils.Constants;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.GetEmchatImApi;
import com.dorvenix.sxd.utils.PhoneUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号 + 验证码，或微信一键登录（结果由 WXEntryActivity 发回）。
 * 微信登录的用户没有手机号时，本页改为绑定手机号。登录成功后结果码为 288。
 */
public class LoginActivity extends BaseActivity {

    /**
     * 微信登录时的加载框，WXEntryActivity 收到微信回调后关闭
     */
    public static Dialog loadingDialog;

    public TitleBar titlebar;
    public EditText etPhone;
    public EditText etCode;
    public TextView tvGetCode;
    public Button btnLogin;
    public LinearLayout llWxLogin;

    /**
     * 微信登录后需要绑定手机号
     */
    public boolean bindPhone;
    /**
     * Kept so onDestroy can cancel a countdown that is still running; otherwise onTick would keep
     * writing to tvGetCode after the page is gone.
     */
    public CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        btnLogin = findViewById(R.id.btn_login);
        llWxLogin = findViewById(R.id.ll_wx_login);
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
        tvGetCode.setOnClickListener(v -> sendCaptcha());
        btnLogin.setOnClickListener(v -> login());
        llWxLogin.setOnClickListener(v -> wxLogin());
        // 已登录但没有手机号（微信登录）时直接进入绑定
        if (SxdApplication.userId != 0 && SxdApplication.phone.isEmpty()) {
            // userId 0 is the signed-out value (MySettingActivity's signOut resets it to 0), so
            // only a signed-in user without a phone lands in bind mode here.
            showBindPhone();
        }
    }

    public final void sendCaptcha() {
        // The button is disabled before the request so repeated taps can't send several codes. It
        // is re-enabled on every failure path, but after a success it stays disabled until the
        // countdown finishes.
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showToast(activityContext, "请输入正确的手机号码");
            return;
        }
        tvGetCode.setEnabled(false);
        OkHttpUtils.post().url(Constants.USER_CAPTCHA_VERIFY_API)
                .addParams("phone", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
                // Lets the user retry after a network error.
                tvGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status reads as -10, so a reply without one counts as a failure
                    // and shows the server msg or the fallback text.
                    if (jsonObject.optInt("status", -10) == 0) {
                        ToastUtil.showToast(activityContext, "验证码已发送");
                        startCountDown();
                    } else {
                        ToastUtil.showToast(activityContext, jsonObject.optString("msg", "验证码发送失败"));
                        tvGetCode.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // An unparseable reply only re-enables the button; no toast is shown.
                    e.printStackTrace();
                    tvGetCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * 60 秒后才能再次获取验证码
     */
    public final void startCountDown() {
        // Ticks once per second for 60000 ms. The label uses integer division, so 59400 ms left
        // shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 手机号登录；绑定时把手机号绑定到当前微信用户
     */
    public final void login() {
        // Both fields are validated before any request. The button stays disabled and the loading
        // dialog stays open until one of the two callbacks resets them.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!PhoneUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showToast(activityContext, "请输入正确的手机号码");
            return;
        }
        if (code.isEmpty()) {
            ToastUtil.showToast(activityContext, "请输入验证码");
            return;
        }
        btnLogin.setEnabled(false);
        // The dialog text, endpoint and extra parameter are all chosen by bindPhone, so one form
        // serves both login and binding.
        Dialog dialog = DialogUtils.createWeiboLoadingDialog(activityContext, bindPhone ? "绑定中" : "登录中");
        PostFormBuilder builder = OkHttpUtils.post().url(bindPhone ? Constants.WXCHAT_BING_PHONE_API : Constants.USER_LOGIN_API)
                .addParams("phone", phone)
                .addParams("code", code);
        if (bindPhone) {
            // Binding attaches the verified phone to the account identified by
            // SxdApplication.userId.
            builder.addParams("userId", SxdApplication.userId + "");
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
                btnLogin.setEnabled(true);
                DialogUtils.closeDialog(dialog);
            }

            @Override
            public void onResponse(String response, int id) {
                // Button and dialog are reset before parsing, so any reply that reaches this
                // callback leaves the form usable again.
                btnLogin.setEnabled(true);
                DialogUtils.closeDialog(dialog);
                BindPhoneBeadData bean = JSON.parseObject(response, BindPhoneBeadData.class);
                // Success needs a parsed bean, status 0 and a non-null result. Anything else shows
                // the server msg, or 登录失败 when there is none.
                if (bean != null && bean.getStatus() == 0 && bean.getResult() != null) {
                    saveUserInfo(bean.getResult());
                    ToastUtil.showToast(activityContext, bindPhone ? "绑定成功" : "登录成功");
                    // 288 is also the code onLoginResult returns after a WeChat sign-in that
                    // already has a phone.
                    setResult(288);
                    finish();
                } else {
                    ToastUtil.showToast(activityContext, bean == null || bean.getMsg() == null ? "登录失败" : bean.getMsg());
                }
            }
        });
    }

    /**
     * 与微信登录一样保存用户信息
     */
    public final void saveUserInfo(BindPhoneBeadData.ResultBean user) {
        // Any sex value other than "2", including null, is stored as 男.
        String sex = "2".equals(user.getSex()) ? "女" : "男";
        // Nulls become empty strings because pages test these fields with isEmpty, e.g.
        // MySettingActivity's onResume skips loading an empty avatar.
        String headPic = user.getHeadPhoto2() == null ? "" : user.getHeadPhoto2();
        String nickname = user.getNickname() == null ? "" : user.getNickname();
        SharedPreferences.Editor editor = SharedPreferencesUtils.getUserInfoSp(activityContext).edit();
        editor.putString(SharedPreferencesUtils.TOKEN, user.getToken());
        editor.putString("nickname", nickname);
        editor.putInt("userId", user.getId());
        editor.putString("phone", user.getPhone());
        editor.putString("headPic", headPic);
        editor.putString("sex", sex);
        editor.apply();
        SxdApplication.userId = user.getId();
        SxdApplication.phone = user.getPhone();
        SxdApplication.nickname = nickname;
        SxdApplication.headPic = headPic;
        SxdApplication.sex = sex;
        SxdApplication.token = SharedPreferencesUtils.getUserInfoToken(activityContext);
        SxdApplication.enabledFlag = true;
        // Both follow-up calls run only after the globals above are set; bindPushRegistrationId
        // ignores its reply.
        bindPushRegistrationId(user.getId());
        GetEmchatImApi.GetUserEmchat(user.getId() + "");
    }

    public final void bindPushRegistrationId(int userId) {
        // Sends this device's JPush registration id with the user id. Both callbacks are empty, so
        // a failed bind is neither reported nor retried.
        OkHttpUtils.post().url(Constants.BIND_RID_API)
                .addParams("operatingSystem", "ANDROID")
                .addParams("rid", JPushInterface.getRegistrationID(this))
                .addParams("userId", userId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * 拉起微信授权，回调在 WXEntryActivity
     */
    public final void wxLogin() {
        if (!SxdApplication.wxApi.isWXAppInstalled()) {
            // Returns before any dialog is created, so nothing is left open when WeChat is
            // missing.
            ToastUtil.showToast(activityContext, "未安装微信客户端");
            return;
        }
        // Stored in the static field so another activity can close it once WeChat answers.
        // onDestroy also closes it in case this page goes away first.
        loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "登录中");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat hands the state value back with its authorization response.
        req.state = "sxd_wx_login";
        SxdApplication.wxApi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(ReturnLoginResult result) {
        // Decides only from the global phone. Empty switches this page into the bind form;
        // otherwise it closes with 288, like phone login.
        if (SxdApplication.phone.isEmpty()) {
            showBindPhone();
        } else {
            setResult(288);
            finish();
        }
    }

    public final void showBindPhone() {
        // Only sets the flag and relabels the UI; login reads bindPhone at submit time to pick the
        // endpoint and parameters.
        bindPhone = true;
        titlebar.setTitle("绑定手机号");
        btnLogin.setText("绑定");
        llWxLogin.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // timer stays null unless a code was sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        DialogUtils.closeDialog(loadingDialog);
        super.onDestroy();
    }
}
