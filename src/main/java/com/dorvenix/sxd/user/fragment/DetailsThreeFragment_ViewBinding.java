/*
 * Binds a DetailsThreeFragment's list and refresh views from its inflated layout, and clears those
 * fields again on unbind. Unbind can run only once per binding.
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

public class DetailsThreeFragment_ViewBinding implements Unbinder {
  private DetailsThreeFragment target;

  @UiThread
  public DetailsThreeFragment_ViewBinding(DetailsThreeFragment target, View source) {
    this.target = target;

    // The list is looked up as optional, so rvDetails may stay null when the layout lacks
    // rv_details. The refresh layout is a required lookup and must be present.
    target.rvDetails = Utils.findOptionalViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDetails = null;
    target.refreshLayout = null;
  }
}
