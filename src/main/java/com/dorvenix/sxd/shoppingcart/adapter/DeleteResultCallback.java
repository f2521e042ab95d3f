/*
 * Handles the reply to the delete button. On msg "success" it lowers the cart badge by the line's
 * whole buyNum and removes the ware at position. If the store then has no effective or invalid
 * wares, it drops the store row, then refreshes the outer adapter. A network error shows a toast,
 * and malformed JSON is only logged.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteResultCallback extends StringCallback {
    public final ChildClickListener listener;

    public final int position;

    public DeleteResultCallback(ChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(ShoppingCartListQuickAdapter.getContextForDeleteCallback(listener.cartAdapter),"服务器走丢了");
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject jsonObject=new JSONObject(s);
            String msg=jsonObject.optString("msg");
            if(msg!=null) {
                if (msg.equals("success")) {
                    // buyNum must be read before the ware is removed. For example, a line of 3
                    // lowers the badge by 3, whereas the confirm-delete path always lowers it by
                    // 1.
                    MainActivity.subtractCartBadge(listener.bean.getEffectiveWare().get(position).getBuyNum());
                    listener.bean.getEffectiveWare().remove(position);
                    if (listener.bean.getEffectiveWare().size() == 0) {

                        ShoppingCartBeanData.ResultBean localBean=listener.cartAdapter.getData().get(listener.holder.getLayoutPosition());
                        localBean.getEffectiveWare().remove(listener.bean);
                        if(localBean.getInvalidWare().size()==0){
                            listener.cartAdapter.getData().remove(listener.holder.getLayoutPosition());
                        }
                    }
                    // notifyDataSetChanged rebinds each row, so convert recreates that row's ware
                    // adapter from the shortened list.
                    listener.cartAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
