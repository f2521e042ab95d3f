/*
 * Robolectric tests of the cart tab, run against ApiServer's state. The inherited logIn runs
 * before fillCart, which puts four lines over two stores straight into ApiServer's cart. Each test
 * then opens the tab with cartTab, finds rows by position through store and ware, taps them, and
 * polls with await until the server list or the screen has caught up. Checks read both sides:
 * lines and quantities from ApiServer, and texts, toasts, dialogs and started intents from the
 * screen.
 */
package com.dorvenix.sxd.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.adapter.ShoppingCartListQuickAdapter;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab (ShoppingCartFragment in MainActivity, main_flag=2). */
public class CartTest extends CartTestBase {

    /** Store 1: apples ×2 (line 1), greens ×1 (line 2); store 2: tomatoes ×1 sold out (line 3), bananas ×1 (line 4). */
    @Before
    public void fillCart() {
        // Call order fixes the line ids, since inCart takes each id from nextId("cart"); buyNum(1)
        // and byId(cart(), 3) in the tests depend on this order.
        inCart(101, 2);
        inCart(104, 1);
        inCart(201, 1);
        inCart(202, 1);
    }

    /**
     * Position i is the i-th store row only because cartTab waits until the list has one laid-out
     * child per cartList entry.
     */
    static View store(ShoppingCartFragment f, int i) {
        return f.rvShoppingCar.getChildAt(i);
    }

    /**
     * Takes the i-th laid-out child of the store row's own rv_ware list, so ware(f, 0, 1) is the
     * first store's second ware.
     */
    static View ware(ShoppingCartFragment f, int store, int i) {
        return ((RecyclerView) store(f, store).findViewById(R.id.rv_ware)).getChildAt(i);
    }

    /**
     * Reads the quantity from ApiServer's cart, not from the screen; for a deleted line byId gives
     * null, so this throws rather than returning 0.
     */
    static int buyNum(int lineId) {
        return ApiServer.state().byId(cart(), lineId).getIntValue("buyNum");
    }

    @Test
    public void cartShowsStoresInvalidWaresCouponsAndRecommendations() throws Exception {
        ShoppingCartFragment f = cartTab();
        assertTrue(texts(f.rvShoppingCar).containsAll(Arrays.asList("鲜到家天一店", "红富士苹果", "本地小青菜", "红包可抵扣1元", "¥29.10",
                "鲜到家东部新城店", "进口香蕉", "¥6.80", "¥5.78", "失效", "番茄", "清空失效商品")));
        assertEquals(View.VISIBLE, f.llCoupon.getVisibility());
        assertTrue(texts(f.rvCoupon).contains("满20减5"));
        assertEquals(View.VISIBLE, f.rvSelectedGoods.getVisibility());
        assertEquals(ApiServer.state().of(ApiServer.state().goods, "storeId", 1).size(), f.selectedGoodsList.size());
        // 2 apples + 1 greens + 1 bananas = 4; the sold-out tomatoes add nothing.
        assertEquals(4, MainActivity.cartBadge.getBadgeNumber()); // the sellable pieces
    }

    @Test
    public void changeQuantity() throws Exception {
        ShoppingCartFragment f = cartTab();
        tap(ware(f, 0, 0).findViewById(R.id.tv_add));
        assertTrue(await(() -> buyNum(1) == 3));
        // One more apple adds 41.90 − 29.10 = 12.80, so the total is 3 × 12.80 + 3.50 for the
        // greens.
        assertTrue(texts(store(f, 0)).containsAll(Arrays.asList("3", "¥41.90")));
        assertEquals(5, MainActivity.cartBadge.getBadgeNumber());
        tap(ware(f, 0, 0).findViewById(R.id.tv_sub));
        assertTrue(await(() -> buyNum(1) == 2));
        assertTrue(texts(store(f, 0)).contains("¥29.10"));
    }

    @Test
    public void quantityRules() throws Exception {
        // With the list emptied, the first store row holds only the two new lines, so ware indices
        // 0 and 1 are cherries and greens, and their ids follow on from fillCart's four.
        ApiServer.state().carts.clear();
        inCart(103, 2); // line 5: cherries, limit 2 a person
        inCart(104, 1); // line 6
        ShoppingCartFragment f = cartTab();
        tap(ware(f, 0, 0).findViewById(R.id.tv_add));
        assertTrue(await(() -> "该商品每人限购2盒".equals(ShadowToast.getTextOfLatestToast())));
        // Stock of the greens drops to the one piece already in the cart, so the next plus must be
        // refused.
        ApiServer.state().ware(104).put("totalStock", 1);
        tap(ware(f, 0, 1).findViewById(R.id.tv_add));
        assertTrue(await(() -> "库存不足，增加失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(buyNum(5), buyNum(6)));
        assertTrue(texts(store(f, 0)).containsAll(Arrays.asList("2", "1")));
        // minus at 1 asks, then deletes the line
        tap(ware(f, 0, 1).findViewById(R.id.tv_sub));
        // Minus at quantity 1 opens a confirmation dialog instead of going to 0.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该商品吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> cart().size() == 1 && !texts(f.rvShoppingCar).contains("本地小青菜")));
    }

    @Test
    public void removeOneWare() throws Exception {
        ShoppingCartFragment f = cartTab();
        tap(ware(f, 0, 1).findViewById(R.id.btn_delete));
        assertTrue(await(() -> !texts(f.rvShoppingCar).contains("本地小青菜")));
        assertNull(ApiServer.state().byId(cart(), 2));
        // Without the greens, the first store's total is the apples alone: 2 × 12.80 = 25.60.
        assertTrue(texts(store(f, 0)).containsAll(Arrays.asList("红富士苹果", "¥25.60")));
        // the bananas are store 2's last sellable ware: its row stays for the sold-out tomatoes
        tap(ware(f, 1, 0).findViewById(R.id.btn_delete));
        assertTrue(await(() -> !texts(f.rvShoppingCar).contains("进口香蕉")));
        assertTrue(texts(f.rvShoppingCar).containsAll(Arrays.asList("鲜到家东部新城店", "番茄", "清空失效商品")));
    }

    @Test
    public void clearOneStore() throws Exception {
        ShoppingCartFragment f = cartTab();
        tap(store(f, 0).findViewById(R.id.tv_clear));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空该店铺的购物车吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four lines minus the first store's two leave 2 on the server.
        assertTrue(await(() -> cart().size() == 2 && !texts(f.rvShoppingCar).contains("鲜到家天一店")));
        assertTrue(texts(f.rvShoppingCar).contains("鲜到家东部新城店"));
    }

    @Test
    public void clearInvalidWares() throws Exception {
        ShoppingCartFragment f = cartTab();
        tap(store(f, 1).findViewById(R.id.btn_clean_invalid_ware));
        assertTrue(await(() -> !texts(f.rvShoppingCar).contains("番茄")));
        assertNull(ApiServer.state().byId(cart(), 3));
        assertEquals(3, cart().size());
        assertTrue(texts(f.rvShoppingCar).contains("进口香蕉"));
    }

    @Test
    public void settleWithTheChosenWares() throws Exception {
        ShoppingCartFragment f = cartTab();
        // Lines start ticked, so this tap unticks; the store total then counts only the apples.
        tap(ware(f, 0, 1).findViewById(R.id.cb_ware_child)); // untick the greens
        assertTrue(texts(store(f, 0)).contains("¥25.60"));
        tap(store(f, 0).findViewById(R.id.btn_jiesuan));
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FillOrderActivity.class.getName(), next.getComponent().getClassName());
        // The list carries cart line ids, not ware ids: "1" is the apples' line, not ware 101.
        assertEquals("1", next.getStringExtra("WARE_ID_LIST_STRING"));
        assertEquals("1", next.getStringExtra("STORE_ID"));
        assertEquals(0, next.getIntExtra("PRE_SALE_DAYS", -1));
        // from the goods screen: a next-day ware beside same-day ones goes back to the cart tab
        inCart(203, 1);
        GoodsInfoActivity gd = GoodsTest.detail(202, 2);
        tap(gd.btnJiesuan);
        next = shadowOf(gd).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("main_flag", 0));
    }

    @Test
    public void settleRules() throws Exception {
        inCart(203, 1); // line 5: pork, delivered the next day, beside the same-day bananas of store 2
        ShoppingCartFragment f = cartTab();
        // mixed days: one group a day to choose from
        tap(store(f, 1).findViewById(R.id.btn_jiesuan));
        // The day-choice pop-up hangs off the list adapter's popWindow, so its group list is
        // reached through the adapter.
        ShoppingCartListQuickAdapter adapter = (ShoppingCartListQuickAdapter) f.rvShoppingCar.getAdapter();
        RecyclerView groups = (RecyclerView) adapter.popWindow.getPopupWindow().getContentView().findViewById(R.id.rv_settle_main);
        assertTrue(texts(groups).containsAll(Arrays.asList("普通商品", "预售商品", "预计明天送达")));
        tap(groups.getChildAt(1).findViewById(R.id.btn_settle));
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("5", next.getStringExtra("WARE_ID_LIST_STRING"));
        assertEquals(1, next.getIntExtra("PRE_SALE_DAYS", -1));
        // nothing chosen
        tap(store(f, 0).findViewById(R.id.cb_all));
        // Every ware of store 1 starts ticked, so this one tap on cb_all leaves settle nothing to
        // send.
        tap(store(f, 0).findViewById(R.id.btn_jiesuan));
        assertEquals("商品已失效、下架或库存不足", ShadowToast.getTextOfLatestToast());
        // a closed store
        ApiServer.state().store(1).put("runStatus", -1);
        // Reopened so the fragment reads store 1 again, now with runStatus -1.
        ShoppingCartFragment again = cartTab();
        tap(store(again, 0).findViewById(R.id.btn_jiesuan));
        assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again.getActivity()).getNextStartedActivity());
    }
}
