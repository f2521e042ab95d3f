/*
 * Binds a GiveRedEnvelopeActivity to the views under a given root view. The constructor looks up
 * eight required views by id, writes them into the activity's fields, and routes clicks on three
 * of them to the activity's onViewClicked(View). Those three views are also kept here so that
 * unbind can detach their listeners. unbind nulls every reference and works once; a second call
 * throws IllegalStateException.
 */
package com.dorvenix.sxd.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;

/**
 * Holds the activity until unbind runs; a null target marks the binding as cleared.
 */
public class GiveRedEnvelopeActivity_ViewBinding implements Unbinder {
    public GiveRedEnvelopeActivity target;

    @UiThread
    public GiveRedEnvelopeActivity_ViewBinding(GiveRedEnvelopeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is absent from
        // source or the view has a different type, so a layout mismatch shows up at bind time
        // rather than as a later null.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvRedEnvelopeType = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_type, "field 'tvRedEnvelopeType'", TextView.class);
        target.etRedEnvelope = Utils.findRequiredViewAsType(source, R.id.et_red_envelope, "field 'etRedEnvelope'", EditText.class);
        target.tvNowRedEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_now_red_envelope, "field 'tvNowRedEnvelope'", TextView.class);
        // Clickable views are fetched untyped first, so the same View can be cast into the field
        // and also receive the listener.
        View view = Utils.findRequiredView(source, R.id.tv_give_away_all, "field 'tvGiveAwayAll' and method 'onViewClicked'");
        target.tvGiveAwayAll = Utils.castView(view, R.id.tv_give_away_all, "field 'tvGiveAwayAll'", TextView.class);
        viewGiveAwayAll = view;
        // The debouncing listener drops a click that comes too soon after another one. All three
        // buttons call the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_give_away, "field 'tvGiveAway' and method 'onViewClicked'");
        target.tvGiveAway = Utils.castView(view, R.id.tv_give_away, "field 'tvGiveAway'", TextView.class);
        viewGiveAway = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift_record, "field 'tvGiftRecord' and method 'onViewClicked'");
        target.tvGiftRecord = Utils.castView(view, R.id.tv_gift_record, "field 'tvGiftRecord'", TextView.class);
        viewGiftRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reads and clears target first so that a repeated call fails fast. The listeners are then
     * detached from the three stored click views, which the constructor always sets.
     */
    @Override
    @CallSuper
    public void unbind() {
        GiveRedEnvelopeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.etPhone = null;
        target.tvRedEnvelopeType = null;
        target.etRedEnvelope = null;
        target.tvNowRedEnvelope = null;
        target.tvGiveAwayAll = null;
        target.tvGiveAway = null;
        target.tvGiftRecord = null;

        viewGiveAwayAll.setOnClickListener(null);
        viewGiveAwayAll = null;
        viewGiveAway.setOnClickListener(null);
        viewGiveAway = null;
        viewGiftRecord.setOnClickListener(null);
        viewGiftRecord = null;
    }

    /**
     * Kept only so that unbind can remove the listener the constructor attached.
     */
    public View viewGiveAwayAll;

    public View viewGiveAway;

    public View viewGiftRecord;
}
