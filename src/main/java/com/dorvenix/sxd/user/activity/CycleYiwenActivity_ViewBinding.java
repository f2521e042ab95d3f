/*
 * Assigns CycleYiwenActivity's titlebar field from the view with id titlebar. On unbind it clears
 * that field and the stored target, so unbinding a second time throws.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class CycleYiwenActivity_ViewBinding implements Unbinder {
  public CycleYiwenActivity target;

  @UiThread
  public CycleYiwenActivity_ViewBinding(CycleYiwenActivity target, View source) {
    this.target = target;

    // Throws if source has no titlebar view of type TitleBar.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CycleYiwenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
