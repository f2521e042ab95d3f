/*
 * Fills AddressListActivity's three annotated view fields with views found by id in a source view,
 * and sets them back to null on unbind.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, and the error message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_addressAdd, "field 'tvAddressAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.tvAddressAdd = null;
  }
}
