/*
 * Binds WelcomeActivity's ad layout, skip button and background image by id from the given root,
 * failing if any is missing or of another type. unbind nulls the target and the three fields;
 * calling it twice throws IllegalStateException because the target is already cleared.
 */
package com.dorvenix.sxd.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.CountdownCircleProgressBar;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.rlWelcomeMain = Utils.findRequiredViewAsType(source, R.id.rl_welcome_main, "field 'rlWelcomeMain'", RelativeLayout.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.skipBtn, "field 'mCircleProgressBar'", CountdownCircleProgressBar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWelcomeMain = null;
    target.mCircleProgressBar = null;
    target.ivBg = null;
  }
}
