/*
 * Drives the red-envelope wallet and invite screens under Robolectric and checks the ApiServer
 * state behind them. Helpers go from the wallet to the give, withdraw, details and invite screens
 * through the intents each screen starts. They wait for fields filled from responses before a test
 * acts. Giving and withdrawing change the seed user's money and extractRedPacket and a second user
 * made by friend, whose money tells what arrived. Invite tests log that second user in to bind an
 * inviter. swipeUpAtEnd fakes a drag on a list's parent to page records, and myInviteCode reads
 * the drawn QR bitmap back with ZXing.
 */
package com.dorvenix.sxd.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.user.activity.GiveRedEnvelopeActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.InviteHistoryActivity;
import com.dorvenix.sxd.user.activity.MyInviteCodeActivity;
import com.dorvenix.sxd.user.activity.MyRedEnvelopeActivity;
import com.dorvenix.sxd.user.activity.PromotionRuleActivity;
import com.dorvenix.sxd.user.activity.RedEnvelopeDescActivity;
import com.dorvenix.sxd.user.activity.RedEnvelopeDetailsActivity;
import com.dorvenix.sxd.user.activity.WithdrawActivity;
import com.dorvenix.sxd.user.fragment.DetailsOneFragment;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import app.base.SxdApplication;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Red-envelope balance, give to a friend, records, withdraw, rules; invite, my code, history, rules. */
public class WalletInviteTest extends UserTestBase {

    MyRedEnvelopeActivity wallet() throws Exception {
        MyRedEnvelopeActivity wallet = open(MyRedEnvelopeActivity.class);
        // Returns only after walletBean is set from the balance response, so callers act on a
        // loaded wallet.
        assertTrue(waitFor(() -> wallet.walletBean != null));
        return wallet;
    }

    /** The give screen from the wallet, with the type (1 common, 2 withdrawable) picked in its pop-up. */
    GiveRedEnvelopeActivity give(int type) throws Exception {
        MyRedEnvelopeActivity wallet = wallet();
        click(wallet, R.id.tv_gift_to_friends);
        GiveRedEnvelopeActivity give = next(wallet, GiveRedEnvelopeActivity.class);
        // commonRedEnvelopeAmount is filled from a response. A type of 0 skips the pop-up so
        // giveRefusals can hit the missing-type toast.
        assertTrue(waitFor(() -> give.commonRedEnvelopeAmount != null));
        if (type > 0) {
            click(give.tvRedEnvelopeType);
            pickType(type);
        }
        return give;
    }

    void pickType(int type) {
        // Works through the static CommonPopWindow.mPopupWindow, so it acts on the most recently
        // opened pop-up. rb_one picks type 1 and rb_two type 2, then tv_sure confirms.
        click(CommonPopWindow.mPopupWindow.getContentView().findViewById(type == 1 ? R.id.rb_one : R.id.rb_two));
        click(CommonPopWindow.mPopupWindow.getContentView().findViewById(R.id.tv_sure));
    }

    void send(GiveRedEnvelopeActivity give, String phone, String money, boolean confirm) throws Exception {
        give.etPhone.setText(phone);
        give.etRedEnvelope.setText(money);
        click(give.tvGiveAway);
        // With confirm false the helper stops after the give click, for refusals that toast before
        // any confirmation dialog.
        if (confirm) {
            click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    @Test
    public void balance() throws Exception {
        MyRedEnvelopeActivity wallet = wallet();
        // Money 20 splits into 15 common and 5 withdrawable, so the common figure is money minus
        // extractRedPacket.
        assertEquals("20 15 5", wallet.tvRedEnvelopeNum.getText() + " " + wallet.tvCommonlyUsedRedEnvelopesNum.getText() + " " + wallet.tvWithdrawRedEnvelope.getText());
    }

    @Test
    public void giveToFriend() throws Exception {
        JSONObject friend = friend("2024-02-01 08:00:00");
        GiveRedEnvelopeActivity give = give(1);
        // 15 is money 20 minus the 5 withdrawable.
        assertEquals("当前常用红包15元", give.tvNowRedEnvelope.getText().toString());
        send(give, "13900000002", "3", true);
        assertTrue(dialogSays("转增成功"));
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The label refreshes only after the response: 15 - 3 = 12.
        assertTrue(waitFor(() -> "当前常用红包12元".equals(give.tvNowRedEnvelope.getText().toString())));
        // Money drops from 20 to 17 while extractRedPacket stays 5, so giving common money leaves
        // the withdrawable part alone, and the friend gains the 3.
        assertEquals("17.0 5.0 3.0", me.getDoubleValue("money") + " " + me.getDoubleValue("extractRedPacket") + " " + friend.getDoubleValue("money"));
    }

    /** The screen asks for a type, refuses the user's own phone and caps the amount; the stand-in refuses an unknown phone or a spent balance. */
    @Test
    public void giveRefusals() throws Exception {
        JSONObject friend = friend("2024-02-01 08:00:00");
        GiveRedEnvelopeActivity give = give(0);
        send(give, "13900000002", "3", false);
        assertTrue(toast("请先选择赠送红包类型"));
        // With no type picked yet, clicking the amount box opens the type pop-up, so pickType can
        // follow at once.
        click(give.etRedEnvelope);
        pickType(2);
        send(give, me.getString("phone"), "3", false);
        assertTrue(toast("无法转增给自己，请输入好友账号"));
        // With type 2 picked, the box caps any entry at the 5 that can be withdrawn.
        give.etRedEnvelope.setText("100");
        assertEquals("5", give.etRedEnvelope.getText().toString());
        // An unknown phone passes the screen's checks and is refused by the server with -2.
        send(give, "13900000009", "2", true);
        assertTrue(toast("未知错误，转增失败-2"));
        // Lowering extractRedPacket to 1, below the 2 asked, makes the server refuse with -3.
        me.put("extractRedPacket", 1.0);
        send(give, "13900000002", "2", true);
        assertTrue(toast("未知错误，转增失败-3"));
        // Neither refused give moved any money.
        assertEquals("20.0 0.0", me.getDoubleValue("money") + " " + friend.getDoubleValue("money"));
    }

    @Test
    public void recordsInThreeTabs() throws Exception {
        for (int i = 1; i <= 16; i++) {
            ApiServer.state().walletLog(1, 0, 11, i, "订单" + i + "返红包");
        }
        friend("2024-02-01 08:00:00");
        send(give(1), "13900000002", "3", true);
        assertTrue(dialogSays("转增成功"));
        MyRedEnvelopeActivity wallet = wallet();
        click(wallet, R.id.tv_view_red_envelope_details);
        RedEnvelopeDetailsActivity details = next(wallet, RedEnvelopeDetailsActivity.class);
        assertTrue(shows(details, "订单16返红包"));
        RecyclerView rv = details.findViewById(R.id.rv_details);
        // The first page holds 15 rows, so the sixteenth record needs one pull-up.
        assertEquals(15, rv.getAdapter().getItemCount());
        swipeUpAtEnd(rv);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 16));
        swipeUpAtEnd(rv);
        // A further pull-up at 16 rows finds no more and toasts.
        assertTrue(toast("没有更多了"));
        click(details, R.id.rb_two);
        // The second tab lists the earlier give to the friend's phone as -3.
        assertTrue(shows(details, "转赠给13900000002"));
        assertTrue(texts(details).contains("-3"));
        click(details, R.id.rb_three);
        // The third tab has no records and shows its empty text.
        assertTrue(shows(details, "暂无明细"));
    }

    /** A guest's records are refused; a pull-up then gets the same refusal, which leaves the screen up and the page unmoved. */
    @Test
    public void guestPullsUpRecords() throws Exception {
        // userId 0 and an empty token make the session a guest's for this test.
        SxdApplication.userId = 0;
        SxdApplication.token = "";
        // Counts recorded requests to the wallet-log path, so a new request can be told from a
        // repeat render.
        Callable<Integer> asked = () -> ApiServer.state().of(ApiServer.state().requests, "path", "/userCenter/walletLog").size();
        RedEnvelopeDetailsActivity details = open(RedEnvelopeDetailsActivity.class);
        DetailsOneFragment records = (DetailsOneFragment) details.fragments.get(0);
        assertTrue(waitFor(() -> asked.call() == 1));
        // The always-false condition makes waitFor run out its limit of 300, only to let pending
        // work from the refusal finish.
        waitFor(() -> false, 300);
        swipeUpAtEnd(records.rvDetails);
        assertTrue(waitFor(() -> asked.call() == 2));
        waitFor(() -> false, 300);
        // page stays 1 because the refused pull-up did not move the page counter.
        assertEquals(1, records.page);
        assertFalse(details.isFinishing());
    }

    /** Drags the list up at its end, which asks its refresh layout for the next page. */
    static void swipeUpAtEnd(RecyclerView rv) {
        if (rv.getAdapter() != null) {
            // Scrolling to the last row lets the refresh layout see the list at its end; a list
            // without an adapter is left where it is.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        settle();
        // DOWN at y 300 and UP at y 50 a hundred milliseconds later, both sent to the list's
        // parent, form an upward drag with no MOVE events between.
        long t = SystemClock.uptimeMillis();
        ((View) rv.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        ((View) rv.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    /**
     * Returns only once the withdrawable 5 shows, so checks start from a loaded screen.
     */
    WithdrawActivity withdrawScreen() throws Exception {
        MyRedEnvelopeActivity wallet = wallet();
        click(wallet, R.id.tv_to_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        assertTrue(shows(withdraw, "当前可提现5元"));
        return withdraw;
    }

    void bind(WithdrawActivity withdraw, String account, String name) {
        click(withdraw.tvToBind);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The bind dialog is an appcompat AlertDialog whose custom view holds a group with the
        // account field first and the name field second.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(account);
        ((EditText) fields.getChildAt(1)).setText(name);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void withdraw() throws Exception {
        WithdrawActivity withdraw = withdrawScreen();
        bind(withdraw, "zhangsan@pay.example", "张三");
        assertTrue(toast("绑定成功"));
        assertTrue(shows(withdraw, "zhangsan@pay.example"));
        // Withdrawing 2 of 5 leaves 3 withdrawable and takes money from 20 to 18.
        withdraw.etWithdrawMoney.setText("2");
        click(withdraw.tvWithdraw);
        assertTrue(toast("提现申请已提交，审核通过后12小时内发放"));
        assertTrue(shows(withdraw, "当前可提现3元"));
        assertEquals("2", withdraw.tvWithdrawnNum.getText().toString());
        assertEquals(18.0, me.getDoubleValue("money"), 0.001);
        click(withdraw.tvWithdrawalDetail);
        RedEnvelopeDetailsActivity details = next(withdraw, RedEnvelopeDetailsActivity.class);
        // The withdrawal appears in the records as pending review with -2.
        assertTrue(shows(details, "待审核"));
        assertTrue(texts(details).contains("-2"));
    }

    /** No withdrawal without a bound account, no account without a name, nothing above what can be withdrawn. */
    @Test
    public void withdrawRefusals() throws Exception {
        WithdrawActivity withdraw = withdrawScreen();
        withdraw.etWithdrawMoney.setText("2");
        click(withdraw.tvWithdraw);
        assertTrue(toast("请先绑定提现账户"));
        // An empty name is refused before anything is stored, so withdrawAccount stays null.
        bind(withdraw, "zhangsan@pay.example", "");
        assertTrue(toast("账号和姓名不能为空"));
        assertEquals(null, me.getString("withdrawAccount"));
        bind(withdraw, "zhangsan@pay.example", "张三");
        assertTrue(shows(withdraw, "zhangsan@pay.example"));
        // 5.5 is above the 5 that can be withdrawn and is refused without touching
        // extractRedPacket.
        withdraw.etWithdrawMoney.setText("5.5");
        click(withdraw.tvWithdraw);
        assertTrue(toast("超出可提现金额"));
        assertEquals(5.0, me.getDoubleValue("extractRedPacket"), 0.001);
    }

    @Test
    public void redEnvelopeRules() throws Exception {
        MyRedEnvelopeActivity wallet = wallet();
        // The title bar's third child is the button that opens the rules.
        click(((ViewGroup) wallet.titlebar).getChildAt(2));
        RedEnvelopeDescActivity rules = next(wallet, RedEnvelopeDescActivity.class);
        assertTrue(shows(rules, "Q1:如何获得红包？"));
        assertTrue(texts(rules).contains("会返还！订单无效后红包会自动返还到您的账户里。"));
    }

    static String now() {
        // Formats the current time in Asia/Shanghai in the createTime format friend takes, so the
        // friend's registration time is the present moment.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    InviteActivity invite() throws Exception {
        MyRedEnvelopeActivity wallet = open(MyRedEnvelopeActivity.class);
        // Reaches the invite screen through the wallet's invite link, as a user would.
        click(wallet, R.id.tv_to_invite);
        return next(wallet, InviteActivity.class);
    }

    MyInviteCodeActivity myCode() throws Exception {
        MyInviteCodeActivity code = open(MyInviteCodeActivity.class);
        // The QR bitmap is drawn after the screen loads, so callers wait for it.
        assertTrue(waitFor(() -> code.qrCodeBitmap != null));
        return code;
    }

    void bindInviter(MyInviteCodeActivity code, String inviteCode) {
        code.etInviteCode.setText(inviteCode);
        click(code.btnComplete);
    }

    /** The share goes to WeChat, which is not installed here. */
    @Test
    public void inviteFriends() throws Exception {
        JSONObject friend = friend("2024-02-01 08:00:00");
        // parentUserId 1 and an inviteTime make the friend one of the seed user's invitees.
        friend.put("parentUserId", 1);
        friend.put("inviteTime", "2024-02-01 09:00:00");
        InviteActivity invite = invite();
        assertTrue(shows(invite, "鲜友0002"));
        // The row shows the phone with its middle digits masked.
        assertTrue(texts(invite).containsAll(Arrays.asList("139****0002", "未下单收货", "10002")));
        click(invite.btnInvite);
        assertTrue(toast("未安装微信客户端"));
    }

    @Test
    public void myInviteCode() throws Exception {
        InviteActivity invite = invite();
        click(invite.tvLookInviteCode);
        MyInviteCodeActivity code = next(invite, MyInviteCodeActivity.class);
        assertTrue(waitFor(() -> code.qrCodeBitmap != null));
        assertEquals("SX8000", code.tvCode.getText().toString());
        // For the seed user the inviter-code box is hidden.
        assertEquals(View.GONE, code.llPrintCode.getVisibility());
        assertTrue(code.tvCode.isShown() && code.sivCode.isShown() && code.btnCopy.isShown());   // the own code is everyone's
        Bitmap qr = code.qrCodeBitmap;
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decoding the bitmap with ZXing checks what the QR code holds, not just that an image was
        // drawn.
        assertEquals("https://m.shop.example/invite?code=SX8000", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(code.btnCopy);
        assertTrue(toast("复制成功"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SX8000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bindMyInviter() throws Exception {
        // The friend, created now, is logged in and binds the seed user's code SX8000.
        JSONObject friend = logIn(friend(now()));
        MyInviteCodeActivity code = myCode();
        assertTrue(code.tvCode.isShown() && code.sivCode.isShown());
        assertTrue(code.etInviteCode.isShown() && code.btnComplete.isShown());   // the inviter-code box
        bindInviter(code, "SX8000");
        assertTrue(toast("绑定成功"));
        assertEquals(1, friend.getIntValue("parentUserId"));
        // Binding gives the inviter, user 1, a second coupon with couponId 3.
        assertEquals(3, ApiServer.state().of(ApiServer.state().coupons, "userId", 1).get(1).getIntValue("couponId"));
        MyInviteCodeActivity again = myCode();
        // Once bound, the entry box hides and the inviter's code shows in its place.
        assertEquals(View.GONE, again.llPrintCode.getVisibility());
        assertEquals("SX8000", again.tvFatherCode.getText().toString());
        assertEquals(View.VISIBLE, again.llFatherCode.getVisibility());
    }

    /** An empty, own or unknown code is refused, and an inviter is bound only once. */
    @Test
    public void bindInviterRefusals() throws Exception {
        JSONObject friend = logIn(friend(now()));
        MyInviteCodeActivity code = myCode();
        // Empty, own (SX1002 is the friend's code) and unknown codes are refused in turn without
        // binding anything.
        bindInviter(code, "");
        assertTrue(toast("邀请码不能为空"));
        bindInviter(code, "SX1002");
        assertTrue(toast("不能填写自己的邀请码"));
        bindInviter(code, "SX9999");
        assertTrue(toast("邀请码不存在"));
        assertEquals(0, friend.getIntValue("parentUserId"));
        bindInviter(code, "SX8000");
        assertTrue(toast("绑定成功"));
        bindInviter(code, "SX8000");
        assertTrue(toast("您已绑定过邀请人"));
        // The seed user holds two coupons, the seeded one and a single reward, although the bind
        // was tried twice.
        assertEquals(2, ApiServer.state().of(ApiServer.state().coupons, "userId", 1).size());
    }

    /** The first commit's history screen has its three tabs and nothing in them (no caller, no endpoint). */
    @Test
    public void inviteHistory() throws Exception {
        assertTrue(texts(open(InviteHistoryActivity.class)).containsAll(Arrays.asList("全部", "已注册", "已下单")));
    }

    @Test
    public void promotionRules() throws Exception {
        MyInviteCodeActivity code = myCode();
        click(code.tvPromotionRule);
        PromotionRuleActivity rules = next(code, PromotionRuleActivity.class);
        // The promotion rules name the invite reward coupon.
        assertTrue(texts(rules).stream().anyMatch(t -> t.contains("邀请奖励券")));
    }
}
