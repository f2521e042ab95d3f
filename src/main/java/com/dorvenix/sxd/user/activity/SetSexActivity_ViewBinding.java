/*
 * Binds the sex screen's title bar, two radio buttons and submit text view to SetSexActivity's
 * fields; clicks are wired by the activity itself.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class SetSexActivity_ViewBinding implements Unbinder {
  public SetSexActivity target;

  @UiThread
  public SetSexActivity_ViewBinding(SetSexActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rb_nv = Utils.findRequiredViewAsType(source, R.id.rb_nv, "field 'rb_nv'", RadioButton.class);
    target.rb_nan = Utils.findRequiredViewAsType(source, R.id.rb_nan, "field 'rb_nan'", RadioButton.class);
    target.tv_addressAdd = Utils.findRequiredViewAsType(source, R.id.tv_addressAdd, "field 'tv_addressAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSexActivity target = this.target;
    // A second unbind finds target null and throws; after the first call, the four fields are
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rb_nv = null;
    target.rb_nan = null;
    target.tv_addressAdd = null;
  }
}
