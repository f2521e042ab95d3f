/*
 * Handles an add reported by the store cart adapter. It reloads the activity's cart, and when the
 * reported size is 0 it marks the cart collapsed and closes the cart popup. Last, it posts a
 * LimitRefresher that refreshes the limit text 500 ms later. new Handler() binds to the calling
 * thread's looper, so onAdd must run on a thread that has one, such as the main thread.
 */
package com.dorvenix.sxd.type.activity;

import android.os.Handler;
import android.widget.TextView;

import app.shoppingcart.adapter2.StoreShopCartAdapter;

/**
 * 购物车加购回调
 */
public class StoreListActivity$CartAddListener implements StoreShopCartAdapter.OnAddListener {
    public final StoreListActivity activity;

    public final TextView textView;

    public StoreListActivity$CartAddListener(StoreListActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAdd(int position, int id, int stockId, int size) {
        StoreListActivity.reloadCart(activity);
        // When size is 0, the cart is marked collapsed and its popup is closed.
        if (size == 0) {
            StoreListActivity.setCartExpanded(activity, 0);
            StoreListActivity.getCartPopWindow(activity).dissmiss();
        }
        // 延迟500毫秒后刷新提示文字
        new Handler().postDelayed(new StoreListActivity$CartAddListener$LimitRefresher(this), 500);
    }
}
