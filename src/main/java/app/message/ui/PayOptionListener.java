/*
 * Runs when the pay dialog's confirm button is pressed. It opens a loading dialog, reads the
 * selected option from the shared which array and posts the order code to the pay-order endpoint
 * with the matching type code QB, WX, AL or NB. Each type has its own callback class, which
 * receives this listener and reaches the fragment through it. The WX and AL routes first check
 * that the client app is installed; if it is not, they close the loading dialog and stop without a
 * request.
 */
package app.message.ui;

import android.content.DialogInterface;

import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.base.SxdApplication;

public class PayOptionListener implements DialogInterface.OnClickListener {
  public final OrderItemClickListener itemListener;
  /**
   * Shared with the dialog's choice listener, which writes the tapped index into element 0, so
   * reading it at confirm time gives the final choice.
   */
  public final int[] which;
  /**
   * Index into fragment.orders; AlipayRunnable and WechatPayCallback read the order id from this
   * position later.
   */
  public final int position;

  public PayOptionListener(OrderItemClickListener orderItemClickListener, int[] which, int position) {
    this.itemListener = orderItemClickListener;
    this.which = which;
    this.position = position;
  }

  @Override public void onClick(DialogInterface dialog1, int buttonIndex) {
    itemListener.fragment.setLoadingDialog(
        DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "支付中"));
    // 0 钱包, 1 微信, 2 支付宝, 3 宁波银行
    if (which[0] == 0) {
      PostFormBuilder formBuilder = OkHttpUtils.post();
      formBuilder.url("https://api.shop.example/payApi/payOrder");
      // The pay endpoint is addressed by order code, not by the numeric id the other order actions
      // send.
      formBuilder.addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder.addParams("type", "QB");
      formBuilder.build().execute(new QbPayCallback(this));
    } else if (which[0] == 1) {
      // wxApi is an application-wide field; a missing client ends the flow here before any network
      // call.
      if (!SxdApplication.wxApi.isWXAppInstalled()) {
        ToastUtil.showToast(itemListener.fragment.activity, "未安装微信客户端");
        DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
        return;
      }
      PostFormBuilder formBuilder = OkHttpUtils.post();
      formBuilder.url("https://api.shop.example/payApi/payOrder");
      formBuilder.addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder.addParams("type", "WX");
      formBuilder.build().execute(new WechatPayCallback(this));
    } else if (which[0] == 2) {
      if (!MyOrderActivity.isAlipayInstalled(itemListener.fragment.activity)) {
        ToastUtil.showToast(itemListener.fragment.activity, "未安装支付宝客户端");
        DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
        return;
      }
      PostFormBuilder formBuilder = OkHttpUtils.post();
      formBuilder.url("https://api.shop.example/payApi/payOrder");
      formBuilder.addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder.addParams("type", "AL");
      formBuilder.build().execute(new AlipayCallback(this));
    } else if (which[0] == 3) {
      PostFormBuilder formBuilder = OkHttpUtils.post();
      formBuilder.url("https://api.shop.example/payApi/payOrder");
      formBuilder.addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder.addParams("type", "NB");
      formBuilder.build().execute(new NbcbPayCallback(this));
    }
  }
}
