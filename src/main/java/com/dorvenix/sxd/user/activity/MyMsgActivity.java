package com.dorvenix.sxd.user.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.ThreeNewMsgCountBean;

import com.hjq.bar.OnTitleBarListener;

import app.base.SxdApplication;
import app.message.ui.ActivityMessageFragment;
import app.message.ui.NoticeMessageFragment;
import app.message.ui.SystemMessageFragment;

import java.util.ArrayList;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

/**
 * Message center with three tabs. Each tab button carries its own badge, and each tab shows one
 * fragment kept in the FrameLayout.
 */
public class MyMsgActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rb_four)
    RadioButton rbFour;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    @BindView(R.id.btn_four)
    Button btnFour;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Index into fragments, 0 to 2, set only by the tab listener.
     */
    private int selectedIndex = 0;

    public int newCouponCount,newOrderCount,newSystemCount;
    /**
     * One Bundle shared by every fragment the listener shows.
     */
    private Bundle arguments = new Bundle();
    /**
     * Static, so the getters below reach the badges from outside this instance; each initView
     * replaces all three.
     */
    private static Badge btnTwoBadge, btnThreeBadge, btnFourBadge;
    public static Badge getBtnTwoBadge() {
        return btnTwoBadge;
    }

    public static Badge getBtnThreeBadge() {
        return btnThreeBadge;
    }

    public static Badge getBtnFourBadge() {
        return btnFourBadge;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }


    @Override
    public void initView() {
        // Badges must exist before loadMessageCounts and setListeners, whose callbacks use them.
        btnTwoBadge = new QBadgeView(activityContext.getApplicationContext());
        btnTwoBadge.bindTarget(btnTwo);//绑定红点
        btnTwoBadge.setGravityOffset(25, 10, true);
        btnThreeBadge = new QBadgeView(activityContext.getApplicationContext());
        btnThreeBadge.bindTarget(btnThree);//绑定红点
        btnThreeBadge.setGravityOffset(25, 10, true);
        btnFourBadge = new QBadgeView(activityContext.getApplicationContext());
        btnFourBadge.bindTarget(btnFour);//绑定红点
        btnFourBadge.setGravityOffset(25, 10, true);
        fragments = new ArrayList<>();

        initTopViews();
        // Asynchronous; its callback can run after the tabs are set up.
        loadMessageCounts();
        // Order matters: fragments must be in the list and the listener set before
        // checkInitialTab, because checking a tab runs the listener, which calls
        // fragments.get(index).
        initFragments();
        initTabViews();
        setListeners();
        checkInitialTab();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

    }

    private void setListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs map to list positions: rb_two 0, rb_three 1, rb_four 2. Selecting a tab
                // also passes 0 to that tab's badge.
                switch (checkedId) {
                    case R.id.rb_two:
                        selectedIndex = 0;
                        btnTwoBadge.setBadgeNumber(0);
                        break;
                    case R.id.rb_three:
                        selectedIndex = 1;
                        btnThreeBadge.setBadgeNumber(0);
                        break;
                    case R.id.rb_four:
                        selectedIndex = 2;
                        btnFourBadge.setBadgeNumber(0);
                        break;
                    default:
                        selectedIndex = 0;
                        break;
                }
                Fragment fragment = getFragment(selectedIndex);
                fragment.setArguments(arguments);
                switchFragment(currentFragment, fragment);
            }
        });

    }

    /**
     * msg_flag picks the first tab: 1 opens rb_three, 2 opens rb_four, and anything else opens
     * rb_two, including a missing extra, which reads as 0.
     */
    private void checkInitialTab(){
        Intent intent = getIntent();
        Integer msgFlag = intent.getIntExtra("msg_flag", 0);
        if (msgFlag == 1) {
            rgMain.check(R.id.rb_three);
        } else if (msgFlag == 2) {
            rgMain.check(R.id.rb_four);
        }
        else {
            rgMain.check(R.id.rb_two);
        }
    }

    private void initTabViews() {
    }

    /**
     * Returns null only while the list is empty; an index past the end throws
     * IndexOutOfBoundsException.
     */
    private Fragment getFragment(int index) {
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(index);
            return fragment;
        }
        return null;
    }

    /**
     * Fragments are added once and afterwards only hidden and shown, so each keeps its state
     * across tab switches. Choosing the current fragment again does nothing.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            // Set before the null check, so a null target leaves no current fragment.
            currentFragment = to;
            if (to != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!to.isAdded()) { // 先判断是否被add过
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.add(R.id.frameLayout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    if (from != null) {
                        transaction.hide(from);
                    }
                    transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }


    private void initTopViews() {
    }

    private void initFragments() {
        fragments.add(new SystemMessageFragment());
        fragments.add(new ActivityMessageFragment());
        fragments.add(new NoticeMessageFragment());
    }

    private void loadMessageCounts() {
        String url = "https://api.market.example/userWare/getThreeNewMessageCount";
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url(url);
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                ThreeNewMsgCountBean bean = JSON.parseObject(response, ThreeNewMsgCountBean.class);
                // Only status 0 with a non-null result updates anything; otherwise, and on request
                // failure, the badges keep their state.
                if (bean.getStatus() == 0 && bean.getResult() != null) {
                    newCouponCount = bean.getResult().getNewCouponCount();
                    newOrderCount = bean.getResult().getNewOrderCount();
                    newSystemCount = bean.getResult().getNewSystemCount();
                    // Each count drives one badge: order count to btnTwo, coupon count to
                    // btnThree, system count to btnFour. A count above zero passes -1; zero or
                    // less passes 0.
                    if (newOrderCount > 0) {
                        btnTwoBadge.setBadgeNumber(-1);
                    } else {
                        btnTwoBadge.setBadgeNumber(0);
                    }
                    if (newCouponCount > 0) {
                        btnThreeBadge.setBadgeNumber(-1);
                    } else {
                        btnThreeBadge.setBadgeNumber(0);
                    }
                    if (newSystemCount > 0) {
                        btnFourBadge.setBadgeNumber(-1);
                    } else {
                        btnFourBadge.setBadgeNumber(0);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
