/*
 * Binds fourteen views of the HomeAddressActivity layout into the activity's fields, all as
 * required lookups. unbind nulls each of them and throws if it is called a second time.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

public class HomeAddressActivity_ViewBinding implements Unbinder {
  public HomeAddressActivity target;

  /**
   * Runs on the main thread. The first missing or mistyped id throws and leaves the fields
   * assigned before it set.
   */
  @UiThread
  public HomeAddressActivity_ViewBinding(HomeAddressActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvReLocate = Utils.findRequiredViewAsType(source, R.id.tv_re_locate, "field 'tvReLocate'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    // The field and the id are spelled differently: edittextSearch is read from
    // R.id.edittxt_search.
    target.edittextSearch = Utils.findRequiredViewAsType(source, R.id.edittxt_search, "field 'edittextSearch'", EditText.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    target.llCurrentAddress = Utils.findRequiredViewAsType(source, R.id.ll_current_address, "field 'llCurrentAddress'", LinearLayout.class);
    // Cast to MaxHeightRecyclerView, so the view at recycler_view_old must be that class or a
    // subclass of it, not a plain RecyclerView.
    target.recyclerViewOld = Utils.findRequiredViewAsType(source, R.id.recycler_view_old, "field 'recyclerViewOld'", MaxHeightRecyclerView.class);
    target.ll_addresss = Utils.findRequiredViewAsType(source, R.id.ll_addresss, "field 'll_addresss'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    // loadView is a RelativeLayout found under rl_load_view, not under an id named loadView.
    target.loadView = Utils.findRequiredViewAsType(source, R.id.rl_load_view, "field 'loadView'", RelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // findRequiredView does no class check and returns a plain View, so viewLine accepts whatever
    // widget the layout puts at view_line.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails the null check.
    this.target = null;

    target.titlebar = null;
    target.tvReLocate = null;
    target.tvAddressName = null;
    target.recyclerView = null;
    target.tvAddressTitle = null;
    target.edittextSearch = null;
    target.tvSelectCity = null;
    target.llCurrentAddress = null;
    target.recyclerViewOld = null;
    target.ll_addresss = null;
    target.ll_show = null;
    target.loadView = null;
    target.ll_empty = null;
    // The last of the fourteen nulls, matching the final lookup in the constructor.
    target.viewLine = null;
  }
}
