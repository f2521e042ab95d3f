package app.message.ui.waitpay;

import android.view.View;

import com.dorvenix.sxd.utils.DialogUtils;

import g.a0.b.a.a;
import g.a0.b.a.b.c_2;

/**
 * Sends the cancellation for the order at position. The type is whatever fragment.cancelReason
 * holds at the moment of the click.
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderItemClickListener itemListener;
    final int position;

    CancelOrderClickListener(OrderItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // CancelOrderCallback closes this dialog on both failure and success.
        itemListener.fragment.loadingDialog = DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "取消中");
        c_2 builder = (c_2) a.e();
        builder.a("https://api.shop.example/orderApiController/cancelOrder12020")
                .b("orderId", itemListener.fragment.orders.get(position).getId() + "")
                .b("type", itemListener.fragment.cancelReason);
        builder.a()//构建
                .b(new CancelOrderCallback(this));
    }
}
