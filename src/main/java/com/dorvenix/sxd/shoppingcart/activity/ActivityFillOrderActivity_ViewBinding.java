/*
 * Looks up the views the fill-order screen needs from a root view and stores each one into the
 * matching field of an ActivityFillOrderActivity, then clears those fields again on unbind. The
 * constructor must run on the UI thread after the layout exists under source, because every lookup
 * is by resource id. unbind reverses the binding and may be called only once. The address
 * callbacks and click listeners in this package read and change fields set here, such as txt_name,
 * tvAddress, llAddress, tvTime, rbOne and llTimeOne, so they depend on this binding having run
 * first.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

/**
 * Keeps the activity whose fields it filled so that unbind can null them later; as an Unbinder it
 * can be held by the owner as a plain handle.
 */
public class ActivityFillOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null afterwards, which is how a repeated
   * unbind is detected.
   */
  public ActivityFillOrderActivity target;

  /**
   * Binds all 47 view fields in one pass. If an id is missing under source, or the view found is
   * not of the stated class, Butter Knife's Utils throws IllegalStateException naming the quoted
   * field, and the fields assigned before that line stay set.
   */
  @UiThread
  public ActivityFillOrderActivity_ViewBinding(ActivityFillOrderActivity target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when a lookup fails, so it should keep
    // naming the field it describes.
    target.llFillOrderRoot = Utils.findRequiredViewAsType(source, R.id.ll_fill_order_root, "field 'llFillOrderRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    target.rbQb = Utils.findRequiredViewAsType(source, R.id.rb_qb, "field 'rbQb'", RadioButton.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // siv_ware_pic and smartivAddressEdit are bound as SmartImageView from the loopj image
    // library, so the layout must declare that class for these ids or the type check fails.
    target.siv_ware_pic = Utils.findRequiredViewAsType(source, R.id.siv_ware_pic, "field 'siv_ware_pic'", SmartImageView.class);
    target.tv_ware_name = Utils.findRequiredViewAsType(source, R.id.tv_ware_name, "field 'tv_ware_name'", TextView.class);
    target.tv_ware_old_price = Utils.findRequiredViewAsType(source, R.id.tv_ware_old_price, "field 'tv_ware_old_price'", TextView.class);
    target.tv_ware_num = Utils.findRequiredViewAsType(source, R.id.tv_ware_num, "field 'tv_ware_num'", TextView.class);
    target.tv_ware_price = Utils.findRequiredViewAsType(source, R.id.tv_ware_price, "field 'tv_ware_price'", TextView.class);
    target.smartivAddressEdit = Utils.findRequiredViewAsType(source, R.id.smartiv_address_edit, "field 'smartivAddressEdit'", SmartImageView.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    target.rbNbcb = Utils.findRequiredViewAsType(source, R.id.rb_nbcb, "field 'rbNbcb'", RadioButton.class);
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOldFreight = Utils.findRequiredViewAsType(source, R.id.tv_old_freight, "field 'tvOldFreight'", TextView.class);
    target.tvPreferentialFreight = Utils.findRequiredViewAsType(source, R.id.tv_preferentialFreight, "field 'tvPreferentialFreight'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.rgHead = Utils.findRequiredViewAsType(source, R.id.rg_head, "field 'rgHead'", RadioGroup.class);
    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.txtStoreAddress = Utils.findRequiredViewAsType(source, R.id.txt_store_address, "field 'txtStoreAddress'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    // etReservedPhone is the only EditText and cbAgree the only CheckBox bound here; the rest are
    // text views, buttons, radio controls, layouts and one ScrollView.
    target.etReservedPhone = Utils.findRequiredViewAsType(source, R.id.et_reserved_phone, "field 'etReservedPhone'", EditText.class);
    target.tvSelfTime = Utils.findRequiredViewAsType(source, R.id.tv_self_time, "field 'tvSelfTime'", TextView.class);
    target.llTimeOne = Utils.findRequiredViewAsType(source, R.id.ll_time_one, "field 'llTimeOne'", LinearLayout.class);
    target.llTimeTwo = Utils.findRequiredViewAsType(source, R.id.ll_time_two, "field 'llTimeTwo'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.llMentionTip = Utils.findRequiredViewAsType(source, R.id.ll_mention_tip, "field 'llMentionTip'", LinearLayout.class);
    target.tvMentionTip = Utils.findRequiredViewAsType(source, R.id.tv_mention_tip, "field 'tvMentionTip'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.llNotShoppingTip = Utils.findRequiredViewAsType(source, R.id.ll_not_shopping_tip, "field 'llNotShoppingTip'", LinearLayout.class);
    target.btnNoLonger = Utils.findRequiredViewAsType(source, R.id.btn_no_longer, "field 'btnNoLonger'", Button.class);
    target.tvPickUpPoint = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_point, "field 'tvPickUpPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the activity while the binding already counts as released.
    ActivityFillOrderActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference drops the activity's hold on its views; after unbind, dereferencing
    // any of these fields in the activity or in the callbacks throws NullPointerException.
    target.llFillOrderRoot = null;
    target.scrollView = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.rbWeixin = null;
    target.rbQb = null;
    target.tvCoupon = null;
    target.tvRemark = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.llAddress = null;
    target.txt_name = null;
    target.txt_phone = null;
    target.txt_address = null;
    target.siv_ware_pic = null;
    target.tv_ware_name = null;
    target.tv_ware_old_price = null;
    target.tv_ware_num = null;
    target.tv_ware_price = null;
    target.smartivAddressEdit = null;
    target.rbZhifubao = null;
    target.rbNbcb = null;
    target.rgMain = null;
    target.tvFreight = null;
    target.tvOldFreight = null;
    target.tvPreferentialFreight = null;
    target.ib_back = null;
    target.rgHead = null;
    target.rbOne = null;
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
    target.tvMentionTip = null;
    target.tvSubtotal = null;
    target.tvKefu = null;
    target.llNotShoppingTip = null;
    target.btnNoLonger = null;
    target.tvPickUpPoint = null;
  }
}
