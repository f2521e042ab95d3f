package com.dorvenix.sxd.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import stubserver.ApiServer;
import stubserver.ApiState;

import static org.robolectric.Shadows.shadowOf;

/** Ordering and paying: the seed user logged in as LoginActivity stores it, at 10:00 of the stand-in's day. */
public abstract class OrderTestBase extends AppTestBase {

    /** Pay requests the app handed to WeChat (once a test lets WeChat stand in as installed). */
    public final List<PayReq> wxPays = new ArrayList<>();

    @Before
    public void login() {
        Calendar ten = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        st().fixedTime = ten.getTimeInMillis();
        st().user(1).put("token", "tok1");
        SharedPreferencesUtils.getUserInfoSp(RuntimeEnvironment.getApplication()).edit()
                .putString(SharedPreferencesUtils.TOKEN, "tok1").putInt("userId", 1).putString("phone", "13800138000").commit();
        AppStateHolder.getInstance().setState(1);
        SxdApplication.userId = 1;
        SxdApplication.phone = "13800138000";
        SxdApplication.token = "tok1";
        SxdApplication.latitude = "29.8750";
        SxdApplication.longitude = "121.5480";
    }

    static ApiState st() {
        return ApiServer.state();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a line in the user's cart as the cart screens do; returns its id. */
    static String cart(int wareId, int num) {
        JSONObject g = st().ware(wareId);
        int id = st().nextId("cart");
        st().carts.add(new JSONObject().fluentPut("id", id).fluentPut("userId", 1).fluentPut("wareId", wareId).fluentPut("storeId", g.get("storeId"))
                .fluentPut("stockId", g.get("stockId")).fluentPut("buyNum", num).fluentPut("serviceOption", "").fluentPut("createTime", "2024-05-01 08:00:00"));
        return "" + id;
    }

    /** The values of one parameter over the requests the stand-in got on a path. */
    static List<String> sent(String path, String key) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : st().requests) {
            if (r.getString("path").equals(path)) {
                out.add(r.getJSONObject("params").getString(key));
            }
        }
        return out;
    }

    /** Opens the order form as the cart's settle button does. */
    static FillOrderActivity open(String ids, String store) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class)
                .putExtra("WARE_ID_LIST_STRING", ids).putExtra("STORE_ID", store).putExtra("PRE_SALE_DAYS", 0);
        return Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
    }

    /** The order form once its load chain has ended (points row filled). */
    static FillOrderActivity fillOrder(String ids, String store) throws Exception {
        FillOrderActivity a = open(ids, store);
        waitFor(() -> a.tvPoint.getText().length() > 0);
        return a;
    }

    /** Two apples to the default address, paid the chosen way; returns once the order is made (or refused). */
    static FillOrderActivity submit(int payWay) throws Exception {
        FillOrderActivity a = fillOrder(cart(101, 2), "1");
        ((RadioButton) a.findViewById(payWay)).performClick();
        a.btnSubmit.performClick();
        waitFor(() -> a.payPending || a.btnSubmit.isEnabled());
        return a;
    }

    /** Stands in for the WeChat and Alipay apps being installed: WeChat takes pay requests (into wxPays), Alipay's scheme resolves. */
    void installPayApps() throws Exception {
        SxdApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                wxPays.add((PayReq) args[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null;
        });
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** The next screen the activity starts (waiting for callbacks and worker threads). */
    static Intent next(Activity a) throws Exception {
        Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    /** Test-only: a payment service reports the order paid. */
    static void paid(int orderId) {
        st().order(orderId).fluentPut("orderStatus", 1).fluentPut("payTime", "2024-05-01 10:05:00");
    }
}
