/*
 * Exercises the account screens in Robolectric against the ApiServer state: phone login with an
 * SMS code, WeChat login and the phone binding that follows it, the first-run agreement, settings
 * and sign-out, nickname and sex changes, the about page and update check, the me tab, feedback
 * with a photo and the FAQ. Tests read results from three places: the screen, the SxdApplication
 * static fields with the user-info preferences, and the records ApiServer keeps (users, sms,
 * requests, advices, uploads). next() pops the last intent any screen started and builds it, which
 * is how one screen's click leads into the next screen's checks. Login is either done through the
 * UI with typeCode or put in place directly with signIn.
 */
package com.dorvenix.sxd.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.user.activity.AboutUsActivity;
import com.dorvenix.sxd.user.activity.ContactCustomerActivity;
import com.dorvenix.sxd.user.activity.FeedbackActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MySettingActivity;
import com.dorvenix.sxd.user.activity.OtherInfoActivity;
import com.dorvenix.sxd.user.activity.ProblemActivity;
import com.dorvenix.sxd.user.activity.SetNicknameActivity;
import com.dorvenix.sxd.user.activity.SetSexActivity;
import com.dorvenix.sxd.user.activity.UserAgreementActivity;
import com.dorvenix.sxd.user.activity.UserPrivacyActivity;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.SxdApplication;
import app.message.ui.UserFragment;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: login, agreement, settings, profile, about, the "me" tab, feedback and FAQ. */
public class AccountTest extends AppTestBase {

    /**
     * Phone of seed user 1; logging in with it yields that account, and settings and the me tab
     * show it after signIn.
     */
    static final String SEED_PHONE = "13800138000";

    /** Builds the screen the last startActivity asked for. */
    static <T extends Activity> T next(Class<T> type) {
        // The application's shadow records intents started from any activity, so this finds
        // screens started by fragments, popups and WXEntryActivity alike; each call consumes one
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent itself is used, so the new screen gets the extras the app put in it;
        // setup() runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a view by id, then makes one waitFor call whose condition already holds, so it
     * returns without polling.
     */
    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static List<JSONObject> sms() {
        // ApiServer appends each code the login screen asks for here; typeCode reads the latest
        // entry's code.
        return ApiServer.state().sms;
    }

    /** Asks for a code for the phone on the login screen and types the one the stand-in sent. */
    static void typeCode(LoginActivity login, String phone) throws Exception {
        // The count is taken first so the wait below needs a new message; an SMS from an earlier
        // step would otherwise satisfy it.
        int before = sms().size();
        login.etPhone.setText(phone);
        login.tvGetCode.performClick();
        assertTrue(waitFor(() -> sms().size() > before && "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The last entry is the one just sent, so the typed code matches the newest request.
        login.etCode.setText(sms().get(sms().size() - 1).getString("code"));
    }

    /** What WeChat sends back after the user answered the authorisation: a SendAuth response through the SDK's own channel. */
    static WXEntryActivity weChatAnswers(String code, int errCode) {
        // errCode uses the SDK's BaseResp codes: 0 is ERR_OK and -2 is ERR_USER_CANCEL, the cancel
        // case weChatLogin sends with a null code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "sxd_wx_login";
        return weChatAnswers(resp);
    }

    /** A response WeChat sends back through the SDK's own channel. */
    static WXEntryActivity weChatAnswers(BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        // The Args name this app's package and WXEntryActivity as the target, the way the WeChat
        // client addresses its answers.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        // toBundle writes the response fields into the bundle, which also carries wx_token_key
        // with the SDK's token value.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns true once it has started the target; next() then builds WXEntryActivity
        // from that intent, so the response is handled as the screen is set up.
        assertTrue(MMessageActV2.send(app, args));
        return next(WXEntryActivity.class);
    }

    /** Logs the seed user in the way LoginActivity.saveUserInfo stores a login. */
    static void signIn() {
        // Besides what logInAs stores, head picture and sex go into both the user-info preferences
        // and SxdApplication, where settings, the sex screen and the me tab read them; changeSex
        // expects 男 checked at first.
        logInAs(ApiServer.state().user(1));
        SharedPreferencesUtils.getUserInfoSp(RuntimeEnvironment.getApplication()).edit().putString("headPic", "").putString("sex", "男").commit();
        SxdApplication.headPic = "";
        SxdApplication.sex = "男";
    }

    static UserFragment meTab() throws Exception {
        // main_flag 3 opens MainActivity on its fourth tab; fragments index 3 is that tab's
        // UserFragment, and the wait covers it becoming visible after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_flag", 3)).setup().get();
        UserFragment me = (UserFragment) main.fragments.get(3);
        assertTrue(waitFor(me::isVisible));
        return me;
    }

    @Test
    public void phoneLoginWithCaptcha() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        typeCode(login, SEED_PHONE);
        // The get-code button is disabled once a code has been sent.
        assertFalse(login.tvGetCode.isEnabled());
        login.btnLogin.performClick();
        assertTrue(waitFor(login::isFinishing));
        // The closing login screen sets result code 288, which bindPhoneAfterWeChatLogin checks
        // too.
        assertEquals(288, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SxdApplication.userId);
        assertEquals(ApiServer.state().user(1).getString("token"), SxdApplication.token);
        assertEquals("鲜友8000", SharedPreferencesUtils.getUserInfoSp(login).getString("nickname", ""));
        // The registration record for user 1 is polled for separately, since it need not exist yet
        // when the screen finishes.
        assertTrue(waitFor(() -> !ApiServer.state().of(ApiServer.state().registrations, "userId", 1).isEmpty()));
    }

    @Test
    public void loginRefusals() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Ten digits, one short of a mobile number, so the app refuses before any SMS is sent.
        login.etPhone.setText("1380013800");
        login.tvGetCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(sms().isEmpty());
        typeCode(login, SEED_PHONE);
        // An empty code is refused with a toast at once, so no wait is needed.
        login.etCode.setText("");
        login.btnLogin.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the one sent: 000000, or 111111 when 000000 was sent.
        login.etCode.setText(sms().get(0).getString("code").equals("000000") ? "111111" : "000000");
        login.btnLogin.performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // After the code is refused the screen stays open, the button is enabled and no user is
        // set.
        assertFalse(login.isFinishing());
        assertTrue(login.btnLogin.isEnabled());
        assertEquals(0, SxdApplication.userId);
    }

    @Test
    public void weChatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.llWxLogin.performClick();
        // Robolectric has no WeChat client, so the button only toasts; the answers below are fed
        // to WXEntryActivity directly, as the client would send them.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // the user cancels in WeChat: nothing is logged in
        assertTrue(weChatAnswers(null, -2).isFinishing());
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SxdApplication.userId);
        WXEntryActivity entry = weChatAnswers("wx-code-1", 0);
        assertTrue(waitFor(entry::isFinishing));
        // users.get(1) is the second entry of the users list, the account this WeChat code
        // produced; its id and token become the session.
        JSONObject user = ApiServer.state().users.get(1);
        assertEquals(user.getIntValue("id"), SxdApplication.userId);
        assertEquals(user.getString("token"), SxdApplication.token);
        assertEquals("", SxdApplication.phone);
        // no phone yet: the login screen turns into the binding screen
        assertTrue(login.bindPhone);
        assertTrue(texts(login).contains("绑定"));
        assertFalse(texts(login).contains("微信登录"));
    }

    /** WeChat reports a share as sent: the entry screen says so and closes, and no login is asked for. */
    @Test
    public void weChatShareAnswerIsNoLogin() throws Exception {
        // A share response rather than SendAuth; with errCode 0 the entry screen only toasts and
        // finishes.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        assertTrue(weChatAnswers(resp).isFinishing());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Gives any login request time to be made before checking that none reached
        // /userLogin/decodeUserInfoApp.
        waitFor(() -> false, 300);
        assertTrue(ApiServer.state().of(ApiServer.state().requests, "path", "/userLogin/decodeUserInfoApp").isEmpty());
        assertEquals(0, SxdApplication.userId);
    }

    @Test
    public void bindPhoneAfterWeChatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The WeChat account has no phone yet, so the login screen becomes the binding screen and
        // its button binds instead of logging in.
        waitFor(weChatAnswers("wx-code-2", 0)::isFinishing);
        // Kept to show that binding attaches the phone to this same account instead of making a
        // new one.
        int wxUser = SxdApplication.userId;
        typeCode(login, "13912345678");
        login.btnLogin.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(288, shadowOf(login).getResultCode());
        assertEquals(wxUser, SxdApplication.userId);
        assertEquals("13912345678", SxdApplication.phone);
        assertEquals("13912345678", ApiServer.state().user(wxUser).getString("phone"));
        // the next WeChat login of this account has its phone and closes the login screen
        LoginActivity again = open(LoginActivity.class);
        // The same WeChat code again gives the account that now has a phone, so the login screen
        // closes with 288 instead of asking to bind.
        waitFor(weChatAnswers("wx-code-2", 0)::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals(288, shadowOf(again).getResultCode());
    }

    /** A WeChat user who left the binding screen: the me tab sends them to settings, whose phone row binds. */
    @Test
    public void unboundPhoneGoesThroughSettings() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        waitFor(weChatAnswers("wx-code-3", 0)::isFinishing);
        // Finishing the login screen leaves the WeChat session without a phone.
        login.finish();
        UserFragment me = meTab();
        // Orders need a bound phone, so this only toasts the binding hint.
        me.getView().findViewById(R.id.tv_all_order).performClick();
        assertEquals("请先前往 设置 绑定手机号", ShadowToast.getTextOfLatestToast());
        me.getView().findViewById(R.id.ll_user).performClick();
        MySettingActivity settings = next(MySettingActivity.class);
        // Settings shows 未绑定 in the phone row, and that row opens LoginActivity in binding mode.
        assertTrue(texts(settings).contains("未绑定"));
        settings.ll_phone.performClick();
        assertTrue(next(LoginActivity.class).bindPhone);
    }

    @Test
    public void agreementAndPrivacy() throws Exception {
        // Built without signIn and before FirstInfo records agreement, so the home fragment shows
        // its first-run popup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        assertTrue(waitFor(() -> home.firstPopWindow != null && home.firstPopWindow.isShowing()));
        View pop = home.firstPopWindow.mContentView;
        TextView text = pop.findViewById(R.id.tv_xieyi);
        // The agreement text carries two ClickableSpans, agreement first and privacy second;
        // calling onClick directly replaces a tap at a position in the text.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertTrue(texts(next(UserAgreementActivity.class)).contains(main.getString(R.string.userAgreement)));
        links[1].onClick(text);
        assertTrue(texts(next(UserPrivacyActivity.class)).contains(main.getString(R.string.userPrivacy)));
        // Declining keeps the popup open with a toast; only agreeing dismisses it and stores
        // first_app true.
        pop.findViewById(R.id.btn_unagree).performClick();
        assertEquals("点击“同意”后方可使用本软件", ShadowToast.getTextOfLatestToast());
        assertTrue(home.firstPopWindow.isShowing());
        pop.findViewById(R.id.btn_agree).performClick();
        assertFalse(home.firstPopWindow.isShowing());
        assertFalse(home.isActive());
        assertTrue(main.getSharedPreferences("FirstInfo", Context.MODE_PRIVATE).getBoolean("first_app", false));
    }

    @Test
    public void settingsAndSignOut() throws Exception {
        signIn();
        MySettingActivity settings = open(MySettingActivity.class);
        assertTrue(texts(settings).containsAll(Arrays.asList("鲜友8000", "男", SEED_PHONE)));
        click(settings, R.id.ll_more);
        next(OtherInfoActivity.class);
        click(settings, R.id.tv_sign_out);
        // Sign-out asks first; only the positive button of the latest AlertDialog clears the
        // session.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(settings::isFinishing));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SxdApplication.userId);
        assertEquals("", SxdApplication.token);
        assertFalse(SharedPreferencesUtils.getUserInfoSp(settings).contains("userId"));
        // The unbinding request is looked for in the request log as text and polled for, since it
        // may come after the screen closes.
        assertTrue(waitFor(() -> ApiServer.state().requests.toString().contains("cancelBindingRegistrationid")));
    }

    @Test
    public void changeNickname() throws Exception {
        signIn();
        // The controller is kept so settings can be paused and resumed later, after which it shows
        // the new nickname.
        ActivityController<MySettingActivity> settings = Robolectric.buildActivity(MySettingActivity.class).setup();
        click(settings.get(), R.id.ll_usrname);
        SetNicknameActivity screen = next(SetNicknameActivity.class);
        assertEquals("鲜友8000", screen.edittxtNickname.getText().toString());
        screen.edittxtNickname.setText("小鲜");
        screen.btnNicknamesure.performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小鲜", ApiServer.state().user(1).getString("nickname"));
        assertEquals("小鲜", SharedPreferencesUtils.getUserInfoSp(screen).getString("nickname", ""));
        // Pausing and resuming makes settings show the saved nickname; the texts are checked only
        // after it.
        settings.pause().resume();
        assertTrue(texts(settings.get()).contains("小鲜"));
    }

    @Test
    public void nicknameRefusedOrSignedOutElsewhere() throws Exception {
        signIn();
        SetNicknameActivity screen = open(SetNicknameActivity.class);
        // An empty nickname is refused with 修改失败, and neither the server record nor SxdApplication
        // changes.
        screen.edittxtNickname.setText("");
        screen.btnNicknamesure.performClick();
        assertTrue(waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("鲜友8000", ApiServer.state().user(1).getString("nickname"));
        assertEquals("鲜友8000", SxdApplication.nickname);
        // the account logged in on another phone: this login's token no longer works
        ApiServer.state().user(1).put("token", "token-other-phone");
        screen.edittxtNickname.setText("小鲜");
        screen.btnNicknamesure.performClick();
        assertTrue(waitFor(() -> SxdApplication.userId == 0));
        // showedToast checks all toasts shown, since others may follow the re-login notice.
        assertTrue(ShadowToast.showedToast("账号在别的地方登录或登录已失效，请重新登录"));
        next(LoginActivity.class);
        assertEquals("鲜友8000", ApiServer.state().user(1).getString("nickname"));
        // The rejected session is cleared from SxdApplication and the preferences, and the
        // nickname change is not applied.
        assertFalse(SharedPreferencesUtils.getUserInfoSp(screen).contains("userId"));
    }

    @Test
    public void changeSex() throws Exception {
        signIn();
        ActivityController<MySettingActivity> settings = Robolectric.buildActivity(MySettingActivity.class).setup();
        click(settings.get(), R.id.ll_sex);
        SetSexActivity screen = next(SetSexActivity.class);
        // rb_nan starts checked because signIn stored 男.
        assertTrue(screen.rb_nan.isChecked());
        screen.rb_nv.performClick();
        // Clicking tv_addressAdd saves the choice and closes the screen; the server stores it as 2
        // while the app keeps the text 女.
        screen.tv_addressAdd.performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("2", ApiServer.state().user(1).getString("sex"));
        assertEquals("女", SharedPreferencesUtils.getUserInfoSp(screen).getString("sex", ""));
        settings.pause().resume();
        assertTrue(texts(settings.get()).contains("女"));
        // the next login brings the sex back from the server
        LoginActivity login = open(LoginActivity.class);
        // A fresh login reads sex from the server's user record, so the 2 saved above comes back
        // as 女 in SxdApplication.sex.
        typeCode(login, SEED_PHONE);
        login.btnLogin.performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals("女", SxdApplication.sex);
    }

    @Test
    public void aboutAndUpdateCheck() throws Exception {
        OtherInfoActivity about = open(OtherInfoActivity.class);
        assertTrue(texts(about).contains("示例商城V1.0"));
        click(about, R.id.ll_about_us);
        assertTrue(texts(next(AboutUsActivity.class)).contains(about.getString(R.string.aboutUs)));
        click(about, R.id.ll_check_update);
        // With the seed app record as first served, the check reports no newer version.
        assertTrue(waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // a newer package on the server: the update dialog offers it
        ApiServer.state().seed.getJSONObject("app").put("versionCode", 2);
        ApiServer.state().seed.getJSONObject("app").put("versionName", "1.1");
        click(about, R.id.ll_check_update);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 v1.1")));
    }

    @Test
    public void meTabSignedIn() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the me tab through the bottom radio button rather than main_flag.
        main.findViewById(R.id.rb_user).performClick();
        UserFragment me = (UserFragment) main.fragments.get(3);
        // The counts 20 and 350 arrive after the fragment shows, so visibility and both counts are
        // awaited together.
        assertTrue(waitFor(() -> me.isVisible() && "20".equals(me.tvRedEnvelope.getText().toString())
                && "350".equals(me.tvPoint.getText().toString())));
        assertEquals("鲜友8000", me.tvNickname.getText().toString());
        assertEquals(SEED_PHONE, me.tvPhone.getText().toString());
        me.getView().findViewById(R.id.tv_setting).performClick();
        next(MySettingActivity.class);
        me.getView().findViewById(R.id.tv_coupon).performClick();
        next(MyCouponActivity.class);
    }

    @Test
    public void meTabSignedOut() throws Exception {
        UserFragment me = meTab();
        // Signed out, the nickname slot offers login, and both the order entry and the user header
        // lead to LoginActivity.
        assertEquals("登录/注册", me.tvNickname.getText().toString());
        me.getView().findViewById(R.id.tv_all_order).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        me.getView().findViewById(R.id.ll_user).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        signIn();
        // Permissions are granted before the screen opens, so the picker click is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity screen = open(FeedbackActivity.class);
        // Submitting with no text is refused before anything is sent.
        click(screen, R.id.btn_submit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.iv_choose_goods_pic);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A real 64 by 64 JPEG is written to the cache, since the selected path is uploaded once
        // the result comes back.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult answers the picker's request with the path under EXTRA_RESULT, as the
        // picker would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(photo.getPath()))));
        // After upload the first image path is replaced by the server address; the part from
        // /files/ on is the key ApiServer stored the upload under.
        assertTrue(waitFor(() -> screen.imagePaths.get(0).startsWith("http")));
        String address = screen.imagePaths.get(0);
        assertTrue(ApiServer.state().uploads.containsKey(address.substring(address.indexOf("/files/"))));
        screen.et_comment_content.setText("送货很快，希望多些水果");
        screen.tv_submit.performClick();
        assertTrue(waitFor(() -> "您的反馈已收到，我们将会第一时间处理".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // One advice record holds the text, the uploaded address as pic and the user id.
        assertEquals(1, ApiServer.state().advices.size());
        JSONObject advice = ApiServer.state().advices.get(0);
        assertEquals("送货很快，希望多些水果", advice.getString("context"));
        assertEquals(address, advice.getString("pic"));
        assertEquals(1, advice.getIntValue("userId"));
        // Submitting also starts MainActivity.
        next(MainActivity.class);
    }

    @Test
    public void customerServiceFaq() throws Exception {
        ContactCustomerActivity screen = open(ContactCustomerActivity.class);
        assertTrue(waitFor(() -> screen.adapter != null));
        // measure and layout give the list a 1080 by 1920 area so its rows exist as children;
        // child 1 is the second question.
        screen.recyclerview.measure(0, 0);
        screen.recyclerview.layout(0, 0, 1080, 1920);
        assertTrue(texts(screen.recyclerview).containsAll(Arrays.asList("多久可以送达？", "如何申请退款？")));
        screen.recyclerview.getChildAt(1).performClick();
        ProblemActivity answer = next(ProblemActivity.class);
        // The answer screen shows the question with its answer text.
        assertTrue(texts(answer).containsAll(Arrays.asList("如何申请退款？", "在我的订单中点击申请售后，填写原因后提交。")));
    }
}
