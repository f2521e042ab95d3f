/*
 * Runnable that the add-to-cart listener posts after a delay; when it runs, it copies the
 * activity's current cart limit text into that listener's TextView.
 */
package com.dorvenix.sxd.type.activity;

/**
 * 延迟刷新提示文字
 */
public class StoreListActivity$CartAddListener$LimitRefresher implements Runnable {
    public final StoreListActivity$CartAddListener listener;

    public StoreListActivity$CartAddListener$LimitRefresher(StoreListActivity$CartAddListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.textView.setText(StoreListActivity.getCartData(listener.activity).getLimit());
    }
}
