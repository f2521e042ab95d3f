/*
 * Drives the store screens in Robolectric against the ApiServer state and checks what each shows:
 * StoreListActivity and StoreActivity listing the same store, search inside a store, its detail
 * page, favourites, dialling and StoreNewActivity. Each test opens a screen with an Intent extra
 * carrying the store id, then polls with waitFor until the answer has reached the views, because
 * the requests return after setup. Screens are read through rows(), cells() and order() from
 * StoreTestBase. Favourites are checked both on screen and in ApiServer.state().favourites, which
 * favouriteStores fills directly before opening the list.
 */
package com.dorvenix.sxd.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreDetailActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.activity.StoreSearchResultActivity;
import com.dorvenix.sxd.type.activity.store.StoreNewActivity;
import com.dorvenix.sxd.user.activity.FavoriteStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page on both paths, search in it, its detail, favourites, calling it, the new-store page. */
public class StoreTest extends StoreTestBase {

    /**
     * Fruit names in their default order; order() reports which of them each row contains, so
     * other text in a row does not matter, and each sort check compares a permutation of this
     * list.
     */
    static final String[] FRUIT = {"红富士苹果", "赣南脐橙", "智利车厘子", "砀山酥梨"};

    /**
     * Runs before each test, so every screen here sees the default coordinates from locate() and
     * seed user 1 as logged in; a guest store page hides its goods.
     */
    @Before
    public void loggedIn() {
        locate();
        logIn();
    }

    /** The wares of the 水果 section as the right-hand list shows them. */
    static java.util.List<String> fruit(StoreListActivity a) {
        // rows() lays the list out at 1080 by 10000 pixels, so only rows that fit that height are
        // read.
        java.util.List<String> rows = rows(a.recRight);
        // Section headers are rows of their own, and indexOf needs a row whose whole text is 水果;
        // if there is none, the full list is returned without order(), so the caller's comparison
        // fails.
        int from = rows.indexOf("水果");
        // Keeps the rows from the 水果 header up to, not including, the 蔬菜蛋品 header; this expects
        // 蔬菜蛋品 to follow, since a missing header gives -1 and subList throws.
        return from < 0 ? rows : order(rows.subList(from, rows.indexOf("蔬菜蛋品")), FRUIT);
    }

    @Test
    public void browseStore() throws Exception {
        StoreListActivity a = open(StoreListActivity.class, new Intent().putExtra("store_serviceId", 1));
        // Waits until the right-hand list shows 14 rows, which only happens once the store's wares
        // have arrived.
        assertTrue(waitFor(() -> rows(a.recRight).size() == 14));
        assertEquals("鲜到家天一店", a.tvStoreName.getText().toString());
        assertEquals("现在下单，最快10分钟送达", a.tvInfoTime.getText().toString());
        assertEquals(Arrays.asList("满30减5", "满60减12"), rows(a.rvOffer));
        assertEquals(Arrays.asList("热销商品", "促销", "水果", "蔬菜蛋品"), rows(a.recLeft));
        // promoIndex is a position in the left list: 1 is 促销, the second of the four entries
        // asserted above.
        assertEquals(1, a.promoIndex); // opened on 促销商品
        assertEquals(Arrays.asList(FRUIT), fruit(a));

        a.tvItem2.performClick(); // price, low to high
        // Each re-sort reaches the list after the click returns, so the new order is polled for; a
        // second click on the same tab reverses it.
        assertTrue(waitFor(() -> fruit(a).equals(Arrays.asList("赣南脐橙", "砀山酥梨", "红富士苹果", "智利车厘子"))));
        a.tvItem2.performClick(); // high to low
        assertTrue(waitFor(() -> fruit(a).equals(Arrays.asList("智利车厘子", "红富士苹果", "砀山酥梨", "赣南脐橙"))));
        a.tvItem3.performClick(); // best sellers
        assertTrue(waitFor(() -> fruit(a).equals(Arrays.asList("红富士苹果", "赣南脐橙", "智利车厘子", "砀山酥梨"))));

        // the store name opens its detail, the search bar the search inside it
        a.tvStoreName.performClick();
        // getNextStartedActivity pops intents in start order, so each check reads the intent of
        // the click just before it; the detail page takes the id as SERVICE_ID, search as
        // SERVICEID.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("SERVICE_ID", 0));
        a.tvSearchHome.performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("SERVICEID", 0));
    }

    @Test
    public void browseStoreBelowApi23() throws Exception {
        // StoreTypeActivity and the other callers start it with the store id below API 23
        StoreActivity a = open(StoreActivity.class, new Intent().putExtra("store_serviceId", 1));
        // StoreActivity shows one section at a time in recRight, so fewer rows load than in
        // StoreListActivity: 6 at first, 4 once 水果 is chosen.
        assertTrue(waitFor(() -> rows(a.recRight).size() == 6));
        assertEquals("鲜到家天一店", a.tvStoreName.getText().toString());
        assertEquals("现在下单，最快10分钟送达", a.tvInfoTime.getText().toString());
        assertEquals(Arrays.asList("热销商品", "促销", "水果", "蔬菜蛋品"), rows(a.recLeft));

        // row() waits for the 水果 entry to show and returns it; the click is sent to its R.id.item
        // child.
        row(a.recLeft, "水果").findViewById(R.id.item).performClick();
        assertTrue(waitFor(() -> rows(a.recRight).size() == 4));
        assertEquals("水果", a.rightTitle.getText().toString());
        a.tvItem2.performClick();
        // recRight now holds only the fruit section, so order() takes all its rows without the
        // header slicing fruit() needs.
        assertTrue(waitFor(() -> order(rows(a.recRight), FRUIT).equals(Arrays.asList("赣南脐橙", "砀山酥梨", "红富士苹果", "智利车厘子"))));
        a.tvItem3.performClick();
        assertTrue(waitFor(() -> order(rows(a.recRight), FRUIT).equals(Arrays.asList("红富士苹果", "赣南脐橙", "智利车厘子", "砀山酥梨"))));
    }

    @Test
    public void searchInStore() throws Exception {
        StoreSearchResultActivity a = open(StoreSearchResultActivity.class, new Intent().putExtra("SERVICEID", 1));
        ((TextView) a.findViewById(R.id.edit_search_home)).setText(" 果 ");
        a.findViewById(R.id.ib_search).performClick();
        android.widget.GridView grid = a.findViewById(R.id.gv_recommend);
        // cells() builds each cell through the grid's adapter, so the grid needs no layout; the
        // wait ends once three wares match the padded word.
        assertTrue(waitFor(() -> cells(grid).size() == 3));
        // order() keeps grid order, so this also checks the order of the three results.
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "智利车厘子"), order(cells(grid), FRUIT));
    }

    @Test
    public void storeDetail() throws Exception {
        StoreDetailActivity a = open(StoreDetailActivity.class, new Intent().putExtra("SERVICE_ID", 1));
        // Waits for both serviceMsg and the favourite label, so the text checks below run after
        // the store's details are bound.
        assertTrue(waitFor(() -> a.serviceMsg != null && "收藏".contentEquals(a.textStar.getText())));
        assertEquals("鲜到家天一店", a.tvStoreName.getText().toString());
        assertEquals("浙江省宁波市海曙区中山西路88号", a.tvAddress.getText().toString());
        assertEquals("00:00-23:59", a.tvTime.getText().toString());
        assertEquals("4.8", a.tvScore.getText().toString());
        assertEquals("本店铺由自己配送，新鲜速达", a.tvDeliveryService.getText().toString());
        assertEquals(Arrays.asList("满30减5", "满60减12"), rows(a.rvOffer));
        // an unknown store (the stand-in answers without a result) leaves the screen empty
        StoreDetailActivity gone = open(StoreDetailActivity.class, new Intent().putExtra("SERVICE_ID", 99));
        // The never-true condition makes waitFor run to its limit of 1000, giving a late answer
        // time to arrive before serviceMsg is checked to be still null.
        waitFor(() -> false, 1000);
        assertNull(gone.serviceMsg);
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        StoreListActivity a = open(StoreListActivity.class, new Intent().putExtra("store_serviceId", 1));
        // Waits for the click listener as well as the label, since a click on llStarStore before
        // the listener is attached does nothing and no favourite is saved.
        assertTrue(waitFor(() -> "收藏".contentEquals(a.textStar.getText()) && a.llStarStore.hasOnClickListeners()));
        a.llStarStore.performClick();
        assertTrue(waitFor(() -> "已收藏".contentEquals(a.textStar.getText())));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.state().favourites.size());
        assertEquals(1, ApiServer.state().favourites.get(0).getIntValue("storeId"));

        // the detail page sees it, and takes it back
        StoreDetailActivity d = open(StoreDetailActivity.class, new Intent().putExtra("SERVICE_ID", 1));
        // The detail page reads the favourite saved by the store page from the same ApiServer
        // state, so it opens showing 已收藏.
        assertTrue(waitFor(() -> "已收藏".contentEquals(d.textStar.getText())));
        d.textStar.performClick();
        assertTrue(waitFor(() -> "收藏".contentEquals(d.textStar.getText())));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiServer.state().favourites.isEmpty());
    }

    @Test
    public void favouriteStores() throws Exception {
        for (int store : new int[]{1, 2}) {
            // Favourites for user 1, the logged-in seed user, are written straight into ApiServer
            // state, so the list has two stores without using the star button.
            ApiServer.state().favourites.add(JSONObject.parseObject("{\"userId\":1,\"storeId\":" + store + ",\"createTime\":\"2024-05-01 08:00:00\"}"));
        }
        // the user page's 收藏店铺 entry
        FavoriteStoreActivity a = open(FavoriteStoreActivity.class, new Intent());
        assertTrue(waitFor(() -> rows(a.recyclerview).size() == 2));

        // Clicking a row opens that store's StoreListActivity; the 东部新城店 row carries store id 2 in
        // store_serviceId.
        row(a.recyclerview, "鲜到家东部新城店").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("store_serviceId", 0));

        // The unsubscribe button of the 天一店 row, store 1, removes its record, so one row and one
        // stored favourite, store 2, remain.
        row(a.recyclerview, "鲜到家天一店").findViewById(R.id.btn_unsubscribe).performClick();
        assertTrue(waitFor(() -> rows(a.recyclerview).size() == 1));
        assertTrue(rows(a.recyclerview).get(0).contains("鲜到家东部新城店"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.state().favourites.size());
        assertEquals(2, ApiServer.state().favourites.get(0).getIntValue("storeId"));
    }

    @Test
    public void callStore() throws Exception {
        StoreDetailActivity d = open(StoreDetailActivity.class, new Intent().putExtra("SERVICE_ID", 1));
        // Waits for d.phone so the dial intent is built from the loaded store.
        assertTrue(waitFor(() -> d.phone != null));
        d.llPhone.performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialler with the number filled in; no call is placed.
        assertEquals(Uri.parse("tel:057487000001"), dial.getData());

        // the store page's offers sheet has the same phone entry
        StoreListActivity a = open(StoreListActivity.class, new Intent().putExtra("store_serviceId", 1));
        // ll_offer is shown and given its listener after the store loads, so both are awaited
        // before the click.
        assertTrue(waitFor(() -> a.ll_offer.getVisibility() == View.VISIBLE && a.ll_offer.hasOnClickListeners()));
        a.ll_offer.performClick();
        // The click opens serviceInfoPopWindow, whose content view holds an ll_phone entry like
        // the detail page's.
        a.serviceInfoPopWindow.getPopupWindow().getContentView().findViewById(R.id.ll_phone).performClick();
        dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:057487000001"), dial.getData());
    }

    @Test
    public void newStorePage() {
        StoreNewActivity a = open(StoreNewActivity.class, new Intent());
        // The list equals a single entry, so 店铺 is the only text under the content root.
        assertEquals(Arrays.asList("店铺"), texts(a.findViewById(android.R.id.content)));
    }
}
