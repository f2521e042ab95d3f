/*
 * Connects each view of PayOrderDetailActivity to its public field by resource id, and disconnects
 * them again. The constructor looks up every id in the source view, checks it against the expected
 * class and assigns it to the matching field on the activity. The quoted field name is used in the
 * error raised when a required view is missing or has the wrong type. unbind nulls the same fields
 * and drops the target, so it can run only once per binding.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class PayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to detect a second call.
   */
  public PayOrderDetailActivity target;

  @UiThread
  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target, View source) {
    this.target = target;

    // Each line passes the source view, the id, a description naming the target field and the
    // expected class. An id mismatch in the layout therefore reports which field could not be
    // bound.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_actualPay = Utils.findRequiredViewAsType(source, R.id.tv_actualPay, "field 'tv_actualPay'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_order_creat_time = Utils.findRequiredViewAsType(source, R.id.tv_order_creat_time, "field 'tv_order_creat_time'", TextView.class);
    target.rv_grid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rv_grid'", RecyclerView.class);
    target.btn_delete_order = Utils.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btn_delete_order'", Button.class);
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_offer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tv_offer'", TextView.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    target.ll_peisong = Utils.findRequiredViewAsType(source, R.id.ll_peisong, "field 'll_peisong'", LinearLayout.class);
    target.btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
    target.btn_request_order = Utils.findRequiredViewAsType(source, R.id.btn_request_order, "field 'btn_request_order'", Button.class);
    target.llOfferMan = Utils.findRequiredViewAsType(source, R.id.ll_offer_man, "field 'llOfferMan'", LinearLayout.class);
    target.tvCouponOffer = Utils.findRequiredViewAsType(source, R.id.tv_coupon_offer, "field 'tvCouponOffer'", TextView.class);
    target.llOfferCoupon = Utils.findRequiredViewAsType(source, R.id.ll_offer_coupon, "field 'llOfferCoupon'", LinearLayout.class);
    target.siv_tag = Utils.findRequiredViewAsType(source, R.id.siv_tag, "field 'siv_tag'", SmartImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.ll_offer_point = Utils.findRequiredViewAsType(source, R.id.ll_offer_point, "field 'll_offer_point'", LinearLayout.class);
    target.tv_point_offer = Utils.findRequiredViewAsType(source, R.id.tv_point_offer, "field 'tv_point_offer'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llStorePhone = Utils.findRequiredViewAsType(source, R.id.ll_store_phone, "field 'llStorePhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so even a partly completed unbind
    // cannot run twice.
    this.target = null;

    // After this point the activity's view fields are all null, so any callback that still reads
    // them, such as the order-loaded handler, would touch null views.
    target.titlebar = null;
    target.tv_address = null;
    target.tv_user_phone = null;
    target.tv_price = null;
    target.tv_actualPay = null;
    target.tv_order_code = null;
    target.tv_order_creat_time = null;
    target.rv_grid = null;
    target.btn_delete_order = null;
    target.tv_receive = null;
    target.tv_beizhu = null;
    target.tv_freight = null;
    target.tv_offer = null;
    target.tv_order_pay_time = null;
    target.ll_peisong = null;
    target.btn_cancel_order = null;
    target.btn_request_order = null;
    target.llOfferMan = null;
    target.tvCouponOffer = null;
    target.llOfferCoupon = null;
    target.siv_tag = null;
    target.loadView = null;
    target.ll_show = null;
    target.ll_offer_point = null;
    target.tv_point_offer = null;
    target.tvStoreName = null;
    target.llStorePhone = null;
  }
}
