/*
 * Binds the search field, search button, result grid and title bar of StoreSearchResultActivity to
 * its fields by view id, and clears them all on unbind. Each lookup fails if the view is missing
 * from the layout or has a different type.
 */
package com.dorvenix.sxd.type.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.MyGridView;

public class StoreSearchResultActivity_ViewBinding implements Unbinder {
    private StoreSearchResultActivity target;

    @UiThread
    public StoreSearchResultActivity_ViewBinding(StoreSearchResultActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.gvGoods = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvGoods'", MyGridView.class);
        target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_search_home, "field 'editSearchHome'", EditText.class);
        target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreSearchResultActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.gvGoods = null;
        target.editSearchHome = null;
        target.ibSearch = null;
    }
}
