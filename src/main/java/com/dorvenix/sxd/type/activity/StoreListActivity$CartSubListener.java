/*
 * Handles a removal reported by the store cart adapter, the same way the add listener does: it
 * reloads the cart, collapses and closes the popup at size 0, then refreshes the limit text after
 * a delay.
 */
package com.dorvenix.sxd.type.activity;

import android.os.Handler;
import android.widget.TextView;

import app.shoppingcart.adapter2.StoreShopCartAdapter;

/**
 * 购物车减购回调
 */
public class StoreListActivity$CartSubListener implements StoreShopCartAdapter.OnSubListener{
    public final StoreListActivity activity;

    public final TextView textView;

    public StoreListActivity$CartSubListener(StoreListActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSub(int position, int id, int stockId, int size) {
        StoreListActivity.reloadCart(activity);
        // When size is 0, the cart is marked collapsed and its popup is closed.
        if (size == 0) {
            StoreListActivity.setCartExpanded(activity, 0);
            StoreListActivity.getCartPopWindow(activity).dissmiss();
        }
        // new Handler() uses the calling thread's looper, so onSub must run on a looper thread;
        // the limit text updates 500 ms later.
        new Handler().postDelayed(new StoreListActivity$CartSubListener$LimitRefresher(this), 500);
    }

}
