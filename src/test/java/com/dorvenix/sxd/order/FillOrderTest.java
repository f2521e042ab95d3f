/*
 * Drives the order form from a cart selection to a submitted order, checking prices, delivery
 * choices, refusals and payment hand-offs against the server state. fillOrder opens
 * FillOrderActivity for the cart lines made by cart(). The form then sends requests such as
 * getOrder12020 and getPostTime, which sent() reads back so a test can wait for the reply to a
 * change. Screens the form starts for a result are run with start(), and their result is handed
 * back with receiveResult, as the system would. Server records are read and changed through st(),
 * so a test can close the store or cut stock between taps.
 */
package com.dorvenix.sxd.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.shoppingcart.activity.ActivityFillOrderActivity;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.shoppingcart.activity.StorePickUpPointActivity;
import com.dorvenix.sxd.shoppingcart.activity.TimeWheelView;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filling in, submitting and paying an order. */
public class FillOrderTest extends OrderTestBase {

    /** Default address, delivery time, freight, full reduction, best coupon, red packet, points; a chosen coupon, points on, self-pickup. */
    @Test
    public void fillInOrder() throws Exception {
        // Gives user 1 a coupon of type 2. The coupon dialog below then lists two coupons.
        st().giveCoupon(1, st().byId(st().couponTypes, 2));
        // Two lines, two units of ware 101 and one of ware 105, with their ids joined by a comma.
        FillOrderActivity a = fillOrder(cart(101, 2) + "," + cart(105, 1), "1");
        assertTrue(texts(a).containsAll(Arrays.asList("张三", "浙江省宁波市海曙区天一广场1号楼101", "尽快送达（约30分钟）", "+¥0.00",
                "已减3.0元配送费", "-¥5", "红包共¥20，本单可抵扣", "-¥2", "使用350鲜豆抵扣¥3.50", "¥42.40")));
        assertEquals("¥30.40", a.tvTotalMoney.getText().toString()); // 42.40 - 5 full reduction - 5 best coupon - 2 red packet

        a.tvCoupon.performClick();
        // Lets the coupon AlertDialog show before its list is read.
        idle();
        RecyclerView coupons = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recycler_view);
        assertEquals(2, coupons.getChildCount());
        coupons.getChildAt(1).findViewById(R.id.btn_use_coupon).performClick();
        assertEquals("本单不可使用", ShadowToast.getTextOfLatestToast()); // 满59减10 on 42.40
        coupons.getChildAt(0).findViewById(R.id.btn_use_coupon).performClick();
        // Choosing a coupon makes the form ask the server to price the order again. The wait lasts
        // until that request has carried couponId 1 and the coupon row shows the new amount.
        waitFor(() -> sent("/orderApiController/getOrder12020", "couponId").contains("1") && a.tvCoupon.getText().toString().equals("-¥5"));
        // Points on: 350 points take ¥3.50 off, and 30.40 - 3.50 = 26.90.
        a.isUsePoint.performClick();
        assertEquals("¥26.90", a.tvTotalMoney.getText().toString());
        assertEquals(350, a.pointValue);

        // rbTwo switches to self-pickup, sent as postType 4. The switch clears the freight and
        // turns points off.
        a.rbTwo.performClick();
        waitFor(() -> sent("/orderApiController/getPostTime", "postType").contains("4") && a.tvPostType.getText().toString().equals("支持自提"));
        assertEquals("¥0.00", a.tvFreight.getText().toString());
        assertFalse(a.isUsePoint.isChecked());
    }

    /** Before opening time: no immediate delivery, submitting asks for a slot; the slot booked on the wheel goes with the order. */
    @Test
    public void bookDeliveryTime() throws Exception {
        st().store(1).put("startTime", "11:00");
        FillOrderActivity a = fillOrder(cart(101, 2), "1");
        assertEquals("请预约送达时间", a.tvTime.getText().toString());
        a.btnSubmit.performClick();
        assertEquals("请先预约送达时间", ShadowToast.getTextOfLatestToast());
        // The refused submit also opens the time wheel for a result.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        TimeWheelView wheel = start(open);
        wheel.confirmText.performClick();
        // The wheel's result intent is handed back to the form, with 32 as the result code.
        shadowOf(a).receiveResult(open, 32, shadowOf(wheel).getResultIntent());
        // The booked slot starts at the store's opening time: 11:00-11:30, after the date part.
        assertTrue(a.tvTime.getText().toString().endsWith(" 11:00-11:30"));
        a.btnSubmit.performClick();
        waitFor(() -> a.payPending);
        // The slot text is stored as the order's time exactly as shown, with timeType 0.
        assertEquals(a.tvTime.getText().toString(), st().orders.get(0).getString("time"));
        assertEquals(0, st().orders.get(0).getIntValue("timeType"));
    }

    /** The store's pick-up points; the chosen one goes back to the form as post type 5. */
    @Test
    public void choosePickUpPoint() throws Exception {
        FillOrderActivity a = fillOrder(cart(101, 2), "1");
        // Switches to self-pickup first, so the pick-up point row applies.
        a.rbTwo.performClick();
        a.tvPickUpPoint.performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        StorePickUpPointActivity p = start(open);
        waitFor(() -> p.rvMain.getChildCount() > 0);
        assertTrue(texts(p).contains("天一广场自提点"));
        p.rvMain.getChildAt(0).performClick();
        // The list's result code and intent are passed back unchanged.
        shadowOf(a).receiveResult(open, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("天一广场自提点", a.txtStoreName.getText().toString());
        assertEquals("浙江省宁波市海曙区药行街1号", a.txtStoreAddress.getText().toString());
        assertEquals("5", a.postType);
    }

    /** Picks the second (out-of-range) address on the list the form opens and answers the range dialog. */
    static AddressListActivity pickFarAddress(FillOrderActivity a, int button) throws Exception {
        a.llAddress.performClick();
        // The address list is opened for a result. The caller hands that result back to the form.
        AddressListActivity list = start(shadowOf(a).getNextStartedActivityForResult().intent);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Two saved addresses; the second lies outside store 1's delivery range.
        waitFor(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        AlertDialog far = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("超出配送范围", shadowOf(far).getTitle().toString());
        // BUTTON_POSITIVE keeps the address for express delivery. BUTTON_NEGATIVE sends the user
        // home to choose another store.
        far.getButton(button).performClick();
        idle();
        return list;
    }

    /** An address out of range taken for express delivery (post type 6, express freight, no time row), or back home to choose another store. */
    @Test
    public void chooseAddress() throws Exception {
        FillOrderActivity a = fillOrder(cart(101, 2), "1");
        AddressListActivity list = pickFarAddress(a, AlertDialog.BUTTON_POSITIVE);
        // Handing the list's result back applies the far address to the form.
        shadowOf(a).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The form prices the order again with postType 6, and express freight comes to +¥10.00.
        waitFor(() -> sent("/orderApiController/getPostTime", "postType").contains("6") && a.tvFreight.getText().toString().equals("+¥10.00"));
        assertEquals("快递配送", a.rbOne.getText().toString());
        assertEquals(View.GONE, a.llTimeOne.getVisibility());
        assertEquals("浙江省杭州市西湖区湖滨2号楼202", a.txt_address.getText().toString());

        HomeFragment.tvAddress = new TextView(a); // the home screen lies below this one in the app
        Intent home = shadowOf(pickFarAddress(a, AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The negative choice saves address 2 as the default.
        assertEquals("2", SharedPreferencesUtils.getDefaultSelectAddress(a));
        // the saved choice fills the next order form; this store does not deliver there
        FillOrderActivity b = fillOrder(cart(102, 1), "1");
        assertEquals("浙江省杭州市西湖区湖滨2号楼202", b.txt_address.getText().toString());
        // The out-of-range refusal comes from the submit reply, so the wait is for the button to
        // be enabled again.
        b.btnSubmit.performClick();
        waitFor(() -> b.btnSubmit.isEnabled());
        assertEquals("收货地址不在配送范围内", ShadowToast.getTextOfLatestToast());
    }

    /** Each payment way creates the unpaid order and hands it on; the stand-ins leave it unpaid. */
    @Test
    public void submitAndPay() throws Exception {
        installPayApps();
        // Each submit() creates one order and one payment, in this order: rb_qb, rb_nbcb,
        // rb_zhifubao, rb_weixin. The indexes 0 to 3 below follow that order.
        FillOrderActivity qb = submit(R.id.rb_qb);
        Intent wallet = next(qb);
        assertEquals(AgentWebActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet page URL ends with the payment token from the server.
        assertTrue(wallet.getStringExtra("WEB_URL").endsWith(st().payments.get(0).getString("token")));
        Intent nb = next(submit(R.id.rb_nbcb));
        assertEquals(PayResultActivity.class.getName(), nb.getComponent().getClassName());
        // The result status the screen receives is checked, and the order itself stays unpaid.
        assertEquals("0", nb.getStringExtra("resultStatus"));
        Intent al = next(submit(R.id.rb_zhifubao));
        assertEquals("6001", al.getStringExtra("resultStatus"));
        FillOrderActivity wx = submit(R.id.rb_weixin);
        // rb_weixin records a pay request in wxPays instead of starting a screen. Its prepayId is
        // the fourth payment's token, and extData is the order id.
        waitFor(() -> !wxPays.isEmpty());
        assertEquals(st().payments.get(3).getString("token"), wxPays.get(0).prepayId);
        assertEquals("" + wx.orderId, wxPays.get(0).extData);
        // Later orders have no coupon left: 25.60 + 3.00 freight = 28.60.
        for (int i = 0; i < 4; i++) {
            assertEquals(0, st().orders.get(i).getIntValue("orderStatus"));
            assertEquals(Arrays.asList("QB", "NB", "AL", "WX").get(i), st().orders.get(i).getString("payType"));
            // the first order took the new-user coupon: 25.60 + 3.00 freight - 5
            assertEquals(i == 0 ? 23.6 : 28.6, st().payments.get(i).getDoubleValue("amount"), 0.001);
        }
        // Submitting removes the ordered lines from the cart.
        assertTrue(st().carts.isEmpty());
        qb.onResume(); // back from paying: the form gives way to the unpaid orders
        Intent orders = shadowOf(qb).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Flag 1 opens My Orders on the unpaid tab.
        assertEquals(1, orders.getIntExtra("order_flag", 0));
    }

    /** An activity ware bought from its page: bank coupon and activity price, order created, paid through the wallet page. */
    @Test
    public void activityOrder() throws Exception {
        // Ware 106 is opened on its activity page by store_wareId.
        ActivityGoodsInfoActivity g = start(new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsInfoActivity.class).putExtra("store_wareId", 106));
        waitFor(() -> texts(g).contains("砀山酥梨"));
        g.btnGotoShop.performClick();
        ActivityFillOrderActivity a = start(shadowOf(g).getNextStartedActivity());
        // The activity price and the coupon line must both show before submitting.
        waitFor(() -> texts(a).contains("¥3.01") && texts(a).contains("8.79元商品券"));
        a.btnSubmit.performClick();
        assertEquals(AgentWebActivity.class.getName(), next(a).getComponent().getClassName());
        JSONObject order = st().orders.get(0);
        assertEquals(0, order.getIntValue("orderStatus"));
        assertEquals(106, order.getJSONArray("wareList").getJSONObject(0).getIntValue("wareId"));
        // The stored order keeps the activity price as its actual pay.
        assertEquals(3.01, order.getDoubleValue("actualPay"), 0.001);
    }

    /** Refusals: the store closed or a ware short of stock at submit, a sold-out ware, a bad reserved phone, order lines gone. */
    @Test
    public void refusals() throws Exception {
        FillOrderActivity a = fillOrder(cart(101, 2), "1");
        // The store closes after the form has loaded, so only the submit check can find out.
        st().store(1).put("runStatus", -1);
        a.btnSubmit.performClick();
        // Waits for the button to be enabled again, after the submit reply has been handled.
        waitFor(() -> a.btnSubmit.isEnabled());
        assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
        st().store(1).put("runStatus", 0);
        // A stock of 1 against a buy of 2.
        st().ware(101).put("totalStock", 1);
        a.btnSubmit.performClick();
        waitFor(() -> a.btnSubmit.isEnabled());
        assertEquals("红富士苹果库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(st().orders.isEmpty());

        // Ware 101 still has a stock of 1 from above, so the form opens with its name in the
        // sold-out tip.
        FillOrderActivity soldOut = fillOrder(cart(105, 1) + "," + cart(101, 2), "1");
        TextView names = soldOut.payTipDialog.getPopupWindow().getContentView().findViewById(R.id.tv_ware_name);
        assertEquals("红富士苹果", names.getText().toString());
        soldOut.rbTwo.performClick();
        // A five-digit reserved phone for self-pickup.
        soldOut.etReservedPhone.setText("12345");
        soldOut.btnSubmit.performClick();
        assertEquals("预留手机号不正确", ShadowToast.getTextOfLatestToast());
        // Still two judgeOrder12020 requests, both from the submits above: the phone check refuses
        // before sending a request.
        assertEquals(2, sent("/orderApiController/judgeOrder12020", "ids").size());

        // The line id is kept, then every cart line is removed, so the form opens on lines the
        // server no longer has.
        String gone = cart(104, 1);
        st().carts.clear();
        FillOrderActivity stale = open(gone, "1");
        waitFor(() -> stale.errorPopWindow != null);
        // Confirming the error popup closes the form.
        stale.errorPopWindow.getPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        assertTrue(stale.isFinishing());
    }
}
