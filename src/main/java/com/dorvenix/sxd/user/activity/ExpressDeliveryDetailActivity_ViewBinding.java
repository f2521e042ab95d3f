/*
 * Connects ExpressDeliveryDetailActivity's seven view fields to the views with matching ids in
 * source and later clears them. Each lookup uses findRequiredViewAsType with the field's name as
 * the description for its error. unbind clears the stored target before nulling the fields, so a
 * second call throws an IllegalStateException.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class ExpressDeliveryDetailActivity_ViewBinding implements Unbinder {
  public ExpressDeliveryDetailActivity target;

  @UiThread
  public ExpressDeliveryDetailActivity_ViewBinding(ExpressDeliveryDetailActivity target,
      View source) {
    this.target = target;

    // Each id must exist in source with the listed view type, or binding throws at this point and
    // no later field is assigned.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvExpressDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_express_delivery_name, "field 'tvExpressDeliveryName'", TextView.class);
    target.tvExpressDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_express_delivery_num, "field 'tvExpressDeliveryNum'", TextView.class);
    target.llExpressDelivery = Utils.findRequiredViewAsType(source, R.id.ll_express_delivery, "field 'llExpressDelivery'", LinearLayout.class);
    // The id tv_cpoy and the field tvCpoy are used exactly as spelled, and the activity's copy
    // listener is set on this view.
    target.tvCpoy = Utils.findRequiredViewAsType(source, R.id.tv_cpoy, "field 'tvCpoy'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressDeliveryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check just above.
    this.target = null;

    target.titlebar = null;
    target.tvStatus = null;
    target.tvExpressDeliveryName = null;
    target.tvExpressDeliveryNum = null;
    target.llExpressDelivery = null;
    target.tvCpoy = null;
    target.rvMain = null;
  }
}
