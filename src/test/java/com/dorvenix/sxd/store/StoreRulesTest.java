package com.dorvenix.sxd.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.home.activity.SearchResultActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.activity.StoreSearchResultActivity;
import com.dorvenix.sxd.type.activity.StoreTypeActivity;
import com.dorvenix.sxd.user.activity.FavoriteStoreActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.base.SxdApplication;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the search and store jobs rest on: opening states, refusals, empty answers, missing login or location. */
public class StoreRulesTest extends StoreTestBase {

    /** How many requests the stand-in has had for the path. */
    static long sent(String path) {
        return ApiServer.state().requests.stream().filter(r -> path.equals(r.getString("path"))).count();
    }

    static StoreListActivity store(int id) throws Exception {
        StoreListActivity a = open(StoreListActivity.class, new Intent().putExtra("store_serviceId", id));
        assertTrue(waitFor(() -> a.serviceMsg != null));
        return a;
    }

    @Test
    public void openingStates() throws Exception {
        locate();
        logIn();
        // 西湖店 is closed: goods hidden behind the closed notice
        StoreListActivity closed = store(3);
        assertEquals("商家已打烊", closed.tvInfoTime.getText().toString());
        assertEquals("歇业中", closed.tvStoreStatus.getText().toString());
        assertEquals(View.GONE, closed.llGoodsRoot.getVisibility());
        assertEquals("商家已打烊", closed.tvGoodsRootEmpty.getText().toString());

        // 天一店 seen from Hangzhou: open, but not delivering here; the address picker is offered
        locate("30.2600", "120.1650");
        StoreListActivity far = store(1);
        assertEquals("未在配送范围内", far.tvInfoTime.getText().toString());
        assertEquals(View.VISIBLE, far.ll_choose_address.getVisibility());
        far.btn_choose_address.performClick();
        Intent pick = shadowOf(far).getNextStartedActivity();
        assertEquals(HomeAddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("MAIN_FLAG", 0));

        // outside its hours: bookable while it takes reservations, else shut
        locate();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        hhmm.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String other = hhmm.format(new Date(ApiServer.now() + 3600000));
        JSONObject s = ApiServer.state().store(1);
        s.put("startTime", other);
        s.put("endTime", other);
        StoreListActivity booking = store(1);
        assertEquals("24小时接受预订中", booking.tvInfoTime.getText().toString());
        assertEquals("可预订", booking.tvStoreStatus.getText().toString());
        assertEquals(View.VISIBLE, booking.llGoodsRoot.getVisibility());
        s.put("reserveAccept", false);
        StoreListActivity shut = store(1);
        assertEquals("未在营业时间内", shut.tvInfoTime.getText().toString());
        assertEquals("歇业中", shut.tvStoreStatus.getText().toString());
        assertEquals(View.GONE, shut.llGoodsRoot.getVisibility());
    }

    @Test
    public void guestsAndUsersWithoutPhone() throws Exception {
        locate();
        // a guest sees no goods, and the notice and the star both lead to login; nothing is saved
        StoreListActivity guest = store(1);
        assertEquals("请先登录", guest.tvGoodsRootEmpty.getText().toString());
        assertEquals(View.GONE, guest.llGoodsRoot.getVisibility());
        guest.tvGoodsRootEmpty.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        guest.llStarStore.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, sent("/storeApi/isCollection") + sent("/storeApi/serviceCollectionSave"));

        // a user without a bound phone is sent to bind one before any favourite check
        logIn();
        SxdApplication.phone = "";
        store(1);
        assertEquals("请先前往 设置 绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent("/storeApi/isCollection"));
    }

    @Test
    public void favouriteListRefusals() throws Exception {
        locate();
        logIn();
        FavoriteStoreActivity none = open(FavoriteStoreActivity.class, new Intent());
        assertTrue(waitFor(() -> none.llEmpty.getVisibility() == View.VISIBLE));

        ApiServer.state().favourites.add(JSONObject.parseObject("{\"userId\":1,\"storeId\":1,\"createTime\":\"2024-05-01 08:00:00\"}"));
        FavoriteStoreActivity a = open(FavoriteStoreActivity.class, new Intent());
        View row = row(a.recyclerview, "鲜到家天一店");
        // taken back meanwhile on another device: the stand-in refuses, the row stays
        ApiServer.state().favourites.clear();
        row.findViewById(R.id.btn_unsubscribe).performClick();
        assertTrue(waitFor(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, rows(a.recyclerview).size());
    }

    @Test
    public void searchRefusals() throws Exception {
        locate();
        SearchResultActivity r = open(SearchResultActivity.class, new Intent()
                .putExtra("search", "榴莲").putExtra("latitudes", "29.8750").putExtra("longitude", "121.5480"));
        assertTrue(waitFor(() -> r.rl_empty.getVisibility() == View.VISIBLE));
        // a price range needs both bounds
        long searches = sent("/sort/listWareBySortId");
        r.tv_item2.performClick();
        View price = r.pricePopup.getPopupWindow().getContentView();
        ((EditText) price.findViewById(R.id.edit_low)).setText("5");
        price.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 300);
        assertEquals(searches, sent("/sort/listWareBySortId"));
        // and both bounds must be numbers
        ShadowToast.reset();
        ((EditText) price.findViewById(R.id.edit_low)).setText(".");
        ((EditText) price.findViewById(R.id.edit_high)).setText("10");
        price.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false, 300);
        assertEquals(searches, sent("/sort/listWareBySortId"));

        // inside a store: a blank word sends nothing, a ware the store lacks is reported
        StoreSearchResultActivity s = open(StoreSearchResultActivity.class, new Intent().putExtra("SERVICEID", 1));
        TextView word = s.findViewById(R.id.edit_search_home);
        word.setText("   ");
        s.findViewById(R.id.ib_search).performClick();
        waitFor(() -> false, 300);
        assertEquals(0, sent("/storeApi/listWareByKeyword"));
        word.setText("西湖龙井");
        s.findViewById(R.id.ib_search).performClick();
        assertTrue(waitFor(() -> "没有查询到此商品".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, cells((GridView) s.findViewById(R.id.gv_recommend)).size());
    }

    @Test
    public void storeListsByLocation() throws Exception {
        // no location yet: no request, a hint to turn it on
        StoreTypeActivity blind = open(StoreTypeActivity.class, new Intent().putExtra("SORT_ID", "0"));
        assertTrue(waitFor(() -> "请检查并确保已经打开了定位".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, sent("/storeApi/listStoreWareBySortId2"));
        assertEquals(View.VISIBLE, blind.llDisplay.getVisibility());

        // the home page's "more stores" (SORT_ID "0"): every category, here only 天一店 delivers
        locate();
        StoreTypeActivity all = open(StoreTypeActivity.class, new Intent().putExtra("SORT_ID", "0"));
        assertTrue(waitFor(() -> rows(all.rvStoreType).size() == 1));
        assertEquals(0, all.titleAdapter.selectedPosition);
        assertTrue(rows(all.rvStoreType).get(0).contains("鲜到家天一店"));

        // Hangzhou: the only store there is closed, and it shows so
        locate("30.2600", "120.1650");
        StoreTypeActivity hz = open(StoreTypeActivity.class, new Intent().putExtra("SORT_ID", "3"));
        assertTrue(waitFor(() -> rows(hz.rvStoreType).size() == 1));
        assertTrue(rows(hz.rvStoreType).get(0).contains("商家已打烊"));

        // nowhere near a store
        locate("31.2300", "121.4700");
        StoreTypeActivity none = open(StoreTypeActivity.class, new Intent().putExtra("SORT_ID", "1"));
        assertTrue(waitFor(() -> none.llEmptyStore.getVisibility() == View.VISIBLE));
        assertEquals("附近暂无符合的店铺", ShadowToast.getTextOfLatestToast());
    }
}
