/*
 * Connects a PayResultActivity to the views in its layout and later lets them go. The constructor
 * looks up sixteen views by resource id under the given root view and stores each one in the
 * matching public field of the activity. unbind clears those same sixteen fields. The fields cover
 * success, fail and unknown result panels, a title bar, a red-envelope row and an image view, so
 * the layout must contain every one of these ids. The binding must be constructed before any of
 * those fields is read, and unbind may run only once.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
  public PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_success_time, "field 'tvSuccessTime'", TextView.class);
    target.tvSuccessPoint = Utils.findRequiredViewAsType(source, R.id.tv_success_point, "field 'tvSuccessPoint'", TextView.class);
    target.btnSuccessBack = Utils.findRequiredViewAsType(source, R.id.btn_success_back, "field 'btnSuccessBack'", Button.class);
    target.btnSuccessOrder = Utils.findRequiredViewAsType(source, R.id.btn_success_order, "field 'btnSuccessOrder'", Button.class);
    target.llPayResultSuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_success, "field 'llPayResultSuccess'", LinearLayout.class);
    target.tvFailContext = Utils.findRequiredViewAsType(source, R.id.tv_fail_context, "field 'tvFailContext'", TextView.class);
    target.tvSuccessRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_success_red_envelope, "field 'tvSuccessRedEnvelope'", TextView.class);
    target.btnFailOrder = Utils.findRequiredViewAsType(source, R.id.btn_fail_order, "field 'btnFailOrder'", Button.class);
    target.btnFailPay = Utils.findRequiredViewAsType(source, R.id.btn_fail_pay, "field 'btnFailPay'", Button.class);
    target.llPayResultFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_fail, "field 'llPayResultFail'", LinearLayout.class);
    target.llPayResultUnknown = Utils.findRequiredViewAsType(source, R.id.ll_pay_result_unknown, "field 'llPayResultUnknown'", LinearLayout.class);
    target.tvUnknownContext = Utils.findRequiredViewAsType(source, R.id.tv_unknown_context, "field 'tvUnknownContext'", TextView.class);
    target.llRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_red_envelope, "field 'llRedEnvelope'", LinearLayout.class);
    target.tvUnknownStatus = Utils.findRequiredViewAsType(source, R.id.tv_unknown_status, "field 'tvUnknownStatus'", TextView.class);
    target.sivSend = Utils.findRequiredViewAsType(source, R.id.siv_send, "field 'sivSend'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the nulling below still reaches the
    // activity after this.target is set to null.
    PayResultActivity target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even if the activity object outlives
    // its layout; reading any of these fields after unbind gives null.
    target.titlebar = null;
    target.tvSuccessTime = null;
    target.tvSuccessPoint = null;
    target.btnSuccessBack = null;
    target.btnSuccessOrder = null;
    target.llPayResultSuccess = null;
    target.tvFailContext = null;
    target.tvSuccessRedEnvelope = null;
    target.btnFailOrder = null;
    target.btnFailPay = null;
    target.llPayResultFail = null;
    target.llPayResultUnknown = null;
    target.tvUnknownContext = null;
    target.llRedEnvelope = null;
    target.tvUnknownStatus = null;
    target.sivSend = null;
  }
}
