/*
 * Binds the SearchActivity view fields. The constructor looks up each view by id in the given root
 * view and casts it to the field's type. unbind sets those fields back to null, so the activity no
 * longer holds the views.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing from the layout
        // or the view has another type.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittxt_search, "field 'mEditText'", EditText.class);
        target.ib_clean = Utils.findRequiredViewAsType(source, R.id.ib_clean, "field 'ib_clean'", ImageButton.class);
        target.mHistorySearchView = Utils.findRequiredViewAsType(source, R.id.history_search_ry, "field 'mHistorySearchView'", RecyclerView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ibGoSearch = Utils.findRequiredViewAsType(source, R.id.gosearch, "field 'ibGoSearch'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.ib_clean = null;
        target.mHistorySearchView = null;
        target.titlebar = null;
        target.ibGoSearch = null;
    }
}
