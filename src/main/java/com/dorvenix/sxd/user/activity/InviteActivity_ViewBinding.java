/*
 * Binds an InviteActivity to six required views found under a root view, and clears them again in
 * unbind. No listeners are attached here; the activity sets its own. The binding can be undone
 * once, and a second unbind throws IllegalStateException.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

public class InviteActivity_ViewBinding implements Unbinder {
    public InviteActivity target;

    /**
     * Each lookup throws an exception naming the quoted field if the id is missing or the view's
     * type differs, so all six fields are non-null once construction finishes.
     */
    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.iv_inivite_bg = Utils.findRequiredViewAsType(source, R.id.iv_inivite_bg, "field 'iv_inivite_bg'", ImageView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
        target.tvLookInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_look_invite_code, "field 'tvLookInviteCode'", TextView.class);
    }

    /**
     * Clears target before the fields, so the null check fails on any later call.
     */
    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.btnInvite = null;
        target.recyclerView = null;
        target.iv_inivite_bg = null;
        target.tvUserCount = null;
        target.tvLookInviteCode = null;
    }
}
