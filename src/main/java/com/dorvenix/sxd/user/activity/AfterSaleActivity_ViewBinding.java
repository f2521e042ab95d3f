/*
 * Fills AfterSaleActivity's four annotated view fields with views found by id in a source view,
 * and sets them back to null on unbind.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has a different type, and the
    // error message names the field.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.sivTip = Utils.findRequiredViewAsType(source, R.id.siv_tip, "field 'sivTip'", SmartImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind call throws at the check above.
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.rgMain = null;
    target.frameLayout = null;
    target.titlebar = null;
    target.sivTip = null;
  }
}
