/*
 * Binds DetailsTwoFragment's list and refresh layout from the view passed at bind time, both as
 * required lookups. Unbind nulls them so callbacks can tell the views are gone.
 */
package com.dorvenix.sxd.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;

public class DetailsTwoFragment_ViewBinding implements Unbinder {
  private DetailsTwoFragment target;

  @UiThread
  public DetailsTwoFragment_ViewBinding(DetailsTwoFragment target, View source) {
    this.target = target;

    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsTwoFragment target = this.target;
    // A second unbind call fails here, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetails = null;
    target.refreshLayout = null;
  }
}
