package com.dorvenix.sxd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import butterknife.internal.DebouncingOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the API stand-in (started once, reset before each test). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowSoLoader.class)
public abstract class AppTestBase {

    @Before
    public void startApi() throws Exception {
        if (ApiServer.port() < 0) {
            System.setProperty("sxd.api", ApiServer.start(0));
        }
        ApiServer.reset();
        // Static state that outlives one test: the process has passed the splash screen, no forced
        // sign-out is pending, and ButterKnife's click debouncer is open.
        AppStateHolder.getInstance().setState(1);
        SxdApplication.enabledFlag = true;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Builds and shows the screen the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Builds and shows the screen with a plain intent. */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Logs the user in the way LoginActivity stores a login (prefs "userInfo" and SxdApplication's fields) with a new
     *  token the stand-in knows; returns that token. */
    public static String logInAs(JSONObject user) {
        int id = user.getIntValue("id");
        String token = "token-" + id + "-" + System.nanoTime();
        user.put("token", token);
        SharedPreferencesUtils.getUserInfoSp(RuntimeEnvironment.getApplication()).edit().putString(SharedPreferencesUtils.TOKEN, token)
                .putInt("userId", id).putString("phone", user.getString("phone")).putString("nickname", user.getString("nickname")).commit();
        SxdApplication.userId = id;
        SxdApplication.phone = user.getString("phone");
        SxdApplication.nickname = user.getString("nickname");
        SxdApplication.token = token;
        return token;
    }

    /** Ends what a test leaves behind: its requests still in flight and its screens still subscribed to the event bus. */
    @After
    public void endTest() throws Exception {
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lets the main looper run (network callbacks, posted work) until the condition holds or the time (10 s by default) passes. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 10000);
    }

    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the visible TextViews (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
