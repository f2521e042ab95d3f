/*
 * Sets MyInviteCodeActivity's twelve view fields from views looked up by id in the given root
 * view, and sets them back to null on unbind. The constructor stores the activity first, then
 * assigns each field in turn, failing at the first view that is missing or of another type.
 * Renaming or retyping any of these ids in the layout therefore breaks the binding. etInviteCode
 * is bound as a TextView, so it accepts any text view placed at et_invite_code.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class MyInviteCodeActivity_ViewBinding implements Unbinder {
  public MyInviteCodeActivity target;

  @UiThread
  public MyInviteCodeActivity_ViewBinding(MyInviteCodeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.sivHeadBg = Utils.findRequiredViewAsType(source, R.id.siv_head_bg, "field 'sivHeadBg'", SmartImageView.class);
    // The tv_code and siv_code views bound here belong to the activity's layout; the views with
    // the same ids inside the offscreen QR page are looked up by the activity itself.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", Button.class);
    target.sivCode = Utils.findRequiredViewAsType(source, R.id.siv_code, "field 'sivCode'", SmartImageView.class);
    target.btnSaveToPhone = Utils.findRequiredViewAsType(source, R.id.btn_save_to_phone, "field 'btnSaveToPhone'", Button.class);
    target.tvPromotionRule = Utils.findRequiredViewAsType(source, R.id.tv_promotion_rule, "field 'tvPromotionRule'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.llPrintCode = Utils.findRequiredViewAsType(source, R.id.ll_print_code, "field 'llPrintCode'", LinearLayout.class);
    target.llFatherCode = Utils.findRequiredViewAsType(source, R.id.ll_father_code, "field 'llFatherCode'", LinearLayout.class);
    target.tvFatherCode = Utils.findRequiredViewAsType(source, R.id.tv_father_code, "field 'tvFatherCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteCodeActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a newly bound field needs a
    // matching line in both places.
    target.titlebar = null;
    target.sivHeadBg = null;
    target.tvCode = null;
    target.btnCopy = null;
    target.sivCode = null;
    target.btnSaveToPhone = null;
    target.tvPromotionRule = null;
    target.etInviteCode = null;
    target.btnComplete = null;
    target.llPrintCode = null;
    target.llFatherCode = null;
    target.tvFatherCode = null;
  }
}
