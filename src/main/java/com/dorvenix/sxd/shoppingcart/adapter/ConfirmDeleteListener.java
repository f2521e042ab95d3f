/*
 * Runs when the user confirms the delete dialog raised by a decrement at quantity 1. It posts the
 * line's id to the delete endpoint. If the reply's msg is exactly "success", it lowers the cart
 * badge by one, removes the ware at position from the store's list and refreshes the outer
 * adapter. A network error shows a toast, and malformed JSON is only logged.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.content.DialogInterface;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final ChildClickListener listener;

    public final int position;

    public ConfirmDeleteListener(ChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/shoppingCartApi/deleteById");

        // position was captured when the dialog was built, so it must still index the same ware
        // when the user confirms.
        formBuilder.addParams("id", "" + listener.bean.getEffectiveWare().get(position).getId());
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(ShoppingCartListQuickAdapter.getConfirmDeleteContext(listener.cartAdapter),"网络未连接，请稍候重试");
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString("msg");
                    // Any msg other than exactly "success", including a missing one, leaves the
                    // cart unchanged.
                    if(msg!=null) {
                        if (msg.equals("success")) {
                            // Lowers the badge by exactly one, matching the single unit left on a
                            // line deleted from a decrement.
                            MainActivity.decreaseCartBadge();
                            listener.bean.getEffectiveWare().remove(position);
                            if (listener.bean.getEffectiveWare().size() == 0) {
                                ShoppingCartBeanData.ResultBean localBean = listener.cartAdapter.getData().get(listener.holder.getLayoutPosition());
                                localBean.getEffectiveWare().remove(listener.bean);
                                if (localBean.getInvalidWare().size() == 0) {
                                    // Uses the row's layout position at reply time, and removes
                                    // the store row only when its invalid list is also empty.
                                    listener.cartAdapter.getData().remove(listener.holder.getLayoutPosition());
                                }
                            }
                            // A full refresh rebinds every store row, and convert then builds each
                            // inner adapter from the changed lists.
                            listener.cartAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
