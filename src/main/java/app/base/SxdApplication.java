/*
 * Runs once per process at startup. It stores itself for static access and tracks the resumed
 * activity through lifecycle callbacks. It copies saved login and location values from
 * SharedPreferences into static fields, installs the shared OkHttp client, registers the WeChat
 * API, starts JPush and Fresco, and makes sure a local share image exists. Other screens read and
 * write the static fields directly, so they hold whatever was loaded here or set later.
 */
package app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.utils.Config;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import app.net.interceptor.TokenInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 应用入口，保存全局的用户、定位信息
 */
public class SxdApplication extends Application {

    /**
     * Set at the start of onCreate, so getAppContext returns null for any code that runs before
     * the application is created.
     */
    public static SxdApplication instance;
    public static IWXAPI wxApi;

    // 用户信息
    public static int userId;
    /**
     * Text fields default to empty strings rather than null, so readers such as the user page can
     * call isEmpty on them directly. A userId of 0 is read elsewhere as not logged in.
     */
    public static String token = "";
    public static String phone = "";
    public static String nickname = "";
    public static String headPic = "";
    public static String sex = "";

    // 定位信息
    public static String latitude = "";
    public static String longitude = "";
    public static String defaultPostcode = "";

    public static boolean enabledFlag = true;
    public static boolean needRelogin;
    public static boolean firstStartApp;
    public static boolean firstInvite;
    public static boolean showInviteStatus;
    public static boolean pendingFlag;
    public static int refuseUpdateCode;
    public static String firstGetNoUseCouponTime = "";
    public static String firstHomeCreateTime = "";
    public static String shareImagePath;

    /**
     * Holds the most recently resumed activity. It is null before the first resume and after that
     * activity is destroyed.
     */
    public Activity currentActivity;

    public static Context getAppContext() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so the initialisers called below can already reach the
        // application through getAppContext.
        instance = this;
        // 由 Sophix 的入口 Application 启动时，页面的生命周期回调发给入口 Application
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates the field. Pause and stop leave it unchanged, so it can name
                // an activity that is no longer in the foreground.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is still the tracked one. If a newer
                // activity has already resumed, destroying an older one leaves the newer one in
                // place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        loadUserInfo();
        initHttp();
        wxApi = WXAPIFactory.createWXAPI(this, Config.APP_ID_WX, true);
        wxApi.registerApp(Config.APP_ID_WX);
        JPushInterface.init(this);
        Fresco.initialize(this);
        initShareImage();
    }

    /**
     * 读取保存的用户信息和上次选择的位置
     */
    public final void loadUserInfo() {
        // Every key has a default, so on a fresh install userId becomes 0, the strings become
        // empty and the flags become false.
        SharedPreferences userSp = SharedPreferencesUtils.getUserInfoSp(this);
        userId = userSp.getInt("userId", 0);
        // The token is read through its own helper instead of from userSp like the other fields.
        token = SharedPreferencesUtils.getUserInfoToken(this);
        phone = userSp.getString("phone", "");
        nickname = userSp.getString("nickname", "");
        headPic = userSp.getString("headPic", "");
        sex = userSp.getString("sex", "");
        firstInvite = userSp.getBoolean("first_invite", false);
        showInviteStatus = userSp.getBoolean("show_invite_status", false);
        refuseUpdateCode = userSp.getInt("refuse_update_code", 0);
        firstGetNoUseCouponTime = userSp.getString("first_get_no_use_coupon_time", "");
        firstHomeCreateTime = userSp.getString("firstHomeCreateTime", "");
        // Location values come from a separate preferences file from the user data.
        SharedPreferences mapSp = getSharedPreferences("mapInfo", MODE_PRIVATE);
        latitude = mapSp.getString("latitudes", "");
        longitude = mapSp.getString("longitude", "");
        defaultPostcode = mapSp.getString("default_select_postcode", "");
    }

    /**
     * Must run before any OkHttpUtils request, because every screen sends its calls through the
     * client installed here.
     */
    public final void initHttp() {
        // Interceptors run in the order added, so TokenInterceptor handles each request before the
        // host rewrite below.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    // 设置了 sxd.api 时所有请求都发到该地址，路径和参数不变
                    String property = System.getProperty("sxd.api");
                    // HttpUrl.parse returns null for text it cannot parse, so an unparseable
                    // property leaves requests unchanged, just as a missing one does.
                    HttpUrl api = property == null ? null : HttpUrl.parse(property);
                    if (api == null) {
                        return chain.proceed(chain.request());
                    }
                    // Only scheme, host and port are replaced. For example, a property using http
                    // on port 8080 turns an https request on port 443 into http on 8080 with the
                    // same path and query. HttpUrl.port gives the scheme's default port when the
                    // property names none.
                    HttpUrl url = chain.request().url().newBuilder().scheme(api.scheme()).host(api.host()).port(api.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        OkHttpUtils.initClient(client);
    }

    /**
     * 分享图片下载失败时使用的本地图片
     */
    public final void initShareImage() {
        File file = new File(getFilesDir(), "share_image.png");
        // The logo is written only when the file is absent, so it is created on the first launch
        // and reused after that.
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sxdlogo);
            // decodeResource returns null when the resource cannot be decoded as a bitmap, and
            // then no file is written.
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is set in every case, including when the bitmap was null or the write threw, so
        // the file it names may not exist.
        shareImagePath = file.getAbsolutePath();
    }
}
