/*
 * Handles the reply to the Alipay-type payOrder request. It reads orderInfo from the JSON body and
 * hands it to an AlipayTaskRunnable on a new thread. The fragment's loading dialog is closed on
 * each path, including network errors.
 */
package app.message.ui.waitpay;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayOrderCallback extends StringCallback {
    final PayMethodClickListener payListener;

    AlipayOrderCallback(PayMethodClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "无法访问服务器");
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing orderInfo does not throw here; only a body that is not a JSON object
            // reaches the catch below.
            String orderInfo = jsonObject.optString("orderInfo");

            // The payment runs off the main thread, and its result goes back to the fragment
            // through alipayHandler, not through this callback.
            final Runnable payRunnable = new AlipayTaskRunnable(this, orderInfo);

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(payListener.itemListener.fragment.activity, "支付失败");
        }
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
    }
}
