/*
 * Attaches a StorePickUpPointActivity's title bar and RecyclerView by resource id when
 * constructed, and nulls both fields in unbind; a second unbind throws because the target is
 * already cleared.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class StorePickUpPointActivity_ViewBinding implements Unbinder {
  public StorePickUpPointActivity target;

  @UiThread
  public StorePickUpPointActivity_ViewBinding(StorePickUpPointActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or its view has another type, so a layout
    // change shows up at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePickUpPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvMain = null;
  }
}
