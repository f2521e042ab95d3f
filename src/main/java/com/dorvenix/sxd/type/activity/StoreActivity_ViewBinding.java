/*
 * Binds the views of StoreActivity's layout to the activity's fields and sets up their click
 * handlers, in the form ButterKnife generates. The constructor looks up each id in the given root
 * view, casts it to the declared type and stores it on the target. Four clickable views get
 * debouncing listeners that forward to one shared handler; they are also kept in this object so
 * unbind can detach them. unbind then nulls every bound field and listener and can run only once
 * per binding.
 */
package com.dorvenix.sxd.type.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared, which
   * makes a second unbind call throw.
   */
  public StoreActivity target;

  /**
   * This field and the next three keep the four clickable views so unbind can remove their
   * listeners after the activity's own fields are nulled.
   */
  public View viewItem2;

  public View viewItem3;

  public View viewGouwucheNum;

  public View viewJiesuan;

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvSearchHome = Utils.findRequiredViewAsType(source, R.id.tv_search_home, "field 'tvSearchHome'", TextView.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbaretail'", Toolbar.class);
    target.llStarStore = Utils.findRequiredViewAsType(source, R.id.ll_star_store, "field 'llStarStore'", LinearLayout.class);
    target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rvOffer = Utils.findRequiredViewAsType(source, R.id.rv_offer, "field 'rvOffer'", RecyclerView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
    // Each clickable view is looked up once and then cast, so one lookup serves both the typed
    // field and the listener; the description names both the field and the method so a failure
    // message points to both.
    view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onViewClicked'");
    target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    viewItem2 = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread loop pass, and
    // that state is shared by all such listeners, so two quick taps on different bound views run
    // only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners forward to the same onViewClicked, so the activity must tell the
        // views apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "field 'tvItem3' and method 'onViewClicked'");
    target.tvItem3 = Utils.castView(view, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llGoodsRoot = Utils.findRequiredViewAsType(source, R.id.ll_goods_root, "field 'llGoodsRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.siv_gouwuche_num, "field 'sivGouwucheNum' and method 'onViewClicked'");
    target.sivGouwucheNum = Utils.castView(view, R.id.siv_gouwuche_num, "field 'sivGouwucheNum'", SmartImageView.class);
    viewGouwucheNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvOldFright = Utils.findRequiredViewAsType(source, R.id.tv_old_fright, "field 'tvOldFright'", TextView.class);
    target.rlOldPrice = Utils.findRequiredViewAsType(source, R.id.rl_old_price, "field 'rlOldPrice'", RelativeLayout.class);
    target.rlOldFright = Utils.findRequiredViewAsType(source, R.id.rl_old_fright, "field 'rlOldFright'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_jiesuan, "field 'btnJiesuan' and method 'onViewClicked'");
    target.btnJiesuan = Utils.castView(view, R.id.btn_jiesuan, "field 'btnJiesuan'", Button.class);
    viewJiesuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.ll_goods_root_empty, "field 'llGoodsRootEmpty'", LinearLayout.class);
    target.tvGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.tv_goods_root_empty, "field 'tvGoodsRootEmpty'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
    target.ll_choose_address = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'll_choose_address'", LinearLayout.class);
    target.btn_choose_address = Utils.findRequiredViewAsType(source, R.id.btn_choose_address, "field 'btn_choose_address'", Button.class);
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'recLeft'", RecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'recRight'", RecyclerView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.ll_offer = Utils.findRequiredViewAsType(source, R.id.ll_offer, "field 'll_offer'", LinearLayout.class);
    target.sivStoreBg = Utils.findRequiredViewAsType(source, R.id.siv_store_bg, "field 'sivStoreBg'", SmartImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBar'", AppBarLayout.class);
    // The refreshLayout element must be a RefreshLayout or binding fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a repeat call fails at the check above even
    // if a later step throws.
    this.target = null;

    target.tvSearchHome = null;
    target.toolbaretail = null;
    target.llStarStore = null;
    target.textStar = null;
    target.tvStoreName = null;
    target.rvOffer = null;
    target.tvStoreStatus = null;
    target.tvInfoTime = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.line = null;
    target.llGoodsRoot = null;
    target.sivGouwucheNum = null;
    target.tvTotalMoney = null;
    target.tvFreight = null;
    target.tvOldPrice = null;
    target.tvOldFright = null;
    target.rlOldPrice = null;
    target.rlOldFright = null;
    target.btnJiesuan = null;
    target.llGoodsRootEmpty = null;
    target.tvGoodsRootEmpty = null;
    target.llItem = null;
    target.ll_bottom = null;
    target.rl_main = null;
    target.loadView = null;
    target.ll_choose_address = null;
    target.btn_choose_address = null;
    target.recLeft = null;
    target.recRight = null;
    target.rightTitle = null;
    target.ll_offer = null;
    target.sivStoreBg = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.refreshLayout = null;

    // Listeners are removed before the views are dropped so the views no longer hold anonymous
    // listeners that capture the activity; doing this only after the null check also keeps these
    // fields from being read twice.
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewGouwucheNum.setOnClickListener(null);
    viewGouwucheNum = null;
    viewJiesuan.setOnClickListener(null);
    viewJiesuan = null;
  }
}
