/*
 * Binds seventeen views of StoreTypeActivity's layout to its fields by view id, and sets all of
 * them back to null on unbind. The constructor fills every field in one pass, and each lookup
 * fails if the view is missing or, for typed lookups, has a different class. unbind can run only
 * once per binding, because it drops its reference to the activity before clearing the fields.
 */
package com.dorvenix.sxd.type.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.MyGridView;

public class StoreTypeActivity_ViewBinding implements Unbinder {
    private StoreTypeActivity target;

    @UiThread
    public StoreTypeActivity_ViewBinding(StoreTypeActivity target, View source) {
        // The target is kept so unbind can later null the same fields; the source view is only
        // used for lookups and is not stored.
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(
                source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(
                source, R.id.load_view, "field 'loadView'", SpinKitView.class);
        target.tvSearch = Utils.findRequiredViewAsType(
                source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rvTypeTitle = Utils.findRequiredViewAsType(
                source, R.id.rv_type_title, "field 'rvTypeTitle'", RecyclerView.class);
        target.sivMore = Utils.findRequiredViewAsType(
                source, R.id.siv_more, "field 'sivMore'", SmartImageView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(
                source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        target.tvItem2 = Utils.findRequiredViewAsType(
                source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        target.tvItem3 = Utils.findRequiredViewAsType(
                source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
        target.tvItem4 = Utils.findRequiredViewAsType(
                source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
        target.rvStoreType = Utils.findRequiredViewAsType(
                source, R.id.rv_store_type, "field 'rvStoreType'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(
                source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llShow = Utils.findRequiredViewAsType(
                source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
        target.gvSearch = Utils.findRequiredViewAsType(
                source, R.id.gv_search, "field 'gvSearch'", MyGridView.class);
        target.llSearch = Utils.findRequiredViewAsType(
                source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.llDisplay = Utils.findRequiredViewAsType(
                source, R.id.ll_display, "field 'llDisplay'", LinearLayout.class);
        target.llEmptyStore = Utils.findRequiredViewAsType(
                source, R.id.ll_empty_store, "field 'llEmptyStore'", LinearLayout.class);
        // Uses the untyped lookup, so viewLine receives the plain View with no class check, unlike
        // the typed lookups above.
        target.viewLine = Utils.findRequiredView(
                source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before clearing, so a second call
        // throws "Bindings already cleared." and the binding no longer holds the activity.
        StoreTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so any view field added to the
        // constructor must also be cleared in this list.
        target.llBack = null;
        target.loadView = null;
        target.tvSearch = null;
        target.rvTypeTitle = null;
        target.sivMore = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.tvItem4 = null;
        target.rvStoreType = null;
        target.refreshLayout = null;
        target.llShow = null;
        target.gvSearch = null;
        target.llSearch = null;
        target.llDisplay = null;
        target.llEmptyStore = null;
        target.viewLine = null;
    }
}
