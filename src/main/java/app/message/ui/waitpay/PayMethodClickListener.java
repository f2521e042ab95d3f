package app.message.ui.waitpay;

import android.content.DialogInterface;

import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.AppGlobals;
import g.a0.b.a.a;
import g.a0.b.a.b.c_2;

/**
 * Runs when the payment choice is confirmed. types[0] is the choice written by the dialog's
 * single-choice listener, and position is the row in fragment.orders.
 */
class PayMethodClickListener implements DialogInterface.OnClickListener {
    final OrderItemClickListener itemListener;
    final int[] types;
    final int position;

    PayMethodClickListener(OrderItemClickListener itemListener, int[] types, int position) {
        this.itemListener = itemListener;
        this.types = types;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Created before branching. Every callback, and both early returns below, close it again.
        itemListener.fragment.loadingDialog = DialogUtils.createWeiboLoadingDialog(itemListener.fragment.activity, "支付中...");
        // The four requests differ only in "type"; each callback parses its own response shape.
        if (types[0] == 0) {//选择钱包支付
            c_2 builder = (c_2) a.e();
            builder.a("https://api.shop.example/payApi/payOrder")
                    .b("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .b("type", "QB");
            builder.a()//构建
                    .b(new WalletPayCallback(this));
        } else if (types[0] == 1) {
            // WeChat and Alipay check for an installed client before the server is asked for a
            // payment. The loading dialog is closed on the early return.
            if (!AppGlobals.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(itemListener.fragment.activity, "未安装微信客户端");
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
                return;
            }
            c_2 builder = (c_2) a.e();
            builder.a("https://api.shop.example/payApi/payOrder")
                    .b("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .b("type", "WX");
            builder.a()//构建
                    .b(new WechatPayCallback(this));
        } else if (types[0] == 2) {
            if (!MyOrderActivity.isAlipayInstalled(itemListener.fragment.activity)) {
                ToastUtil.showToast(itemListener.fragment.activity, "未安装支付宝客户端");
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
                return;
            }
            c_2 builder = (c_2) a.e();
            builder.a("https://api.shop.example/payApi/payOrder")
                    .b("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .b("type", "AL");
            builder.a()//构建
                    .b(new AlipayOrderCallback(this));
        } else if (types[0] == 3) {
            // NBCB has no client check; its cashier is started from NbcbPayCallback.
            c_2 builder = (c_2) a.e();
            builder.a("https://api.shop.example/payApi/payOrder")
                    .b("orderCode", itemListener.fragment.orders.get(position).getOrderCode())
                    .b("type", "NB");
            builder.a()//构建
                    .b(new NbcbPayCallback(this));
        }
    }
}
