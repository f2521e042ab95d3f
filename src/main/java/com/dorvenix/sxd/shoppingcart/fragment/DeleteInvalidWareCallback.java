/*
 * Handles the server's reply to deleting a store's invalid items. On success it empties that
 * store's invalid list locally, drops the whole store row when no valid items remain, refreshes
 * the adapter and reloads the cart badge count.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import okhttp3.Call;

public class DeleteInvalidWareCallback extends StringCallback {

    public final CartItemChildClickListener listener;
    /**
     * Row index into the fragment's cartList, captured when the delete was sent.
     */
    public final int position;

    public DeleteInvalidWareCallback(CartItemChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(listener.callback.fragment.activity, "网络未连接，请稍后重试" + e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        listener.callback.fragment.cartList.get(position).getInvalidWare().clear();
        // A store with no valid items left would show an empty row, so it is removed from
        // cartList.
        if (listener.callback.fragment.cartList.get(position).getEffectiveWare().size() == 0) {
            listener.callback.fragment.cartList.remove(position);
        } else {
            listener.callback.fragment.cartAdapter.setNewData(listener.callback.fragment.cartList);
        }
        listener.callback.fragment.cartAdapter.notifyDataSetChanged();
        MainActivity.loadCartCount(SxdApplication.latitude, SxdApplication.longitude, SxdApplication.userId);
    }
}
