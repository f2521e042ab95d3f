/*
 * Acts as the click listener of the delete confirmation box: it shows a loading dialog, posts the
 * order id at its position to the delete endpoint and lets DeleteOrderCallback handle the reply.
 */
package app.message.ui;

import android.content.DialogInterface;

import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class DeleteOrderListener implements DialogInterface.OnClickListener {
  public final OrderItemClickListener itemListener;
  /**
   * Adapter position passed to onItemChildClick when the delete button was tapped; the callback
   * later removes this same index.
   */
  public final int position;

  public DeleteOrderListener(OrderItemClickListener orderItemClickListener, int position) {
    this.itemListener = orderItemClickListener;
    this.position = position;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    itemListener.fragment.setLoadingDialog(
        DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "删除中"));
    PostFormBuilder formBuilder = OkHttpUtils.post();
    formBuilder.url("https://api.shop.example/orderApiController/deleteOrder");
    formBuilder.addParams("orderId", "" + itemListener.fragment.orders.get(position).getId());
    formBuilder.build().execute(new DeleteOrderCallback(this));
  }
}
