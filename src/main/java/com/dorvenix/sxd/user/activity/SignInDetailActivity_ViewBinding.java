/*
 * Connects SignInDetailActivity's title bar, streak label and grid fields to its layout, and
 * clears them again on unbind. The constructor fails if any id is missing or mistyped. unbind
 * drops target first, so a second call throws IllegalStateException instead of clearing twice.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class SignInDetailActivity_ViewBinding implements Unbinder {
  public SignInDetailActivity target;

  @UiThread
  public SignInDetailActivity_ViewBinding(SignInDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error raised when the layout lacks the id or the type
    // differs.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvSignDay = null;
    target.rvSign = null;
  }
}
