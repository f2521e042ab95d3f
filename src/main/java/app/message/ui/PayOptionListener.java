package app.message.ui;

import android.content.DialogInterface;

import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import g.a0.b.a.a;
import g.a0.b.a.b.b;
import g.a0.b.a.b.c_2;
import app.base.MainApplication;

/**
 * Confirm button of the payment chooser, driven by which[0]. All four choices post the orderCode
 * to payOrder. They differ only in the type code and the callback.
 */
public class PayOptionListener implements DialogInterface.OnClickListener {
  public final OrderItemClickListener itemListener;
  public final int[] which;
  public final int position;

  public PayOptionListener(OrderItemClickListener orderItemClickListener, int[] which, int position) {
    this.itemListener = orderItemClickListener;
    this.which = which;
    this.position = position;
  }

  @Override public void onClick(DialogInterface dialog1, int buttonIndex) {
    // Every branch either closes this dialog on an early return or leaves it for its callback to
    // close.
    itemListener.fragment.setLoadingDialog(
        DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "支付中"));
    // 0 钱包, 1 微信, 2 支付宝, 3 宁波银行
    if (which[0] == 0) {
      b requestBuilder1 = a.e();
      requestBuilder1.a("https://api.shop.example/payApi/payOrder");
      c_2 formBuilder1 = (c_2) requestBuilder1;
      formBuilder1.b("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder1.b("type", "QB");
      formBuilder1.a().b(new QbPayCallback(this));
    } else if (which[0] == 1) {
      // WeChat and Alipay are checked before any request. If the app is missing, the loading
      // dialog is closed and no payment is requested.
      if (!MainApplication.wxApi.isWXAppInstalled()) {
        ToastUtil.showToast(itemListener.fragment.activity, "未安装微信客户端");
        DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
        return;
      }
      b requestBuilder2 = a.e();
      requestBuilder2.a("https://api.shop.example/payApi/payOrder");
      c_2 formBuilder2 = (c_2) requestBuilder2;
      formBuilder2.b("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder2.b("type", "WX");
      formBuilder2.a().b(new WechatPayCallback(this));
    } else if (which[0] == 2) {
      if (!MyOrderActivity.isAlipayInstalled(itemListener.fragment.activity)) {
        ToastUtil.showToast(itemListener.fragment.activity, "未安装支付宝客户端");
        DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
        return;
      }
      b requestBuilder3 = a.e();
      requestBuilder3.a("https://api.shop.example/payApi/payOrder");
      c_2 formBuilder3 = (c_2) requestBuilder3;
      formBuilder3.b("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder3.b("type", "AL");
      formBuilder3.a().b(new AlipayCallback(this));
    } else if (which[0] == 3) {
      // The bank choice has no install check. Payment continues in NbcbPayCallback through
      // NbcbCashierMgr.
      b requestBuilder4 = a.e();
      requestBuilder4.a("https://api.shop.example/payApi/payOrder");
      c_2 formBuilder4 = (c_2) requestBuilder4;
      formBuilder4.b("orderCode", itemListener.fragment.orders.get(position).getOrderCode());
      formBuilder4.b("type", "NB");
      formBuilder4.a().b(new NbcbPayCallback(this));
    }
  }
}
