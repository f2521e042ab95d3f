/*
 * Robolectric tests of the home tab and the screens it opens, run on a 360×640 dp screen against
 * ApiServer's state. setUp grants location and gives the current position through the sxd.location
 * system property, and login writes the seed user's token everywhere the app reads it. Each test
 * builds MainActivity with openHome, acts on the home fragment, then checks three things: the
 * requests ApiServer recorded (read back by path through requests), the screen's texts and
 * pop-ups, and the intents popped one at a time by next and opened. ShadowShare takes the place of
 * the share call so tests can inspect what would be shared.
 */
package com.dorvenix.sxd.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.*;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.fragment.WareTypeFragment;
import com.dorvenix.sxd.user.activity.*;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.XClickUtil;
import com.dorvenix.sxd.widget.AddressWheelView.AddressWheelView;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.ShareParams;
import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: MainActivity's HomeFragment and the screens it opens, against the API stand-in. */
@Config(qualifiers = "w360dp-h640dp", shadows = HomeTest.ShadowShare.class, instrumentedPackages = "cn.jiguang.share.android.api")
public class HomeTest extends AppTestBase {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Both are set by openHome and replaced each time it runs again, so later checks act on the
     * newest screen.
     */
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("sxd.location", "29.8750,121.5480");   // the seed user's default address, by 鼓楼
        AppStateHolder.getInstance().setState(1);
        // the agreement was accepted and the location hint seen on an earlier start
        app.getSharedPreferences("FirstInfo", Context.MODE_PRIVATE).edit().putBoolean("first_app", true).putBoolean("first_location", true).commit();
    }

    /** Logs the seed user in the way LoginActivity stores it. */
    void login() {
        // The same token t1 goes on the server's user, into the user prefs and into
        // SxdApplication, so server, saved login and running app agree.
        ApiServer.state().user(1).put("token", "t1");
        SharedPreferencesUtils.getUserInfoSp(app).edit().putString(SharedPreferencesUtils.TOKEN, "t1").putInt("userId", 1).putString("phone", "13800138000").commit();
        SxdApplication.userId = 1;
        SxdApplication.phone = "13800138000";
        SxdApplication.token = "t1";
    }

    void openHome() throws Exception {
        // main_flag 0 selects the home tab; setup() takes the activity through create, start and
        // resume.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_flag", 0)).setup().get();
        home = (HomeFragment) main.fragments.get(0);
        // rlShow becoming visible, together with the feed adapter existing, is taken as the sign
        // that the home page has loaded.
        assertTrue(waitFor(() -> home.rlShow.getVisibility() == View.VISIBLE && home.selectedGoodsAdapter != null));
        // Starting home must not open any other screen by itself.
        assertNull(next());
    }

    static List<JSONObject> requests(String path) {
        List<JSONObject> out = new ArrayList<>();
        // Iterates over a copy, so requests appended while the loop runs cannot break it.
        for (JSONObject r : new ArrayList<>(ApiServer.state().requests)) {
            if (r.getString("path").equals(path)) {
                // Only the params are kept, in the order the requests were recorded.
                out.add(r.getJSONObject("params"));
            }
        }
        return out;
    }

    static View popup(CustomPopWindow window) {
        // Fails at once when the pop-up was never created or is not showing.
        assertTrue(window != null && window.isShowing());
        return window.getPopupWindow().getContentView();
    }

    Intent next() {
        // Idles the main looper first so any still-posted startActivity has run; each call takes
        // one intent off the queue, or null if none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    Intent opened(Class<?> screen) {
        Intent intent = next();
        // Compares class names, since intents name their component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(RecyclerView list, int position) {
        // The position must be laid out: a missing holder is null and the click throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void clickBanner(int index) {
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        int n = home.bannerList.size();
        // Stays in the pager's current run of n pages and moves to index within it, without
        // animation: with n = 4 and current item 9, 9 / 4 * 4 = 8, plus index 2 gives 10.
        pager.setCurrentItem(pager.getCurrentItem() / n * n + index, false);
        // Lets the pager lay out the new page.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll, since
            // each child keeps its own offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no child sits at the scroll position.
        fail("no banner page on screen");
    }

    void drag(int fromY, int toY) {
        // DOWN then UP with no MOVE events between; downward (fromY < toY) is the pull to refresh,
        // upward at the end of the content asks for the next page.
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        home.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void locationSwitchesToSavedAddressInRange() throws Exception {
        login();
        // the saved address chosen on an earlier visit; the fix now comes from 天一广场, ~900 m away
        SharedPreferencesUtils.setDefaultSelectAddress(app, "1", "29.8750", "121.5480", "浙江省宁波市海曙区天一广场", "330203");
        System.setProperty("sxd.location", "29.8717,121.5563");
        openHome();
        // The first judgeDistance request carries the current position as latitudes0 and the saved
        // address as latitudes1.
        JSONObject judge = requests("/index/judgeDistance").get(0);
        assertEquals("29.8717|29.8750", judge.getString("latitudes0") + "|" + judge.getString("latitudes1"));
        // In range, the header shows the saved address rather than the current place's name.
        assertEquals("浙江省宁波市海曙区天一广场", home.tvMessageHome.getText().toString());
        // The switch toast has its own view, so its texts are read from that view.
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("已智能切换收货地址"));
        // The home page then loads at the saved address's latitude.
        assertEquals("29.8750", requests("/index/getIndex").get(0).getString("latitudes"));
    }

    @Test
    public void homePageForTheCity() throws Exception {
        openHome();
        assertEquals("330203", requests("/index/getIndex").get(0).getString("cityId"));
        assertEquals("鼓楼", home.tvMessageHome.getText().toString());
        assertEquals(4, home.bannerList.size());
        assertTrue(home.llLive.isShown() && "鲜果直播中".equals(home.tvLive.getText().toString()));   // 宁波 is live
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(Arrays.asList("新鲜水果", "每日签到", "红包专区", "本地小青菜", "热卖促销", "红富士苹果", "附近店铺", "鲜到家天一店")));
        assertFalse(shown.contains("进口香蕉"));   // store 2 does not deliver here
        assertNull(ShadowAlertDialog.getLatestAlertDialog());   // the city is open
    }

    @Test
    public void feedPagesAtMostFive() throws Exception {
        // Adds 60 copies of the first ware with ids 1000 to 1059, enough for more than five pages
        // of 10.
        for (int i = 0; i < 60; i++) {
            // The clone gets its own id while the original ware stays as it was.
            JSONObject g = ApiServer.state().goods.get(0).clone();
            g.put("id", 1000 + i);
            ApiServer.state().goods.add(g);
        }
        openHome();
        // First page: 10.
        assertEquals(10, home.selectedGoodsAdapter.getData().size());
        // The refresh layout's first child is the ScrollView holding the page.
        ScrollView content = (ScrollView) home.refreshLayout.getChildAt(0);
        // Six swipes, one more than the five-page cap, so the last must ask for nothing.
        for (int i = 0; i < 6; i++) {   // swipe up at the bottom
            // Scrolls to the content's full height so each drag starts at the bottom.
            content.scrollTo(0, content.getChildAt(0).getHeight());
            drag(600, 100);
            // A fixed 300 ms lets each page load before the next swipe.
            waitFor(() -> false, 300);
        }
        List<String> pages = new ArrayList<>();
        for (JSONObject r : requests("/index/bookmarkPage13000")) {
            pages.add(r.getString("pageIndex"));
        }
        // Page 1 is the first load; the swipes fetch 2 to 5 and then stop.
        assertEquals("[1, 2, 3, 4, 5]", pages.toString());
        // 5 × 10 = 50.
        assertEquals(50, home.selectedGoodsAdapter.getData().size());
    }

    @Test
    public void campaignPopupOncePerCreateTime() throws Exception {
        login();
        openHome();
        // The campaign pop-up appears after the page loads, so it is polled for.
        assertTrue(waitFor(() -> home.homeDialogPopWindow != null));
        popup(home.homeDialogPopWindow).findViewById(R.id.siv_home).performClick();
        // Tapping the campaign image opens its page for banner 5.
        assertEquals("5", opened(BannerDoingActivity.class).getStringExtra("BANNER_ID"));
        // The campaign's createTime is saved under firstHomeCreateTime, which marks it as seen.
        assertEquals("2024-05-02 09:00:00", SharedPreferencesUtils.getUserInfoSp(app).getString("firstHomeCreateTime", ""));
        // the next start shows the unused-coupon reminder instead of the same campaign
        openHome();
        assertTrue(waitFor(() -> home.noUseCouponPopWindow != null));
        assertNull(home.homeDialogPopWindow);
    }

    @Test
    public void newUserCouponsGivenOnce() throws Exception {
        login();
        ApiServer.state().coupons.clear();   // a new user holds no coupon yet
        JSONObject campaign = ApiServer.state().byId(ApiServer.state().banners, 5);
        // BULLET_BOX turns campaign 5 into the new-user coupon giveaway.
        campaign.put("bannerType", "BULLET_BOX");
        openHome();
        assertTrue(waitFor(() -> home.homeDialogPopWindow != null));
        popup(home.homeDialogPopWindow).findViewById(R.id.siv_home).performClick();
        assertTrue(waitFor(() -> home.couponPopWindow != null));
        // ApiServer now holds the one coupon the giveaway hands out.
        assertTrue(texts(popup(home.couponPopWindow)).contains("1张优惠劵"));
        assertEquals(1, ApiServer.state().coupons.size());
        // a coupon already claimed elsewhere is refused: the popup stays and nothing opens
        ApiServer.state().coupons.get(0).put("isRead", true);
        popup(home.couponPopWindow).findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "您已经领取过了".equals(ShadowToast.getTextOfLatestToast())));
        // The refused claim opens no screen.
        assertNull(next());
        // Reset so the second claim goes through.
        ApiServer.state().coupons.get(0).put("isRead", false);
        popup(home.couponPopWindow).findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        opened(MyCouponActivity.class);
        // A successful claim marks the coupon read on ApiServer.
        assertTrue(ApiServer.state().coupons.get(0).getBooleanValue("isRead"));
        // a later campaign of the same kind finds nothing left to give
        campaign.put("createTime", "2024-06-01 09:00:00");
        openHome();
        assertTrue(waitFor(() -> home.homeDialogPopWindow != null));
        popup(home.homeDialogPopWindow).findViewById(R.id.siv_home).performClick();
        assertTrue(waitFor(() -> "您已经领取过了".equals(ShadowToast.getTextOfLatestToast())));
        // No second coupon is created.
        assertEquals(1, ApiServer.state().coupons.size());
    }

    @Test
    public void unusedCouponReminderAndHeadline() throws Exception {
        login();
        ApiServer.state().banners.removeIf(b -> b.getIntValue("type") == 5);   // no campaign pop-up today
        openHome();
        assertTrue(waitFor(() -> home.noUseCouponPopWindow != null));
        // With no campaign, the reminder counts the single unused coupon.
        assertTrue(texts(popup(home.noUseCouponPopWindow)).contains("您还有1张优惠卷未使用"));
        // The headline shows the coupon's amount and its text in separate views.
        assertTrue(texts(home.llHeadlines).containsAll(Arrays.asList("5", "元红包优惠卷未使用")));
        popup(home.noUseCouponPopWindow).findViewById(R.id.btn_submit).performClick();
        assertEquals(1, main.selectedTab);   // 去使用 opens the category tab
        // once a day: the next start the same day does not remind again
        openHome();
        // A fixed second, since a pop-up that must stay null cannot be awaited.
        waitFor(() -> false, 1000);
        assertNull(home.noUseCouponPopWindow);
    }

    @Test
    public void unreadMessageBadge() throws Exception {
        login();
        // Every seeded message is marked read, also by user 1, so the badge starts at 0.
        for (JSONObject m : ApiServer.state().messages) {
            m.put("read", true);
            m.put("readBy", JSON.parseArray("[1]"));
        }
        openHome();
        assertEquals(0, HomeFragment.badgeView.getBadgeNumber());
        ApiServer.state().message(1, 1, "订单已送达", "您的订单已送达", "1", "");
        drag(100, 600);   // pull to refresh
        assertTrue(waitFor(() -> HomeFragment.badgeView.getBadgeNumber() == -1));   // a dot for the new message
        // One count request at start and one on refresh: 2.
        assertEquals(2, requests("/userWare/getUserNewMessageCount").size());
    }

    @Test
    public void pickPlaceOrSavedAddress() throws Exception {
        login();
        openHome();
        home.tvMessageHome.performClick();
        // The intent that opened the picker is kept so its result can be paired with it.
        Intent request = opened(HomeAddressActivity.class);
        // The picker is built from that intent, as the app starts it.
        HomeAddressActivity picker = Robolectric.buildActivity(HomeAddressActivity.class, request).setup().get();
        RecyclerView saved = picker.findViewById(R.id.recycler_view_old);
        // The seed user has two saved addresses.
        assertTrue(waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 2));
        ((EditText) picker.findViewById(R.id.edittxt_search)).setText("广场");
        RecyclerView places = picker.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(places).containsAll(Arrays.asList("天一广场", "鄞州万达广场"))));
        // Search results hold only places matching the typed text.
        assertFalse(texts(places).contains("鼓楼"));
        click(saved, 1);   // the saved address in 杭州
        // Activities built here do not pass results to each other, so the picker's result code and
        // intent are handed to main by hand.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("浙江省杭州市西湖区湖滨", home.tvMessageHome.getText().toString());
        // Choosing an address reloads the home page: a second getIndex with the new city.
        assertTrue(waitFor(() -> requests("/index/getIndex").size() == 2));
        JSONObject index = requests("/index/getIndex").get(1);
        assertEquals("330106|30.2600", index.getString("cityId") + "|" + index.getString("latitudes"));
    }

    @Test
    public void provinceAndCityWheel() throws Exception {
        // AddressWheelView is an activity, built on its own here.
        AddressWheelView wheel = Robolectric.buildActivity(AddressWheelView.class).setup().get();
        turn(wheel.provinceWheel, 1);   // 浙江
        // The city wheel refills for the newly chosen province.
        assertEquals("杭州", wheel.cityWheel.getSelectionItem());
        turn(wheel.cityWheel, 1);
        wheel.confirmView.performClick();
        // Confirm returns result code 102 with the city under "address".
        assertEquals(102, shadowOf(wheel).getResultCode());
        assertEquals("宁波", shadowOf(wheel).getResultIntent().getStringExtra("address"));
    }

    /** Turns a wheel down by the given rows and lets it settle. */
    static void turn(WheelView<?> wheel, int rows) throws Exception {
        // Scrolls by whole rows: rows × the wheel's item height in pixels.
        wheel.scrollListBy(rows * WheelView.itemHeight(wheel.getContext()));
        // Reports the scroll as idle, which is when the wheel settles on a row.
        wheel.onScrollStateChanged(wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> false, 300);
    }

    @Test
    public void bannerAndMenuTypes() throws Exception {
        login();
        // The three extra menus follow the seed ones, so channel positions 5, 6 and 7 are
        // WHOLESALE, NEW_PAGE and MERCHANT.
        ApiServer.state().menus.addAll(JSON.parseArray("[{id: 6, type: 'WHOLESALE', sortName: '批发服务'},"
                + "{id: 7, type: 'NEW_PAGE', sortName: '活动', jumpWebUrl: 'https://m.shop.example/a.html'}, {id: 8, type: 'MERCHANT', sortName: '商家'}]", JSONObject.class));
        openHome();
        clickBanner(0);   // WARE
        Intent ware = opened(GoodsInfoActivity.class);
        // A WARE banner passes its ware and store ids.
        assertEquals("101|1", ware.getIntExtra("store_wareId", 0) + "|" + ware.getIntExtra("store_serviceId", 0));
        clickBanner(1);   // SERVICE_POINT
        assertEquals(1, opened(StoreListActivity.class).getIntExtra("store_serviceId", 0));
        clickBanner(2);   // BANNER_ACTIVITY
        assertEquals("3", opened(BannerDoingActivity.class).getStringExtra("BANNER_ID"));
        home.adOne.performClick();   // the ad image is a campaign too
        assertEquals("36", opened(BannerDoingActivity.class).getStringExtra("BANNER_ID"));
        // Channel positions 3 and 4 are the sign-in and invite entries.
        click(home.rvChannel, 3);
        opened(SignInActivity.class);
        click(home.rvChannel, 4);
        opened(InviteActivity.class);
        click(home.rvChannel, 5);
        View info = start(opened(WholesaleServiceActivity.class)).findViewById(R.id.iv_wholesale_service);   // its information, one image
        // The image must be laid out with a size above zero.
        assertTrue(info.isShown() && info.getWidth() > 0 && info.getHeight() > 0);
        click(home.rvChannel, 6);
        assertEquals("https://m.shop.example/a.html", opened(AgentWebActivity.class).getStringExtra("WEB_URL"));
        click(home.rvChannel, 7);   // the merchant app is not installed: its store page
        // The fallback intent points to the app store's page for that package.
        assertEquals("market://details?id=com.dorvenix.sxdsh", next().getDataString());
        click(home.rvChannel, 1);   // SORT: the category tab at that category
        assertEquals(1, main.selectedTab);
        // The category tab receives position 2 through MainActivity's static fragmentArguments.
        assertEquals(2, MainActivity.fragmentArguments.getInt("type_position"));
        WareTypeFragment cat = (WareTypeFragment) main.fragments.get(1);
        assertTrue(waitFor(() -> cat.sortTypeFirstAdapter != null && cat.sortTypeFirstAdapter.selectedPosition == 1));
        // Back to the home tab before the next banner.
        main.tabRadioGroup.check(R.id.rb_home);
        clickBanner(3);   // SORT banner of 肉禽蛋品 (id 3), where the menu at that position is 每日签到 (id 4)
        assertEquals(1, main.selectedTab);
        assertTrue(waitFor(() -> cat.sortTypeFirstAdapter != null && cat.sortTypeFirstAdapter.selectedPosition == 2));
        assertEquals("31", cat.sortIds);   // 蛋类, the first child of 肉禽蛋品
    }

    /** Records what the app hands to the share service (JShare). */
    @Implements(JShareInterface.class)
    public static class ShadowShare {
        /**
         * Static and shared by every test, so a test must clear it before counting shares.
         */
        static final List<ShareParams> shared = new ArrayList<>();

        /**
         * Takes the place of JShareInterface.share: it records the params and never calls the
         * listener.
         */
        @Implementation
        protected static void share(String platform, ShareParams params, PlatActionListener listener) {
            shared.add(params);
        }
    }

    @Test
    public void shareBannerToWechat() throws Exception {
        // a 1x1 PNG served by the stand-in as the banner's picture
        ApiServer.state().uploads.put("/img/share.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        JSONObject banner = ApiServer.state().byId(ApiServer.state().banners, 1);
        // Banner 1 becomes a mini-program share whose picture ApiServer serves from uploads.
        banner.put("bannerType", "shareWeApp");
        banner.put("photo", ApiServer.baseUrl() + "/img/share.png");
        banner.put("parameters", "pages/index/index");
        openHome();
        // Cleared after openHome so only the banner tap's share is counted.
        ShadowShare.shared.clear();
        clickBanner(0);
        assertTrue(waitFor(() -> ShadowShare.shared.size() == 1));
        ShareParams params = ShadowShare.shared.get(0);
        assertEquals("红富士苹果上市|pages/index/index", params.title + "|" + params.miniProgramPath);
        // Both image fields must hold the very same byte array, not two equal copies.
        assertTrue(params.imageData != null && params.imageData == params.miniProgramImageData);
    }

    @Test
    public void miniProgramNeedsWechat() throws Exception {
        // This menu lands at channel position 5.
        ApiServer.state().menus.add(JSON.parseObject("{id: 9, type: 'GOWEAPP', sortName: '小程序', webTitle: 'wx0,gh_0', jumpWebUrl: 'pages/index/index'}"));
        openHome();
        click(home.rvChannel, 5);
        // No WeChat client is installed under Robolectric, so the entry shows only a toast and
        // opens nothing.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Reset so the live-entry check cannot pass on the earlier toast.
        ShadowToast.reset();
        home.llLive.performClick();   // the live entry is a mini-program too
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void morePromotions() throws Exception {
        login();
        // One cart line of 2, which the badge below counts.
        ApiServer.state().carts.add(JSON.parseObject("{id: 1, userId: 1, wareId: 104, storeId: 1, stockId: 1004, buyNum: 2}"));
        openHome();
        home.tvMorePromotion.performClick();
        MorePromotionActivity more = Robolectric.buildActivity(MorePromotionActivity.class, opened(MorePromotionActivity.class)).setup().get();
        assertTrue(waitFor(() -> more.adapter != null));
        // The latitude goes out as 29.875, with the trailing zero of 29.8750 dropped.
        assertEquals("29.875", requests("/index/getPopularWare13000").get(0).getString("latitudes"));
        assertEquals(3, more.adapter.getData().size());
        assertTrue(texts(more.rvRecommend).containsAll(Arrays.asList("红富士苹果", "赣南脐橙", "农家土鸡蛋")));
        assertEquals(2, MorePromotionActivity.badgeView.getBadgeNumber());   // goods in the cart
        // Position 1 is the oranges, ware 102.
        click(more.rvRecommend, 1);
        assertEquals(102, opened(GoodsInfoActivity.class).getIntExtra("store_wareId", 0));
    }

    @Test
    public void redPacketZone() throws Exception {
        openHome();
        home.tvMoreRed.performClick();
        MoreRedEnvelopeActivity red = Robolectric.buildActivity(MoreRedEnvelopeActivity.class, opened(MoreRedEnvelopeActivity.class)).setup().get();
        assertTrue(waitFor(() -> red.adapter != null));
        assertEquals(2, red.adapter.getData().size());
        assertTrue(texts(red.rvMain).containsAll(Arrays.asList("本地小青菜", "农家土鸡蛋")));
        // Position 0 is the greens, ware 104.
        click(red.rvMain, 0);
        assertEquals(104, opened(GoodsInfoActivity.class).getIntExtra("store_wareId", 0));
    }

    @Test
    public void campaignPageAndEndedCampaign() throws Exception {
        login();
        openHome();
        clickBanner(2);
        BannerDoingActivity page = Robolectric.buildActivity(BannerDoingActivity.class, opened(BannerDoingActivity.class)).setup().get();
        assertTrue(waitFor(() -> page.adapter != null));
        // A logged-in user's id goes with the campaign request.
        assertEquals("1", requests("/index/listWareByBannerId13000").get(0).getString("userId"));
        assertTrue(texts(page).containsAll(Arrays.asList("鲜果节", "红富士苹果", "赣南脐橙", "智利车厘子")));
        // the ad image opens campaign 36; once it is over the server no longer has it
        home.adOne.performClick();
        BannerDoingActivity ad = Robolectric.buildActivity(BannerDoingActivity.class, opened(BannerDoingActivity.class)).setup().get();
        assertTrue(waitFor(() -> ad.adapter != null));
        assertTrue(texts(ad).containsAll(Arrays.asList("周末鲜蔬", "本地小青菜", "农家土鸡蛋")));
        ApiServer.state().banners.removeIf(b -> b.getIntValue("id") == 36);
        XClickUtil.mLastClickTime = 0;   // a later tap, not a double tap
        home.adOne.performClick();
        BannerDoingActivity ended = Robolectric.buildActivity(BannerDoingActivity.class, opened(BannerDoingActivity.class)).setup().get();
        // The ended page shows its dialog only after the reply, so it is polled for.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // It is the support AlertDialog, so it is found through ShadowDialog rather than
        // ShadowAlertDialog.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("活动已经结束"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming closes the ended campaign page.
        assertTrue(ended.isFinishing());
    }

    @Test
    public void wholesalePage() throws Exception {
        WholesaleServiceActivity page = Robolectric.buildActivity(WholesaleServiceActivity.class).setup().get();
        assertTrue(texts(page).contains("批发服务"));
        page.titlebar.getChildAt(0).performClick();   // back
        assertTrue(page.isFinishing());
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void cityNotOpenLeadsToAnOpenCity() throws Exception {
        ApiServer.state().cities.removeIf(c -> c.getString("id").equals("330200"));   // 宁波 not open (yet)
        openHome();
        AlertDialog notOpen = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(notOpen.getWindow().getDecorView()).contains("抱歉！此城市暂未开通即时配送服务"));
        notOpen.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // 查看配送范围
        Intent request = opened(HomeAddressActivity.class);
        HomeAddressActivity picker = Robolectric.buildActivity(HomeAddressActivity.class, request).setup().get();
        assertTrue(waitFor(() -> shadowOf(app).getLatestPopupWindow() != null));   // the open cities, unasked
        RecyclerView cities = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_city);
        // Only one city is left open.
        assertEquals("[杭州市]", texts(cities).toString());
        click(cities, 0);
        RecyclerView places = picker.findViewById(R.id.recycler_view);
        // Picking the city switches the place search to that city.
        assertTrue(waitFor(() -> texts(places).contains("武林广场") && !texts(places).contains("鼓楼")));
        click(places, 0);
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("武林广场", home.tvMessageHome.getText().toString());
        assertTrue(waitFor(() -> requests("/index/getIndex").size() == 2));
        JSONObject index = requests("/index/getIndex").get(1);
        // Home reloads with the new city code 330105 and latitude 30.273.
        assertEquals("330105|30.273", index.getString("cityId") + "|" + index.getString("latitudes"));
    }

    @Test
    public void farFromTheSavedAddressOffersTheOthers() throws Exception {
        login();
        // A saved address in another city, far from the current position at 29.8750,121.5480.
        SharedPreferencesUtils.setDefaultSelectAddress(app, "2", "30.2600", "120.1650", "浙江省杭州市西湖区湖滨", "330106");
        openHome();
        View offer = popup(home.addressPopWindow);   // the saved address is kept, the place here and the others offered
        assertEquals("鼓楼", ((TextView) offer.findViewById(R.id.tv_now_address)).getText().toString());
        // Row 0 of the offered addresses is the one near the current position.
        click(offer.findViewById(R.id.rv_address), 0);   // 天一广场, where the user is
        assertEquals("浙江省宁波市海曙区天一广场", home.tvMessageHome.getText().toString());
        // That saved address, id 1, becomes the default.
        assertEquals("1", SharedPreferencesUtils.getDefaultSelectAddress(app));
        assertTrue(waitFor(() -> requests("/index/getIndex").size() == 2));
        JSONObject index = requests("/index/getIndex").get(1);
        assertEquals("330203|29.8750", index.getString("cityId") + "|" + index.getString("latitudes"));
        assertTrue(waitFor(() -> home.bannerList.size() == 4));   // 宁波's banners
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        // No login() here: the user is a guest, and campaign 5 is made the coupon giveaway.
        ApiServer.state().byId(ApiServer.state().banners, 5).put("bannerType", "BULLET_BOX");
        openHome();
        assertTrue(waitFor(() -> home.homeDialogPopWindow != null));
        popup(home.homeDialogPopWindow).findViewById(R.id.siv_home).performClick();   // new-user coupons
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(LoginActivity.class);
        click(home.rvChannel, 3);   // sign-in
        opened(LoginActivity.class);
        // Add-to-cart on the first recommended ware asks for login too.
        home.rvSelectedGoods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_addShoppingCar).performClick();
        opened(LoginActivity.class);
        // No coupon request was sent and no cart line was made.
        assertTrue(requests("/couponApi/listNewCouponUser").isEmpty());
        assertTrue(ApiServer.state().carts.isEmpty());
    }

    @Test
    public void noFixUntilLocationIsSwitchedOn() throws Exception {
        // No position is given at all.
        System.clearProperty("sxd.location");
        // The GPS provider is switched off as well.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Built directly rather than with openHome, whose wait needs the home page; the page is
        // never requested without a position, as the empty getIndex check below shows.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_flag", 0)).setup().get();
        home = (HomeFragment) main.fragments.get(0);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog noGps = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(noGps.getWindow().getDecorView()).contains("请先打开GPS定位"));
        home.tvMorePromotion.performClick();
        // Screens that need a location refuse with a toast and open nothing.
        assertEquals("请先打开定位", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        noGps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next();
        // The dialog's button opens the system location settings.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
        assertTrue(requests("/index/getIndex").isEmpty());
        // back from the settings with location on
        System.setProperty("sxd.location", "29.8750,121.5480");
        // Returning from settings with result 0 and no data is enough for home to read the
        // location again.
        shadowOf(main).receiveResult(settings, 0, null);
        assertTrue(waitFor(() -> requests("/index/getIndex").size() == 1));
        assertEquals("鼓楼", home.tvMessageHome.getText().toString());
    }
}
