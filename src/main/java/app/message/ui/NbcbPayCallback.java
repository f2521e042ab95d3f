/*
 * Handles the reply to an NB pay-order request. Only when status is 0, nbcbPayMsg and its msg are
 * present and msg equals "成功" does it pass the transaction token, redirect parameters and a fixed
 * public key to NbcbCashierMgr.pay. The fragment registered its nbcbHandler with that same
 * NbcbCashierMgr instance. The returned order id is stored as pendingOrderId so that handler can
 * report it. Every other case shows an error toast, and all paths close the loading dialog.
 */
package app.message.ui;

import com.alibaba.fastjson.JSON;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.bean.shoppingcart.NbcbPayBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class NbcbPayCallback extends StringCallback {
  public final PayOptionListener payListener;

  public NbcbPayCallback(PayOptionListener payListener) {
    this.payListener = payListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(payListener.itemListener.fragment.activity, "无法访问服务器");
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    NbcbPayBeanData nbcbPayBeanData = null;
    try {
      nbcbPayBeanData = JSON.parseObject(response, NbcbPayBeanData.class);
    } catch (RuntimeException e) {
      // An unreadable body is treated like an empty one below.
    }
    // Returning here skips the shared dialog close at the end, so the dialog is closed inline
    // first.
    if (nbcbPayBeanData == null) {
      ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
      DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
      return;
    }
    if (nbcbPayBeanData.getStatus() == 0) {
      if (nbcbPayBeanData.getResult().getNbcbPayMsg() != null) {
        if (nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg() != null) {
          // pendingOrderId is set before the msg check, so it is updated even when msg is not
          // "成功".
          payListener.itemListener.fragment.setPendingOrderId(nbcbPayBeanData.getResult().getId());
          if (nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg().equals("成功")) {
            HashMap params = new HashMap<>();
            params.put("tokenId", nbcbPayBeanData.getResult().getNbcbPayMsg().getTransApplyToken());
            params.put("gwRedirectParams", nbcbPayBeanData.getResult().getNbcbPayMsg().getGwRedirectParams());
            params.put("publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApaksriAdsaXpwDBhITgI2/OFLng7cW0qy58Y0zFkq4yk0QugXEoYut1Yw8F0qPTTyJQVD0hF0dAaPe3vVgBrFA3SI1EAnF1WgF2jO20pmtBMgHrlkIQyhvVoF5M1SIrTGTfeWDgDKKz/KlPFASM9k1NO/05JB16n8bStcpDlT3K3v9y+tFIWZLuvu/JtI7jsEZji075rftHjn4TtyQhmJcZH7+O45m3gVowRGxAVK3EPqxrcxPRN+8yFzA54hOdY6CeOT3ijJ2fewqgB5aoXL8JJvayVmcRKnNi6qWPghW6k8ByFRYOcJWQ1ktLtObjocGYBrtswUtBHlKDJZI9VKwIDAQAB");
            NbcbCashierMgr.getInstance()
                .pay(payListener.itemListener.fragment.activity, params);
          } else {
            ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
          }
        } else {
          ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
        }
      } else {
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
      }
    } else {
      ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
    }
    // Reached by every branch except the early null return, so the loading dialog closes whether
    // or not the cashier was opened.
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }
}
