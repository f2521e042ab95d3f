/*
 * Decides where the app goes at launch. onCreate records start-up flags and calls
 * checkPermissions, which either asks for storage and location access or goes straight to
 * scheduleEntry. The permission result either calls scheduleEntry or sends the user to the app's
 * system settings and closes the splash. scheduleEntry waits 800 ms on the shared timer, then
 * opens IntroActivity when firstOpen is false; otherwise it runs prepareAndEnter, which loads a
 * banner and picks WelcomeActivity or MainActivity. onDestroy cancels the timer so a pending entry
 * task does not run after the activity is gone.
 */
package com.dorvenix.sxd.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.bean.home.ResultBeanData;
import com.dorvenix.sxd.utils.GetEmchatImApi;
import com.dorvenix.sxd.utils.NetWorkUtil;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.jaeger.library.StatusBarUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity {

    /**
     * Read from the FirstInfo preference sxd_first_open in onCreate, defaulting to false when the
     * key is absent; false routes scheduleEntry to IntroActivity.
     */
    public boolean firstOpen;
    public boolean mShowRequestPermission;// 用户是否禁止权限的标识
    /**
     * Single timer shared by every delayed entry task; its tasks run on the timer's own background
     * thread, not the UI thread, and onDestroy cancels it.
     */
    public Timer timer = new Timer();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows the back key, both press and release, so the user cannot leave the splash;
        // every other key goes through the normal dispatch.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }
    /**
     * Static entry used by the delayed timer tasks; it just forwards to prepareAndEnter on the
     * given activity.
     */
    public static void openNextScreen(final SplashActivity context) {
        context.prepareAndEnter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the splash appears without an opening transition
        // animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageView(this, null);

        SharedPreferences settings = getSharedPreferences("FirstInfo", MODE_PRIVATE);
        firstOpen = settings.getBoolean("sxd_first_open", false);

        // Marks this launch as a fresh app start, both in the shared application field and in the
        // user-info preferences under first_start_app; apply writes the preference asynchronously.
        SxdApplication.firstStartApp = true;
        SharedPreferences preferences = SharedPreferencesUtils.getUserInfoSp(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_start_app",true);
        editor.apply();

        // Entry is not scheduled directly here: it happens in checkPermissions when all three
        // permissions are already held, or after the permission dialog returns.
        checkPermissions();//6.0权限检测

        // Sets the shared invite-popup flag on MainActivity before any entry path can start it.
        MainActivity.wasInvitePopupShown = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any entry task still pending, so a destroyed splash does not start another
        // screen 800 ms later; a cancelled Timer also rejects new schedules, so it cannot be
        // reused.
        timer.cancel();
    }

    /**
     * Chooses the path once permissions are in place. With firstOpen false it sets state 1 and
     * opens IntroActivity after 800 ms. Otherwise a logged-in user (userId not 0) first gets the
     * chat account call and a request binding the push registration id; in both sub-cases
     * openNextScreen then runs after the same 800 ms delay.
     */
    public final void scheduleEntry() {
        if (!firstOpen) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // State 1 is set here as in prepareAndEnter, so the intro path and the banner
                    // path leave the holder in the same state.
                    AppStateHolder.getInstance().setState(1);
                    Intent intent = new Intent(SplashActivity.this, IntroActivity.class);
                    startActivity(intent);
                    // finish follows startActivity so that going back from the next screen does
                    // not return to the splash.
                    finish();
                }
            };
            timer.schedule(task, 800);
        } else {
            if (SxdApplication.userId != 0){
                // 用户登陆
                GetEmchatImApi.GetUserEmchat(SxdApplication.userId + "");
                // 进行注册绑定
                String url = "https://api.store.example/userLogin/bindingRegistrationid";
                // Posts operatingSystem ANDROID, the push registration id and the user id as form
                // fields. Both callbacks are empty, so the result never affects navigation, and
                // the delay below starts without waiting for the response.
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url(url);
                formBuilder.addParams("operatingSystem", "ANDROID");
                formBuilder.addParams("rid", JPushInterface.getRegistrationID(this));
                formBuilder.addParams("userId", SxdApplication.userId + "");
                formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        openNextScreen(SplashActivity.this);
                    }
                };
                timer.schedule(task, 800);
            }else{
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        openNextScreen(SplashActivity.this);
                    }
                };
                timer.schedule(task, 800);
            }

        }
    }

    /**
     * 根据有没有广告，跳转到不同的界面
     */
    public final void loadBannerAndEnter() {
        // Each branch below starts one screen and finishes the splash. WelcomeActivity is opened
        // only when the network is up, a default postcode exists, the request returns status 0 and
        // the first result has a non-empty photo; every other branch opens MainActivity.
        if (NetWorkUtil.IsNetWorkEnable(SplashActivity.this)) {
            if (SxdApplication.defaultPostcode.isEmpty()) { // 没有地址
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // CLEAR_TOP with NEW_TASK closes any activities above an existing MainActivity in
                // its task, so the main screen ends up on top of the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }
            String url = "https://api.store.example/index/getBannerWare12020";
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url(url);
            // type 7 and clientType 1 are fixed values sent alongside the city id; the postcode is
            // non-empty here because of the check above.
            formBuilder.addParams("type", "7");
            formBuilder.addParams("clientType", "1");
            formBuilder.addParams("cityId", SxdApplication.defaultPostcode); // 获取广告的时候，需要传递cityId
            formBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    ResultBeanData entity = JSON
                            .parseObject(response, ResultBeanData.class);
                    if (entity != null) {
                        if (entity.getStatus() == 0) {
                            List<ResultBeanData.ResultBean> list = entity.getResult();
                            ResultBeanData.ResultBean resultBean;
                            if ((list != null) && (list.size() != 0)) {
                                // Only the first banner is used: for a result list of three
                                // entries, only entry 0's photo and parameters are passed on.
                                resultBean = list.get(0);
                                String advertiseImageURL = resultBean.getPhoto(); // 广告图片
                                if (advertiseImageURL != null && !advertiseImageURL.isEmpty()) { // 如果广告图片不为空，那么启动广告图片界面
                                    Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                                    // The photo URL and the banner's parameters string go out as
                                    // AD_PIC_URL and AD_WEB_PIC; parameters is not checked and may
                                    // be null.
                                    intent.putExtra("AD_PIC_URL", advertiseImageURL);
                                    String advertiseWareURL = resultBean.getParameters(); // 广告商品
                                    intent.putExtra("AD_WEB_PIC", advertiseWareURL);
                                    startActivity(intent);
                                    finish();
                                } else { // 如果广告图片为空，那么启动主界面
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            } else { // 如果没有数据，那么启动主界面
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                        } else { // 如果状态码不正常，那么启动主界面
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    } else { // 如果解析出来为空，那么启动主界面
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) { // 如果失败，那么启动主界面
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });

        } else { // 如果没有联网，那么启动主界面
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets the shared app state to 1 before loading the banner; in this class it is called through
     * openNextScreen from scheduleEntry's timer tasks.
     */
    public final void prepareAndEnter() {
        AppStateHolder.getInstance().setState(1);
        loadBannerAndEnter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one checkPermissions uses; results for other codes are ignored.
        if (requestCode == 1){
            // Only the first two results decide, which are read and write storage in the requested
            // order. The location result at index 2 is not checked, so a denied location
            // permission still continues to scheduleEntry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                scheduleEntry();
            } else {
                // On denial the user is sent to this app's details page in system settings, found
                // by a package URI built from its package name. The splash then closes, so the app
                // is not entered until it is launched again.
                ToastUtil.showToast(this, "为了能有更好的体验，请给予相关权限");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);   //跳到当前应用的设置界面
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            }
        }
    }

    public final void checkPermissions() {
        // Permissions are requested when any one of the three is missing; when all three are held,
        // it goes straight to scheduleEntry.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
           ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
           ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 用户是否禁止的判断
            mShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Each call overwrites the flag, so after these lines it holds only the location
            // rationale result; both branches below request the same three permissions with
            // request code 1.
            mShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mShowRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (mShowRequestPermission) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                // 系统自动查询并再次提醒
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else {
            scheduleEntry();
        }
    }

}
