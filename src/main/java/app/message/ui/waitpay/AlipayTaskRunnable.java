/*
 * Runs the Alipay payV2 call on its own thread with the server's order string. It then packs the
 * result map, and the id of the order at payListener.position, into a Message with what 1 and
 * posts it to the fragment's alipayHandler, which reads both.
 */
package app.message.ui.waitpay;

import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AlipayTaskRunnable implements Runnable {
    private final AlipayOrderCallback callback;
    private final String orderInfo;

    AlipayTaskRunnable(AlipayOrderCallback callback, String orderInfo) {
        this.callback = callback;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(callback.payListener.itemListener.fragment.activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        // Only what 1 is acted on by alipayHandler.
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", callback.payListener.itemListener.fragment.orders.get(callback.payListener.position).getId());
        msg.setData(bundle);
        msg.obj = result;
        callback.payListener.itemListener.fragment.alipayHandler.sendMessage(msg);
    }
}
