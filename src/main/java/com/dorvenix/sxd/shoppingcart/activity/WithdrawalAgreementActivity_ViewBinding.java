/*
 * Attaches a WithdrawalAgreementActivity's title bar and text view by resource id when
 * constructed, and nulls both fields in unbind; a second unbind throws because the target is
 * already cleared.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class WithdrawalAgreementActivity_ViewBinding implements Unbinder {
  public WithdrawalAgreementActivity target;

  @UiThread
  public WithdrawalAgreementActivity_ViewBinding(WithdrawalAgreementActivity target, View source) {
    this.target = target;

    // An id absent from the layout, or a view of another type, makes these lookups throw at bind
    // time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvContext = null;
  }
}
