/*
 * Binds a FeedbackActivity's views to its fields and sends clicks on the picture chooser and
 * submit button to its onViewClicked. unbind undoes all of this. The constructor runs on the UI
 * thread with the inflated root view. unbind may be called only once.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.ClearEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {

  /**
   * Held so unbind can clear the activity's fields. Setting it to null marks the binding as
   * cleared.
   */
  public FeedbackActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  public View choosePicView;
  public View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", ClearEditText.class);
    target.hsv_comment_imgs = Utils.findRequiredViewAsType(source, R.id.hsv_comment_imgs, "field 'hsv_comment_imgs'", HorizontalScrollView.class);
    // findRequiredView throws if the id is missing from source, so a layout without any of these
    // views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic' and method 'onViewClicked'");
    target.iv_choose_goods_pic = Utils.castView(view, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic'", ImageView.class);
    choosePicView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.btn_submit, "field 'tv_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.et_comment_content = null;
    target.hsv_comment_imgs = null;
    target.iv_choose_goods_pic = null;
    target.tv_submit = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    choosePicView.setOnClickListener(null);
    choosePicView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
