/*
 * Main shell that hosts four tab fragments (home, type, cart, user) under a RadioGroup. onCreate
 * fills static fields: the radio group, the cart button, the context, the shared argument bundle
 * and the cart badge. Static helpers such as openTabAt, checkTab, loadCartCount and the badge
 * counters rely on those fields, so they need onCreate to have run first. Checking a radio button
 * fires the tab listener, which maps the button id to an index, takes that fragment from the list
 * and calls switchFragment. switchFragment hides the current fragment and adds or shows the new
 * one. Besides tabs, the activity checks for app updates, checks invite-code status on resume,
 * handles token-expiry events via EventBus and exits on a double back press.
 */
package com.dorvenix.sxd.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.loopj.android.image.SmartImageView;
import com.taobao.sophix.SophixManager;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.bean.user.BaseTokenBean;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;
import com.dorvenix.sxd.type.fragment.WareTypeFragment;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.APKVersionCodeUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import modules.app.core.base.ActivityCollector;
import app.base.SxdApplication;
import app.base.AppStateHolder;
import app.base.BindCallback;
import app.ui.base.BaseFragment;
import modules.app.core.request.RequestInterceptor;
import app.message.ui.UserFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.jaeger.library.StatusBarUtil;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Static so other classes can switch tabs and change the badge through the static helpers;
     * assigned in onCreate.
     */
    public static RadioGroup tabRadioGroup;
    public static Button cartButton;
    public ArrayList<BaseFragment> fragments;
    /**
     * Index into fragments (0 home, 1 type, 2 cart, 3 user), set by the tab listener before each
     * switch.
     */
    public int selectedTab = 0;
    public static boolean wasInvitePopupShown = false;

    /**
     * After each onResume this is -1 when the current intent carried no main_flag.
     */
    public int mainFlag; //0首页；1类型；2购物车；3用户

    public int typePosition;

    public static boolean restoreEnabled = true;

    public CustomPopWindow invitePopWindow;
    public static Badge cartBadge;
    // 返回按钮两次点击间隔必须小于2s
    public long lastBackPressTime = 0;
    // 当前的fragment
    public BaseFragment currentFragment;
    // MainActivity的context
    public static Context appContext;
    // 打开某页面传递的参数
    public static Bundle fragmentArguments;

    public int versionCode;

    public SharedPreferences userPrefs;

    public DownloadManager apkDownloader;

    /**
     * Stores typeIndex under type_position in the shared bundle, then checks a radio button. The
     * tab listener later attaches that bundle to the type fragment. Any position other than 1, 2
     * or 3, negative values included, selects home. Example: openTabAt(1, 5) puts type_position 5,
     * checks rb_type, and the listener sets selectedTab to 1 and hands the bundle to
     * WareTypeFragment. RadioGroup.check on the button that is already checked fires no listener,
     * so no switch happens then.
     */
    public static void openTabAt(int position, int typeIndex) {
        fragmentArguments.putInt("type_position",typeIndex);
        if (position == 1){
            tabRadioGroup.check(R.id.rb_type);
        }else if (position == 2){
            tabRadioGroup.check(R.id.rb_cart);
        }else if (position == 3) {
            tabRadioGroup.check(R.id.rb_user);
        }else {
            tabRadioGroup.check(R.id.rb_home);
        }
    }

    /**
     * Same position-to-button mapping as openTabAt, but it leaves the argument bundle untouched.
     */
    public static void checkTab(int position){
        if (position == 1){
            tabRadioGroup.check(R.id.rb_type);
        }else if (position == 2){
            tabRadioGroup.check(R.id.rb_cart);
        }else if (position == 3) {
            tabRadioGroup.check(R.id.rb_user);
        }else {
            tabRadioGroup.check(R.id.rb_home);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the support library's saved fragment key before super.onCreate stops old
        // fragment instances from being restored. The fresh list from initFragments is then the
        // only set placed in frameLayout. shouldClearFragmentState returns true, so this happens
        // on every recreation.
        if (savedInstanceState != null && shouldClearFragmentState()) {
            // 移除已保存的Fragment状态
            savedInstanceState.remove("android:support:fragments");
        }
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // A state of -1 starts the splash screen on top of this activity, which still completes
        // its own setup below.
        if (AppStateHolder.getInstance().getState() == -1) {
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
        }

        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_main);
        tabRadioGroup = (RadioGroup) findViewById(R.id.rg_main);
        cartButton = (Button) findViewById(R.id.btn_cart);
        appContext = this;
        // A new, empty bundle replaces any from an earlier instance, so type_position always comes
        // from this instance's calls.
        fragmentArguments = new Bundle();

        initFragments();

        // 设置切换监听器
        setupTabListener();

        // The badge is bound to the cart button and published through the static cartBadge, which
        // the badge helpers and loadCartCount update.
        QBadgeView qBadgeView = new QBadgeView(appContext.getApplicationContext());
        qBadgeView.bindTarget(cartButton);
        cartBadge = qBadgeView;

        // Launch extras pick the first tab; when they are missing, both default to 0, which opens
        // home.
        mainFlag = getIntent().getIntExtra("main_flag", 0);
        typePosition = getIntent().getIntExtra("type_position", 0);
        // The tab listener is already registered at this point, so a checked-state change here
        // switches in the first fragment.
        openTabAt(mainFlag,typePosition);
        // 检查未通过时发起请求
        if (!RequestInterceptor.isGranted(appContext)) {
            RequestInterceptor.request(appContext);
        }

        // versionCode must be set before checkUpdate, which sends it to the server.
        versionCode = APKVersionCodeUtils.getVersionCode(this);
        List<String> tags = new ArrayList<>();
        tags.add("production");
        SophixManager.getInstance().setTags(tags).queryAndLoadNewPatch();
        checkUpdate();
        // Registration is needed for onMessageEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTransparentForImageView(this, null);

        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses less than 2000 ms apart close every collected activity. Example: a press at
        // 10000 shows the toast and records the time; a press at 11500 (1500 ms later) calls
        // finishAll; a press at 12500 (2500 ms later) would show the toast again and reset the
        // time. Back is always consumed, so super never handles it.
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTime - lastBackPressTime < 2000) {
                ActivityCollector.finishAll();
            } else {
                ToastUtil.showToast(appContext, "再按一次返回键退出");
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returning true makes both onCreate and onSaveInstanceState drop the saved fragment state.
     */
    public boolean shouldClearFragmentState() {
        return true;
    }

    // 设置TabListener
    public final void setupTabListener() {
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Ids other than the four tab buttons fall back to home, so selectedTab stays
                // within 0..3.
                switch (checkedId) {
                    case R.id.rb_home: {
                        selectedTab = 0;
                        break;
                    }
                    case R.id.rb_type: {
                        selectedTab = 1;
                        break;
                    }
                    case R.id.rb_cart: {
                        selectedTab = 2;
                        break;
                    }
                    case R.id.rb_user: {
                        selectedTab = 3;
                        break;
                    }
                    default: {
                        selectedTab = 0;
                        break;
                    }
                }

                final BaseFragment fragment = getFragment(selectedTab);
                // Only the type tab receives the shared bundle, which is how the type_position set
                // by openTabAt reaches WareTypeFragment.
                if (selectedTab == 1 && fragment != null)
                    fragment.setArguments(fragmentArguments);

                // currentFragment is passed as the fragment to hide; switchFragment then replaces
                // it with the new one.
                switchFragment(currentFragment, fragment);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 弹出邀请码输入弹框
     */
    public final void showInvitePopup() {
        // The popup's buttons are wired before the window is built. The window fills the screen
        // and is shown centred, with the tab group as its anchor.
        View contentView = LayoutInflater.from(appContext).inflate(R.layout.pop_invite_code,null);
        initInvitePopup(contentView);
        invitePopWindow = new CustomPopWindow.PopupWindowBuilder(appContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        invitePopWindow.showAtLocation(tabRadioGroup, Gravity.CENTER,0,0);
    }

    /**
     * 登录失效时清除用户信息并跳转登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseTokenBean msgEvent) {
        // Runs on the main thread whenever a BaseTokenBean is posted. It clears all stored user
        // info and resets the in-memory session fields. It then reloads the token from the
        // now-cleared preferences and opens login on top of this activity without finishing it.
        SharedPreferences userSp = SharedPreferencesUtils.getUserInfoSp(appContext);
        SharedPreferences.Editor editor = userSp.edit();
        editor.clear(); //注销清空所有信息
        editor.apply();
        SxdApplication.userId = 0;
        SxdApplication.phone = "";
        SxdApplication.nickname = "";
        SxdApplication.headPic = "";
        SxdApplication.sex = "";
        SxdApplication.firstInvite = false;
        SxdApplication.token = SharedPreferencesUtils.getUserInfoToken(appContext);
        Intent intent = new Intent(appContext, LoginActivity.class);
        appContext.startActivity(intent);
        Toast.makeText(appContext, "账号在别的地方登录或登录已失效，请重新登录", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the original launch intent
        // and miss the new main_flag.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkInviteStatus();
        loadCartCount(SxdApplication.latitude, SxdApplication.longitude, SxdApplication.userId);
        // main_flag is read with a default of -1 and then removed, so a requested tab is forced
        // only once per delivered intent. Later resumes leave the user's chosen tab alone.
        int mainFlags = getIntent().getIntExtra("main_flag", -1);
        getIntent().removeExtra("main_flag");
        mainFlag = mainFlags;

        if (mainFlags != -1) {
            checkTab(mainFlag);
        }
    }

    // 检查是否显示邀请码
    public final void checkInviteStatus() {
        // Runs only for a logged-in user with a phone number, and only until a successful response
        // sets firstInvite to true in memory and in preferences.
        if (SxdApplication.userId > 0 && !SxdApplication.phone.isEmpty()) {
            if (!SxdApplication.firstInvite){
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url("https://app.example/userWare/getInviteCodeByUserId");
                builder
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(MainActivity.getAppContext(), "网络未连接，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // A missing status reads as -10, which falls into the error
                                    // toast together with the code.
                                    int status = object.optInt("status",-10);
                                    if (status == 0) {
                                        JSONObject result = object.optJSONObject("result");
                                        userPrefs = SharedPreferencesUtils.getUserInfoSp(MainActivity.getAppContext());
                                        SharedPreferences.Editor editor = userPrefs.edit();
                                        // The showInvite flag is saved, mirrored into
                                        // SxdApplication, and used to decide whether the popup
                                        // opens; each read defaults to false.
                                        editor.putBoolean("show_invite_status", result.optBoolean("showInvite",false));
                                        editor.putBoolean("first_invite", true);
                                        editor.apply();
                                        SxdApplication.firstInvite = true;
                                        SxdApplication.showInviteStatus = result.optBoolean("showInvite",false);

                                        if (result.optBoolean("showInvite",false)){
                                            showInvitePopup();
                                        }
                                    } else {
                                        ToastUtil.showToast(MainActivity.getAppContext(),"未知错误" + status);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    // 初始化所有Fragment
    public final void initFragments() {
        // The list order defines the index mapping used by selectedTab and getFragment: 0 home, 1
        // type, 2 cart, 3 user.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WareTypeFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new UserFragment());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved fragment state is also dropped on the way out, matching the removal in
        // onCreate.
        if (outState != null && shouldClearFragmentState()) {
            // 移除已保存的Fragment状态
            outState.remove("android:support:fragments");
        }
    }

    /**
     * 绑定邀请码
     */
    public final void initInvitePopup(View contentView) {
        EditText etInviteCode = (EditText) contentView.findViewById(R.id.et_invite_code);
        ImageButton ibSubmit = (ImageButton) contentView.findViewById(R.id.ib_submit);
        SmartImageView sivCancel = (SmartImageView) contentView.findViewById(R.id.siv_cancel);

        // An empty code is rejected locally with a toast; otherwise the code is posted and
        // BindCallback handles the reply with this activity.
        ibSubmit.setOnClickListener(v -> {
            if (etInviteCode.getText().toString().isEmpty()){
                ToastUtil.showToast(appContext,"邀请码不能为空");
            }else {
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.example/userLogin/bindingInviter");
                formBuilder.addParams("inviteCode", etInviteCode.getText().toString());
                formBuilder.build().execute(new BindCallback(MainActivity.this));
            }

        });

        sivCancel.setOnClickListener(v -> {
            invitePopWindow.dissmiss();
        });
    }

    /**
     * app检查升级
     */
    public final void checkUpdate() {
        // Sends the installed versionCode; only a reply whose msg is "isNew" leads to any action.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.example/systemApi/getCheckUpdateApk");
        formBuilder.addParams("versionCode", "" + versionCode);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(MainActivity.getAppContext(), "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String msg = object.optString("msg");
                            // A missing isDeprecate reads as 0, so the update is not forced on
                            // that basis.
                            int isDeprecate = object.optInt("isDeprecate");

                            if (msg.equals("isNew")) {
                                JSONObject result = object.optJSONObject("data");
                                String apkUrl = result.optString("apkUrl");
                                int newVersionCode = result.optInt("versionCode");
                                String versionName = result.optString("versionName");
                                String apkSize = result.optString("apkSize");
                                JSONArray apkDescriptionList = result.optJSONArray("apkDescriptionList");
                                StringBuilder sb = new StringBuilder();
                                // The loop guard also covers a missing array. Each entry is
                                // followed by a newline, so ["a","b"] becomes "a\nb\n".
                                for (int i = 0; apkDescriptionList != null && i < apkDescriptionList.length(); i++) {
                                    sb.append(apkDescriptionList.get(i));
                                    sb.append("\n");
                                }
                                String apkMD5 = result.optString("apkMD5");
                                boolean forcedUpgrade = result.optBoolean("forcedUpgrade");

                                // isDeprecate 1 forces the update even for a version the user
                                // declined. Otherwise the dialog appears only when newVersionCode
                                // is above the declined code. Example: with refuseUpdateCode 105,
                                // version 105 is skipped, while 106 is offered with the server's
                                // forcedUpgrade flag.
                                if (isDeprecate == 1){ //强制更新
                                    startApkUpdate(apkUrl,newVersionCode,versionName,apkSize,sb.toString(),apkMD5,true);
                                }else {
                                    if (SxdApplication.refuseUpdateCode < newVersionCode){
                                        startApkUpdate(apkUrl,newVersionCode,versionName,apkSize,sb.toString(),apkMD5,forcedUpgrade);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void startApkUpdate(String apkUrl, final int newVersionCode, String versionName, String apkSize, String apkDescriptionList,
                                String apkMD5, boolean forcedUpgrade) {

        UpdateConfiguration config = new UpdateConfiguration();
        config.setEnableLog(false);
        config.setJumpInstallPage(true);
        config.setDialogButtonTextColor(Color.WHITE);
        config.setShowNotification(true);
        config.setShowBgdToast(true);
        config.setForcedUpgrade(forcedUpgrade);
        config.setButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onButtonClick(int status) {
                // On Cancel the offered version code is stored in preferences and memory, so
                // checkUpdate stops offering that same version.
                if (status == OnButtonClickListener.CANCEL){
                    SharedPreferences settings = SharedPreferencesUtils.getUserInfoSp(appContext);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("refuse_update_code", newVersionCode);
                    editor.apply();
                    SxdApplication.refuseUpdateCode = newVersionCode;
                    ToastUtil.showToast(appContext, "此版本将不再提醒更新，若要更新请前往 设置-关于 手动进行更新");
                }
            }
        });
        config.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void done(File file) {
            }

            @Override
            public void downloading(int max, int progress) {
            }

            @Override
            public void start() {
            }

            @Override
            public void error(Exception e) {
            }

            @Override
            public void cancel() {
            }
        });

        // The shared downloader is fully configured with the APK details and the configuration
        // above before download() is called.
        apkDownloader = DownloadManager.getInstance(this);
        apkDownloader.setApkName("示例商城.apk");
        apkDownloader.setApkUrl(apkUrl);
        apkDownloader.setSmallIcon(R.mipmap.tubiao);
        apkDownloader.setShowNewerToast(true);
        apkDownloader.setConfiguration(config);
        apkDownloader.setApkVersionCode(newVersionCode);
        apkDownloader.setApkVersionName(versionName);
        apkDownloader.setApkSize(apkSize);
        apkDownloader.setAuthorities(getPackageName());
        apkDownloader.setApkDescription(apkDescriptionList);
        apkDownloader.download();
    }

    /**
     * 获取目标fragment
     *
     * @param tabIndex 角标位置
     * @return 返回后续碎片
     */
    public final BaseFragment getFragment(int tabIndex) {
        // Returns null only when the list is absent or empty. An index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        if (fragments != null && fragments.size() > 0) {
            // 直接获取数组中相应的fragment
            return fragments.get(tabIndex);
        }
        return null;
    }

    /**
     * 切换fragment
     *
     * @param fromFragment 当前fragment
     * @param toFragment   目标fragment
     */
    public void switchFragment(Fragment fromFragment, BaseFragment toFragment) {
        // 目标fragment不是当前fragment
        if (currentFragment != toFragment) {
            // currentFragment is updated before the null check, so a null target clears it without
            // running a transaction.
            currentFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Fragment是否添加完毕
                if (!toFragment.isAdded()) {
                    // 当前fragment隐藏，其事务追加toFragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    // 容器为frameLayout
                    transaction.add(R.id.frameLayout, toFragment).commitAllowingStateLoss();
                } else {
                    // 当前fragment隐藏，其事务展示toFragment
                    if (fromFragment != null) {
                        transaction.hide(fromFragment);
                    }
                    transaction.show(toFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 查询购物车数量并更新角标
     */
    public static void loadCartCount(String lat, String lng, int userId) {
        // Skips the request when no user is logged in or no latitude is known. The check uses
        // SxdApplication.userId, not the userId parameter.
        if (SxdApplication.userId == 0 || lat.isEmpty()) {
            return;
        }
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.example/shoppingCartApi/listShoppingCart12020");
        // A page size of 1 keeps the reply small, since only the total count allNum is used.
        formBuilder.addParams("pageIndex", "1");
        formBuilder.addParams("pageSize", "1");
        formBuilder.addParams("latitudes", lat);
        formBuilder.addParams("longitude", lng);
        formBuilder.addParams("userId", userId + "");
        formBuilder.build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(MainActivity.getAppContext(), "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed with fastjson, and the badge is set to allNum with a
                        // fixed gravity offset.
                        ShoppingCartBeanData shoppingCartBeanData = JSON.parseObject(response, ShoppingCartBeanData.class);
                        if (!TextUtils.isEmpty(shoppingCartBeanData.getAllNum() + "")) {
                            int cartCount = shoppingCartBeanData.getAllNum();
                            getCartBadge().setBadgeNumber(cartCount).setGravityOffset(20, 0, true);
                        }
                    }
                });
    }

    public static Badge getCartBadge() {
        return cartBadge;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Bundle getFragmentArguments() {
        return fragmentArguments;
    }

    public static void increaseCartBadge() {
        // Each badge helper reads the current badge number, adjusts it and writes it back with the
        // same offset. All of them need cartBadge to have been set in onCreate.
        int count = cartBadge.getBadgeNumber() + 1;
        cartBadge.setBadgeNumber(count).setGravityOffset(20, 0, true);
    }

    public static void decreaseCartBadge() {
        int count = cartBadge.getBadgeNumber() - 1;
        cartBadge.setBadgeNumber(count).setGravityOffset(20, 0, true);
    }

    public static void subtractCartBadge(int num) {
        int count = cartBadge.getBadgeNumber() - num;
        cartBadge.setBadgeNumber(count).setGravityOffset(20, 0, true);
    }

    public static void addCartBadge(int num) {
        int count = cartBadge.getBadgeNumber() + num;
        cartBadge.setBadgeNumber(count).setGravityOffset(20, 0, true);
    }

    public static void clearCartBadge() {
        // Sets the count to 0 directly instead of subtracting from the current value.
        cartBadge.setBadgeNumber(0).setGravityOffset(20, 0, true);
    }

}
