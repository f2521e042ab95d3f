/*
 * View binding for FillOrderActivity. The constructor looks up each view under the given root by
 * id, checks its type and stores it in the matching activity field, and unbind() nulls the same
 * fields in the same order. The callbacks and listeners in this package read and toggle these
 * fields, so binding must happen before any of them touch the activity, and nothing may use the
 * fields after unbind.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

/**
 * Field names used here must match the activity's fields exactly, since they are assigned
 * directly.
 */
public class FillOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  public FillOrderActivity target;

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target, View source) {
    // target is stored first so unbind can find it later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong type throws, and the quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // tvAddress is the address prompt and llAddress the filled address block; the address
    // callbacks always show exactly one of them.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tvTime supplies the delivery time read at submit, and gets an address-list click handler
    // when no default address is returned.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbQb = Utils.findRequiredViewAsType(source, R.id.rb_qb, "field 'rbQb'", RadioButton.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.isUsePoint = Utils.findRequiredViewAsType(source, R.id.is_use_point, "field 'isUsePoint'", Switch.class);
    // tvRemark's trimmed text is read by SubmitOrderListener and passed on with the order.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // SubmitOrderListener also looks btnSubmit up again by id and disables it on each click.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // txt_name, txt_phone and txt_address receive the default address fields once a status 0
    // response arrives.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartivAddressEdit = Utils.findRequiredViewAsType(source, R.id.smartiv_address_edit, "field 'smartivAddressEdit'", SmartImageView.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbNbcb = Utils.findRequiredViewAsType(source, R.id.rb_nbcb, "field 'rbNbcb'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvFullOffer = Utils.findRequiredViewAsType(source, R.id.tv_full_offer, "field 'tvFullOffer'", TextView.class);
    target.ibYiwen = Utils.findRequiredViewAsType(source, R.id.ib_yiwen, "field 'ibYiwen'", ImageButton.class);
    target.tvOldFreight = Utils.findRequiredViewAsType(source, R.id.tv_old_freight, "field 'tvOldFreight'", TextView.class);
    target.tvPreferentialFreight = Utils.findRequiredViewAsType(source, R.id.tv_preferentialFreight, "field 'tvPreferentialFreight'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.rgHead = Utils.findRequiredViewAsType(source, R.id.rg_head, "field 'rgHead'", RadioGroup.class);
    // FillOrderDefaultAddressCallback switches rbOne's label between the express and plain
    // delivery texts, depending on the address flag.
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.txtStoreAddress = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txtStoreAddress'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.etReservedPhone = Utils.findRequiredViewAsType(source, R.id.et_reserved_phone, "field 'etReservedPhone'", EditText.class);
    // tvSelfTime supplies the submitted time instead of tvTime when the post type is 4 or 5.
    target.tvSelfTime = Utils.findRequiredViewAsType(source, R.id.tv_self_time, "field 'tvSelfTime'", TextView.class);
    // llTimeOne is hidden when the order falls back to post type 6.
    target.llTimeOne = Utils.findRequiredViewAsType(source, R.id.ll_time_one, "field 'llTimeOne'", LinearLayout.class);
    target.llTimeTwo = Utils.findRequiredViewAsType(source, R.id.ll_time_two, "field 'llTimeTwo'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llMentionTip = Utils.findRequiredViewAsType(source, R.id.ll_mention_tip, "field 'llMentionTip'", LinearLayout.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
    target.tvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope, "field 'tvRedEnvelope'", TextView.class);
    target.tvRedEnvelopeString = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_string, "field 'tvRedEnvelopeString'", TextView.class);
    target.llRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_red_envelope, "field 'llRedEnvelope'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.ibRedTip = Utils.findRequiredViewAsType(source, R.id.ib_red_tip, "field 'ibRedTip'", ImageButton.class);
    target.llFullOffer = Utils.findRequiredViewAsType(source, R.id.ll_full_offer, "field 'llFullOffer'", LinearLayout.class);
    target.tvCouponTip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'tvCouponTip'", TextView.class);
    target.tvStoreOfferTip = Utils.findRequiredViewAsType(source, R.id.tv_store_offer_tip, "field 'tvStoreOfferTip'", TextView.class);
    // tvPickUpPoint is the last binding; adding a view means adding both a lookup here and a
    // matching null in unbind.
    target.tvPickUpPoint = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_point, "field 'tvPickUpPoint'", TextView.class);
  }

  /**
   * Clears the bindings once; a second call throws IllegalStateException because target was
   * already set to null. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so the guard trips
    // on any later call.
    FillOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the inflated views, so the view
    // tree is no longer reachable through them. Any code that reads these fields after this point
    // gets null.
    target.scrollView = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.rbWeixin = null;
    target.rbQb = null;
    target.tvCoupon = null;
    target.tvPoint = null;
    target.isUsePoint = null;
    target.tvRemark = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.llAddress = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.recyclerView = null;
    target.smartivAddressEdit = null;
    target.rbZhifubao = null;
    target.rbNbcb = null;
    target.rgMain = null;
    target.tvFreight = null;
    target.tvFullOffer = null;
    target.ibYiwen = null;
    target.tvOldFreight = null;
    target.tvPreferentialFreight = null;
    target.tvStoreName = null;
    target.tvTotalPrice = null;
    target.tvPreferential = null;
    target.ib_back = null;
    target.rgHead = null;
    target.rbOne = null;
    target.rbTwo = null;
    target.txtStoreAddress = null;
    target.txtStoreName = null;
    target.llOne = null;
    target.llTwo = null;
    target.etReservedPhone = null;
    target.tvSelfTime = null;
    target.llTimeOne = null;
    target.llTimeTwo = null;
    target.cbAgree = null;
    target.tvXieyi = null;
    target.llHead = null;
    target.llMentionTip = null;
    target.tvPostType = null;
    target.tvRedEnvelope = null;
    target.tvRedEnvelopeString = null;
    target.llRedEnvelope = null;
    target.tvSubtotal = null;
    target.ibRedTip = null;
    target.llFullOffer = null;
    target.tvCouponTip = null;
    target.tvStoreOfferTip = null;
    target.tvPickUpPoint = null;
  }
}
