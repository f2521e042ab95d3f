/*
 * Binds the shopping-cart fragment's view fields to views inside an inflated layout, and later
 * clears those fields. The constructor looks up each view in `source` by resource id, casts it
 * where a type is given, and stores it in the matching field of `target`. `unbind` drops the
 * fragment reference and sets every bound field back to null. The constructor must run first, and
 * `unbind` may succeed only once, because a second call finds `target` already null and throws.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bindings are live; `unbind` sets it to null, and that null is how a
     * repeated `unbind` is detected.
     */
    public ShoppingCartFragment target;

    @UiThread
    public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
        this.target = target;
        // Butter Knife's required lookup fails with an exception naming the quoted field if the id
        // is missing from `source`, so every one of these ids must exist in the layout.
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        // Kept as a plain `View`, so no cast is applied, unlike the other lookups.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", RecyclerView.class);
        target.tvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
        target.rvSelectedGoods = Utils.findRequiredViewAsType(source, R.id.rv_selected_goods, "field 'rvSelectedGoods'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", SpinKitView.class);
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.sivGotoCoupon = Utils.findRequiredViewAsType(source, R.id.siv_goto_coupon, "field 'sivGotoCoupon'", SmartImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // Guards against a double unbind; `target` is read into a local first so the fields can
        // still be cleared after `this.target` is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_main = null;
        target.fakeStatusBar = null;
        target.rvShoppingCar = null;
        target.tvTextTwo = null;
        target.rvSelectedGoods = null;
        target.loadView = null;
        target.rvCoupon = null;
        target.llCoupon = null;
        target.sivGotoCoupon = null;
    }
}
