/*
 * Binds the six views of a MyPointsActivity by id when constructed and releases them in unbind,
 * keeping the activity in target only between those two calls.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when source has no view with that id
    // or the view has another class; fields set before the failing one remain set.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tvPoint1'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws rather than
    // clearing the fields twice.
    this.target = null;

    target.titlebar = null;
    target.tvPoint = null;
    target.tvPoint1 = null;
    target.tvDeduction = null;
    target.tvInfo = null;
    target.ivBg = null;
  }
}
