/*
 * Drives the user-centre screens under Robolectric against ApiServer.state() and checks both what
 * the screens show and what the state holds afterwards. Helpers open the address list in
 * management mode, step from it to the edit or add form, and open the sign-in screen, which signs
 * in by itself. Tests type into fields, click, and then wait for toasts, dialogs or texts through
 * the UserTestBase helpers. mine narrows a state list to the seed user, so the indexes used in
 * assertions count only that user's rows. The streak test sets fixedTime on the state to choose
 * the day the server sees.
 */
package com.dorvenix.sxd.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.user.activity.AddressAddActivity;
import com.dorvenix.sxd.user.activity.AddressEditActivity;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MyPointsActivity;
import com.dorvenix.sxd.user.activity.SignInActivity;
import com.dorvenix.sxd.user.activity.SignInDetailActivity;
import com.dorvenix.sxd.user.activity.SignInRuleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;
import stubserver.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage addresses, add one, my coupons, redeem a code, daily sign-in, the month, the rules, my points. */
public class UserCentreTest extends UserTestBase {

    /**
     * Passes the list to ApiState.of with key userId and value 1, the user logInSeedUser logs in,
     * so get(0), get(1) and size() below count only that user's records.
     */
    List<JSONObject> mine(List<JSONObject> items) {
        return ApiServer.state().of(items, "userId", 1);
    }

    /** The address list in management mode, as the user centre opens it. */
    AddressListActivity addresses() throws Exception {
        // INTENT_FLAG 1 opens the list in management mode. Waiting for the first seeded address
        // means the rows exist before a caller clicks into them.
        AddressListActivity list = open(AddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("INTENT_FLAG", 1));
        assertTrue(shows(list, "浙江省宁波市海曙区天一广场1号楼101"));
        return list;
    }

    AddressEditActivity edit(AddressListActivity list, int row) {
        // getChildAt counts laid-out child views, not adapter positions, so row is only valid
        // while every row is on screen; callers pass 0 or 1 of the two seeded addresses.
        click(((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.ll_address_edit));
        return next(list, AddressEditActivity.class);
    }

    AddressAddActivity add() throws Exception {
        // Starting from the list's add button means the form gets the same intent the list builds.
        AddressListActivity list = addresses();
        click(list, R.id.tv_addressAdd);
        return next(list, AddressAddActivity.class);
    }

    @Test
    public void manageAddresses() throws Exception {
        AddressListActivity list = addresses();
        assertTrue(texts(list).contains("浙江省杭州市西湖区湖滨2号楼202"));
        // Row 1 is the second address; making it default must clear the flag on row 0, and the
        // three state checks below confirm both sides.
        AddressEditActivity edit = edit(list, 1);
        edit.edittxtName.setText("李四");
        click(edit.isDefaultAddress);
        click(edit.btnSubmit);
        assertTrue(toast("修改成功"));
        assertTrue(edit.isFinishing());
        assertEquals("李四", mine(ApiServer.state().addresses).get(1).getString("receive"));
        assertEquals(1, mine(ApiServer.state().addresses).get(1).getIntValue("isDefault"));
        assertEquals(0, mine(ApiServer.state().addresses).get(0).getIntValue("isDefault"));
        // A fresh list makes a new request. Deleting its row 1 through the confirm dialog leaves
        // this user with one address.
        edit = edit(addresses(), 1);
        assertEquals("浙江省宁波市海曙区天一广场", edit.txtAddress.getText().toString());
        click(edit.btnDelete);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toast("删除成功"));
        assertEquals(1, mine(ApiServer.state().addresses).size());
    }

    /** A delete the server refuses (the address was already removed elsewhere) says so and keeps the form open. */
    @Test
    public void refusedAddressDelete() throws Exception {
        AddressEditActivity edit = edit(addresses(), 1);
        // Emptying this user's addresses after the form has opened makes the server reject the
        // delete, while the form still holds the old record.
        ApiServer.state().addresses.removeAll(mine(ApiServer.state().addresses));
        click(edit.btnDelete);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toast("删除失败,请稍后重试"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addAddress() throws Exception {
        AddressAddActivity add = add();
        click(add.txtAddress);
        // The address field starts the picker for a result, so its answer is fed back with
        // receiveResult rather than by opening the picker.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(HomeAddressActivity.class.getName(), picker.getComponent().getClassName());
        // The form reads request code 12 and the extras locate, latitudesA and longitudeA, and the
        // saved record is then checked for the address and cityId asserted below.
        shadowOf(add).receiveResult(picker, 12, new Intent().putExtra("locate", "鼓楼").putExtra("latitudesA", "29.8770").putExtra("longitudeA", "121.5470"));
        add.edittxtName.setText("王五");
        add.edittxtPhone.setText("13912345678");
        add.edittxtDetailAddress.setText("3号楼303");
        // Picking the female button is what stores sex as false in the added record.
        click(add.rbFeMale);
        click(add.btnSubmit);
        assertTrue(toast("添加成功"));
        // Index 2 is this user's third record, after the two seeded addresses.
        JSONObject added = mine(ApiServer.state().addresses).get(2);
        assertEquals("王五 鼓楼 false 330200", added.getString("receive") + " " + added.getString("address") + " "
                + added.getString("sex") + " " + added.getString("cityId"));
        // The list shows the picked place and the detail text joined into one line.
        assertTrue(shows(addresses(), "鼓楼3号楼303"));
    }

    /** The forms refuse a missing name or a wrong phone before sending; an edit keeps what was not touched (default, sex). */
    @Test
    public void addressFormsRefuseAndKeep() throws Exception {
        AddressAddActivity add = add();
        add.txtAddress.setText("鼓楼");
        add.edittxtDetailAddress.setText("3号楼303");
        add.edittxtPhone.setText("13912345678");
        // With the name empty, the form stops on the incomplete-info toast before sending.
        click(add.btnSubmit);
        assertTrue(toast("信息不完全"));
        add.edittxtName.setText("王五");
        // A seven-digit phone fails the phone check even once a name is present.
        add.edittxtPhone.setText("1391234");
        click(add.btnSubmit);
        assertTrue(toast("请输入正确的手机号码"));
        // Row 0 opens while the add form is still alive, so the finishing check below covers both
        // forms.
        AddressEditActivity edit = edit(addresses(), 0);
        edit.edittxtPhone.setText("");
        click(edit.btnSubmit);
        assertTrue(toast("请输入正确的手机号码"));
        assertFalse(add.isFinishing() || edit.isFinishing());
        // Still two addresses: neither refused submit reached the server.
        assertEquals(2, mine(ApiServer.state().addresses).size());
        edit.edittxtPhone.setText("13800138001");
        click(edit.btnSubmit);
        assertTrue(toast("修改成功"));
        JSONObject a = mine(ApiServer.state().addresses).get(0);
        // Only the phone was changed, so isDefault 1 and sex true must come through from the
        // stored record unchanged.
        assertEquals("13800138001 1 true", a.getString("phone") + " " + a.getIntValue("isDefault") + " " + a.getString("sex"));
    }

    @Test
    public void couponsByState() throws Exception {
        ApiState s = ApiServer.state();
        // giveCoupon returns the coupon object kept in the state, so put edits it in place: status
        // 1 files it under the used tab and a past endTime under the expired tab.
        s.giveCoupon(1, s.couponTypes.get(1)).put("status", 1);
        s.giveCoupon(1, s.couponTypes.get(2)).put("endTime", "2024-01-01 00:00:00");
        MyCouponActivity coupons = open(MyCouponActivity.class);
        assertTrue(shows(coupons, "新人专享券"));
        assertTrue(texts(coupons).contains("满20使用"));
        // Each radio button switches the tab and reloads, so the unused coupon must be gone from
        // the used tab.
        click(coupons, R.id.rb_used);
        assertTrue(shows(coupons, "满59减10"));
        assertFalse(texts(coupons).contains("新人专享券"));
        click(coupons, R.id.rb_old);
        assertTrue(shows(coupons, "邀请奖励券"));
        click(coupons, R.id.rb_nouse);
        // The first row's use button sends the user to MainActivity with main_flag 0.
        click(((RecyclerView) coupons.findViewById(R.id.rv_home)).getChildAt(0).findViewById(R.id.btn_use_coupon));
        Intent main = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("main_flag", -1));
    }

    @Test
    public void redeemCode() throws Exception {
        MyCouponActivity coupons = open(MyCouponActivity.class);
        coupons.etCode.setText("sxd10");
        click(coupons.btnExchange);
        // The result pop-up exists only after the response arrives, so the test waits for it to be
        // created and shown.
        assertTrue(waitFor(() -> coupons.popWindow != null && coupons.popWindow.isShowing()));
        assertTrue(texts(coupons.popWindow.getPopupWindow().getContentView()).containsAll(Arrays.asList("满59减10", "满59使用")));
        // Index 1 is this user's second coupon, the one the code just granted, with couponId 2.
        assertEquals(2, mine(ApiServer.state().coupons).get(1).getIntValue("couponId"));
        click(coupons.popWindow.getPopupWindow().getContentView().findViewById(R.id.siv_cancel));
        assertTrue(shows(coupons, "满59减10"));
    }

    /** An empty, unknown or already used code gives nothing. */
    @Test
    public void redeemRefusals() throws Exception {
        MyCouponActivity coupons = open(MyCouponActivity.class);
        // An empty box is refused on the screen with a toast, while unknown or used codes come
        // back from the server as a dialog.
        click(coupons.btnExchange);
        assertTrue(toast("请输入正确的兑换码"));
        coupons.etCode.setText("NOSUCH");
        click(coupons.btnExchange);
        assertTrue(dialogSays("兑换码无效"));
        dialog().dismiss();
        // SXD10 in capitals redeems here as sxd10 does in redeemCode; sending it a second time
        // then gets the already-redeemed dialog.
        coupons.etCode.setText("SXD10");
        click(coupons.btnExchange);
        assertTrue(waitFor(() -> coupons.popWindow != null));
        coupons.popWindow.dissmiss();
        click(coupons.btnExchange);
        assertTrue(dialogSays("该兑换码已兑换过"));
        // Two coupons: the seeded one and the single successful redemption.
        assertEquals(2, mine(ApiServer.state().coupons).size());
    }

    /** Opens the sign-in screen, which signs in by itself when today is not signed yet. */
    SignInActivity signIn() throws Exception {
        SignInActivity sign = open(SignInActivity.class);
        // The already-signed text appears only after the automatic sign-in has returned, so every
        // caller starts with today signed.
        assertTrue(shows(sign, "今日已签到，明天再来吧~"));
        return sign;
    }

    String gained(SignInActivity sign) {
        // Reads the points line of the reward pop-up, which only exists when this opening did the
        // sign-in.
        return ((TextView) sign.popWindow.getPopupWindow().getContentView().findViewById(R.id.tv_sign_point)).getText().toString();
    }

    @Test
    public void dailySignIn() throws Exception {
        SignInActivity sign = signIn();
        assertEquals("恭喜你获得5鲜豆", gained(sign));
        assertFalse(sign.btnSign.isEnabled());
        // 355 is the seed user's 350 points, as myPoints shows, plus the 5 just earned on a first
        // day.
        assertEquals("355 连签1/30天", sign.tvPoint.getText() + " " + sign.tvSignInDay.getText());
        assertTrue(texts(sign).contains("+5"));
        assertEquals(1, sign.rvSignRecord.getItemDecorationCount());
        SignInActivity again = signIn();
        // The second opening finds today already signed, so it creates no pop-up and sends no
        // second sign request, as the request count confirms.
        assertEquals(null, again.popWindow);
        assertEquals(355, me.getIntValue("points"));
        assertEquals(1, ApiServer.state().of(ApiServer.state().requests, "path", "/userWare/sign").size());
    }

    /** A streak earns more day by day and starts again after a missed day. */
    @Test
    public void signInStreakAndGap() throws Exception {
        // 09:00 in Asia/Shanghai leaves room on both sides of midnight, so each step of 86400000
        // ms lands on the next calendar date there.
        long day = ZonedDateTime.of(2026, 3, 1, 9, 0, 0, 0, ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
        // Offsets 0, 1 and 2 build a streak of three, and the third day pays 10. Skipping offset 3
        // and signing at 4 resets the streak to 1 and the reward to 5. Total gain 5+5+10+5 = 25,
        // so 350 becomes 375.
        int[] offsets = {0, 1, 2, 4}, points = {5, 5, 10, 5}, streak = {1, 2, 3, 1};
        for (int i = 0; i < offsets.length; i++) {
            ApiServer.state().fixedTime = day + offsets[i] * 86400000L;
            SignInActivity sign = signIn();
            assertEquals("恭喜你获得" + points[i] + "鲜豆", gained(sign));
            assertEquals("连签" + streak[i] + "/30天", sign.tvSignInDay.getText().toString());
        }
        assertEquals(375, me.getIntValue("points"));
    }

    @Test
    public void monthlyRecord() throws Exception {
        SignInActivity sign = signIn();
        click(sign.tvSignInDay);
        SignInDetailActivity month = next(sign, SignInDetailActivity.class);
        assertTrue(shows(month, "连签1天"));
        // The month grid has 30 cells, the same 30 as the streak goal in the header.
        assertEquals(30, ((RecyclerView) month.findViewById(R.id.rv_sign)).getAdapter().getItemCount());
        assertTrue(texts(month).containsAll(Arrays.asList("已签", "2天")));
    }

    @Test
    public void signInRules() throws Exception {
        SignInActivity sign = signIn();
        click(sign.tvSingInRule);
        SignInRuleActivity rules = next(sign, SignInRuleActivity.class);
        // The rules may sit in one long text view, so any single text holding both phrases passes.
        assertTrue(texts(rules).stream().anyMatch(t -> t.contains("每天可签到一次") && t.contains("100鲜豆=1元")));
    }

    @Test
    public void myPoints() throws Exception {
        MyPointsActivity points = open(MyPointsActivity.class);
        // 350 points show as ¥3.5 at 100 points per yuan.
        assertTrue(shows(points, "当前鲜豆:350"));
        assertTrue(texts(points).containsAll(Arrays.asList("¥3.5", "100鲜豆=1元，满300鲜豆可用于下单抵扣")));
    }
}
