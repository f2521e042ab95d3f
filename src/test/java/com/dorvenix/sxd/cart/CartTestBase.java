package com.dorvenix.sxd.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;
import com.dorvenix.sxd.utils.CommonPopWindow;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.SxdApplication;
import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods and cart tests: the seed user logged in the way LoginActivity stores a login, at the seed address. */
public abstract class CartTestBase extends AppTestBase {

    @Before
    public void logIn() {
        logInAs(ApiServer.state().user(1));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mapInfo", Context.MODE_PRIVATE).edit().putString("latitudes", "29.8750")
                .putString("longitude", "121.5480").putString("default_select_postcode", "330203").commit();
        SxdApplication.instance.loadUserInfo();
        CommonPopWindow.mPopupWindow = null; // the last test's pop-up, in a window that is gone
    }

    /** Puts a line straight into the stand-in's cart (as an earlier add would have). */
    static JSONObject inCart(int wareId, int num) {
        JSONObject g = ApiServer.state().ware(wareId);
        JSONObject line = ApiServer.o("id", ApiServer.state().nextId("cart"), "userId", 1, "wareId", wareId, "storeId", g.getIntValue("storeId"),
                "stockId", g.getIntValue("stockId"), "buyNum", num, "serviceOption", "", "createTime", "2024-05-01 08:00:00",
                "updateTime", "2024-05-01 08:00:00");
        ApiServer.state().carts.add(line);
        return line;
    }

    static List<JSONObject> cart() {
        return ApiServer.state().carts;
    }

    /** Taps a view and lets the screen answer (the reply, and the frame that lays out what opened). */
    static void tap(View view) throws Exception {
        view.performClick();
        await(() -> false, 300);
    }

    /** Like waitFor, but lets the looper's clock run on too, so layout frames and delayed work happen as on a device. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        return await(condition, 10000);
    }

    static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Opens the cart tab the way every "go to cart" does (MainActivity, main_flag=2) and waits for cart and recommendations. */
    static ShoppingCartFragment cartTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_flag", 2);
        MainActivity main = open(MainActivity.class, intent);
        ShoppingCartFragment f = (ShoppingCartFragment) main.fragments.get(2);
        assertTrue(await(() -> f.cartData != null && f.selectedGoodsAdapter != null && f.rvShoppingCar.getChildCount() == f.cartList.size()));
        return f;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> false, 300);
        return activity;
    }
}
