/*
 * Puts PromotionRuleActivity's title bar into its public field from the inflated view tree, and
 * clears it again on unbind.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class PromotionRuleActivity_ViewBinding implements Unbinder {
  public PromotionRuleActivity activity;

  @UiThread
  public PromotionRuleActivity_ViewBinding(PromotionRuleActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails when R.id.titlebar is absent or is not a TitleBar. The
    // description string names the field in that error.
    activity.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PromotionRuleActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind call hits the check above and throws.
    this.activity = null;

    target.titlebar = null;
  }
}
