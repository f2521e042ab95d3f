/*
 * Robolectric tests of the goods screens and of adding to the cart, run as the logged-in user from
 * CartTestBase against ApiServer's state. detail opens a goods screen and waits until ware, store
 * and (for a logged-in user) cart have loaded. addPopup taps add-to-cart and hands back whichever
 * pop-up opened. Tests then tap inside that pop-up or the store cart pop-up and check ApiServer's
 * cart lines, toasts, prices and started intents. Some change ApiServer's wares between taps to
 * force a given reply branch.
 */
package com.dorvenix.sxd.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.BookMarkBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.CommentAllActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.shoppingcart.activity.ActivityFillOrderActivity;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.stream.Collectors;

import app.base.SxdApplication;
import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail, activity goods, comments, add to cart and buy now from the goods screens. */
public class GoodsTest extends CartTestBase {

    /** Opens the goods detail the way the home feed does (ware and store id) and waits for ware, store and cart (a guest has none). */
    static GoodsInfoActivity detail(int wareId, int storeId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("store_wareId", wareId).putExtra("store_serviceId", storeId);
        GoodsInfoActivity a = open(GoodsInfoActivity.class, intent);
        // A guest (userId 0) never gets cart data, so the wait then needs only store and goods;
        // otherwise the await would time out and the assert fail.
        assertTrue(await(() -> (a.cartData != null || SxdApplication.userId == 0) && a.storeInfo != null && a.goodsBean != null));
        return a;
    }

    /** Taps add-to-cart on the detail and returns the pop-up that opens (amount pop-up or option pop-up). */
    static View addPopup(GoodsInfoActivity a) throws Exception {
        a.btnGoodInfoAddcart.performClick();
        await(() -> false, 200);
        // Wares with service options open the screen's own option pop-up. Others use the static
        // CommonPopWindow.mPopupWindow, which logIn clears before each test so no earlier window
        // is returned.
        return a.hasServiceOptions ? a.optionPopWindow.getPopupWindow().getContentView() : CommonPopWindow.mPopupWindow.getContentView();
    }

    @Test
    public void goodsDetailShowsWareAndStore() throws Exception {
        GoodsInfoActivity a = detail(102, 1);
        assertTrue(texts(a).containsAll(Arrays.asList("赣南脐橙", "7.92", "/斤", "¥9.90", "满30减5", "鲜到家天一店",
                "地址：浙江省宁波市海曙区中山西路88号", "现在下单,最快10分钟无接触送达")));
        assertEquals(View.GONE, a.tvErrorStatus.getVisibility());
        // The player's url is private, so it is read by reflection.
        assertEquals("https://media.shop.example/ware/102.mp4", ReflectionHelpers.getField(a.videoPlayer, "url"));
        // a store that does not deliver to the address, and a closed one that takes no adds
        assertEquals("未在配送范围内", detail(202, 2).tvStoreTime.getText().toString());
        GoodsInfoActivity tea = detail(301, 3);
        assertEquals("商家已打烊", tea.tvGoodsRootEmpty.getText().toString());
        assertEquals("https://media.shop.example/files/video/default.mp4", ReflectionHelpers.getField(tea.videoPlayer, "url"));   // no video of its own
        // A closed store refuses the add at once: the toast is checked without waiting for any
        // reply.
        tea.btnGoodInfoAddcart.performClick();
        assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
        assertTrue(tea.tvGoodInfoName.isShown() && tea.tvGoodsRootEmpty.isShown() && !tea.llGoodsRoot.isShown());
        // a guest sees the ware, with "log in first" in place of the buy bar
        SxdApplication.userId = 0;
        // userId 0 was set just above, so this detail opens as a guest with no cart.
        GoodsInfoActivity guest = detail(102, 1);
        assertEquals("赣南脐橙", guest.tvGoodInfoName.getText().toString());
        assertTrue(guest.tvGoodInfoName.isShown() && guest.tvGoodInfoPrice.isShown() && !guest.llGoodsRoot.isShown());
        assertTrue(guest.tvGoodsRootEmpty.isShown() && "请先登录".equals(guest.tvGoodsRootEmpty.getText().toString()));
    }

    @Test
    public void activityGoodsLeadsToActivityOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGoodsInfoActivity.class).putExtra("store_wareId", 106);
        ActivityGoodsInfoActivity a = open(ActivityGoodsInfoActivity.class, intent);
        assertTrue(await(() -> a.goodsBean != null));
        assertTrue(texts(a).containsAll(Arrays.asList("砀山酥梨", "8.80", "新客价：¥0.01", "银行卡支付1分购")));
        a.btnGotoShop.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityFillOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("PRE_SALE_DAYS", -1));
        // The order screen gets the activity goods as a serializable extra.
        assertNotNull(next.getSerializableExtra("ACTIVITY_GOOD_INFO"));
        // an unknown ware (the stand-in answers status -1) shows the gone view
        ActivityGoodsInfoActivity gone = open(ActivityGoodsInfoActivity.class, new Intent(intent).putExtra("store_wareId", 999));
        // goodsBean is still filled for an unknown ware, so waiting on it also covers the status
        // -1 reply.
        assertTrue(await(() -> gone.goodsBean != null));
        assertEquals(View.VISIBLE, gone.frameLayoutGone.getVisibility());
    }

    @Test
    public void allCommentsArePaged() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve comments, two more than a first page of 10; i % 9 + 1 keeps the day a single
            // digit, so the text keeps its fixed shape.
            ApiServer.state().comments.add(ApiServer.o("id", i, "userId", 1, "wareId", 101, "grade", 5, "content", "评论" + i,
                    "pic", new JSONArray(), "createTime", "2024-05-0" + (i % 9 + 1) + " 10:00:00"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAllActivity.class).putExtra("comment", 101);
        CommentAllActivity a = open(CommentAllActivity.class, intent);
        // The first load gives one page of 10.
        assertTrue(await(() -> a.comments.size() == 10));
        assertTrue(texts(a).contains("评论1"));
        a.recyclerView.scrollToPosition(9);
        await(() -> false, 300);
        View refresh = (View) a.refreshLayout;
        // A drag upward from y 400 to y 100 with the last item in view asks for the next page; no
        // MOVE events are sent between DOWN and UP.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(await(() -> a.comments.size() == 12));
        // The twelfth comment lands last, so the pages join in order.
        assertEquals("评论12", a.comments.get(11).getContent());
    }

    @Test
    public void addToCartFromTheGoodsScreens() throws Exception {
        // the amount pop-up: two of the ware
        GoodsInfoActivity a = detail(101, 1);
        View pop = addPopup(a);
        // One plus takes the amount from 1 to 2 before the add.
        tap(pop.findViewById(R.id.btn_add));
        tap(pop.findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> a.cartData.getBuyNum() == 2));
        // This class starts with an empty cart, so the first line is the new one.
        JSONObject line = cart().get(0);
        assertEquals(101, line.getIntValue("wareId"));
        assertEquals(2, line.getIntValue("buyNum"));
        // 2 × 12.80 = 25.60.
        assertEquals("¥25.60", a.tvTotalMoney.getText().toString());
        // the option pop-up: the second size of the eggs
        GoodsInfoActivity eggs = detail(105, 1);
        View options = addPopup(eggs);
        // Row 0 of rv_option is the first option group; child 1 of its inner list is the second
        // size, which ends up as serviceOption.
        RecyclerView sizes = (RecyclerView) ((RecyclerView) options.findViewById(R.id.rv_option)).getChildAt(0).findViewById(R.id.rv_option_item);
        sizes.getChildAt(1).performClick();
        tap(options.findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> cart().size() == 2));
        assertEquals("20枚", cart().get(1).getString("serviceOption"));
        assertFalse(eggs.optionPopWindow.isShowing());
        // the cart's recommendations: oranges directly, eggs through the option pop-up (first size)
        ShoppingCartFragment f = cartTab();
        RecyclerView grid = f.rvSelectedGoods;
        // Oranges have no options, so one tap adds them with no pop-up in between.
        grid.getChildAt(index(f, 102)).findViewById(R.id.ib_addShoppingCar).performClick();
        assertTrue(await(() -> texts(f.rvShoppingCar).contains("赣南脐橙")));
        tap(grid.getChildAt(index(f, 105)).findViewById(R.id.ib_addShoppingCar));
        // The pop-up's default choice is the first size, as the serviceOption check shows.
        tap(f.popWindow.getPopupWindow().getContentView().findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> cart().size() == 4 && !f.popWindow.isShowing()));
        assertEquals("10枚", cart().get(3).getString("serviceOption"));
    }

    /**
     * Maps a ware id to its position in the recommendation list; an absent id gives -1, and
     * getChildAt(-1) then returns null.
     */
    static int index(ShoppingCartFragment f, int wareId) {
        return f.selectedGoodsList.stream().map(BookMarkBeanData.ResultBean::getId).collect(Collectors.toList()).indexOf(wareId);
    }

    @Test
    public void addToCartStatusBranches() throws Exception {
        GoodsInfoActivity a = detail(103, 1);
        // -2: more than the limit of 2 per person, with the stand-in's message
        View pop = addPopup(a);
        tap(pop.findViewById(R.id.btn_add));
        // Two pluses make 3, one past the per-person limit of 2.
        tap(pop.findViewById(R.id.btn_add));
        tap(pop.findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> "该商品每人限购2盒".equals(ShadowToast.getTextOfLatestToast())));
        // The refused add leaves no line behind.
        assertTrue(cart().isEmpty());
        // -1: sold down to 1 since the screen opened
        ApiServer.state().ware(103).put("totalStock", 1);
        // A new pop-up; one plus then asks for 2 against a stock of 1.
        pop = addPopup(a);
        tap(pop.findViewById(R.id.btn_add));
        tap(pop.findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast())));
        // -3: taken off sale since the screen opened
        ApiServer.state().goods.remove(ApiServer.state().ware(103));
        // With the ware removed from ApiServer's goods, an add of 1 gets the invalid-ware reply.
        pop = addPopup(a);
        tap(pop.findViewById(R.id.btn_add_cart));
        assertTrue(await(() -> "商品已失效，请刷新后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(cart().isEmpty());
        // a guest is sent to log in
        SxdApplication.userId = 0;
        // A guest is refused before any request: the toast and LoginActivity are checked without
        // waiting.
        a.btnGoodInfoAddcart.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyNowOpensTheOrderWithTheNewLine() throws Exception {
        GoodsInfoActivity a = detail(104, 1);
        View pop = addPopup(a);
        // Buy now first adds the line, then opens the order with that new line's id.
        tap(pop.findViewById(R.id.btn_buy_now));
        assertTrue(await(() -> !cart().isEmpty()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FillOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cart().get(0).getString("id"), next.getStringExtra("WARE_ID_LIST_STRING"));
        assertEquals("1", next.getStringExtra("STORE_ID"));
    }

    @Test
    public void storeCartPopupTotalsFreightAndLimit() throws Exception {
        inCart(102, 2);
        GoodsInfoActivity a = detail(101, 1);
        // 2 oranges × 7.92 = 15.84.
        assertEquals("¥15.84", a.tvTotalMoney.getText().toString());
        assertEquals("另需配送费¥3.00", a.tvFreight.getText().toString());
        a.sivGouwucheNum.performClick();
        View pop = a.cartPopWindow.getPopupWindow().getContentView();
        await(() -> false, 300);
        // The gap to the free-delivery line of 29 is 29 − 15.84 = 13.16.
        assertTrue(texts(pop).containsAll(Arrays.asList("再买¥13.16免配送费", "赣南脐橙", "总计:2斤", "2")));
        // + twice in the pop-up: 4 × 7.92 = 31.68 passes the free-delivery line of 29
        View plus = ((RecyclerView) pop.findViewById(R.id.rv_goods)).getChildAt(0).findViewById(R.id.btn_add);
        plus.performClick();
        // Each plus moves the screen's cartData on by one, so the two waits are taken one step at
        // a time.
        assertTrue(await(() -> a.cartData.getBuyNum() == 3));
        plus.performClick();
        assertTrue(await(() -> a.cartData.getBuyNum() == 4));
        assertTrue(await(() -> texts(pop).contains("已免配送费"))); // the pop-up re-reads the limit text 500 ms on
        assertTrue(texts(pop).containsAll(Arrays.asList("¥31.68", "总计:4斤", "4")));
        // Past the free-delivery line, the freight on the goods screen drops to 0.00.
        assertEquals("另需配送费¥0.00", a.tvFreight.getText().toString());
        assertEquals(4, cart().get(0).getIntValue("buyNum"));
    }

    @Test
    public void storeCartPopupCountKeptWhenAnotherRowGoes() throws Exception {
        inCart(101, 1);
        inCart(102, 1);
        GoodsInfoActivity a = detail(101, 1);
        a.sivGouwucheNum.performClick();
        await(() -> false, 300);
        RecyclerView rows = a.cartPopWindow.getPopupWindow().getContentView().findViewById(R.id.rv_goods);
        rows.getChildAt(1).findViewById(R.id.btn_add).performClick();
        // Waits for the plus on row 1 to reach the server as buyNum 2.
        assertTrue(await(() -> cart().stream().anyMatch(line -> line.getIntValue("buyNum") == 2)));
        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertTrue(await(() -> cart().size() == 1 && rows.getAdapter().getItemCount() == 1));
        await(() -> false, 300);
        // After row 0 is deleted, the other row moves to position 0 and must still show its raised
        // count of 2, not the 1 it was opened with.
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.text_number)).getText().toString());
    }

    @Test
    public void storeCartPopupTwoQuickDeletes() throws Exception {
        inCart(101, 1);
        inCart(102, 1);
        GoodsInfoActivity a = detail(101, 1);
        a.sivGouwucheNum.performClick();
        await(() -> false, 300);
        RecyclerView rows = a.cartPopWindow.getPopupWindow().getContentView().findViewById(R.id.rv_goods);
        // both rows deleted before the screen handles a reply (the first reply is in before the second tap)
        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Spins on OkHttp's dispatcher until the first delete's call is done, without idling the
        // main looper, so its reply is in but the screen has not handled it yet.
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        // Row 1 is still there because the first reply has not been handled.
        rows.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        // Both lines must go, on the server and in the pop-up.
        assertTrue(await(() -> cart().isEmpty() && rows.getAdapter().getItemCount() == 0));
    }
}
