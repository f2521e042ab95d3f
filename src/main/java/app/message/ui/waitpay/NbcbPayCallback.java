/*
 * Handles the reply to the Nbcb payOrder request by parsing the body into NbcbPayBeanData. Only a
 * status of 0 with a non-null Nbcb message whose msg is "成功" starts the Nbcb cashier.
 * OrderPayFragment gave the cashier its nbcbHandler, and that handler turns a cashier result into
 * a PayResultActivity launch. Every other reply shows an error toast, and the loading dialog is
 * closed on each path.
 */
package app.message.ui.waitpay;

import com.alibaba.fastjson.JSON;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.bean.shoppingcart.NbcbPayBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

class NbcbPayCallback extends StringCallback {
    final PayMethodClickListener payListener;

    NbcbPayCallback(PayMethodClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "无法访问服务器");
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
    }

    @Override
    public void onResponse(String string, int id) {
        NbcbPayBeanData nbcbPayBeanData = null;
        try {
            nbcbPayBeanData = JSON.parseObject(string, NbcbPayBeanData.class);
        } catch (RuntimeException e) {
            // An unreadable body is treated like an empty one below.
        }
        // A null bean covers a parse failure as well as a body that yields no object, so both stop
        // here before any getter is called.
        if (nbcbPayBeanData == null) {
            ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
            DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
            return;
        }
        if (nbcbPayBeanData.getStatus() == 0) {
            if (nbcbPayBeanData.getResult().getNbcbPayMsg() != null) {
                if (nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg() != null) {
                    // payOrderId is stored as soon as msg is present, even when msg is not
                    // success. nbcbHandler later passes it to PayResultActivity as the order id.
                    payListener.itemListener.fragment.payOrderId = nbcbPayBeanData.getResult().getId();
                    if (nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg().equals("成功")) {
                        // The map carries the transaction token, the gateway redirect parameters
                        // and a public key, each under a fixed key name.
                        HashMap map = new HashMap();
                        map.put("tokenId", nbcbPayBeanData.getResult().getNbcbPayMsg().getTransApplyToken());
                        map.put("gwRedirectParams", nbcbPayBeanData.getResult().getNbcbPayMsg().getGwRedirectParams());
                        map.put("publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApaksriAdsaXpwDBhITgI2/OFLng7cW0qy58Y0zFkq4yk0QugXEoYut1Yw8F0qPTTyJQVD0hF0dAaPe3vVgBrFA3SI1EAnF1WgF2jO20pmtBMgHrlkIQyhvVoF5M1SIrTGTfeWDgDKKz/KlPFASM9k1NO/05JB16n8bStcpDlT3K3v9y+tFIWZLuvu/JtI7jsEZji075rftHjn4TtyQhmJcZH7+O45m3gVowRGxAVK3EPqxrcxPRN+8yFzA54hOdY6CeOT3ijJ2fewqgB5aoXL8JJvayVmcRKnNi6qWPghW6k8ByFRYOcJWQ1ktLtObjocGYBrtswUtBHlKDJZI9VKwIDAQAB");
                        // Nothing waits on the cashier here, so the loading dialog below closes
                        // right after this call rather than when payment ends.
                        NbcbCashierMgr.getInstance().pay(payListener.itemListener.fragment.activity, map);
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
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
    }
}
