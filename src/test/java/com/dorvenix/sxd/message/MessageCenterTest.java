/*
 * Robolectric tests that drive MyMsgActivity against the stub API state. Each test seeds messages
 * into ApiServer.state(), opens the activity and waits for rows to show. It then clicks rows and
 * checks the Intent that was started. It also reads the stub's message list to confirm that read
 * flags changed. row() finds a row through lists(), which collects every visible RecyclerView,
 * forces a layout and scans the row texts. logIn() runs before each test, and PushTest reuses it.
 */
package com.dorvenix.sxd.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.MyMsgActivity;
import com.dorvenix.sxd.user.activity.MyRedEnvelopeActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;
import stubserver.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: three categories with unread badges, each message opening its target. */
public class MessageCenterTest extends AppTestBase {

    /** Logs the seed user in the way LoginActivity.saveUserInfo stores a login, after the start page has run. */
    static void logIn() {
        // Uses user id 1, the same id that unread() counts and that every seeded message here
        // targets.
        logInAs(ApiServer.state().user(1));
    }

    @Before
    public void loggedIn() {
        // Runs before every test, so each test starts with the seed user logged in.
        logIn();
    }

    /** Opened as the home page's message icon opens it. */
    static MyMsgActivity open() {
        // setup() takes the activity through create, start and resume. The list content arrives
        // later, so callers wait on row() or waitFor.
        return Robolectric.buildActivity(MyMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class)).setup().get();
    }

    /** The row showing the title in the message list on screen, once it has come. */
    static View row(MyMsgActivity a, String title) throws Exception {
        // Uses a one-element array so the lambda, which can only capture effectively final locals,
        // can hand its match back out.
        View[] found = new View[1];
        // The predicate is evaluated repeatedly by waitFor until some visible list holds a row
        // with the title.
        waitFor(() -> {
            for (RecyclerView rv : lists(a.findViewById(R.id.frameLayout))) {
                // A fixed 1080x1920 measure and layout makes the RecyclerView attach its rows, so
                // getChildCount and getChildAt see them.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // A non-matching child leaves found unchanged. If several rows match, the last
                    // one scanned wins.
                    found[0] = texts(rv.getChildAt(i)).contains(title) ? rv.getChildAt(i) : found[0];
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first and pre-order. Any view that is not VISIBLE is skipped with its whole subtree,
     * so lists in hidden tabs are left out. A RecyclerView is also a ViewGroup, so nested lists
     * are collected too.
     */
    static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) {
            out.add((RecyclerView) v);
        }
        // The ViewGroup and visibility tests sit in the loop condition. For a leaf or a hidden
        // view the loop runs zero times, and the cast is never reached.
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(lists(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Reads the stub state directly, not the screen. fastjson's getIntValue and getBooleanValue
     * give 0 and false for missing keys, so a message with no "read" key counts as unread.
     */
    static int unread(int type) {
        int n = 0;
        for (JSONObject m : ApiServer.state().messages) {
            n += m.getIntValue("type") == type && m.getIntValue("userId") == 1 && !m.getBooleanValue("read") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void readMessagesByCategoryAndOpenTheirTargets() throws Exception {
        ApiState s = ApiServer.state();
        // Adds an order-category message for user 1 (type 1, which unread(1) counts) with sort "1"
        // and target "1001". The click below expects that target as the orderId extra.
        s.message(1, 1, "订单已发货", "订单正在配送", "1", "1001");
        MyMsgActivity a = open();
        // the seed user holds a coupon (an activity message) and the notice; the order tab is open and its message read
        assertTrue(waitFor(() -> MyMsgActivity.getBtnThreeBadge().getBadgeNumber() == -1
                && MyMsgActivity.getBtnFourBadge().getBadgeNumber() == -1));
        // Clicking the row both starts the order screen and marks the message read in the stub.
        row(a, "订单已发货").performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("orderId"));
        // No unread type-1 message remains for user 1, so the click was recorded on the server
        // side.
        assertEquals(0, unread(1));

        // The seed coupon message (type 2) is still unread before its tab is opened.
        assertEquals(1, unread(2));
        a.findViewById(R.id.rb_three).performClick();
        // Checked without waiting: selecting the tab clears its badge at once.
        assertEquals(0, MyMsgActivity.getBtnThreeBadge().getBadgeNumber());
        row(a, "优惠券到账").performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, unread(2));
        // opened again, only the unread notice keeps its badge
        open();
        // Only the fourth badge is awaited. The third must already read 0 because its message was
        // read above.
        assertTrue(waitFor(() -> MyMsgActivity.getBtnFourBadge().getBadgeNumber() == -1));
        assertEquals(0, MyMsgActivity.getBtnThreeBadge().getBadgeNumber());
    }

    @Test
    public void emptyCategoryAndEachSortsTarget() throws Exception {
        ApiState s = ApiServer.state();
        // Uses a seeded good's real id, so the goods message points at an existing ware.
        int wareId = s.goods.get(0).getIntValue("id");
        // Sort "4" carries the ware id as text, and the click expects it back as the int extra
        // store_wareId.
        s.message(1, 3, "新品上架", "快来看看", "4", "" + wareId);
        s.message(1, 3, "活动页", "点开看看", "5", "https://h5.example/act");
        s.message(1, 3, "红包到账", "您收到一个红包", "6", "");
        MyMsgActivity a = open();
        // no order message: the first tab shows its empty view
        assertTrue(waitFor(() -> a.findViewById(R.id.ll_empty) != null && a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        // No visible RecyclerView remains under the frame, so the empty view stands in place of
        // the list rather than beside it.
        assertTrue(lists(a.findViewById(R.id.frameLayout)).isEmpty());

        // The fourth tab lists type-3 messages, which is where the three seeded above appear.
        a.findViewById(R.id.rb_four).performClick();
        row(a, "新品上架").performClick();
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(wareId, goods.getIntExtra("store_wareId", 0));
        row(a, "活动页").performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/act", web.getStringExtra("WEB_URL"));
        row(a, "红包到账").performClick();
        assertEquals(MyRedEnvelopeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a plain notice (sort 3) opens nothing
        row(a, "系统通知").performClick();
        // Nothing was queued, so getNextStartedActivity returns null.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
