/*
 * Drives the order-comment and after-sale screens end to end against the in-process ApiServer.
 * Each test places an order with MyOrderTest's helpers, opens a screen the way a user would, taps
 * and types, and then checks both the toasts and the records the server holds. The static helpers
 * pickPhoto, commentScreen and refundScreen are shared steps. pickPhoto needs the permissions
 * granted in the @Before method and a screen whose layout has the add-photo button. order()
 * returns the server's own record, so a test can change an order's status partway through and the
 * app sees the change on its next request.
 */
package com.dorvenix.sxd.myorder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.user.activity.AfterSaleActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.OrderCommentActivity;
import com.dorvenix.sxd.user.fragment.AfterSaleTwoFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.message.ui.OrderCommentFragment;
import stubserver.ApiServer;

import static com.dorvenix.sxd.myorder.MyOrderTest.order;
import static com.dorvenix.sxd.myorder.MyOrderTest.row;
import static com.dorvenix.sxd.myorder.MyOrderTest.shown;
import static com.dorvenix.sxd.myorder.MyOrderTest.tap;
import static com.dorvenix.sxd.myorder.MyOrderTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order comments and after-sale. */
public class AfterSaleTest extends AppTestBase {

    @Before
    public void login() {
        // Logs in the seed user, user 1, which is the user that order() writes cart lines for.
        MyOrderTest.logIn();
        // Camera and storage permissions are granted before any screen starts, for the photo steps
        // in pickPhoto.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the add-photo button and answers the image picker with one picture from the device. */
    static void pickPhoto(Activity a) throws Exception {
        // The uptime in the name gives each call its own file, so two pictures in one test never
        // overwrite each other.
        File photo = new File(a.getCacheDir(), "photo" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 40x30 PNG is enough, because only its path goes back to the screen.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The count is taken before the tap, so the check below sees exactly one new upload, the
        // one from this photo.
        int uploads = ApiServer.state().uploads.size();
        tap(a.findViewById(R.id.iv_choose_goods_pic));
        ShadowActivity.IntentForResult picker;
        // Skips any other activities started for a result until it reaches the picker. The picker
        // must be among them, since a null entry ends the loop with an exception.
        do {
            picker = shadowOf(a).getNextStartedActivityForResult();
        } while (!picker.intent.getComponent().getClassName().endsWith("MultiImageSelectorActivity"));
        // Answers as the picker would: RESULT_OK, with the chosen paths under select_result, here
        // a one-element list.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The screen uploads the picture as soon as it is chosen, and the test waits for that
        // upload to reach the server.
        assertTrue(waitFor(() -> ApiServer.state().uploads.size() == uploads + 1));
        // A pause with a condition that never holds, so the screen can handle the upload reply
        // before the caller submits.
        waitFor(() -> false, 300);
    }

    /** The comment screen for the first order of the "to comment" tab, opened from its button. */
    static OrderCommentActivity commentScreen() throws Exception {
        // order_flag 4 opens My Orders on its comment tab. MyOrderTest uses 0 for All and 1 for
        // the unpaid tab.
        MyOrderActivity a = MyOrderTest.myOrders(4);
        OrderCommentFragment tab = shown(a, OrderCommentFragment.class);
        tap(row(tab.recyclerView, 0).findViewById(R.id.btn_order_confirm_comment));
        // start() runs the intent the button fired, so the returned screen is the one the app
        // chose to open.
        return start(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void commentOrder() throws Exception {
        // Ware 104, post type 2, status 5: a finished order that is waiting for its comment.
        JSONObject ord = order(104, 2, 5);
        OrderCommentActivity c = commentScreen();
        assertTrue(texts(c).contains("鲜到家天一店"));
        View stars = c.ratingbar;
        float y = stars.getHeight() / 2f;
        // An ACTION_UP at 70% of the bar's width sets the stars. The screen stores this rating as
        // grade 4, as asserted below.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, y, 0));
        assertEquals("非常满意", c.tv_comment_context.getText().toString());
        // The delivery rating, stored on the order as postGrade 2.
        tap(c.findViewById(R.id.rb_two));
        // The thumbs-up on the ware row, stored as grade 1 on that ware's comment.
        tap(row(c.recyclerView, 0).findViewById(R.id.rb_up));
        c.et_comment_content.setText("鸡蛋很新鲜");
        pickPhoto(c);
        tap(c.findViewById(R.id.btn_submit));
        assertTrue(toast("发表成功"));
        assertTrue(c.isFinishing());
        // ord is the server's record, so these assertions read what the submit changed.
        assertTrue(ord.getBooleanValue("commentStatus"));
        assertEquals(4, ord.getIntValue("grade"));
        assertEquals(2, ord.getIntValue("postGrade"));
        List<JSONObject> comments = ApiServer.state().comments;
        assertEquals(1, comments.size());
        assertEquals(104, comments.get(0).getIntValue("wareId"));
        assertEquals(1, comments.get(0).getIntValue("grade"));
        assertEquals("鸡蛋很新鲜", comments.get(0).getString("content"));
        assertTrue(ApiServer.state().uploads.containsKey(comments.get(0).getJSONArray("pic").getString(0).replaceAll("^http://[^/]+", "")));
    }

    /** What the comment screen refuses: no delivery rating, an order no longer finished (1), one commented meanwhile (2). */
    @Test
    public void commentRefused() throws Exception {
        JSONObject ord = order(104, 2, 5);
        OrderCommentActivity c = commentScreen();
        // The request count is taken so the test can show that the first refusal happens in the
        // app, before any request is sent.
        int requests = ApiServer.state().requests.size();
        tap(c.findViewById(R.id.btn_submit));
        assertTrue(toast("配送评价不能为空"));
        assertEquals(requests, ApiServer.state().requests.size());
        tap(c.findViewById(R.id.rb_three));
        // Changed on the server after the screen loaded, so only the submit reply can reveal it.
        ord.put("orderStatus", -3);
        tap(c.findViewById(R.id.btn_submit));
        assertTrue(toast("此订单无效"));
        tap(row(c.recyclerView, 0).findViewById(R.id.rb_up)); // the ware can still be rated after the refusal
        ord.put("orderStatus", 5);
        // Back to finished but already commented, to reach the third refusal.
        ord.put("commentStatus", true);
        tap(c.findViewById(R.id.btn_submit));
        assertTrue(toast("该订单已经评价"));
        assertFalse(c.isFinishing());
        assertTrue(ApiServer.state().comments.isEmpty());
    }

    /** The first ware of the first order on the after-sale screen, its refund screen opened from the ware's button. */
    static Activity refundScreen() throws Exception {
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class));
        // Waits until the order list is inflated before reading rows from it.
        assertTrue(waitFor(() -> a.findViewById(R.id.rv_home) != null));
        RecyclerView orders = a.findViewById(R.id.rv_home);
        // Each order row holds its own list of wares. The refund button sits on a ware row, so a
        // refund is for one ware.
        RecyclerView wares = row(orders, 0).findViewById(R.id.recycler_view);
        tap(row(wares, 0).findViewById(R.id.btn_order_tuikuan));
        return start(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void requestRefund() throws Exception {
        JSONObject ord = order(101, 2, 5);
        Activity r = refundScreen();
        assertTrue(texts(r).contains("红富士苹果"));
        tap(r.findViewById(R.id.txt_cause));
        // The reason picker is a plain Dialog, taken as the latest one shown.
        Dialog causes = ShadowDialog.getLatestDialog();
        tap(causes.findViewById(R.id.rb_two));
        tap(causes.findViewById(R.id.btn_confirm));
        // Option two shows this label and is sent as type NOT_RECEIVED.
        assertTrue(texts(r).contains("未收到商品"));
        tap(r.findViewById(R.id.txt_cause)); // reopened and cancelled: the confirmed reason stays
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ib_cancel));
        ((EditText) r.findViewById(R.id.edittxt_cause)).setText("只收到一个");
        pickPhoto(r);
        tap(r.findViewById(R.id.btn_submit));
        assertTrue(toast("申请退款成功"));
        assertEquals(1, ApiServer.state().refunds.size());
        JSONObject refund = ApiServer.state().refunds.get(0);
        assertEquals(ord.getString("orderCode"), refund.getString("orderCode"));
        assertEquals("NOT_RECEIVED", refund.getString("type"));
        assertEquals(101, refund.getIntValue("wareId"));
        // 2 is the quantity that order() puts in the cart line, so the whole line is asked back.
        assertEquals(2, refund.getIntValue("num"));
        assertEquals("只收到一个", refund.getString("detailed"));
        // The uploaded photo comes back to the screen as an http URL, and that URL is what gets
        // sent.
        assertTrue(refund.getString("pic").startsWith("http"));
    }

    /** A refund needs a reason, and the same ware can't be asked for twice. */
    @Test
    public void refundRefused() throws Exception {
        order(101, 2, 5);
        Activity r = refundScreen();
        tap(r.findViewById(R.id.btn_submit));
        assertTrue(toast("请选择退货原因"));
        assertTrue(ApiServer.state().refunds.isEmpty());
        tap(r.findViewById(R.id.txt_cause));
        // Confirming without choosing an option sends the dialog's preset reason, QUALITY_PROBLEM.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        tap(r.findViewById(R.id.btn_submit));
        assertTrue(toast("申请退款成功"));
        assertEquals("QUALITY_PROBLEM", ApiServer.state().refunds.get(0).getString("type"));
        // A fresh refund screen for the same ware. The server refuses the duplicate, so the count
        // stays at one.
        Activity again = refundScreen();
        tap(again.findViewById(R.id.txt_cause));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        tap(again.findViewById(R.id.btn_submit));
        assertTrue(toast("申请退款失败，请确认是否已经申请"));
        assertEquals(1, ApiServer.state().refunds.size());
    }

    @Test
    public void refundRecords() throws Exception {
        JSONObject ord = order(103, 2, 5);
        // The refund is filed straight to the server, with an empty pic, so the records tab
        // already has one entry when the screen opens.
        MyOrderTest.post("/refundApi/addRefund", "detailed=坏了两个&num=2&orderCode=" + ord.getString("orderCode")
                + "&pic=&price=99.8&type=SENDING_MISTAKE&wareId=103");
        AfterSaleActivity a = start(new Intent(RuntimeEnvironment.getApplication(), AfterSaleActivity.class));
        // rb_two switches to the records tab.
        tap(a.findViewById(R.id.rb_two));
        AfterSaleTwoFragment tab = shown(a, AfterSaleTwoFragment.class);
        RecyclerView records = tab.recyclerView;
        View record = row(records, 0);
        assertTrue(texts(record).contains("智利车厘子"));
        assertTrue(texts(record).contains("提交申请\n您的退款已申请成功，待客服审核中"));
        tap(record);
        Activity detail = start(shadowOf(a).getNextStartedActivity());
        // The detail screen loads asynchronously. Its refund number is the order code.
        assertTrue(waitFor(() -> texts(detail).contains("退款单号:" + ord.getString("orderCode"))));
        assertTrue(texts(detail).contains("退款中"));
        // Type SENDING_MISTAKE is shown with this reason text.
        assertTrue(texts(detail).contains("商家发错货了"));
        assertTrue(texts(detail).contains("坏了两个"));
        // with no refund left, a pull to refresh empties the list
        ApiServer.state().refunds.clear();
        View pull = (View) tab.refreshLayout;
        // A downward drag from y 100 to y 600 over 100 ms, made of DOWN, one MOVE and UP, which is
        // enough for the layout to start a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        // The list must both show its empty view and hold no rows, which means the old row was
        // removed, not just covered.
        assertTrue(waitFor(() -> tab.emptyView.getVisibility() == View.VISIBLE && records.getChildCount() == 0));
    }
}
