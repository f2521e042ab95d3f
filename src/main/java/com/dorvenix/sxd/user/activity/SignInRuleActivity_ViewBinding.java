/*
 * Connects SignInRuleActivity's single title-bar field to its layout and clears it on unbind. The
 * lookup fails if the id is missing or is not a TitleBar. Because target is dropped before
 * clearing, unbind may be called only once.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class SignInRuleActivity_ViewBinding implements Unbinder {
  public SignInRuleActivity target;

  @UiThread
  public SignInRuleActivity_ViewBinding(SignInRuleActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
