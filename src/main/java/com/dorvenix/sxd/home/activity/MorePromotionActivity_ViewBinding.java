/*
 * Connects MorePromotionActivity's three view fields to the views with matching ids under a root
 * view, then clears them again. The constructor fails as soon as any view is missing or has the
 * wrong type. unbind nulls the fields and may run only once.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class MorePromotionActivity_ViewBinding implements Unbinder {
  public MorePromotionActivity target;

  @UiThread
  public MorePromotionActivity_ViewBinding(MorePromotionActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.ibShoppingCar = Utils.findRequiredViewAsType(source, R.id.ib_shoppingCar, "field 'ibShoppingCar'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePromotionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvRecommend = null;
    target.ibShoppingCar = null;
  }
}
