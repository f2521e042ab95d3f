/*
 * Fills MySettingActivity's annotated view fields from a layout root and sends taps on five views
 * (head, username, sex and more rows plus the sign-out text) to its onViewClicked. Each lookup
 * throws if the id is missing or the view has another class. The five clickable views are also
 * kept here so that unbind can detach their listeners. unbind nulls every activity field set here
 * and throws on a second call.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.CircleImageView;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity receiving the views. It is cleared by unbind, and a later unbind uses
   * that to detect the repeat.
   */
  public MySettingActivity target;

  /**
   * These fields hold the clicked views only so that unbind can reach them after the activity
   * fields are nulled.
   */
  public View viewHead;

  public View viewUsrname;

  public View viewSex;

  public View viewMore;

  public View viewSignOut;

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one bind display views with no handler; a missing id or wrong class
    // throws IllegalStateException naming the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewHead = view;
    // All five listeners call the same onViewClicked with the tapped view, so the activity tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usrname, "field 'llUsrname' and method 'onViewClicked'");
    target.llUsrname = Utils.castView(view, R.id.ll_usrname, "field 'llUsrname'", LinearLayout.class);
    viewUsrname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // ll_phone is bound without a listener, unlike the neighbouring sex row, so this class routes
    // no taps from it.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
    target.tvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If this last lookup fails, the constructor throws after the earlier listeners have already
    // been attached.
    target.llHide = Utils.findRequiredViewAsType(source, R.id.ll_hide, "field 'llHide'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingActivity target = this.target;
    // The first unbind clears target, so a null here means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.civHead = null;
    target.llHead = null;
    target.tvNickname = null;
    target.llUsrname = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.ll_phone = null;
    target.llSex = null;
    target.llMore = null;
    target.ll_main = null;
    target.tvSignOut = null;
    target.llHide = null;

    // Each listener is cleared before its field is dropped, so the view no longer holds the
    // anonymous listener that captured the activity.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewUsrname.setOnClickListener(null);
    viewUsrname = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
  }
}
