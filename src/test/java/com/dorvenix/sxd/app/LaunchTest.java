package com.dorvenix.sxd.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.sophix.SophixStubApplication;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.taobao.sophix.SophixManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.base.SxdApplication;
import cn.jpush.android.api.JPushInterface;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the intro, the launch ad, deep links, the hot-fix start and the network-error screen. */
public class LaunchTest extends ShellTestBase {

    /**
     * Order and count both matter: the first test compares the asked permissions to this array in
     * order, and each grant-results array passed back holds three entries, one for each of these
     * permissions.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * With granted true the permissions are granted before the splash is created, so it routes at
     * once; with false it asks first, with request code 1.
     */
    static SplashActivity launch(boolean granted) {
        if (granted) {
            shadowOf(app()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Sets the FirstInfo flag that the intro's enter button also stores, so the splash skips the
     * intro; firstRunShowsFourSlidesAndEntersMain leaves it unset and so reaches IntroActivity.
     */
    static void notFirstRun() {
        app().getSharedPreferences("FirstInfo", 0).edit().putBoolean("sxd_first_open", true).commit();
    }

    @Test
    public void startAsksPermissionsBindsPushIdAndOpensLaunchAd() throws Exception {
        notFirstRun();
        // A chosen place and a logged-in user are both set here, so the splash both looks up the
        // launch ad and binds the push id; the guest case in the next test has neither.
        locate();
        logInAs(ApiServer.state().user(1));
        SplashActivity splash = launch(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // new int[3] is all zeros, and PERMISSION_GRANTED is 0, so this reports all three
        // permissions as granted.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[3]);

        // The default place from locate() (area 330203) has a launch ad, whose picture and link
        // arrive as these two extras.
        Intent ad = started(WelcomeActivity.class);
        assertEquals("https://img.shop.example/banner/6.jpg", ad.getStringExtra("AD_PIC_URL"));
        assertEquals("https://m.shop.example/activity/6.html", ad.getStringExtra("AD_WEB_PIC"));
        assertTrue(splash.isFinishing());
        // The push-id binding arrives after the ad intent, so the test runs the main looper until
        // the server has recorded it.
        assertTrue(waitFor(() -> !ApiServer.state().registrations.isEmpty()));
        JSONObject bound = ApiServer.state().registrations.get(0);
        assertEquals(JPushInterface.getRegistrationID(app()), bound.getString("rid"));
        assertEquals(1, bound.getIntValue("userId"));
        assertEquals("ANDROID", bound.getString("operatingSystem"));
    }

    @Test
    public void splashFallsBackToMainAndRefusedPermissionsLeadToSettings() throws Exception {
        notFirstRun();
        SplashActivity refused = launch(false);
        // A single denied entry, here the second of three, counts as a refusal: a toast and the
        // app's details settings screen follow, and the splash finishes.
        refused.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertEquals("为了能有更好的体验，请给予相关权限", ShadowToast.getTextOfLatestToast());
        // The settings intent is checked by its action, so started() takes whatever intent comes
        // next.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(i -> true).getAction());
        assertTrue(refused.isFinishing());

        // a guest with no chosen place: no push binding, no ad lookup, straight to the main screen
        SplashActivity guest = launch(true);
        assertNotNull(started(MainActivity.class));
        assertTrue(guest.isFinishing());
        assertTrue(ApiServer.state().registrations.isEmpty());
        // An empty request list shows the splash made no API call at all for a guest without a
        // place.
        assertTrue(ApiServer.state().requests.isEmpty());

        // a city without a launch ad (Hangzhou) goes to the main screen after asking
        locate("30.2600", "120.1650", "330106");
        launch(true);
        assertNotNull(started(MainActivity.class));
        assertEquals("/index/getBannerWare12020", ApiServer.state().requests.get(0).getString("path"));
    }

    @Test
    public void firstRunShowsFourSlidesAndEntersMain() throws Exception {
        // notFirstRun() is not called, so the FirstInfo flag is unset and the splash opens the
        // intro.
        launch(true);
        Intent intro = started(IntroActivity.class);
        // started() only returns the intent; the intro is built from it here so it gets the same
        // extras.
        IntroActivity slides = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        assertEquals(4, slides.getSlides().size());
        // Idling runs the posted work that lays out the first slide before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(slides).contains("新鲜好物"));
        // Pages 1 to 3 are shown one at a time, idling after each, until the fourth slide with its
        // enter button is current.
        for (int page = 1; page < 4; page++) {
            slides.getPager().setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(slides).contains("立即体验"));
        slides.fourthSlide.getView().findViewById(R.id.tv_welcome_enter).performClick();
        // Entering from the intro opens main with main_flag 0 and stores the FirstInfo flag
        // checked below.
        Intent main = started(MainActivity.class);
        assertEquals(0, main.getIntExtra("main_flag", -1));
        assertTrue(app().getSharedPreferences("FirstInfo", 0).getBoolean("sxd_first_open", false));
    }

    @Test
    public void launchAdOpensItsPageAndBackGoesToMain() throws Exception {
        Intent ad = new Intent(app(), WelcomeActivity.class).putExtra("AD_PIC_URL", "https://img.shop.example/banner/6.jpg")
                .putExtra("AD_WEB_PIC", "https://m.shop.example/activity/6.html");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, ad).setup().get();
        // With a link present, a click on the ad opens the web page with WELCOME_FLAG set and
        // finishes the ad.
        welcome.rlWelcomeMain.performClick();
        Intent page = started(AgentWebActivity.class);
        assertEquals("https://m.shop.example/activity/6.html", page.getStringExtra("WEB_URL"));
        assertTrue(page.getBooleanExtra("WELCOME_FLAG", false));
        assertTrue(welcome.isFinishing());

        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, page).setup().get();
        assertEquals("https://m.shop.example/activity/6.html", shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        // The title bar's first child is its back control; for a page opened from the ad, going
        // back opens main and finishes the page.
        web.webTitleBar.getChildAt(0).performClick();
        assertNotNull(started(MainActivity.class));
        assertTrue(web.isFinishing());
    }

    @Test
    public void adWithoutLinkSkipsOrTimesOutToMain() throws Exception {
        Intent ad = new Intent(app(), WelcomeActivity.class).putExtra("AD_PIC_URL", "https://img.shop.example/banner/6.jpg")
                .putExtra("AD_WEB_PIC", "");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, ad).setup().get();
        // With an empty AD_WEB_PIC a click opens nothing; peekNextStartedActivity leaves the queue
        // unchanged, so the countdown's start of main is still caught below.
        welcome.rlWelcomeMain.performClick();
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertNotNull("the 3.5 s countdown ends on the main screen", started(MainActivity.class));

        ActivityController<WelcomeActivity> skipped = Robolectric.buildActivity(WelcomeActivity.class, ad).setup();
        // The progress ring is the skip control: clicking it opens main at once.
        skipped.get().mCircleProgressBar.performClick();
        assertNotNull(started(MainActivity.class));
        assertTrue(skipped.get().isFinishing());
        skipped.pause().stop().destroy();
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sxd://open?activity=ware&serviceId=1&wareId=101"));
        assertEquals(ThirdLaunchActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Each row holds the query, the expected screen, an extra key and its expected value; the
        // value's type must match too, so the banner id is compared as the String "36" while ware
        // and store ids are Integers.
        Object[][] cases = {
                {"activity=ware&serviceId=1&wareId=101", GoodsInfoActivity.class, "store_wareId", 101},
                {"activity=store&serviceId=2", StoreListActivity.class, "store_serviceId", 2},
                {"activity=main&mainFlag=2", MainActivity.class, "main_flag", 2},
                {"activity=welcome", SplashActivity.class, null, null},
                {"activity=activityWare&wareId=103", ActivityGoodsInfoActivity.class, "store_wareId", 103},
                {"activity=bannerActivity&bannerId=36", BannerDoingActivity.class, "BANNER_ID", "36"},
        };
        for (Object[] c : cases) {
            ThirdLaunchActivity third = Robolectric.buildActivity(ThirdLaunchActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("sxd://open?" + c[0]))).setup().get();
            Intent opened = shadowOf(third).getNextStartedActivity();
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            // Rows with a null key, such as welcome, check only which screen opened.
            if (c[2] != null) {
                assertEquals((String) c[0], c[3], opened.getExtras().get((String) c[2]));
            }
            assertTrue(third.isFinishing());
        }
        // a ware link without its store id, a store link with a non-numeric id and a link without an activity open nothing
        for (String bad : new String[]{"sxd://open?activity=ware&wareId=101", "sxd://open?activity=store&serviceId=abc", "sxd://open"}) {
            ThirdLaunchActivity third = Robolectric.buildActivity(ThirdLaunchActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(bad))).setup().get();
            assertNull(bad, shadowOf(third).getNextStartedActivity());
            assertTrue(bad, third.isFinishing());
        }
    }

    @Test
    public void hotFixProxyStartsTheAppAndFindsNoPatch() throws Exception {
        // Robolectric creates the manifest's application class, which is the proxy; the proxy must
        // have created SxdApplication as realApplication and registered it as the app-wide
        // instance.
        SophixStubApplication proxy = (SophixStubApplication) app();
        assertTrue(proxy.realApplication instanceof SxdApplication);
        assertSame(proxy.realApplication, SxdApplication.instance);
        // A non-null listener shows the patch manager was set up during the proxy's start.
        assertNotNull(SophixManager.getInstance().listener);
        locate();
        agreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main stays open and the real application tracks it as the current activity.
        assertFalse(main.isFinishing());
        assertSame(main, SxdApplication.instance.getCurrentActivity());
    }

    @Test
    public void errorScreenRetriesToMainAndDialsHotline() throws Exception {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        assertTrue(texts(error).contains("网络异常，下拉刷新重试"));
        // The hotline row starts a dial intent, which is matched by its action and tel: data
        // rather than by a class.
        error.llHotphone.performClick();
        Intent dial = started(i -> true);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The retry is delayed: nothing has started right after onRefresh, and advancing the
        // paused looper by one second lets it open main and finish the error screen.
        error.onRefresh(); // what the layout calls on a pull
        assertNull(shadowOf(app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(started(MainActivity.class));
        assertTrue(error.isFinishing());
    }
}
