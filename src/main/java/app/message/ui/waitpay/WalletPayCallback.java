/*
 * Handles the reply to the wallet payOrder request by parsing the body into NbcbWalletPayBeanData.
 * A status of 0 with a qbPayMsg STATUS of "1" and a non-null auth URL opens AgentWebActivity on
 * that URL with WEB_FLAG "NBCB". A non-zero status shows a maintenance toast, and the other
 * failures show a launch-failed toast. The loading dialog is closed on every path.
 */
package app.message.ui.waitpay;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.bean.shoppingcart.NbcbWalletPayBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class WalletPayCallback extends StringCallback {
    final PayMethodClickListener payListener;

    WalletPayCallback(PayMethodClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String string, int id) {
        NbcbWalletPayBeanData nbcbWalletPayBeanData = null;
        try {
            nbcbWalletPayBeanData = JSON.parseObject(string, NbcbWalletPayBeanData.class);
        } catch (RuntimeException e) {
            // An unreadable body is treated like an empty one below.
        }
        // A null bean covers a parse failure as well as a body that yields no object, and stops
        // here before any getter is called.
        if (nbcbWalletPayBeanData == null) {
            ToastUtil.showToast(payListener.itemListener.fragment.activity, "拉起禾木钱包支付失败");
            DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
            return;
        }
        if (nbcbWalletPayBeanData.getStatus() == 0) {
            // The null check on getSTATUS runs first, so equals is never called on null; any
            // STATUS other than "1" shows the failure toast.
            if (nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS() != null && nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS().equals("1")) {
                // With STATUS "1" but no auth URL, nothing is shown and only the loading dialog is
                // closed below.
                if (nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl() != null) {
                    //网页
                    Intent intent = new Intent(payListener.itemListener.fragment.activity, AgentWebActivity.class);
                    intent.putExtra("WEB_FLAG", "NBCB");
                    intent.putExtra("WEB_URL", nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl());
                    payListener.itemListener.fragment.startActivity(intent);

                }
            } else {
                ToastUtil.showToast(payListener.itemListener.fragment.activity, "拉起禾木钱包支付失败");
            }
        } else {
            ToastUtil.showToast(payListener.itemListener.fragment.activity, "禾木钱包正在维护中。。。");
        }
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
    }
}
