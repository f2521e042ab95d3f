/*
 * Connects the about screen's view fields to its layout and later clears them. The constructor
 * looks up each id in the root view and stores it on the activity. unbind() may run only once and
 * nulls every field it set.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class OtherInfoActivity_ViewBinding implements Unbinder {
  public OtherInfoActivity target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing or its view is
   * of another class.
   */
  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llQualification = Utils.findRequiredViewAsType(source, R.id.ll_qualification, "field 'llQualification'", LinearLayout.class);
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    target.tvCheckUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_update_version, "field 'tvCheckUpdateVersion'", TextView.class);
    // The progress bar is requested as the update library's bar class, so the layout must use that
    // type under number_progress_bar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'progressBar'", NumberProgressBar.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvVersionNumber = null;
    target.llAboutUs = null;
    target.llAgreement = null;
    target.llPrivacy = null;
    target.llQualification = null;
    target.llCheckUpdate = null;
    target.tvCheckUpdateVersion = null;
    target.progressBar = null;
    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbinding.
    target.llProgressBar = null;
  }
}
