/*
 * Robolectric tests of push handling. tap() delivers a JPush notification and push() delivers a
 * custom message, each with JSON extras built from a flag and a flagId. started() drains every
 * activity the application started, and of() picks one of them by class. order() creates a real
 * order through the stub server's HTTP endpoint and then sets its status in the stub state.
 * vendorTap() builds PPXOpenClickActivity straight from a JMessageExtra payload. Together they
 * check which screen each flag opens, the extras it carries, and the list refresh and broadcast a
 * custom message triggers.
 */
package com.dorvenix.sxd.message;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.jpush.PPXOpenClickActivity;
import com.dorvenix.sxd.jpush.TestActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.activity.RefundDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.ApiServer;
import stubserver.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: a tapped notification opens its screen by flag; a custom message refreshes the order lists. */
public class PushTest extends AppTestBase {

    Application app;

    @Before
    public void loggedIn() {
        // Reuses the message-centre login, so user 1 is logged in for every push test.
        MessageCenterTest.logIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** An order the seed user placed (one ware 101 to the default address), created by the stand-in and set to the status. */
    static JSONObject order(int status) throws Exception {
        ApiState s = ApiServer.state();
        JSONObject g = s.ware(101);
        // Adds a cart line of one ware 101 for user 1, with the ware's own store and stock. The id
        // comes from nextId so the order call can name it.
        JSONObject line = new JSONObject().fluentPut("id", s.nextId("cart")).fluentPut("userId", 1).fluentPut("wareId", 101)
                .fluentPut("storeId", g.getIntValue("storeId")).fluentPut("stockId", g.getIntValue("stockId")).fluentPut("buyNum", 1);
        s.carts.add(line);
        // Sends the cart id, the store as serviceId and user 1's first address. get(0) needs at
        // least one seeded address for user 1.
        FormBody form = new FormBody.Builder().add("ids", line.getString("id")).add("serviceId", g.getString("storeId")).add("userId", "1")
                .add("addressId", s.of(s.addresses, "userId", 1).get(0).getString("id")).build();
        // Posts over real HTTP to the stub at the sxd.api system property, so the order goes
        // through the server's own creation code. The reply holds the new order under result.id.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("sxd.api") + "/orderApiController/createOrder12020")
                .post(form).build()).execute().body().string();
        // The status is then set directly in the state. customMessageRefreshesTheOrderList changes
        // the status on this returned object and expects the screen to show it.
        JSONObject o = s.order(JSON.parseObject(reply).getJSONObject("result").getIntValue("id"));
        o.put("orderStatus", status);
        return o;
    }

    /**
     * Builds the JSON the app's push code reads, with "flag" choosing the route and "flagId" the
     * target id.
     */
    static String extras(String flag, String flagId) {
        return new JSONObject().fluentPut("flag", flag).fluentPut("flagId", flagId).toJSONString();
    }

    /** The notification the push service shows, tapped by the user. */
    void tap(String flag, String flagId) throws Exception {
        NotificationMessage n = new NotificationMessage();
        n.notificationId = 7;
        n.notificationTitle = "鲜到家";
        n.notificationContent = "您的订单有新进展";
        n.notificationExtras = extras(flag, flagId);
        JPushInterface.deliverNotification(app, n, true);
        // The predicate never holds, so waitFor runs to its 200 limit. This gives the delivered
        // tap time to start activities before started() collects them.
        waitFor(() -> false, 200);
    }

    List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent from the queue. The loop therefore
        // empties it, and a later call only sees starts made after this one.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            out.add(i);
        }
        return out;
    }

    static Intent of(List<Intent> intents, Class<?> type) {
        for (Intent i : intents) {
            // Intents with no component are skipped, so only explicit starts are matched.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        // Returns null when no started intent targets the class. Callers then either assert
        // non-null or fail when they use the result.
        return null;
    }

    @Test
    public void tappedNotificationOpensTheOrder() throws Exception {
        JSONObject o = order(5);
        tap("userCompletedOrder", o.getString("id"));
        List<Intent> opened = started();
        Intent detail = of(opened, OrderDetailActivity.class);
        assertEquals(o.getString("id"), detail.getStringExtra("orderId"));
        // The intent needs the new-task flag because it is started from outside any activity.
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The detail screen is built from the routed intent, so it loads the order by the orderId
        // that the tap carried.
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertTrue(waitFor(() -> texts(screen).contains(o.getString("orderCode"))));
        // the app's own receiver shows the notification's title and text
        TestActivity test = Robolectric.buildActivity(TestActivity.class, of(opened, TestActivity.class)).setup().get();
        assertEquals("title:鲜到家\ncontent:您的订单有新进展", test.message.getText().toString());
    }

    @Test
    public void flagRouting() throws Exception {
        tap("userRefundOrder", "12");
        Intent refund = of(started(), RefundDetailsActivity.class);
        // The flagId text "12" arrives as the int extra REFUND_ID 12.
        assertEquals(12, refund.getIntExtra("REFUND_ID", 0));
        tap("userActivityMsg", "3");
        // The banner id is passed on as a string, not parsed.
        assertEquals("3", of(started(), BannerDoingActivity.class).getStringExtra("BANNER_ID"));
        tap("userCouponMsg", "");
        assertTrue(of(started(), MyCouponActivity.class) != null);
        tap("somethingNew", "");
        // An unknown flag falls back to MainActivity.
        assertTrue(of(started(), MainActivity.class) != null);
        // an order flag without its id, or a refund id that is no number, opens no screen of the app
        tap("userNewOrder", "");
        // The single start counted here is not a routed screen. As tappedNotificationOpensTheOrder
        // shows, a tap also starts TestActivity.
        assertEquals(1, started().size());
        // "R12" cannot be read as a number, so no refund screen is added.
        tap("userRefundOrder", "R12");
        assertEquals(1, started().size());

        // a tap on a vendor-channel notification opens PPXOpenClickActivity with the payload as JMessageExtra
        PPXOpenClickActivity ppx = vendorTap(extras("userCouponMsg", ""));
        // rom_type 2 in the payload is reported as platform:huawei.
        assertTrue(ppx.message.getText().toString().contains("platform:huawei"));
        assertEquals(MyCouponActivity.class.getName(), shadowOf(ppx).getNextStartedActivity().getComponent().getClassName());
        // The activity finishes once it has routed.
        assertTrue(ppx.isFinishing());
        ppx = vendorTap(extras("userCancelOrder", "1001"));
        // For an order flag, the flagId is passed on as the orderId string.
        assertEquals("1001", shadowOf(ppx).getNextStartedActivity().getStringExtra("orderId"));
        ppx = vendorTap(extras("userActivityMsg", ""));
        // This flag with an empty id leaves the activity open, unlike the coupon and order taps
        // above.
        assertFalse(ppx.isFinishing());
        ppx = vendorTap("");
        // An empty n_extras also leaves the activity open.
        assertFalse(ppx.isFinishing());
    }

    /**
     * Builds the activity as a system-delivered tap would, carrying the JSON payload as the
     * JMessageExtra string extra. The notification text is fixed; only n_extras varies.
     */
    static PPXOpenClickActivity vendorTap(String nExtras) {
        JSONObject payload = new JSONObject().fluentPut("msg_id", "58").fluentPut("rom_type", 2).fluentPut("n_title", "鲜到家")
                .fluentPut("n_content", "点击查看").fluentPut("n_extras", nExtras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPXOpenClickActivity.class);
        intent.putExtra("JMessageExtra", payload.toJSONString());
        return Robolectric.buildActivity(PPXOpenClickActivity.class, intent).setup().get();
    }

    /**
     * Like tap(), but delivers a custom message instead of a notification, followed by the same
     * 200 wait.
     */
    static void push(Context app, String flag, String flagId) throws Exception {
        CustomMessage m = new CustomMessage();
        m.title = "订单消息";
        m.message = "您的订单状态有变化";
        m.extra = extras(flag, flagId);
        JPushInterface.deliverMessage(app, m);
        waitFor(() -> false, 200);
    }

    @Test
    public void customMessageRefreshesTheOrderList() throws Exception {
        JSONObject o = order(1);
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(app, MyOrderActivity.class)).setup().get();
        // Status 1 shows on the list as awaiting the merchant.
        assertTrue(waitFor(() -> texts(orders).contains("待商家接单")));
        // The status is changed in the stub before the push, so the refresh the push triggers
        // fetches the rejected state.
        o.put("orderStatus", -2);
        push(app, "userRejectOrder", o.getString("id"));
        assertTrue(waitFor(() -> texts(orders).contains("商家拒接")));
        // the app's own receiver also shows the message as a notification
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 5 carries the message body as its content text.
        assertEquals("您的订单状态有变化", shadowOf(shadowOf(nm).getNotification(5)).getContentText());
    }

    @Test
    public void otherFlags() throws Exception {
        push(app, "userCompletedOrder", "");
        // A completed-order message is rebroadcast under the "userNewOrder" action, with its flag
        // in the "extra" string.
        assertEquals("userCompletedOrder", shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "userNewOrder".equals(i.getAction())).findFirst().get().getStringExtra("extra"));
        // Clearing the broadcasts lets the next check see only what the following push sends.
        shadowOf(app).clearBroadcastIntents();
        push(app, "refundSuccess", "9");
        // refundSuccess sends no "userNewOrder" broadcast.
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "userNewOrder".equals(i.getAction())));
        push(app, "userActivityMsg", "4");
        // As a custom message, this flag still opens the banner screen, with BANNER_ID "4".
        Intent banner = of(started(), BannerDoingActivity.class);
        assertEquals("4", banner.getStringExtra("BANNER_ID"));
    }
}
