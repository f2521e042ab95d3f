/*
 * Common base for the app's activities. onCreate first applies the Android 8.0 workaround for
 * translucent windows. It sends the user back to SplashActivity when AppStateHolder reports state
 * -1. Otherwise it registers with EventBus and ActivityCollector, sets the layout from
 * getLayoutId, sets up the status bar and ButterKnife, forces portrait and finally calls initView.
 * onDestroy cancels OkHttp requests tagged with this activity and undoes the registrations. A
 * BaseTokenBean posted on EventBus clears the stored and global user fields and opens
 * LoginActivity, and startActivityChecked lets navigation through only for a logged-in user with a
 * phone number.
 */
package com.dorvenix.sxd.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvenix.sxd.app.SplashActivity;
import com.dorvenix.sxd.bean.user.BaseTokenBean;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.HandleBackUtil;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import modules.app.core.base.ActivityCollector;
import app.base.AppStateHolder;
import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public Context activityContext;
    private static final String TAG = BaseActivity.class.getSimpleName() + "sxd";

    /**
     * 返回主要布局的Id
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();
    /**
     * 初始化控件方法
     */
    public abstract void initView();

    /**
     * 判断当前Activity是否是透明的。
     *
     * @return boolean
     */
    public final boolean checkTranslucent() {
        // Stays false when any reflective step throws, so the activity is then treated as not
        // translucent.
        boolean translucent = false;
        try {
            // Fetches the hidden int[] of window attributes so obtainStyledAttributes can resolve
            // them against the current theme.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] ints = (int[]) windowField.get(null);
            TypedArray typedArray = obtainStyledAttributes(ints);
            // 获取Android系统里用于判断Activity是否是透明的方法：isTranslucentOrFloating(typeArray)。
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            //由于这个方法是系统的隐藏方法，只能用反射来获取并提权。
            method.setAccessible(true);
            translucent = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucent;
    }

    /**
     * 通过反射把当前Activity的屏幕方向重置为未指定。
     *
     * @return 是否重置成功
     */
    public final boolean resetScreenOrientation() {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED straight into the private mActivityInfo,
            // without going through setRequestedOrientation; returns false if the field can't be
            // found or accessed.
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ((ActivityInfo) activityInfoField.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public void initStatusBar() {
        StatusBarUtil.setTransparent(this);

        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the first chance; the default back handling runs only when it
        // reports the press as not handled.
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 only, a translucent activity has its orientation cleared before super.onCreate
        // runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            if (checkTranslucent()) {
                    resetScreenOrientation();
            }
        }
        super.onCreate(savedInstanceState);

        // 应用状态异常时重新从启动页进入
        if (AppStateHolder.getInstance().getState() == -1){
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;
        }

        registerEventBus(true);
        ActivityCollector.addActivity(this);
        // The layout must be in place before ButterKnife.bind, which looks up the views in it.
        setContentView(getLayoutId());

        initStatusBar();
        activityContext = this;
        ButterKnife.bind(this);
        // Goes through the override below, so on API 26 a translucent activity keeps its
        // unspecified orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        initView();

    }

    @Override
    public void onDestroy() {
        // Cancels pending OkHttpUtils requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityCollector.removeActivity(this);
    }

    /**
     * 注册 eventbus（参数未使用）
     *
     * @param needRegisterEventBus 是否需要注册
     */
    public void registerEventBus(boolean needRegisterEventBus) {
        // Registers whatever the flag says; EventBus rejects a second registration of the same
        // subscriber, so this runs once per instance.
        EventBus.getDefault().register(this);
    }


    /**
     * Delivered on the main thread to every registered activity, so each live BaseActivity runs
     * this handler for one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseTokenBean tokenBean) {// 账号在别处登录或登录过期
        // 清除用户信息
        SharedPreferences.Editor editor = SharedPreferencesUtils.getUserInfoSp(activityContext).edit();
        editor.clear();
        editor.apply();

        // 清空全局用户信息
        SxdApplication.userId = 0;
        SxdApplication.phone = "";
        SxdApplication.nickname = "";
        SxdApplication.headPic = "";
        SxdApplication.sex = "";
        SxdApplication.firstInvite = false;
        // The token is read back from the user-info preferences that were just cleared, so it
        // takes whatever SharedPreferencesUtils returns for a missing token.
        SxdApplication.token = SharedPreferencesUtils.getUserInfoToken(activityContext);
        // 跳转到登录页面
        Intent intent = new Intent(activityContext, LoginActivity.class);
        activityContext.startActivity(intent);
        Toast.makeText(activityContext, "账号在别的地方登录或登录已失效，请重新登录", Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the activity, and the call still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // 8.0系统上透明的Activity不设置屏幕方向
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every orientation request is dropped on API 26 for a translucent activity, including the
        // portrait request from onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && checkTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * With checkLogin false, the intent starts directly. With it true, userId 0 shows a login
     * toast and opens LoginActivity instead of the intent. A nonzero userId with an empty phone
     * only shows a toast. Otherwise the intent starts.
     */
    public void startActivityChecked( Intent intent, boolean checkLogin){
        if (checkLogin){
            if (SxdApplication.userId != 0) {
                if (!SxdApplication.phone.isEmpty()) {
                    super.startActivity(intent);
                } else {
                    ToastUtil.showToast(activityContext, "请先前往 设置 绑定手机号");
                }
            } else {
                ToastUtil.showToast(this, "请先登录");
                super.startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            super.startActivity(intent);
        }
    }
}
