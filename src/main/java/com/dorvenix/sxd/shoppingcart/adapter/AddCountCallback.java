/*
 * Handles the server reply to an "add one" request for a cart line. On status 0 it raises the cart
 * badge, increments the shared count, shows it, stores it as the ware's buyNum and recomputes the
 * store's total. Any other status, or a reply that is not JSON, only shows a toast. The count is a
 * one-element array shared with the click handler that sent the request, so the increment made
 * here is what the row then shows.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.widget.TextView;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCountCallback extends StringCallback {
    public final ChildClickListener listener;

    public final int[] countHolder;
    public final TextView countView;
    public final int position;

    public AddCountCallback(ChildClickListener listener, int[] countHolder, TextView countView, int position) {
        this.listener = listener;
        this.countHolder = countHolder;
        this.countView = countView;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(ShoppingCartListQuickAdapter.getAddNetworkErrorContext(listener.cartAdapter),"网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject jsonObject=new JSONObject(s);
            // A missing or non-integer status reads as -10, which falls through to the generic
            // failure branch.
            int status=jsonObject.optInt("status",-10);
            if(status==0) {
                MainActivity.increaseCartBadge();
                // The count is incremented before the view, the ware and the total are updated, so
                // all of them agree. For example, a count of 2 becomes 3 on screen, in buyNum and
                // in the total.
                countHolder[0]++;
                countView.setText(countHolder[0] + "");
                listener.bean.getEffectiveWare().get(position).setBuyNum(countHolder[0]);
                listener.wareAdapter.updateTotalPrice();
            }else if(status==-1){
                ToastUtil.showToast(ShoppingCartListQuickAdapter.getAddStockContext(listener.cartAdapter),"库存不足，增加失败！");
            }else if(status==-2){
                ToastUtil.showToast(ShoppingCartListQuickAdapter.getAddMessageContext(listener.cartAdapter),jsonObject.optString("message"));
            }else{
                ToastUtil.showToast(ShoppingCartListQuickAdapter.getAddFailContext(listener.cartAdapter),"增加失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(ShoppingCartListQuickAdapter.getAddFailContext(listener.cartAdapter),"增加失败");
        }
    }
}
