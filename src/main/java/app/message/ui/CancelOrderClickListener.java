/*
 * Sends the cancel-order POST for the order at a fixed list position and routes the reply to
 * CancelOrderCallback. The request uses the cancel reason last stored on the fragment by the
 * cancel dialog. A loading dialog is shown first, and the callback closes it.
 */
package app.message.ui;

import android.view.View;

import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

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
    PostFormBuilder formBuilder = OkHttpUtils.post();
    formBuilder.url("https://api.shop.example/orderApiController/cancelOrder12020");
    formBuilder.addParams("orderId", "" + itemListener.fragment.orders.get(position).getId());
    // getCancelType returns the fragment's cancelType, which stays TYPE_MISTAKE if no radio button
    // changed it.
    formBuilder.addParams("type", itemListener.fragment.getCancelType());
    formBuilder.build().execute(new CancelOrderCallback(this));
  }
}
