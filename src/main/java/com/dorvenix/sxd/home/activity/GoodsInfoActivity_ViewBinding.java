/*
 * Binds fifty views of the GoodsInfoActivity layout into fields of the activity and releases them
 * all in unbind. The constructor stores the target and assigns each field from a lookup under
 * source, one after another. The title bar and the banner are optional, and every other view is
 * required. unbind clears target first and then nulls every field the constructor set, so the
 * constructor must run before unbind, and unbind may run only once.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  public GoodsInfoActivity target;

  /**
   * Must run on the main thread, since it reads the view hierarchy. If a required lookup throws
   * part way through, target and the fields assigned before it stay set.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target, View source) {
    this.target = target;

    // This is an optional lookup: it yields null instead of throwing when good_titlebar is absent
    // from the layout. Code that uses goodTitlebar or bannerGoodInfoImage must allow for null.
    target.goodTitlebar = Utils.findOptionalViewAsType(source, R.id.good_titlebar, "field 'goodTitlebar'", TitleBar.class);
    target.bannerGoodInfoImage = Utils.findOptionalViewAsType(source, R.id.banner_good_info_image, "field 'bannerGoodInfoImage'", Banner.class);
    // From here on, every lookup is required. Each one throws IllegalStateException naming the
    // quoted field when its id is missing or the view found is not of the requested class.
    target.tvGoodInfoName = Utils.findRequiredViewAsType(source, R.id.tv_good_info_name, "field 'tvGoodInfoName'", TextView.class);
    target.tvGoodInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_info_desc, "field 'tvGoodInfoDesc'", TextView.class);
    target.tvSpecialOffer = Utils.findRequiredViewAsType(source, R.id.tv_special_offer, "field 'tvSpecialOffer'", TextView.class);
    target.tvGoodInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_info_price, "field 'tvGoodInfoPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // Typed as ImageView, so the view under this id must be an ImageView or a subclass of it.
    target.btnGoodInfoAddcart = Utils.findRequiredViewAsType(source, R.id.btn_good_info_addcart, "field 'btnGoodInfoAddcart'", ImageView.class);
    target.sivStore = Utils.findRequiredViewAsType(source, R.id.siv_store, "field 'sivStore'", SmartImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
    target.recyclerviewOffer = Utils.findRequiredViewAsType(source, R.id.recyclerview_offer, "field 'recyclerviewOffer'", RecyclerView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.sivGouwucheNum = Utils.findRequiredViewAsType(source, R.id.siv_gouwuche_num, "field 'sivGouwucheNum'", SmartImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // btnJiesuan, btn_choose_address and btnGotoStore are the Button-typed lookups. A layout that
    // declares any of these ids as another widget fails this cast.
    target.btnJiesuan = Utils.findRequiredViewAsType(source, R.id.btn_jiesuan, "field 'btnJiesuan'", Button.class);
    target.frameLayoutGone = Utils.findRequiredViewAsType(source, R.id.frameLayout_gone, "field 'frameLayoutGone'", FrameLayout.class);
    target.llGoodsRoot = Utils.findRequiredViewAsType(source, R.id.ll_goods_root, "field 'llGoodsRoot'", LinearLayout.class);
    target.llStoreDetail = Utils.findRequiredViewAsType(source, R.id.ll_store_detail, "field 'llStoreDetail'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvOldFright = Utils.findRequiredViewAsType(source, R.id.tv_old_fright, "field 'tvOldFright'", TextView.class);
    target.rlOldPrice = Utils.findRequiredViewAsType(source, R.id.rl_old_price, "field 'rlOldPrice'", RelativeLayout.class);
    target.rlOldFright = Utils.findRequiredViewAsType(source, R.id.rl_old_fright, "field 'rlOldFright'", RelativeLayout.class);
    // llGoodsRootEmpty and tvGoodsRootEmpty are required lookups like their neighbours, so both
    // must exist in every layout this binding is used with.
    target.llGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.ll_goods_root_empty, "field 'llGoodsRootEmpty'", LinearLayout.class);
    target.tvGoodsRootEmpty = Utils.findRequiredViewAsType(source, R.id.tv_goods_root_empty, "field 'tvGoodsRootEmpty'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    // Typed as SpinKitView, while HomeAddressActivity's binding stores a RelativeLayout in its own
    // loadView field.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
    target.ll_choose_address = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'll_choose_address'", LinearLayout.class);
    target.btn_choose_address = Utils.findRequiredViewAsType(source, R.id.btn_choose_address, "field 'btn_choose_address'", Button.class);
    target.tvPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_price_line, "field 'tvPriceLine'", TextView.class);
    target.tvPriceNoline = Utils.findRequiredViewAsType(source, R.id.tv_price_noline, "field 'tvPriceNoline'", TextView.class);
    target.tvInfoOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_old_price, "field 'tvInfoOldPrice'", TextView.class);
    target.tvRedDeduct = Utils.findRequiredViewAsType(source, R.id.tv_red_deduct, "field 'tvRedDeduct'", TextView.class);
    target.llPriceHead = Utils.findRequiredViewAsType(source, R.id.ll_price_head, "field 'llPriceHead'", LinearLayout.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.btnGotoStore = Utils.findRequiredViewAsType(source, R.id.btn_goto_store, "field 'btnGotoStore'", Button.class);
    target.tvWareInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_ware_info_desc, "field 'tvWareInfoDesc'", TextView.class);
    // rvImg, like recyclerviewOffer above, is found as a plain RecyclerView; no adapter or layout
    // manager is set on it here.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvFuHao = Utils.findRequiredViewAsType(source, R.id.tv_fu_hao, "field 'tvFuHao'", TextView.class);
    target.rlOffer = Utils.findRequiredViewAsType(source, R.id.rl_offer, "field 'rlOffer'", RelativeLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    // The field name and the id differ: videoPlayer comes from R.id.player, so renaming either
    // side must keep this pairing.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // sivBg reads the id siv_bg, which BannerDoingActivity's binding also reads. Each binding
    // searches only under its own source view.
    target.sivBg = Utils.findRequiredViewAsType(source, R.id.siv_bg, "field 'sivBg'", SmartImageView.class);
    target.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tv_error_status, "field 'tvErrorStatus'", TextView.class);
    target.tvGoShopping = Utils.findRequiredViewAsType(source, R.id.tv_go_shopping, "field 'tvGoShopping'", TextView.class);
    // This is the last lookup. A view added to these bindings needs its own line here and a
    // matching null in unbind.
    target.tvPreSale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'tvPreSale'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, as the CallSuper annotation
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's fields can still be reached after this.target is
    // cleared.
    GoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    // Dropping each view reference means these fields no longer keep the activity's views
    // reachable.
    target.goodTitlebar = null;
    target.bannerGoodInfoImage = null;
    target.tvGoodInfoName = null;
    target.tvGoodInfoDesc = null;
    target.tvSpecialOffer = null;
    target.tvGoodInfoPrice = null;
    target.tvUnit = null;
    target.btnGoodInfoAddcart = null;
    target.sivStore = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStoreTime = null;
    target.recyclerviewOffer = null;
    target.llBody = null;
    target.sivGouwucheNum = null;
    target.tvTotalMoney = null;
    target.btnJiesuan = null;
    target.frameLayoutGone = null;
    target.llGoodsRoot = null;
    target.llStoreDetail = null;
    target.tvFreight = null;
    target.tvOldPrice = null;
    target.tvOldFright = null;
    target.rlOldPrice = null;
    target.rlOldFright = null;
    target.llGoodsRootEmpty = null;
    target.tvGoodsRootEmpty = null;
    target.ll_bottom = null;
    target.rl_main = null;
    target.loadView = null;
    target.ll_choose_address = null;
    target.btn_choose_address = null;
    target.tvPriceLine = null;
    target.tvPriceNoline = null;
    target.tvInfoOldPrice = null;
    target.tvRedDeduct = null;
    target.llPriceHead = null;
    target.tvTwo = null;
    target.btnGotoStore = null;
    target.tvWareInfoDesc = null;
    target.rvImg = null;
    target.tvFuHao = null;
    target.rlOffer = null;
    target.tvView = null;
    target.videoPlayer = null;
    target.tvInvite = null;
    target.sivBg = null;
    target.tvErrorStatus = null;
    target.tvGoShopping = null;
    // Matches the last assignment in the constructor, so the constructor and unbind cover the same
    // fifty fields.
    target.tvPreSale = null;
  }
}
