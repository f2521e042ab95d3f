package app.message.ui;

import android.content.DialogInterface;

import com.dorvenix.sxd.utils.DialogUtils;

import g.a0.b.a.a;
import g.a0.b.a.b.b;
import g.a0.b.a.b.c_2;

/**
 * Positive button of the delete confirmation. The row position is fixed when the dialog opens and
 * is looked up in orders only on confirm.
 */
public class DeleteOrderListener implements DialogInterface.OnClickListener {
  public final OrderItemClickListener itemListener;
  public final int position;

  public DeleteOrderListener(OrderItemClickListener orderItemClickListener, int position) {
    this.itemListener = orderItemClickListener;
    this.position = position;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Stored before the request so DeleteOrderCallback can close it on both network failure and
    // server reply.
    itemListener.fragment.setLoadingDialog(
        DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "删除中"));
    b requestBuilder = a.e();
    requestBuilder.a("https://api.shop.example/orderApiController/deleteOrder");
    c_2 formBuilder = (c_2) requestBuilder;
    formBuilder.b("orderId", "" + itemListener.fragment.orders.get(position).getId());
    formBuilder.a().b(new DeleteOrderCallback(this));
  }
}
