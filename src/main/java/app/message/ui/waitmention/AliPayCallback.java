/*
 * Handles the server's reply to an Alipay pay-order request for one list row. It reads the order
 * string, runs the blocking Alipay payment call on a new background thread, and passes the SDK
 * result and the row's order id to the fragment's payHandler as a what=1 message. The fragment and
 * row position are fixed at construction and read again when that thread runs.
 */
package app.message.ui.waitmention;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AliPayCallback extends StringCallback {
    //外部类引用
    public final OrderMentionFragment fragment;
    public final int position;

    /**
     * position indexes fragment.orders as it was when pay was pressed, and it is read only inside
     * the background thread.
     */
    public AliPayCallback(OrderMentionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String orderInfo = jsonObject.optString("orderInfo");
            // payV2 blocks until the user leaves the Alipay flow, so it runs off the calling
            // thread. The result returns through payHandler, which handles it on the looper that
            // handler was bound to.
            Runnable payRunnable = () -> {
                PayTask aliPay = new PayTask(fragment.activity);
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Message msg = new Message();
                // payHandler acts only on what == 1, and drops every other value.
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", fragment.orders.get(position).getId());
                msg.setData(bundle);
                msg.obj = result;
                fragment.payHandler.sendMessage(msg);
            };
            new Thread(payRunnable).start();

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, "支付失败");
        }
        // Runs on both branches as soon as the thread is started, not when payment finishes.
        DialogUtils.closeDialog(fragment.loadingDialog);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(fragment.activity, "无法访问服务器");
        DialogUtils.closeDialog(fragment.loadingDialog);
    }
}
