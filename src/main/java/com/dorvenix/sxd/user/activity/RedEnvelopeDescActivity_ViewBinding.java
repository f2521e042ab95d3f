/*
 * Binds RedEnvelopeDescActivity's title bar and RecyclerView from the given root view into its
 * public fields, and nulls both on unbind. Both views are required, so a layout missing either id
 * fails in the constructor.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class RedEnvelopeDescActivity_ViewBinding implements Unbinder {
  public RedEnvelopeDescActivity target;

  @UiThread
  public RedEnvelopeDescActivity_ViewBinding(RedEnvelopeDescActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedEnvelopeDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing the fields marks the binding as used. A repeat
    // unbind call then fails the null check above.
    this.target = null;

    target.titlebar = null;
    target.rvMain = null;
  }
}
