/*
 * Runs the Alipay SDK's blocking payV2 call off the main thread. It sends the result map, tagged
 * with the order id, to the fragment's alipayHandler as a message with what 1, and that handler
 * opens PayResultActivity.
 */
package app.message.ui;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayRunnable implements Runnable {
  public final AlipayCallback callback;
  public final String orderInfo;

  public AlipayRunnable(AlipayCallback alipayCallback, String orderInfo) {
    this.callback = alipayCallback;
    this.orderInfo = orderInfo;
  }

  @Override public void run() {
    PayTask alipay = new PayTask(callback.payListener.itemListener.fragment.activity);
    // 调用支付接口，获取支付结果
    Map<String, String> result = alipay.payV2(orderInfo, true);
    Message msg = new Message();

    msg.what = 1;
    msg.what = 1;
    Bundle bundle = new Bundle();
    // The order id is read from the fragment's order list at the position captured when the pay
    // dialog was opened.
    bundle.putInt("orderId", callback.payListener.itemListener.fragment.orders.get(callback.payListener.position).getId());
    msg.setData(bundle);
    msg.obj = result;
    callback.payListener.itemListener.fragment.getAlipayHandler().sendMessage(msg);
  }
}
