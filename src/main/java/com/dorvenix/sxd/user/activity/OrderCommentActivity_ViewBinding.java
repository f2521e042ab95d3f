/*
 * Connects OrderCommentActivity's view fields to the views with matching ids under a given root.
 * It also routes taps on the picture button and the submit button to the activity's onViewClicked.
 * The constructor stores the activity and both clickable views, and unbind uses them to null the
 * fields and detach the listeners.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.utils.RatingBar;
import com.dorvenix.sxd.widget.ClearEditText;

/**
 * Holds the activity and the two clickable views from construction until unbind clears them.
 */
public class OrderCommentActivity_ViewBinding implements Unbinder {
  public OrderCommentActivity target;

  /**
   * Picture button, kept so unbind can remove its click listener.
   */
  public View view1109;

  /**
   * Submit button, kept so unbind can remove its click listener.
   */
  public View view873;

  /**
   * Every lookup is required; the description strings name the field, and the method where there
   * is one, for the error raised on a missing or wrongly typed view.
   */
  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.edittxt_feedback, "field 'et_comment_content'", ClearEditText.class);
    target.hsv_comment_imgs = Utils.findRequiredViewAsType(source, R.id.hsv_comment_imgs, "field 'hsv_comment_imgs'", HorizontalScrollView.class);
    // Finds the view once, then casts it for the field and reuses the same instance for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic' and method 'onViewClicked'");
    target.iv_choose_goods_pic = Utils.castView(view, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic'", ImageView.class);
    view1109 = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.btn_submit, "field 'tv_submit'", Button.class);
    view873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv_post_time = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tv_post_time'", TextView.class);
    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_three'", RadioButton.class);
    target.tv_comment_context = Utils.findRequiredViewAsType(source, R.id.tv_comment_context, "field 'tv_comment_context'", TextView.class);
    target.sivStoreImage = Utils.findRequiredViewAsType(source, R.id.siv_store_image, "field 'sivStoreImage'", SmartImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llPostComment = Utils.findRequiredViewAsType(source, R.id.ll_post_comment, "field 'llPostComment'", LinearLayout.class);
  }

  /**
   * A second call throws because target has been cleared. Otherwise every bound field is nulled
   * and both click listeners are removed, so the views no longer point at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ratingbar = null;
    target.et_comment_content = null;
    target.hsv_comment_imgs = null;
    target.iv_choose_goods_pic = null;
    target.tv_submit = null;
    target.recyclerView = null;
    target.tv_post_time = null;
    target.rg_main = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.tv_comment_context = null;
    target.sivStoreImage = null;
    target.tvStoreName = null;
    target.llPostComment = null;

    view1109.setOnClickListener(null);
    view1109 = null;
    view873.setOnClickListener(null);
    view873 = null;
  }
}
