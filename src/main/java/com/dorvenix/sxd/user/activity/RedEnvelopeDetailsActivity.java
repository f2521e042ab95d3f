/*
 * Hosts three detail fragments in one FrameLayout and switches between them with a three-button
 * RadioGroup. initView first creates the fragment list and then installs the listeners. The
 * checked-change listener maps the checked button to an index, looks up that fragment, and shows
 * it while hiding the previous one. The starting tab comes from the details_flag intent extra and
 * is applied by checking a button, which runs the same listener. currentFragment tracks which
 * fragment is visible between switches.
 */
package com.dorvenix.sxd.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.user.fragment.DetailsOneFragment;
import com.dorvenix.sxd.user.fragment.DetailsThreeFragment;
import com.dorvenix.sxd.user.fragment.DetailsTwoFragment;

import app.ui.base.BaseFragment;
import com.hjq.bar.OnTitleBarListener;

import java.util.ArrayList;

public class RedEnvelopeDetailsActivity extends BaseActivity {
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    /**
     * Positions 0, 1 and 2 match rb_one, rb_two and rb_three in the checked-change listener.
     */
    public ArrayList<BaseFragment> fragments;
    public int currentIndex = 0;
    public BaseFragment currentFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_details;
    }

    @Override
    public void initView() {
        // The fragments must exist before initListeners, because checking the initial button there
        // immediately calls getFragment.
        initFragments();
        initListeners();
    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new DetailsOneFragment());
        fragments.add(new DetailsTwoFragment());
        fragments.add(new DetailsThreeFragment());
    }

    public final void initListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        rgMain.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    currentIndex = 0;
                    break;
                case R.id.rb_two:
                    currentIndex = 1;
                    break;
                case R.id.rb_three:
                    currentIndex = 2;
                    break;
                // Any other id, including -1 when the group is cleared, falls back to the first
                // fragment.
                default:
                    currentIndex = 0;
            }

            BaseFragment baseFragment = getFragment(currentIndex);
            switchFragment(currentFragment, baseFragment);
        });

        // Initial tab selected by the caller: 1 = second tab, 2 = third tab, otherwise the first
        Integer flag = getIntent().getIntExtra("details_flag", 0);
        if (flag == 1)
            rgMain.check(R.id.rb_two);
        else if (flag == 2)
            rgMain.check(R.id.rb_three);
        else
            rgMain.check(R.id.rb_one);
    }

    /**
     * Returns the fragment at the index, or null when the list is unset or empty. An index outside
     * 0 to size-1 throws IndexOutOfBoundsException.
     */
    public final BaseFragment getFragment(int currentIndex) {
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(currentIndex);
            return baseFragment;
        }
        return null;
    }

    /**
     * Adds the target fragment to frameLayout the first time it is shown and only shows it
     * afterwards. The previously visible one is hidden in both cases, so each fragment keeps its
     * state instead of being recreated. Selecting the fragment already visible does nothing. The
     * field is updated before the transaction, so the parameter, not the field, holds the fragment
     * to hide.
     */
    public final void switchFragment(Fragment currentFragment, BaseFragment baseFragment) {
        if (this.currentFragment != baseFragment) {
            this.currentFragment = baseFragment;
            if (baseFragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (!baseFragment.isAdded()) {
                    if (currentFragment != null)
                        fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.add(R.id.frameLayout, baseFragment).commit();
                } else {
                    if (currentFragment != null)
                        fragmentTransaction.hide(currentFragment);
                    fragmentTransaction.show(baseFragment).commit();
                }
            }
        }
    }
}
