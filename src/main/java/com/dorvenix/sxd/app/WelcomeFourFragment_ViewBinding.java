/*
 * Connects the tv_welcome_enter view of a WelcomeFourFragment to its onViewClicked method, and
 * removes that connection again. The constructor looks up the view in source, keeps it in
 * viewTvWelcomeEnter and attaches a debouncing click listener. unbind first checks that target is
 * still set, then nulls target, removes the listener and drops the view reference.
 */
package com.dorvenix.sxd.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvenix.sxd.R;

/**
 * Binds the click on tv_welcome_enter to the fragment. unbind must be called exactly once.
 */
public class WelcomeFourFragment_ViewBinding implements Unbinder {
    public WelcomeFourFragment target;

    public View viewTvWelcomeEnter;

    @UiThread
    public WelcomeFourFragment_ViewBinding(final WelcomeFourFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws when the id is absent from source; the string only
        // names the bound method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_welcome_enter, "method 'onViewClicked'");
        viewTvWelcomeEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvWelcomeEnter.setOnClickListener(null);
        viewTvWelcomeEnter = null;
    }
}
