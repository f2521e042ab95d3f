/*
 * Connects RefundDetailsActivity's view fields to views inside a given root view. The constructor
 * looks up each id, casts the view and stores it in the matching field. unbind sets all of those
 * fields back to null. target being null marks the bindings as cleared, so unbind works once and a
 * second call throws.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

/**
 * Holds the activity only from construction until unbind, and uses a null target as the cleared
 * marker.
 */
public class RefundDetailsActivity_ViewBinding implements Unbinder {
  public RefundDetailsActivity target;

  /**
   * Runs on the UI thread. source must contain every listed id with the right view type, or
   * findRequiredViewAsType throws an error that names the field.
   */
  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup or cast
    // fails.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvRefundCode = Utils.findRequiredViewAsType(source, R.id.tv_refund_code, "field 'tvRefundCode'", TextView.class);
    target.creatrTime = Utils.findRequiredViewAsType(source, R.id.creatr_time, "field 'creatrTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvOneContent = Utils.findRequiredViewAsType(source, R.id.tv_one_content, "field 'tvOneContent'", TextView.class);
    target.tvOneTime = Utils.findRequiredViewAsType(source, R.id.tv_one_time, "field 'tvOneTime'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.tvTwoTime = Utils.findRequiredViewAsType(source, R.id.tv_two_time, "field 'tvTwoTime'", TextView.class);
    target.tvThreeTime = Utils.findRequiredViewAsType(source, R.id.tv_three_time, "field 'tvThreeTime'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.simage1 = Utils.findRequiredViewAsType(source, R.id.simage1, "field 'simage1'", SmartImageView.class);
    target.simage2 = Utils.findRequiredViewAsType(source, R.id.simage2, "field 'simage2'", SmartImageView.class);
    target.simage3 = Utils.findRequiredViewAsType(source, R.id.simage3, "field 'simage3'", SmartImageView.class);
  }

  /**
   * Call at most once, since target is cleared here and a second call reaches the null check and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is dropped.
    RefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, so any read of
    // these fields after unbind sees null.
    target.titlebar = null;
    target.tvRefundCode = null;
    target.creatrTime = null;
    target.tvMoney = null;
    target.tvSuccess = null;
    target.tvWait = null;
    target.tvFail = null;
    target.tvCycle = null;
    target.tvOne = null;
    target.tvOneContent = null;
    target.tvOneTime = null;
    target.tvCopy = null;
    target.llOne = null;
    target.tvTwoTime = null;
    target.tvThreeTime = null;
    target.tvCause = null;
    target.tvDescription = null;
    target.tvTwo = null;
    target.llDescription = null;
    target.llImg = null;
    target.simage1 = null;
    target.simage2 = null;
    target.simage3 = null;
  }
}
