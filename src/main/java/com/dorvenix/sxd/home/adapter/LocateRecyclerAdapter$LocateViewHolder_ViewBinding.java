/*
 * Binds the three views of a location row, found by id under the row's root view, to the matching
 * public fields of a LocateViewHolder, and clears them again on unbind. The constructor fills the
 * fields and unbind empties them, and unbind only works once.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class LocateRecyclerAdapter$LocateViewHolder_ViewBinding implements Unbinder {
    public LocateRecyclerAdapter.LocateViewHolder target;

    @UiThread
    public LocateRecyclerAdapter$LocateViewHolder_ViewBinding(LocateRecyclerAdapter.LocateViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the requested type, naming
        // the quoted field in the error.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.locate_info_adress, "field 'mTextView'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.locate_info_adress2, "field 'mTextView2'", TextView.class);
        target.siv_select = Utils.findRequiredViewAsType(source, R.id.siv_select, "field 'siv_select'", SmartImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocateRecyclerAdapter.LocateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above instead
        // of running again.
        this.target = null;

        target.mTextView = null;
        target.mTextView2 = null;
        target.siv_select = null;
    }
}
