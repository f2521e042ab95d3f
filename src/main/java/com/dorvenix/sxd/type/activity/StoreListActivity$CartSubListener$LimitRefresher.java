/*
 * Runnable that the remove-from-cart listener posts after a delay; when it runs, it copies the
 * activity's current cart limit text into that listener's TextView.
 */
package com.dorvenix.sxd.type.activity;

/**
 * 延迟刷新提示文字
 */
public class StoreListActivity$CartSubListener$LimitRefresher implements Runnable {
    public final StoreListActivity$CartSubListener listener;

    public StoreListActivity$CartSubListener$LimitRefresher(StoreListActivity$CartSubListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.textView.setText(StoreListActivity.getCartData(listener.activity).getLimit());
    }
}
