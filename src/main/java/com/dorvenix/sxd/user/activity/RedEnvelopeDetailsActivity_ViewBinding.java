/*
 * Puts RedEnvelopeDetailsActivity's radio group, frame layout and title bar into its fields from
 * the inflated root, and releases them on unbind. Each view is looked up by id and checked against
 * its expected class, so the constructor fails if any of the three is missing or of another type.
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
import com.dorvenix.sxd.R;

public class RedEnvelopeDetailsActivity_ViewBinding implements Unbinder {
  public RedEnvelopeDetailsActivity target;

  @UiThread
  public RedEnvelopeDetailsActivity_ViewBinding(RedEnvelopeDetailsActivity target, View source) {
    this.target = target;

    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedEnvelopeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is cleared before the fields, so a second unbind call throws at the
    // check above.
    this.target = null;

    target.rgMain = null;
    target.frameLayout = null;
    target.titlebar = null;
  }
}
