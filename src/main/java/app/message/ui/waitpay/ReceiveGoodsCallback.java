/*
 * Handles the reply to the confirm-receipt request. A status of "0" shows a success toast, a
 * network error or a non-JSON body shows the exception message, and any other status shows
 * nothing. It neither closes a loading dialog nor changes the order list.
 */
package app.message.ui.waitpay;

import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveGoodsCallback extends StringCallback {
    final OrderItemClickListener itemListener;

    ReceiveGoodsCallback(OrderItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(itemListener.fragment.activity, e.getMessage());
    }

    @Override
    public void onResponse(String string, int id) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ToastUtil.showToast(itemListener.fragment.activity, "收货成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(itemListener.fragment.activity, e.getMessage());
        }
    }
}
