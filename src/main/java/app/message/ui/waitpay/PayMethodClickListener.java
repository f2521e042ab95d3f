/*
 * Runs when the payment-method dialog is confirmed. It shows a loading dialog, then posts the code
 * of the order at position with a type code chosen by types[0], and hands the reply to the
 * callback for that method. 0 sends QB to WalletPayCallback, 1 sends WX to WechatPayCallback, 2
 * sends AL to AlipayOrderCallback, and 3 sends NB to NbcbPayCallback. The callbacks reach the
 * fragment, the position and the loading dialog through this object.
 */
package app.message.ui.waitpay;

import android.content.DialogInterface;

import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

class PayMethodClickListener implements DialogInterface.OnClickListener {
    final OrderItemClickListener itemListener;
    /**
     * A one-element array shared with the choice dialog's listener. Index 0 holds the last picked
     * item and is read only when confirm is pressed.
     */
    final int[] types;
    final int position;

    PayMethodClickListener(OrderItemClickListener itemListener, int[] types, int position) {
        this.itemListener = itemListener;
        this.types = types;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The loading dialog is created before any check, so each early return and each callback
        // can close it.
        itemListener.fragment.loadingDialog = DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "支付中...");
        if (types[0] == 0) {//选择钱包支付
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/payApi/payOrder")
                    .addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .addParams("type", "QB");
            builder.build()//构建
                    .execute(new WalletPayCallback(this));
        } else if (types[0] == 1) {
            // The WeChat and Alipay branches first check that the client app is installed and stop
            // without a request if it is missing; the wallet and Nbcb branches go straight to the
            // server.
            if (!SxdApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(itemListener.fragment.activity, "未安装微信客户端");
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
                return;
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/payApi/payOrder")
                    .addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .addParams("type", "WX");
            builder.build()//构建
                    .execute(new WechatPayCallback(this));
        } else if (types[0] == 2) {
            if (!MyOrderActivity.isAlipayInstalled(itemListener.fragment.activity)) {
                ToastUtil.showToast(itemListener.fragment.activity, "未安装支付宝客户端");
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
                return;
            }
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/payApi/payOrder")
                    .addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .addParams("type", "AL");
            builder.build()//构建
                    .execute(new AlipayOrderCallback(this));
        } else if (types[0] == 3) {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/payApi/payOrder")
                    .addParams("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .addParams("type", "NB");
            builder.build()//构建
                    .execute(new NbcbPayCallback(this));
        }
    }
}
