/*
 * Connects SubmitApplicationActivity's title-bar field to its layout and clears it on unbind. The
 * lookup fails when the id is absent or is not a TitleBar. A second unbind finds target null and
 * throws IllegalStateException.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class SubmitApplicationActivity_ViewBinding implements Unbinder {
  public SubmitApplicationActivity target;

  @UiThread
  public SubmitApplicationActivity_ViewBinding(SubmitApplicationActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
