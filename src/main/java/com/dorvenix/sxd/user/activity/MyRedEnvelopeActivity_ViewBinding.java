/*
 * Connects MyRedEnvelopeActivity's annotated fields to views under a layout root and routes taps
 * on four of them to its onViewClicked. The constructor looks up each view by id, checks its class
 * and stores it on the activity, throwing if a required view is absent or of another type. The
 * four clickable views are also kept here, so unbind can remove their listeners after clearing the
 * activity fields. unbind works once per instance; a second call throws because target is cleared
 * first.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class MyRedEnvelopeActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public MyRedEnvelopeActivity target;

  /**
   * One field is kept for each clicked view so that unbind can still detach its listener after the
   * activity's own fields are nulled.
   */
  public View viewGiftToFriends;

  public View viewToWithdraw;

  public View viewRedEnvelopeDetails;

  public View viewToInvite;

  @UiThread
  public MyRedEnvelopeActivity_ViewBinding(final MyRedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not a TitleBar. A layout mismatch therefore shows up at bind time rather than
    // as a null later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvRedEnvelopeNum = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_num, "field 'tvRedEnvelopeNum'", TextView.class);
    target.tvCommonlyUsedRedEnvelopesNum = Utils.findRequiredViewAsType(source, R.id.tv_commonly_used_red_envelopes_num, "field 'tvCommonlyUsedRedEnvelopesNum'", TextView.class);
    target.tvWithdrawRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_red_envelope, "field 'tvWithdrawRedEnvelope'", TextView.class);
    target.tvRedTip = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'tvRedTip'", TextView.class);
    target.tvRedEnvelopeNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_num_two, "field 'tvRedEnvelopeNumTwo'", TextView.class);
    // A view that has a click method is looked up untyped first and then cast. The same View
    // object serves both as the field value and as the owner of the listener; the description
    // string names field and method for the error text.
    view = Utils.findRequiredView(source, R.id.tv_gift_to_friends, "field 'tvGiftToFriends' and method 'onViewClicked'");
    target.tvGiftToFriends = Utils.castView(view, R.id.tv_gift_to_friends, "field 'tvGiftToFriends'", TextView.class);
    viewGiftToFriends = view;
    // The debouncing listener filters rapid repeated taps, then calls doClick, which hands the
    // tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawRedEnvelopeTwo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_red_envelope_two, "field 'tvWithdrawRedEnvelopeTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_withdraw, "field 'tvToWithdraw' and method 'onViewClicked'");
    target.tvToWithdraw = Utils.castView(view, R.id.tv_to_withdraw, "field 'tvToWithdraw'", TextView.class);
    viewToWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_red_envelope_details, "field 'tvViewRedEnvelopeDetails' and method 'onViewClicked'");
    target.tvViewRedEnvelopeDetails = Utils.castView(view, R.id.tv_view_red_envelope_details, "field 'tvViewRedEnvelopeDetails'", TextView.class);
    viewRedEnvelopeDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_invite, "field 'tvToInvite' and method 'onViewClicked'");
    target.tvToInvite = Utils.castView(view, R.id.tv_to_invite, "field 'tvToInvite'", TextView.class);
    viewToInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvGotoRed gets no listener here; the activity's initView attaches one.
    target.tvGotoRed = Utils.findRequiredViewAsType(source, R.id.tv_goto_red, "field 'tvGotoRed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopeActivity target = this.target;
    // The first call nulls target, so reaching this with null means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvRedEnvelopeNum = null;
    target.tvCommonlyUsedRedEnvelopesNum = null;
    target.tvWithdrawRedEnvelope = null;
    target.tvRedTip = null;
    target.tvRedEnvelopeNumTwo = null;
    target.tvGiftToFriends = null;
    target.tvWithdrawRedEnvelopeTwo = null;
    target.tvToWithdraw = null;
    target.tvViewRedEnvelopeDetails = null;
    target.tvToInvite = null;
    target.tvGotoRed = null;

    // Removing the listeners stops the views from reaching the activity through the target
    // captured by each anonymous listener.
    viewGiftToFriends.setOnClickListener(null);
    viewGiftToFriends = null;
    viewToWithdraw.setOnClickListener(null);
    viewToWithdraw = null;
    viewRedEnvelopeDetails.setOnClickListener(null);
    viewRedEnvelopeDetails = null;
    viewToInvite.setOnClickListener(null);
    viewToInvite = null;
  }
}
