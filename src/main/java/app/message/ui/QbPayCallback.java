/*
 * Handles the reply to a wallet (type QB) pay-order request. When status is 0 and the nested
 * STATUS is "1", it opens AgentWebActivity with WEB_FLAG NBCB and the returned auth URL so payment
 * continues in a web page. A missing URL opens nothing and shows no toast. Other STATUS values and
 * a non-zero status each show their own failure toast, and the loading dialog closes after every
 * reply and on network errors.
 */
package app.message.ui;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.bean.shoppingcart.NbcbWalletPayBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class QbPayCallback extends StringCallback {
  public final PayOptionListener payListener;

  public QbPayCallback(PayOptionListener payListener) {
    this.payListener = payListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(payListener.itemListener.fragment.activity, "无法访问服务器");
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    NbcbWalletPayBeanData nbcbWalletPayBeanData = JSON.parseObject(response, NbcbWalletPayBeanData.class);
    if (nbcbWalletPayBeanData.getStatus() == 0) { // 未出现异常
      // The null test comes first so equals is never called on a missing STATUS.
      if (nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS() != null
          && nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS().equals("1")) { // 返回状态
        if (nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl() != null) {
          Intent intent = new Intent(payListener.itemListener.fragment.activity, AgentWebActivity.class);
          intent.putExtra("WEB_FLAG", "NBCB");
          intent.putExtra("WEB_URL", nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl());
          payListener.itemListener.fragment.startActivity(intent);
        }
      } else { // 并没有成功拉起
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "拉起青禾钱包支付失败");
      }
    } else {
      ToastUtil.showToast(payListener.itemListener.fragment.activity, "青禾钱包正在维护中。。。");
    }
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }
}
