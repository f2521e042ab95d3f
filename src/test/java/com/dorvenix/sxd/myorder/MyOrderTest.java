/*
 * Exercises the My Orders screen and the order screens it opens against the ApiServer, and
 * supplies the helpers that AfterSaleTest reuses. order() is the usual first step: it writes a
 * cart line of two units of a ware for user 1 into the server state, posts the create-order
 * request over HTTP, then forces the new order's status and returns the server's own record.
 * Screens are then opened with myOrders(flag) or start(), found with shown() and row(), and driven
 * with tap(). toast() and waitFor() turn the app's asynchronous replies into assertions. In these
 * tests status 0 means unpaid, 5 finished and -1 cancelled.
 */
package com.dorvenix.sxd.myorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.message.ui.OrderListFragment;
import app.message.ui.OrderPendFragment;
import app.message.ui.waitmention.OrderMentionFragment;
import app.message.ui.waitpay.OrderPayFragment;
import app.message.ui.OrderCommentFragment;
import stubserver.ApiServer;
import stubserver.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the five tabs, cancel, delete, confirm receipt, pick-up code, order detail, unpaid detail, express. */
public class MyOrderTest extends AppTestBase {

    /** Logs the seed user in the way LoginActivity stores it, after the start screen has run. */
    @Before
    public void login() {
        logIn();
    }

    public static void logIn() {
        // User 1 is the user that order() creates cart lines for.
        logInAs(ApiServer.state().user(1));
    }

    /** Places an order of two of one ware of store 1 through the stand-in's API (unpaid), then sets its status. */
    public static JSONObject order(int wareId, int postType, int status) throws Exception {
        ApiState s = ApiServer.state();
        JSONObject g = s.ware(wareId);
        // nextId gives the cart line a fresh id, and createOrder takes that id in its ids
        // parameter.
        int line = s.nextId("cart");
        // The line goes straight into server state, with the ware's own store and stock ids and a
        // buyNum of 2. Tests later expect quantities and stock changes of two.
        s.carts.add(new JSONObject().fluentPut("id", line).fluentPut("userId", 1).fluentPut("wareId", wareId)
                .fluentPut("storeId", g.getIntValue("storeId")).fluentPut("stockId", g.getIntValue("stockId")).fluentPut("buyNum", 2)
                .fluentPut("serviceOption", "").fluentPut("createTime", "2024-05-01 08:00:00"));
        // Placed through the HTTP API so the server builds the order itself, using service 1,
        // address 1 and the given post type.
        JSONObject reply = post("/orderApiController/createOrder12020", "ids=" + line + "&serviceId=1&addressId=1&postType=" + postType);
        // The reply's result.id finds the stored record itself, so later puts on it change what
        // the app is served.
        JSONObject ord = s.order(reply.getJSONObject("result").getIntValue("id"));
        ord.put("orderStatus", status);
        return ord;
    }

    /** A form POST to the stand-in, as another client of the backend would send it. */
    public static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST, with the form as its body.
        c.setDoOutput(true);
        // Closing the output stream ends the body before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // \A matches only at the start of input, so next() returns the whole body as one token. An
        // empty body throws NoSuchElementException.
        return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    public static MyOrderActivity myOrders(int flag) {
        // setup() takes the activity through create, start and resume. order_flag picks the
        // starting tab by index, in the order of the tab buttons: 0 for All through 4 for
        // comments.
        return Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("order_flag", flag)).setup().get();
    }

    /** Opens the screen an intent names, as the system would. */
    public static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) throws Exception {
        // Pauses so that a tab switch posted by the last tap has taken effect before the fragments
        // are read.
        waitFor(() -> false, 200);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A fragment of the type may be present but hidden. Only the visible one is returned.
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        // Fails the test, naming the type, when no visible fragment of it is found after the
        // pause.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The laid-out row at a position, once the list has it. */
    public static View row(RecyclerView list, int position) throws Exception {
        // Rows are bound only after the adapter gets its data, so this waits for a view holder at
        // that position. The assertion fails if the list never gets that far.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debounce lets the next tap through only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean toast(String text) throws Exception {
        // Compares only the latest toast: a toast shown earlier with the same text does not count
        // once a newer one has replaced it.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersByTab() throws Exception {
        // One order each with status 0, 2, 4 and 5, so each of the four tabs after All has exactly
        // one order.
        order(101, 2, 0);
        order(102, 4, 2);
        order(103, 2, 4);
        order(104, 2, 5);
        MyOrderActivity a = myOrders(0);
        OrderListFragment all = shown(a, OrderListFragment.class);
        assertTrue(waitFor(() -> all.orders.size() == 4));
        // Row 0 is the last order placed, the one with status 5, so the list puts the newest order
        // first.
        assertTrue(texts(row(all.recyclerView, 0)).contains("待评价"));
        // Parallel arrays: tab i has the label tabs[i], the button ids[i] and the fragment type
        // types[i].
        String[] tabs = {"待支付", "商家拣货中", "配送中", "待评价"};
        int[] ids = {R.id.rb_pay, R.id.rb_mention, R.id.rb_pend, R.id.rb_comment};
        Class<?>[] types = {OrderPayFragment.class, OrderMentionFragment.class, OrderPendFragment.class, OrderCommentFragment.class};
        for (int i = 0; i < 4; i++) {
            tap(a.findViewById(ids[i]));
            Fragment f = shown(a, types[i].asSubclass(Fragment.class));
            RecyclerView list = f.getView().findViewById(R.id.rv_home);
            String status = tabs[i];
            // Each tab lists exactly its one order, and that order's row carries the tab's status
            // label.
            assertTrue(status, waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                    && texts(row(list, 0)).contains(status)));
        }
    }

    /** A pull-up at the end of each tab shows its next page once: 10 (20 in the All tab) rows become 11 (40), not 12 (60). */
    @Test
    public void laterPagesShownOnce() throws Exception {
        // Eleven rounds of four orders, 44 in all. Each tab after All gets eleven of them.
        for (int i = 0; i < 11; i++) {
            order(101, 2, 0);
            order(102, 4, 2);
            order(104, 2, 2);
            order(104, 2, 5);
        }
        MyOrderActivity a = myOrders(0);
        int[] ids = {R.id.rb_all, R.id.rb_pay, R.id.rb_mention, R.id.rb_pend, R.id.rb_comment};
        Class<?>[] types = {OrderListFragment.class, OrderPayFragment.class, OrderMentionFragment.class, OrderPendFragment.class, OrderCommentFragment.class};
        for (int i = 0; i < 5; i++) {
            tap(a.findViewById(ids[i]));
            RecyclerView list = shown(a, types[i].asSubclass(Fragment.class)).getView().findViewById(R.id.rv_home);
            // The first page holds 20 rows in All and 10 elsewhere. After one pull-up, All shows
            // 40 of its 44 orders and every other tab shows 11 of its 11.
            int page = i == 0 ? 20 : 10;
            assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == page));
            pullUpAtEnd(list);
            // Waits for the count to grow, then checks the exact number, so a second append of the
            // same page makes the test fail.
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() > page));
            assertEquals(types[i].getSimpleName(), i == 0 ? 40 : 11, list.getAdapter().getItemCount());
        }
    }

    /** A first-page reload that can't reach the server leaves the All tab on page 1: the next pull-up adds page 2. */
    @Test
    public void failedReloadKeepsThePage() throws Exception {
        // 25 unpaid orders: page 1 holds 20 and page 2 the last 5.
        for (int i = 0; i < 25; i++) {
            order(101, 2, 0);
        }
        OrderListFragment all = shown(myOrders(0), OrderListFragment.class);
        assertTrue(waitFor(() -> all.orders.size() == 20));
        String api = System.getProperty("sxd.api");
        // The sxd.api property is pointed at port 1 on loopback, so the next request fails to
        // connect.
        System.setProperty("sxd.api", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":1");
        try {
            // This broadcast makes the All tab reload its first page, and the failed reload shows
            // the network toast.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("userNewOrder"));
            assertTrue(toast("无法访问网络，请稍后再试"));
        } finally {
            // Restored in finally, so later requests and later tests reach the server even if the
            // toast check fails.
            System.setProperty("sxd.api", api);
        }
        pullUpAtEnd(all.recyclerView);
        // 20 + 5 = 25: the pull-up asks for page 2 and appends its 5 orders to the 20 already
        // shown.
        assertTrue(waitFor(() -> all.orders.size() == 25));
    }

    /** Drags the list up at its end, which asks its refresh layout for the next page. */
    static void pullUpAtEnd(RecyclerView list) throws Exception {
        // Scrolls first so the refresh layout sees the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> false, 100);
        // The list's direct parent must be the refresh layout.
        View refresh = (View) list.getParent();
        // An upward drag from y 300 to y 50 over 100 ms, sent as DOWN and then UP with no MOVE
        // between them.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void cancelWithReason() throws Exception {
        JSONObject ord = order(101, 2, 0);
        // Stock is read before the cancel, which should put the two units bought back.
        int stock = ApiServer.state().ware(101).getIntValue("totalStock");
        MyOrderActivity a = myOrders(1);
        OrderPayFragment pay = shown(a, OrderPayFragment.class);
        tap(row(pay.recyclerView, 0).findViewById(R.id.btn_order_cancel));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A reason is chosen before confirming. tv_addressAdd is the dialog's confirm view.
        tap(dialog.findViewById(R.id.TYPE_DONT_WANT));
        tap(dialog.findViewById(R.id.tv_addressAdd));
        assertTrue(toast("取消订单成功"));
        assertEquals(-1, ord.getIntValue("orderStatus"));
        assertEquals("TYPE_DONT_WANT", ord.getString("cancelType"));
        // stock + 2: the order's two units go back to the ware.
        assertEquals(stock + 2, ApiServer.state().ware(101).getIntValue("totalStock"));
        // The row also leaves the unpaid tab's data.
        assertTrue(pay.orders.isEmpty());
        assertFalse(dialog.isShowing());
    }

    /** Cancel is refused once the store has taken the order (row and dialog stay); another unpaid order cancels with its reason. */
    @Test
    public void cancelOnlyWhileAllowed() throws Exception {
        JSONObject taken = order(101, 2, 0);
        JSONObject open = order(102, 2, 0);
        MyOrderActivity a = myOrders(0);
        OrderListFragment all = shown(a, OrderListFragment.class);
        assertTrue(waitFor(() -> all.orders.size() == 2));
        // Changed on the server after the list loaded. Row 1 is this order, the first one placed,
        // and it still shows its cancel button.
        taken.put("orderStatus", 2);
        tap(row(all.recyclerView, 1).findViewById(R.id.btn_order_cancel));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.findViewById(R.id.tv_addressAdd));
        assertTrue(toast("取消订单失败"));
        assertEquals(2, taken.getIntValue("orderStatus"));
        // On refusal the dialog stays open and the list keeps both orders. ib_cancel then closes
        // the dialog before the next cancel.
        assertTrue(dialog.isShowing());
        assertEquals(2, all.orders.size());
        tap(dialog.findViewById(R.id.ib_cancel));
        tap(row(all.recyclerView, 0).findViewById(R.id.btn_order_cancel));
        AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        tap(second.findViewById(R.id.TYPE_OTHER));
        tap(second.findViewById(R.id.tv_addressAdd));
        assertTrue(toast("取消订单成功"));
        assertEquals(-1, open.getIntValue("orderStatus"));
        assertEquals("TYPE_OTHER", open.getString("cancelType"));
        assertEquals(1, all.orders.size());
    }

    @Test
    public void deleteCancelledOrder() throws Exception {
        // Status -1: the order is already cancelled, so its row shows the delete button.
        JSONObject ord = order(101, 2, -1);
        MyOrderActivity a = myOrders(0);
        OrderListFragment all = shown(a, OrderListFragment.class);
        View r = row(all.recyclerView, 0);
        assertTrue(texts(r).contains("已取消"));
        tap(r.findViewById(R.id.btn_order_del));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The delete confirmation is a standard AlertDialog, and its positive button deletes.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(toast("删除成功"));
        // The server keeps the record and marks it deleted, while the list drops the row.
        assertTrue(ord.getBooleanValue("deleted"));
        assertTrue(all.orders.isEmpty());
    }

    /** The list hides the confirm-receipt button in every status (as the first commit does); its handler still answers a tap. */
    @Test
    public void confirmReceipt() throws Exception {
        JSONObject ord = order(103, 2, 4);
        MyOrderActivity a = myOrders(3);
        OrderPendFragment pend = shown(a, OrderPendFragment.class);
        // Status 4 in the tab opened with flag 3. performClick runs the button's handler even
        // while the button is hidden.
        tap(row(pend.recyclerView, 0).findViewById(R.id.btn_order_confirm));
        assertTrue(toast("收货成功"));
        assertEquals(5, ord.getIntValue("orderStatus"));
    }

    @Test
    public void pickUpCode() throws Exception {
        // Post type 4 is self-pickup. With status 3, the order shows in the tab opened with flag
        // 2.
        JSONObject ord = order(102, 4, 3);
        MyOrderActivity a = myOrders(2);
        OrderMentionFragment mention = shown(a, OrderMentionFragment.class);
        View r = row(mention.recyclerView, 0);
        assertTrue(texts(r).contains("用户自提"));
        tap(r.findViewById(R.id.btn_order_show_code));
        // The pick-up code appears in a popup that holds the reserved phone and a QR image.
        assertTrue(mention.popWindow.isShowing());
        View pop = mention.popWindow.getPopupWindow().getContentView();
        assertEquals("预留手机号:13800138000", ((TextView) pop.findViewById(R.id.tv_code_phone)).getText().toString());
        assertNotNull(((android.widget.ImageView) pop.findViewById(R.id.siv_qrcode)).getDrawable());
        tap(pop.findViewById(R.id.ib_cancel));
        assertFalse(mention.popWindow.isShowing());
        // The fragment's model list still has this order first after the popup closes.
        assertEquals(ord.getString("orderCode"), mention.orders.get(0).getOrderCode());
    }

    @Test
    public void detailAndExpress() throws Exception {
        // Post type 6 is express delivery.
        JSONObject ord = order(105, 6, 3);
        MyOrderActivity a = myOrders(0);
        OrderListFragment all = shown(a, OrderListFragment.class);
        // The row's ll_click area opens the order detail.
        tap(row(all.recyclerView, 0).findViewById(R.id.ll_click));
        Activity detail = start(shadowOf(a).getNextStartedActivity());
        assertTrue(waitFor(() -> texts(detail).contains(ord.getString("orderCode"))));
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("快递配送", "鲜到家天一店", "张三", "农家土鸡蛋")));
        tap(detail.findViewById(R.id.ll_express_delivery));
        Activity express = start(shadowOf(detail).getNextStartedActivity());
        assertTrue(waitFor(() -> texts(express).contains("在途中")));
        // The tracking number shown is built from the order id.
        assertTrue(texts(express).contains("SF" + ord.getIntValue("id")));
        assertTrue(texts(express).contains("商家已发货"));
        // a delivery order on its way is with the store's rider, whom the user can call
        JSONObject sent = order(101, 2, 3);
        // Opened directly, with the order id passed as a String extra.
        Activity riding = start(new Intent(a, OrderDetailActivity.class).putExtra("orderId", "" + sent.getIntValue("id")));
        assertTrue(waitFor(() -> texts(riding).contains("王师傅")));
        assertTrue(riding.findViewById(R.id.ll_peisong).isShown());
        tap(riding.findViewById(R.id.ll_call));
        // The call button starts an intent with a tel: URI for the rider's number.
        assertEquals(Uri.parse("tel:13900000101"), shadowOf(riding).getNextStartedActivity().getData());
    }

    @Test
    public void unpaidDetailCancel() throws Exception {
        JSONObject ord = order(101, 2, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.dorvenix.sxd.shoppingcart.activity.PayOrderDetailActivity.class);
        // The unpaid detail screen is opened directly, with the order id as a String extra.
        Activity detail = start(intent.putExtra("orderId", "" + ord.getIntValue("id")));
        assertTrue(waitFor(() -> texts(detail).contains(ord.getString("orderCode"))));
        tap(detail.findViewById(R.id.btn_cancel_order));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.TYPE_REPEAT));
        tap(dialog.findViewById(R.id.tv_addressAdd));
        assertTrue(toast("取消订单成功"));
        assertEquals(-1, ord.getIntValue("orderStatus"));
        assertEquals("TYPE_REPEAT", ord.getString("cancelType"));
        // A successful cancel closes the unpaid detail screen.
        assertTrue(detail.isFinishing());
    }
}
