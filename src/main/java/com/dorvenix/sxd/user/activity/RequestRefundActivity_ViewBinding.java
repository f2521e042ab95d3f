/*
 * Connects the refund-request screen's views to fields of RequestRefundActivity and sends clicks
 * on six of them to its one onViewClicked(View) handler. The constructor finds each view by id
 * under the given root and casts it to the field's type. For the clickable views it also keeps the
 * View in a field of this binding, so that unbind can later remove the listener. unbind clears all
 * twelve view fields of the activity and the six listeners, and it may run only once.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.ClearEditText;

public class RequestRefundActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public RequestRefundActivity target;

  /**
   * Each of the six View fields here holds a clickable view found in the constructor; unbind uses
   * them to set its click listener back to null, so they must stay non-null until then.
   */
  public View titlebarView;

  public View txtCauseView;

  public View edittxtCauseView;

  public View hsvCommentImgsView;

  public View ivChooseGoodsPicView;

  public View tvSubmitView;

  /**
   * Runs on the UI thread once the activity's layout is in place; a missing id or a view of the
   * wrong type makes the lookup throw, with the quoted field name in the message.
   */
  @UiThread
  public RequestRefundActivity_ViewBinding(final RequestRefundActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar' and method 'onViewClicked'");
    target.titlebar = Utils.castView(view, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    titlebarView = view;
    // All six listeners are debounced and pass the clicked view along, so onViewClicked must tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cause, "field 'txtCause' and method 'onViewClicked'");
    target.txtCause = Utils.castView(view, R.id.txt_cause, "field 'txtCause'", TextView.class);
    txtCauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittxt_cause, "field 'edittxtCause' and method 'onViewClicked'");
    target.edittxtCause = Utils.castView(view, R.id.edittxt_cause, "field 'edittxtCause'", ClearEditText.class);
    edittxtCauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hsv_comment_imgs, "field 'hsv_comment_imgs' and method 'onViewClicked'");
    target.hsv_comment_imgs = Utils.castView(view, R.id.hsv_comment_imgs, "field 'hsv_comment_imgs'", HorizontalScrollView.class);
    hsvCommentImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic' and method 'onViewClicked'");
    target.iv_choose_goods_pic = Utils.castView(view, R.id.iv_choose_goods_pic, "field 'iv_choose_goods_pic'", ImageView.class);
    ivChooseGoodsPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view id is btn_submit while the field is tv_submit; both refer to the same Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.btn_submit, "field 'tv_submit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views only fill fields and get no listener, so unbind has no listener of
    // theirs to remove.
    target.sivImage = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'sivImage'", SmartImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSingleprice = Utils.findRequiredViewAsType(source, R.id.tv_singleprice, "field 'tvSingleprice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ibYiwen = Utils.findRequiredViewAsType(source, R.id.ib_yiwen, "field 'ibYiwen'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestRefundActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them.
    target.titlebar = null;
    target.txtCause = null;
    target.edittxtCause = null;
    target.hsv_comment_imgs = null;
    target.iv_choose_goods_pic = null;
    target.tv_submit = null;
    target.sivImage = null;
    target.tvName = null;
    target.tvSingleprice = null;
    target.tvNum = null;
    target.tvTotalMoney = null;
    target.ibYiwen = null;

    // Removing each listener drops the anonymous class that holds the activity, and then the View
    // reference itself is released.
    titlebarView.setOnClickListener(null);
    titlebarView = null;
    txtCauseView.setOnClickListener(null);
    txtCauseView = null;
    edittxtCauseView.setOnClickListener(null);
    edittxtCauseView = null;
    hsvCommentImgsView.setOnClickListener(null);
    hsvCommentImgsView = null;
    ivChooseGoodsPicView.setOnClickListener(null);
    ivChooseGoodsPicView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
