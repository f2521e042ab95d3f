/*
 * Binds six views of the BannerDoingActivity layout into the activity's fields and clears them
 * again on unbind. The constructor stores the target first and then looks up each view by resource
 * id under the given source view. unbind reverses this once, and a second unbind call throws.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorvenix.sxd.R;

public class BannerDoingActivity_ViewBinding implements Unbinder {
  public BannerDoingActivity target;

  @UiThread
  public BannerDoingActivity_ViewBinding(BannerDoingActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing under source or the view is not of the given class. The layout must therefore
    // contain all six ids.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.sivBg = Utils.findRequiredViewAsType(source, R.id.siv_bg, "field 'sivBg'", SmartImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.fabShoppingCar = Utils.findRequiredViewAsType(source, R.id.ib_shoppingCar, "field 'fabShoppingCar'", ImageButton.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDoingActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields on an activity whose bindings were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.sivBg = null;
    target.videoPlayer = null;
    target.rvMain = null;
    target.fabShoppingCar = null;
    target.llBg = null;
  }
}
