/*
 * Connects MoreRedEnvelopeActivity's six view fields to the views with matching ids under a root
 * view, then clears them again. The ib_shoppingCar view fills the field fabShoppingCar, and siv_bg
 * must be a SmartImageView. The constructor fails as soon as a view is missing or has the wrong
 * type, before the activity's initView can use these fields. unbind nulls every field it set and
 * may run only once.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MoreRedEnvelopeActivity_ViewBinding implements Unbinder {
  public MoreRedEnvelopeActivity target;

  @UiThread
  public MoreRedEnvelopeActivity_ViewBinding(MoreRedEnvelopeActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description, which the failure message uses to name the field
    // that could not be bound.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The refresh_layout view must be a RefreshLayout, or the binding fails when the screen is created.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", SpinKitView.class);
    target.fabShoppingCar = Utils.findRequiredViewAsType(source, R.id.ib_shoppingCar, "field 'fabShoppingCar'", ImageButton.class);
    target.sivBg = Utils.findRequiredViewAsType(source, R.id.siv_bg, "field 'sivBg'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRedEnvelopeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled, including sivBg, so that the activity keeps no references to
    // these views after unbinding.
    target.titlebar = null;
    target.refreshLayout = null;
    target.rvMain = null;
    target.loadView = null;
    target.fabShoppingCar = null;
    target.sivBg = null;
  }
}
