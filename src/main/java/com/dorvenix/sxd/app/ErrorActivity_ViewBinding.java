/*
 * Wires ErrorActivity's two support rows. The constructor finds each view in the source tree,
 * stores it in the matching activity field and sends its clicks to onViewClicked. It also keeps
 * its own references to both views so that unbind can later detach the listeners. unbind clears
 * everything and may run only once.
 */
package com.dorvenix.sxd.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvenix.sxd.R;

public class ErrorActivity_ViewBinding implements Unbinder {
    public ErrorActivity target;

    public View onlineKefuView;
    public View hotphoneView;

    @UiThread
    public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source tree; the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.ll_onlinekefu, "field 'llOnlinekefu' and method 'onViewClicked'");
        target.llOnlinekefu = Utils.castView(view, R.id.ll_onlinekefu, "field 'llOnlinekefu'", LinearLayout.class);
        onlineKefuView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_hotphone, "field 'llHotphone' and method 'onViewClicked'");
        target.llHotphone = Utils.castView(view, R.id.ll_hotphone, "field 'llHotphone'", LinearLayout.class);
        hotphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of touching views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the activity fields and removing the anonymous listeners, which capture target,
        // lets the activity be collected once it is gone.
        target.llOnlinekefu = null;
        target.llHotphone = null;

        onlineKefuView.setOnClickListener(null);
        onlineKefuView = null;
        hotphoneView.setOnClickListener(null);
        hotphoneView = null;
    }
}
