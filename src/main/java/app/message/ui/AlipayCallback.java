/*
 * Handles the server's reply to an Alipay pay-order request. On success it reads orderInfo and
 * hands it to an AlipayRunnable on a new background thread, which runs the SDK payment and posts
 * the result to the fragment's alipayHandler. Network errors, successful replies and parse
 * failures all close the fragment's loading dialog.
 */
package app.message.ui;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayCallback extends StringCallback {
  public final PayOptionListener payListener;

  public AlipayCallback(PayOptionListener payListener) {
    this.payListener = payListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(payListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // A missing orderInfo field yields an empty string from optString rather than an exception,
      // so the payment thread still starts.
      final String orderInfo = jsonObject.optString("orderInfo");

      AlipayRunnable runnable = new AlipayRunnable(this, orderInfo);
      // 必须异步调用
      Thread payThread = new Thread(runnable);
      payThread.start();
      // The loading dialog closes as soon as the thread starts, without waiting for the payment
      // result.
      DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtil.showToast(payListener.itemListener.fragment.activity, "数据解析失败，请稍后重试");
      DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
    }
  }
}
