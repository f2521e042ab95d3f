/*
 * Hosts an order screen whose radio group picks one of five order fragments shown one at a time in
 * a single frame. initView builds the fragment list, then wires the title bar and the radio group.
 * A checked change maps the button id to an index, getFragment fetches that fragment, and
 * switchFragment hides the visible one and adds or shows the new one. The starting tab comes from
 * the integer extra order_flag, and currentFragment tracks which fragment is on screen.
 */
package com.dorvenix.sxd.user.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import app.ui.base.BaseFragment;
import app.message.ui.OrderCommentFragment;
import app.message.ui.OrderListFragment;
import app.message.ui.waitmention.OrderMentionFragment;
import app.message.ui.waitpay.OrderPayFragment;
import app.message.ui.OrderPendFragment;

import com.hjq.bar.OnTitleBarListener;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * The fragment now visible in frameLayout; null until the first tab selection.
     */
    private BaseFragment currentFragment;
    /**
     * Positions 0 to 4 hold the all, pay, mention, pend and comment fragments, matching the
     * selectedIndex values set in the listener.
     */
    private ArrayList<BaseFragment> fragments;
    private int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    @Override
    public void initView() {
        initFragments();
        setListeners();
    }

    /**
     * The order of the adds must match the index each radio id maps to below, because getFragment
     * picks by position.
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        fragments.add(new OrderListFragment());
        fragments.add(new OrderPayFragment());
        fragments.add(new OrderMentionFragment());
        fragments.add(new OrderPendFragment());
        fragments.add(new OrderCommentFragment());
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
        // Registered before the check calls further down, so the tab chosen from the intent extra
        // goes through this mapping and switchFragment. Any id not listed, including rb_all, falls
        // back to index 0.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_pay:
                    selectedIndex = 1;
                    break;
                case R.id.rb_mention:
                    selectedIndex = 2;
                    break;
                case R.id.rb_pend:
                    selectedIndex = 3;
                    break;
                case R.id.rb_comment:
                    selectedIndex = 4;
                    break;
                default:
                    selectedIndex = 0;
                    break;
            }
            BaseFragment fragment = getFragment(selectedIndex);
            switchFragment(currentFragment, fragment);
        });

        Intent intent = getIntent();
        // A missing extra defaults to 0. For example, order_flag 3 checks rb_pend, which the
        // listener turns into index 3, the OrderPendFragment; any value outside 1 to 4 checks
        // rb_all.
        Integer orderFlag = intent.getIntExtra("order_flag", 0);
         if (orderFlag == 1) {
            rgMain.check(R.id.rb_pay);
        } else if (orderFlag == 2) {
            rgMain.check(R.id.rb_mention);
        } else if (orderFlag == 3) {
             rgMain.check(R.id.rb_pend);
         } else if (orderFlag == 4) {
             rgMain.check(R.id.rb_comment);
        } else {
            rgMain.check(R.id.rb_all);
        }
    }
    /**
     * Returns true when the package manager resolves some activity for a VIEW intent on the fixed
     * URI, meaning an installed app handles that scheme.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Returns null only when the list is unset or empty; otherwise an index outside 0 to size
     * minus 1 throws IndexOutOfBoundsException.
     */
    private BaseFragment  getFragment(int index) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment  fragment = fragments.get(index);
            return fragment;
        }
        return null;
    }

    private void switchFragment(Fragment from, BaseFragment  to) {
        // Compares against currentFragment rather than from, so picking the fragment already
        // visible does nothing. currentFragment is updated even when to is null, and then no
        // transaction runs.
        if (currentFragment != to) {
            currentFragment = to;
            if (to != null) {
                // A fragment is added to frameLayout only on its first selection; later selections
                // show the kept instance, so each fragment keeps its state while hidden.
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

}
