/*
 * Performs the binding for DetailsOneFragment: the constructor looks up both views by id and
 * stores them on the target, and unbind clears them.
 */
package com.dorvenix.sxd.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;

/**
 * @ClassName DetailsOneFragment_ViewBinding
 */
public class DetailsOneFragment_ViewBinding implements Unbinder {

    public DetailsOneFragment target;

    @UiThread
    public DetailsOneFragment_ViewBinding(DetailsOneFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or has the wrong view type, and the
        // field name is used in the error message.
        target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsOneFragment target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDetails = null;
        target.refreshLayout = null;
    }
}
