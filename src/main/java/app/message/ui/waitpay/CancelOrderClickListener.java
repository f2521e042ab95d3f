/*
 * Starts an order cancel: it shows a loading dialog, then posts the id of the order at position
 * together with the fragment's cancelReason, and CancelOrderCallback takes the reply.
 */
package app.message.ui.waitpay;

import android.view.View;

import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderItemClickListener itemListener;
    final int position;

    CancelOrderClickListener(OrderItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemListener.fragment.loadingDialog = DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "取消中");
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/orderApiController/cancelOrder12020")
                .addParams("orderId", itemListener.fragment.orders.get(position).getId() + "")
                .addParams("type", itemListener.fragment.cancelReason);
        builder.build()//构建
                .execute(new CancelOrderCallback(this));
    }
}
