/*
 * Shows a tip image loaded with Glide above two after-sale fragments, and a RadioGroup switches
 * between them. initView loads the image, creates both fragment instances and then wires the
 * listeners. Checking rb_one at the end of bindListeners fires the change listener, which puts the
 * first fragment on screen. Each fragment is added to frameLayout once and after that is only
 * hidden or shown, and currentFragment tracks which one is visible.
 */
package com.dorvenix.sxd.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.user.fragment.AfterSaleOneFragment;
import com.dorvenix.sxd.user.fragment.AfterSaleTwoFragment;

import app.ui.base.BaseFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AfterSaleActivity extends BaseActivity{

	/**
	 * The tab index is 0 for rb_one and 1 for rb_two, and it is also the position in fragments.
	 */
	private int selectedIndex = 0;
	private BaseFragment currentFragment;
	private ArrayList<BaseFragment> fragments;

	@BindView(R.id.rg_main)
	RadioGroup rgMain;
	@BindView(R.id.frameLayout)
	FrameLayout frameLayout;

	@BindView(R.id.titlebar)
	TitleBar titlebar;
	@BindView(R.id.siv_tip)
	SmartImageView sivTip;


	@Override
	public void initView() {
		Glide.with(activityContext).load("https://files.shop.example/files/shouhoutishi.png").into(sivTip);
		initFragments();
		bindListeners();
	}

	private void initFragments() {

		fragments = new ArrayList<>();

		AfterSaleOneFragment one = new AfterSaleOneFragment();

		AfterSaleTwoFragment two = new AfterSaleTwoFragment();

		fragments.add(one);
		fragments.add(two);
	}

	private void bindListeners() {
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
		rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId){
				switch (checkedId) {
					case R.id.rb_one:
						selectedIndex = 0;
						break;
					case R.id.rb_two:
						selectedIndex = 1;
						break;
					// Any other id, including the -1 a RadioGroup reports when its check is
					// cleared, falls back to the first tab.
					default:
						selectedIndex = 0;
						break;
				}
				BaseFragment to = getFragment(selectedIndex);
				switchFragment(currentFragment, to);
			}
		});
		// This must run after the listener is set, or no fragment would be shown at start.
		rgMain.check(R.id.rb_one);
	}

	/**
	 * 得到fragment
	 */
	private BaseFragment getFragment(int position) {
		// Returns null when the list is missing or empty, and switchFragment then only records
		// null as current. A position past the end would throw.
		if (fragments != null && fragments.size() > 0) {
			BaseFragment fragment = fragments.get(position);
			return fragment;
		}
		return null;
	}

	/**
	 * 切换fragment
	 */
	private void switchFragment(Fragment from, BaseFragment to) {
		// Selecting the tab that is already shown does nothing.
		if (currentFragment != to) {
			currentFragment = to;
			if (to != null) {
				//1.拿到管理者对象
				FragmentManager fragmentManager = getSupportFragmentManager();
				//2.开启事务
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				//判断当前的fragment是否已经被添加
				if (!to.isAdded()) {
					// from is null only on the first switch, when nothing has been shown yet.
					if (from != null) {
						transaction.hide(from);
					}
					// A hidden fragment stays added, so returning to its tab shows the same
					// instance instead of creating it again.
					transaction.add(R.id.frameLayout, to).commit();
				} else {
					if (from != null) {
						transaction.hide(from);
					}
					transaction.show(to).commit();
				}
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_after_sale;
	}

}
