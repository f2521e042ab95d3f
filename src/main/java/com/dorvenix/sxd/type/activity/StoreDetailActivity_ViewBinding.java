/*
 * Connects StoreDetailActivity's annotated view fields and click handler to the views under a
 * given root. The constructor looks up each required view by id, casts it to its field's type, and
 * wires the phone and chat rows to onViewClicked through debouncing listeners. unbind reverses all
 * of this once by nulling the fields and detaching both listeners, and a second call throws.
 */
package com.dorvenix.sxd.type.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.utils.RatingBar;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind is called. A null value marks the bindings as already cleared.
     */
    public StoreDetailActivity target;

    /**
     * The two clickable rows are kept here so unbind can detach their listeners after the
     * activity's fields have been nulled.
     */
    public View phoneView;
    public View chatView;

    @UiThread
    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent under source or the view has another
        // type. The quoted field name appears in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
        target.rvOffer = Utils.findRequiredViewAsType(source, R.id.rv_offer, "field 'rvOffer'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDeliveryService = Utils.findRequiredViewAsType(source, R.id.tv_delivery_service, "field 'tvDeliveryService'", TextView.class);
        target.rvStoreImage = Utils.findRequiredViewAsType(source, R.id.rv_store_image, "field 'rvStoreImage'", RecyclerView.class);
        // The phone and chat rows are found once and then cast, so the same view fills the field
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        phoneView = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap dials once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
        target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
        chatView = view;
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
        StoreDetailActivity target = this.target;
        // A second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvStoreName = null;
        target.tvStoreStatus = null;
        target.ratingbar = null;
        target.tvScore = null;
        target.textStar = null;
        target.rvOffer = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvDeliveryService = null;
        target.rvStoreImage = null;
        target.llPhone = null;
        target.llChat = null;

        // Clearing the listeners stops the rows from holding the activity through them.
        phoneView.setOnClickListener(null);
        phoneView = null;
        chatView.setOnClickListener(null);
        chatView = null;
    }
}
