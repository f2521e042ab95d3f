package app.message.ui;

import android.view.View;

import com.dorvenix.sxd.utils.DialogUtils;

import g.a0.b.a.a;
import g.a0.b.a.b.b;
import g.a0.b.a.b.c_2;

/**
 * Confirm button of the cancel dialog. It sends the cancelType held by the fragment at click time,
 * together with the row's order id.
 */
public class CancelOrderClickListener implements View.OnClickListener {
  public final OrderItemClickListener itemListener;
  public final int position;

  public CancelOrderClickListener(OrderItemClickListener itemListener, int position) {
    this.itemListener = itemListener;
    this.position = position;
  }

  @Override public void onClick(View v) {
    itemListener.fragment.setLoadingDialog(
        DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "取消中"));
    b requestBuilder = a.e();
    requestBuilder.a("https://api.shop.example/orderApiController/cancelOrder12020");
    c_2 formBuilder = (c_2) requestBuilder;
    formBuilder.b("orderId", "" + itemListener.fragment.orders.get(position).getId());
    formBuilder.b("type", itemListener.fragment.getCancelType());
    formBuilder.a().b(new CancelOrderCallback(this));
  }
}
