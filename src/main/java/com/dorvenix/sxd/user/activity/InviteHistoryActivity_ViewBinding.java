/*
 * Binds an InviteHistoryActivity to six required views under a root view, without attaching
 * listeners. unbind clears them; it works once and throws IllegalStateException on a second call.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class InviteHistoryActivity_ViewBinding implements Unbinder {
    public InviteHistoryActivity target;

    /**
     * A missing id or a mismatched type fails here, with an exception naming the quoted field, so
     * the activity never holds a null view after binding succeeds.
     */
    @UiThread
    public InviteHistoryActivity_ViewBinding(InviteHistoryActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
        target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
        target.rbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rbThree'", RadioButton.class);
        target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    /**
     * Taking and clearing target first makes a repeated unbind fail fast instead of nulling the
     * fields a second time.
     */
    @Override
    @CallSuper
    public void unbind() {
        InviteHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.rbOne = null;
        target.rbTwo = null;
        target.rbThree = null;
        target.rgMain = null;
        target.frameLayout = null;
    }
}
