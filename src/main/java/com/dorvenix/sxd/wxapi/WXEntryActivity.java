/*
 * Receives WeChat SDK callbacks for this app, turns a successful authorization into a logged-in
 * session, and then closes itself. onCreate creates and registers the IWXAPI and hands it the
 * launching intent, so the SDK calls onResp or onReq on this activity; onNewIntent and
 * onActivityResult route later intents the same way. For an authorization response, onResp posts
 * the returned code to the server, and on a parsed reply saveUserInfo writes the profile to
 * SharedPreferences and to static fields of SxdApplication. It also closes the loading dialog held
 * statically by LoginActivity and posts a ReturnLoginResult event. Most other outcomes close that
 * dialog and finish the activity.
 */
package com.dorvenix.sxd.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.jiguang.share.wechat.WeChatHandleActivity;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvenix.sxd.bean.wxapi.ReturnLoginResult;
import com.dorvenix.sxd.bean.wxapi.WXBaseRespEntity;
import com.dorvenix.sxd.bean.wxapi.WXUserInfo;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.GetEmchatImApi;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import okhttp3.Call;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler{

    /**
     * Set in onCreate; onActivityResult and onNewIntent use it, so they rely on onCreate having
     * run first.
     */
    public IWXAPI wxApi;          // IWXAPI 是第三方app和微信通信的openapi接口

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets the SDK parse any reply carried by the result intent and dispatch it to onResp or
        // onReq.
        wxApi.handleIntent(data, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");      // 将该app注册到微信

        try {
            // A false return means the SDK dispatched nothing for this intent, so the activity
            // finishes straight away.
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first started the activity.
        setIntent(intent);

        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Round-trips resp through JSON so the code field can be read through WXBaseRespEntity
        // whatever subtype resp actually is.
        WXBaseRespEntity respEntity = JSON.parseObject(JSON.toJSONString(resp),WXBaseRespEntity.class);
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The toast below shows this text straight away, before the login request
                // finishes. On a login success the activity closes only from the request callbacks.
                result = "发送成功";
                // Only an authorization (SendAuth) response carries a login code; any other
                // successful response just closes the dialog and the activity.
                if (!(resp instanceof SendAuth.Resp)) {
                    DialogUtils.closeDialog(LoginActivity.loadingDialog);
                    finish();
                    break;
                }


                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.market.example/userLogin/decodeUserInfoApp");
                // The server is handed the code from the response parsed above and replies with
                // the user's profile as JSON.
                formBuilder.addParams("code", respEntity.getCode());
                formBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(WXEntryActivity.this,"请求失败，请稍后重试");
                                DialogUtils.closeDialog(LoginActivity.loadingDialog);
                                finish();
                            }

                            @Override
                            public void onResponse(String result, int id) {
                                // A null parse result is treated as a failed fetch in the else
                                // branch.
                                WXUserInfo wxresp = JSON.parseObject(result, WXUserInfo.class);
                                if (wxresp != null) {
                                    // saveUserInfo closes the dialog and finishes the activity
                                    // itself, so this branch needs no finish of its own.
                                    saveUserInfo(wxresp);
                                }else {
                                    ToastUtil.showToast(WXEntryActivity.this,"获取失败");
                                    DialogUtils.closeDialog(LoginActivity.loadingDialog);
                                    finish();
                                }
                            }
                        });

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                DialogUtils.closeDialog(LoginActivity.loadingDialog);
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                DialogUtils.closeDialog(LoginActivity.loadingDialog);
                finish();
                break;
            case -6:
                result = "签名错误";
                DialogUtils.closeDialog(LoginActivity.loadingDialog);
                break;
            default:
                result = "发送返回";
                DialogUtils.closeDialog(LoginActivity.loadingDialog);
                finish();
                break;
        }

        // 拉起小程序的返回
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData =launchMiniProgramResp.extMsg;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Stores the logged-in profile in two places other code reads: the user-info SharedPreferences
     * and SxdApplication's static fields. The push binding and the IM account lookup run only when
     * the reply has a non-empty phone. The token goes into preferences and SxdApplication.token is
     * then read back through SharedPreferencesUtils.getUserInfoToken.
     */
    public final void saveUserInfo(WXUserInfo wxresp){
        String sex = wxresp.getSex();
        String nickName = wxresp.getNickname();
        int id = wxresp.getId();
        String phone = wxresp.getPhone();
        String headPic = wxresp.getHeadPhoto2();
        if (!phone.isEmpty()){
            bindPushRegistrationId(id);
            GetEmchatImApi.GetUserEmchat(id + "");
        }
        SharedPreferences.Editor userInfoSp = SharedPreferencesUtils.getUserInfoSp(WXEntryActivity.this).edit();
        userInfoSp.putString("SXD_USERINFO_TOKEN", wxresp.getToken());
        userInfoSp.putString("nickname", nickName);
        userInfoSp.putInt("userId", id);
        userInfoSp.putString("phone", phone);
        userInfoSp.putString("headPic", headPic);
        // Sex is recorded as 女 only for the exact string "2"; any other value, such as "0" or "1",
        // is stored as 男.
        if (sex.equals("2")) {
            userInfoSp.putString("sex", "女");
            SxdApplication.sex = "女";
        }else {
            userInfoSp.putString("sex", "男");
            SxdApplication.sex = "男";
        }
        // apply updates the in-memory SharedPreferences at once and writes to disk in the
        // background.
        userInfoSp.apply();
        SxdApplication.nickname = nickName;
        SxdApplication.userId = id;
        SxdApplication.phone = phone;
        SxdApplication.headPic = headPic;
        SxdApplication.token = SharedPreferencesUtils.getUserInfoToken(WXEntryActivity.this);
        SxdApplication.enabledFlag = true;
        DialogUtils.closeDialog(LoginActivity.loadingDialog);
        // 通知登录结果
        org.greenrobot.eventbus.EventBus.getDefault().post(new ReturnLoginResult("success"));
        finish();
    }

    /**
     * Sends the device's JPush registration id together with the user id to the server. Both
     * callbacks are empty, so neither success nor failure of this request is checked or reported.
     */
    public final void bindPushRegistrationId(int userId) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://app.market.example/userLogin/bindingRegistrationid");
        builder.addParams("operatingSystem", "ANDROID");
        builder.addParams("rid", JPushInterface.getRegistrationID(this));
        builder.addParams("userId", userId + "");
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String result, int id) {

                    }
                });
    }
}
