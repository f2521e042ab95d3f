/*
 * ButterKnife binder that assigns the layout's title bar to WholesaleServiceActivity.titlebar,
 * throwing if that view is absent, and clears the field on unbind.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class WholesaleServiceActivity_ViewBinding implements Unbinder {
  public WholesaleServiceActivity target;

  @UiThread
  public WholesaleServiceActivity_ViewBinding(WholesaleServiceActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholesaleServiceActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
