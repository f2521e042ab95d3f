/*
 * Connects ContactCustomerActivity's four view fields to views in a layout and later releases
 * them. The constructor looks up each view by id in source and assigns it to the target. unbind
 * clears the stored target and sets the same fields back to null.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class ContactCustomerActivity_ViewBinding implements Unbinder {
  public ContactCustomerActivity target;

  @UiThread
  public ContactCustomerActivity_ViewBinding(ContactCustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a mismatched layout fails here.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llOnlinekefu = Utils.findRequiredViewAsType(source, R.id.ll_onlinekefu, "field 'llOnlinekefu'", LinearLayout.class);
    target.llHotphone = Utils.findRequiredViewAsType(source, R.id.ll_hotphone, "field 'llHotphone'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCustomerActivity target = this.target;
    // Because target is cleared on the first call, any second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llOnlinekefu = null;
    target.llHotphone = null;
    target.recyclerview = null;
  }
}
