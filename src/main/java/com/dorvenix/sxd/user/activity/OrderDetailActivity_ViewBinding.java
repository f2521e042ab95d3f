/*
 * Connects the order-detail activity's view fields to the views of its layout and later releases
 * them. The constructor searches a root view for each id and stores the match in the activity's
 * field of the same role. unbind() runs once afterwards and clears every one of those fields. The
 * two methods share only the target field, which is non-null between binding and unbinding and
 * null after.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(); unbind() tests it for null to
   * detect a second call.
   */
  public OrderDetailActivity target;

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view found is
   * not of the requested class. A layout that drops any of these ids therefore fails here, when
   * binding, rather than later when the field is used.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the Java field and appears only in the error message; the id and class
    // arguments decide what is found.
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
    // Field names and ids need not match in style: llOfferMan is bound to ll_offer_man. Renaming a
    // field means changing both the assignment and the quoted name, while renaming an id changes
    // only the R.id reference.
    target.llOfferMan = Utils.findRequiredViewAsType(source, R.id.ll_offer_man, "field 'llOfferMan'", LinearLayout.class);
    target.tvCouponOffer = Utils.findRequiredViewAsType(source, R.id.tv_coupon_offer, "field 'tvCouponOffer'", TextView.class);
    target.llOfferCoupon = Utils.findRequiredViewAsType(source, R.id.ll_offer_coupon, "field 'llOfferCoupon'", LinearLayout.class);
    // The class check is strict: if the layout declared a plain view under siv_image instead of
    // this image type, binding would throw here.
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SmartImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_call = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    target.ll_offer_point = Utils.findRequiredViewAsType(source, R.id.ll_offer_point, "field 'll_offer_point'", LinearLayout.class);
    target.tv_point_offer = Utils.findRequiredViewAsType(source, R.id.tv_point_offer, "field 'tv_point_offer'", TextView.class);
    target.siv_tag = Utils.findRequiredViewAsType(source, R.id.siv_tag, "field 'siv_tag'", SmartImageView.class);
    // The loading spinner is bound like any other view; it has no special handling here.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SpinKitView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_posttime = Utils.findRequiredViewAsType(source, R.id.tv_posttime, "field 'tv_posttime'", TextView.class);
    target.tvOrderAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_order_abnormal, "field 'tvOrderAbnormal'", TextView.class);
    target.llOrderAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_order_abnormal, "field 'llOrderAbnormal'", LinearLayout.class);
    target.tvRiderMemo = Utils.findRequiredViewAsType(source, R.id.tv_rider_memo, "field 'tvRiderMemo'", TextView.class);
    target.llRiderMemo = Utils.findRequiredViewAsType(source, R.id.ll_rider_memo, "field 'llRiderMemo'", LinearLayout.class);
    // Bound as the scroll container itself, separately from llImg below, so code can reach both
    // the scroller and its inner row.
    target.hsvImgs = Utils.findRequiredViewAsType(source, R.id.hsv_imgs, "field 'hsvImgs'", HorizontalScrollView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llStorePhone = Utils.findRequiredViewAsType(source, R.id.ll_store_phone, "field 'llStorePhone'", LinearLayout.class);
    target.llPayTip = Utils.findRequiredViewAsType(source, R.id.ll_pay_tip, "field 'llPayTip'", LinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.sivCode = Utils.findRequiredViewAsType(source, R.id.siv_code, "field 'sivCode'", SmartImageView.class);
    target.llDeductRed = Utils.findRequiredViewAsType(source, R.id.ll_deduct_red, "field 'llDeductRed'", LinearLayout.class);
    target.tvDeductRed = Utils.findRequiredViewAsType(source, R.id.tv_deduct_red, "field 'tvDeductRed'", TextView.class);
    target.tvGiftRed = Utils.findRequiredViewAsType(source, R.id.tv_gift_red, "field 'tvGiftRed'", TextView.class);
    target.sivSend = Utils.findRequiredViewAsType(source, R.id.siv_send, "field 'sivSend'", SmartImageView.class);
    target.tvTotalWare = Utils.findRequiredViewAsType(source, R.id.tv_total_ware, "field 'tvTotalWare'", TextView.class);
    target.llExpressDelivery = Utils.findRequiredViewAsType(source, R.id.ll_express_delivery, "field 'llExpressDelivery'", LinearLayout.class);
    target.tvExpressDeliveryMsg = Utils.findRequiredViewAsType(source, R.id.tv_express_delivery_msg, "field 'tvExpressDeliveryMsg'", TextView.class);
    // Any view added here needs a matching line in unbind(), or the activity keeps a reference to
    // it after unbinding.
    target.tvExpressDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_express_delivery_time, "field 'tvExpressDeliveryTime'", TextView.class);
  }

  /**
   * Callable once per binding; the null check below enforces that.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so this.target can be cleared first while the activity's fields
    // are still reachable through the local.
    OrderDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding unusable even if a later line threw.
    this.target = null;

    // Setting each view field to null drops the activity's references to the inflated views, so
    // they are not held after unbinding.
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
    target.siv_image = null;
    target.tv_name = null;
    target.ll_call = null;
    target.ll_offer_point = null;
    target.tv_point_offer = null;
    target.siv_tag = null;
    target.loadView = null;
    target.ll_show = null;
    target.tv_posttime = null;
    target.tvOrderAbnormal = null;
    target.llOrderAbnormal = null;
    target.tvRiderMemo = null;
    target.llRiderMemo = null;
    target.hsvImgs = null;
    target.llImg = null;
    target.tvStoreName = null;
    target.llStorePhone = null;
    target.llPayTip = null;
    target.tvCopy = null;
    target.tvPostContent = null;
    target.llCode = null;
    target.sivCode = null;
    target.llDeductRed = null;
    target.tvDeductRed = null;
    target.tvGiftRed = null;
    target.sivSend = null;
    target.tvTotalWare = null;
    target.llExpressDelivery = null;
    target.tvExpressDeliveryMsg = null;
    // The fields nulled here match, one for one, those assigned in the constructor; keep both
    // lists in step.
    target.tvExpressDeliveryTime = null;
  }
}
