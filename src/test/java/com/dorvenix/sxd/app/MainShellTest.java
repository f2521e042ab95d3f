/*
 * Exercises MainActivity and AgentWebActivity against the API server's state: the update check and
 * its dialog, a reply that forces a new login, the invite-code popup for a new user, the cart
 * badge, and web pages that receive the user's token and call back through a JavaScript bridge.
 * Tests first edit ApiServer.state() (seed version, users, cart lines), start main through
 * startMain(), and then wait on the main looper for requests, dialogs, toasts or started intents.
 * Requests are counted by path across the whole test, so later checks depend on how many main
 * screens earlier steps opened.
 */
package com.dorvenix.sxd.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import app.base.SxdApplication;
import stubserver.ApiServer;
import stubserver.ApiState;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's update check, forced re-login, invite prompt, cart badge, and H5 pages. */
public class MainShellTest extends ShellTestBase {

    /**
     * Shorthand for the API server's live state, which tests both edit and read back as recorded
     * requests.
     */
    static ApiState state() {
        return ApiServer.state();
    }

    /** The main screen as Splash opens it, for a user who agreed to the agreement popup on an earlier start. */
    static ActivityController<MainActivity> startMain() {
        agreed();
        locate();
        // Each call builds another main screen, which sends another update check and cart request;
        // that is why updateDialog takes a running count.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; it ignores
     * visibility, so hidden views are found too (the forced-update check reads a GONE button), and
     * it returns null when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The update dialog once the check's reply is in (null when none shows). */
    static Dialog updateDialog(int checks) throws Exception {
        // First waits until the server has seen at least the given number of update checks,
        // counting those made by earlier main screens in the same test.
        waitFor(() -> state().of(state().requests, "path", "/systemApi/getCheckUpdateApk").size() >= checks);
        Dialog[] found = new Dialog[1];
        // Then polls for up to 1.5 s; a dialog counts only while it is showing and holds an exact
        // "升级" text, and when several match, the last one in the shown-dialog list wins.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d.isShowing() && withText(d.getWindow().getDecorView(), "升级") != null ? d : found[0];
            }
            return found[0] != null;
        }, 1500);
        // Null means no update dialog appeared within 1.5 s after the reply, which tests use to
        // assert that none was offered.
        return found[0];
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Server version code 2 against the installed 1 (the request's versionCode, checked below)
        // makes an update available.
        state().seed.getJSONObject("app").fluentPut("versionCode", 2).put("versionName", "1.1");
        startMain();
        Dialog dialog = updateDialog(1);
        assertEquals("1", state().of(state().requests, "path", "/systemApi/getCheckUpdateApk").get(0).getJSONObject("params").getString("versionCode"));
        String shown = texts(dialog.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("发现新版本 v1.1") && shown.contains("修复已知问题") && shown.contains("以后再说"));
        withText(dialog.getWindow().getDecorView(), "升级").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在后台下载新版本…", ShadowToast.getTextOfLatestToast());

        // The install intent is matched by the APK MIME type; the downloaded file must hold
        // exactly the bytes the server stores under /app/sxd-1.0.apk.
        Intent install = started(i -> "application/vnd.android.package-archive".equals(i.getType()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = new File(app().getExternalCacheDir(), "示例商城.apk");
        assertArrayEquals(state().uploads.get("/app/sxd-1.0.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void updateRefusedOnceIsNotOfferedAgainUnlessTheVersionIsDeprecated() throws Exception {
        startMain();
        // With the seed's version equal to the installed one, no dialog shows.
        assertNull("the installed version is the latest", updateDialog(1));

        state().seed.getJSONObject("app").put("versionCode", 2);
        startMain();
        // The count is 2 because the first startMain already made one check.
        withText(updateDialog(2).getWindow().getDecorView(), "以后再说").performClick();
        assertEquals("此版本将不再提醒更新，若要更新请前往 设置-关于 手动进行更新", ShadowToast.getTextOfLatestToast());
        // Refusing stores the refused version code 2, which keeps the dialog away on the third
        // check.
        assertEquals(2, SharedPreferencesUtils.getUserInfoSp(app()).getInt("refuse_update_code", 0));
        startMain();
        assertNull(updateDialog(3));

        // Raising minVersionCode to 2 makes the installed 1 deprecated, so the dialog returns
        // despite the refusal, with its later button hidden.
        state().seed.getJSONObject("app").put("minVersionCode", 2);
        startMain();
        Dialog forced = updateDialog(4);
        assertNotNull("a deprecated version is always offered", forced);
        assertEquals(View.GONE, withText(forced.getWindow().getDecorView(), "以后再说").getVisibility());
    }

    @Test
    public void replyCode700SendsTheUserToLoginOnce() throws Exception {
        JSONObject user = state().user(1);
        logInAs(user);
        // an earlier main screen, closed when another one was opened with CLEAR_TOP
        ActivityController<MainActivity> earlier = startMain();
        // This condition never holds; the call just runs the main looper for 2 s so the first
        // screen's requests complete before it is destroyed.
        waitFor(() -> false, 2000);
        earlier.pause().stop().destroy();
        // Changing the stored user's token leaves the app's token unknown to the server, which
        // then answers with code 700.
        user.put("token", "logged-in-on-another-phone");
        startMain();
        assertNotNull(started(LoginActivity.class));
        assertTrue(ShadowToast.showedToast("账号在别的地方登录或登录已失效，请重新登录"));
        // The forced logout clears both the static user id and the stored token.
        assertEquals(0, SxdApplication.userId);
        assertEquals("", SharedPreferencesUtils.getUserInfoToken(app()));
        waitFor(() -> false, 1000);
        // started() returns null here only if no further LoginActivity intent is queued within its
        // 5 s wait.
        assertNull("one login screen only", started(LoginActivity.class));
    }

    /**
     * Adds a user with the next id and no inviter (parentUserId 0); for "13900139001",
     * substring(7) gives the nickname suffix "9001", and the invite code is SX followed by 1000 +
     * id; createTime is the current time in Shanghai time.
     */
    static JSONObject newUser(String phone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        int id = state().nextId("user");
        JSONObject u = ApiServer.o("id", id, "phone", phone, "nickname", "鲜友" + phone.substring(7), "sex", "", "headPhoto2", "",
                "inviteCode", "SX" + (1000 + id), "points", 0, "money", 0.0, "createTime", f.format(new Date()), "parentUserId", 0,
                "appOpenid", "", "token", "");
        state().users.add(u);
        return u;
    }

    @Test
    public void newUserBindsInviterOnceAndWrongCodesAreRefused() throws Exception {
        JSONObject user = newUser("13900139001");
        logInAs(user);
        // Counts user 1's coupons; the successful bind below must add exactly one.
        int rewards = state().of(state().coupons, "userId", 1).size();
        MainActivity main = startMain().get();
        // The invite popup appears only after a reply, so it is polled rather than checked at
        // once.
        assertTrue(waitFor(() -> main.invitePopWindow != null && main.invitePopWindow.isShowing()));
        View pop = main.invitePopWindow.getPopupWindow().getContentView();
        EditText code = pop.findViewById(R.id.et_invite_code);
        View submit = pop.findViewById(R.id.ib_submit);
        // Each try pairs an input with the toast it must produce: empty, unknown code, the user's
        // own code, SX8000 (which the asserts below tie to user 1 and which binds), then SX8000
        // again, refused as already bound.
        String[][] tries = {{"", "邀请码不能为空"}, {"SX0000", "邀请码不存在"}, {user.getString("inviteCode"), "不能填写自己的邀请码"},
                {"SX8000", "绑定成功"}, {"SX8000", "您已绑定过邀请人"}};
        for (String[] t : tries) {
            // Toasts are reset before each try so the wait sees only that try's toast.
            ShadowToast.reset();
            code.setText(t[0]);
            submit.performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(t[1], ShadowToast.getTextOfLatestToast());
            if (t[1].equals("绑定成功")) {
                assertFalse(main.invitePopWindow.isShowing());
            }
        }
        assertEquals(1, user.getIntValue("parentUserId"));
        assertEquals(rewards + 1, state().of(state().coupons, "userId", 1).size());

        // asked once per login: the next start does not ask again
        int asked = state().of(state().requests, "path", "/userWare/getInviteCodeByUserId").size();
        // The second main screen's cart request (count 2) shows that its start-up requests have
        // run, and the invite lookup count must not have grown.
        startMain();
        waitFor(() -> state().of(state().requests, "path", "/shoppingCartApi/listShoppingCart12020").size() >= 2);
        assertEquals(asked, state().of(state().requests, "path", "/userWare/getInviteCodeByUserId").size());
    }

    /**
     * Cart lines copy the store and stock ids from the ware so they agree with what the server
     * holds for it.
     */
    static void cartLine(int userId, int wareId, int buyNum) {
        JSONObject g = state().ware(wareId);
        state().carts.add(ApiServer.o("id", state().nextId("cart"), "userId", userId, "wareId", wareId, "storeId", g.getIntValue("storeId"),
                "stockId", g.getIntValue("stockId"), "buyNum", buyNum, "serviceOption", "", "createTime", "2024-06-01 10:00:00",
                "updateTime", "2024-06-01 10:00:00"));
    }

    @Test
    public void cartBadgeCountsTheUsersWaresOnEachResume() throws Exception {
        logInAs(state().user(1));
        cartLine(1, 101, 2);
        cartLine(1, 202, 3);
        // User 2's line stays out of user 1's badge: 2 + 3 = 5.
        cartLine(2, 102, 7);
        ActivityController<MainActivity> main = startMain();
        assertTrue(waitFor(() -> MainActivity.getCartBadge().getBadgeNumber() == 5));
        // Removing the first line (2 of ware 101) leaves 3; pausing and resuming makes main count
        // again.
        state().carts.remove(0);
        main.pause().resume();
        assertTrue(waitFor(() -> MainActivity.getCartBadge().getBadgeNumber() == 3));
    }

    /**
     * flag becomes the WEB_FLAG extra: null gives an ordinary page, and "NBCB" gives the bank-page
     * mode tested below.
     */
    static AgentWebActivity openPage(String url, String flag) {
        Intent page = new Intent(app(), AgentWebActivity.class).putExtra("WEB_URL", url).putExtra("WEB_FLAG", flag);
        return Robolectric.buildActivity(AgentWebActivity.class, page).setup().get();
    }

    static String loaded(AgentWebActivity web) {
        return shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void pageGetsTheTokenAndItsBridgeSharesBuysLogsInAndReportsPay() throws Exception {
        String token = logInAs(state().user(1));
        AgentWebActivity web = openPage("https://m.shop.example/activity/6.html", null);
        WebView view = web.agentWeb.getWebCreator().getWebView();
        // For a logged-in user, the token and clientType=1 are appended after "?" when the URL has
        // no query.
        assertEquals("https://m.shop.example/activity/6.html?token=" + token + "&clientType=1", loaded(web));
        AgentWebActivity.JsBridge bridge = (AgentWebActivity.JsBridge) shadowOf(view).getJavascriptInterface("android");

        // The share text is three parts joined by SXD_FLAG: title, description and image URL.
        bridge.startShare("夏日水果节SXD_FLAG满99减20SXD_FLAGhttps://img.shop.example/share/6.jpg");
        // The title bar's third child starts the share once the page has finished; only the
        // beginning of the failure toast is checked.
        web.webViewClient.onPageFinished(view, loaded(web));
        web.webTitleBar.getChildAt(2).performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // buyNew takes the ware id as a String and opens the activity-ware screen with it as an
        // int extra.
        bridge.buyNew("103");
        assertEquals(103, started(ActivityGoodsInfoActivity.class).getIntExtra("store_wareId", 0));

        // startLogin opens LoginActivity for a result; after a new login, result code 288 makes
        // the page reload with the new token.
        bridge.startLogin("");
        ShadowActivity.IntentForResult login = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        String again = logInAs(state().user(1));
        shadowOf(web).receiveResult(login.intent, 288, null);
        assertEquals("https://m.shop.example/activity/6.html?token=" + again + "&clientType=1", loaded(web));

        // A wallet pay success opens PayResultActivity with status "1", the order id parsed to 12
        // and source NBCB, then finishes the page.
        bridge.sxdWalletPayResultSuccess("12");
        Intent paid = started(PayResultActivity.class);
        assertEquals(Arrays.asList("1", 12, "NBCB"), Arrays.asList(paid.getStringExtra("resultStatus"), paid.getIntExtra("orderId", 0),
                paid.getStringExtra("paySource")));
        assertTrue(web.isFinishing());
    }

    @Test
    public void tokenIsLeftOutForGuestsAndBankPagesAndJoinedToSourcedUrls() throws Exception {
        // A guest gets the URL unchanged.
        assertEquals("https://m.shop.example/a.html", loaded(openPage("https://m.shop.example/a.html", null)));
        String token = logInAs(state().user(1));
        // When the URL already has a query, the token is joined with "&".
        assertEquals("https://m.shop.example/a.html?source=sxd&token=" + token + "&clientType=1",
                loaded(openPage("https://m.shop.example/a.html?source=sxd", null)));
        // With WEB_FLAG NBCB no token is added and the title bar is hidden, even for a logged-in
        // user.
        AgentWebActivity bank = openPage("https://bank.example/mobilebank/page/index.html", "NBCB");
        assertEquals("https://bank.example/mobilebank/page/index.html", loaded(bank));
        assertEquals(View.GONE, bank.webTitleBar.getVisibility());
        ((AgentWebActivity.JsBridge) shadowOf(bank.agentWeb.getWebCreator().getWebView()).getJavascriptInterface("android")).buyOld("undefined");
        // An "undefined" ware id from the bank page starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // after a login a sourced page reloads with "&token=", and a share with an empty part is taken
        AgentWebActivity sourced = openPage("https://m.shop.example/a.html?source=sxd", null);
        AgentWebActivity.JsBridge bridge = (AgentWebActivity.JsBridge) shadowOf(sourced.agentWeb.getWebCreator().getWebView())
                .getJavascriptInterface("android");
        bridge.startLogin("");
        ShadowActivity.IntentForResult login = shadowOf(sourced).getNextStartedActivityForResult();
        String again = logInAs(state().user(1));
        shadowOf(sourced).receiveResult(login.intent, 288, null);
        // After a new login the URL is rebuilt from the original, so it carries one token, the new
        // one, rather than both.
        assertEquals("https://m.shop.example/a.html?source=sxd&token=" + again + "&clientType=1", loaded(sourced));
        // A share whose third part is empty must not throw; the test ends once this call returns.
        bridge.startShare("标题SXD_FLAG文本SXD_FLAG");
    }
}
