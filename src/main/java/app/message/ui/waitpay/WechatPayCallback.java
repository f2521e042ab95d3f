/*
 * Handles the reply to the WeChat payOrder request by building a PayReq from the parsed body,
 * tagging it with the order id and sending it to the WeChat client. A null parse result, a thrown
 * exception or a network error each show a toast, and the loading dialog is closed on every path.
 */
package app.message.ui.waitpay;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorvenix.sxd.bean.shoppingcart.WxOrderBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The whole body is parsed as a WechatPayMsgBean. Its fields are copied one to one into a PayReq
 * sent through SxdApplication.wxApi.
 */
class WechatPayCallback extends StringCallback {
    final PayMethodClickListener payListener;

    WechatPayCallback(PayMethodClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String string, int id) {
        try {
            // Any exception from parsing or from the getters goes to the catch below, which shows
            // its message after the 异常 prefix.
            WxOrderBeanData.WechatPayMsgBean payMsg = JSON.parseObject(string, WxOrderBeanData.WechatPayMsgBean.class);
            if (null != payMsg) {
                PayReq req = new PayReq();
                req.appId = payMsg.getAppid();
                req.partnerId = payMsg.getPartnerId();
                req.prepayId = payMsg.getPrepayId();
                req.nonceStr = payMsg.getNonceStr();
                req.timeStamp = payMsg.getTimeStamp();
                req.packageValue = payMsg.getPackageX();
                req.sign = payMsg.getSign();
                // extData carries, as text, the id of the order at payListener.position; it is the
                // only order reference in the request.
                req.extData = "" + payListener.itemListener.fragment.orders.get(payListener.position).getId();
                SxdApplication.wxApi.sendReq(req);
                // The loading dialog closes right after sendReq, before the user finishes paying
                // in WeChat.
                DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
            } else {
                ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
                DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
            }
        } catch (Exception e) {
            Toast.makeText(payListener.itemListener.fragment.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DialogUtils.closeDialog(payListener.itemListener.fragment.loadingDialog);
        }
    }
}
