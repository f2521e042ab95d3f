/*
 * Sets MyCouponActivity's five view fields from views looked up by id in the given root view, and
 * sets them back to null on unbind. Each lookup requires a view of the stated type, and its field
 * description is used in the error raised when the view is missing.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.ClearEditText;

public class MyCouponActivity_ViewBinding implements Unbinder {
  public MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgMain = null;
    target.frameLayout = null;
    target.titlebar = null;
    target.etCode = null;
    // Every field assigned in the constructor is cleared here, so a newly bound field needs a line
    // in both places.
    target.btnExchange = null;
  }
}
