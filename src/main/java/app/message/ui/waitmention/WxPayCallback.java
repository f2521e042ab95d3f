/*
 * Turns the server's reply to a WeChat pay-order request into a PayReq and sends it through the
 * app-wide WeChat API object. The reply is parsed with fastjson straight into the
 * payment-parameter bean, and its fields are copied one to one into the request. The row's order
 * id travels in extData. A null parse result shows a server-error toast, and an exception while
 * parsing or sending shows its message. The loading dialog is closed on every path.
 */
package app.message.ui.waitmention;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorvenix.sxd.bean.shoppingcart.WxOrderBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WxPayCallback extends StringCallback {
    //外部类引用
    public final OrderMentionFragment fragment;
    public final int position;

    /**
     * position indexes fragment.orders and is read only when the reply arrives, to fill extData.
     */
    public WxPayCallback(OrderMentionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtils.closeDialog(fragment.loadingDialog);
        ToastUtil.showToast(fragment.activity, "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            WxOrderBeanData.WechatPayMsgBean wxOrderBeanData = JSON.parseObject(response, WxOrderBeanData.WechatPayMsgBean.class);
            if (wxOrderBeanData != null) {
                PayReq request = new PayReq();
                request.appId = wxOrderBeanData.getAppid();
                request.partnerId = wxOrderBeanData.getPartnerId();
                request.prepayId = wxOrderBeanData.getPrepayId();
                request.nonceStr = wxOrderBeanData.getNonceStr();
                request.timeStamp = wxOrderBeanData.getTimeStamp();
                request.packageValue = wxOrderBeanData.getPackageX();
                request.sign = wxOrderBeanData.getSign();
                // extData carries the order id as a decimal string, taken from fragment.orders at
                // the stored position.
                request.extData = fragment.orders.get(position).getId() + "";
                SxdApplication.wxApi.sendReq(request);
                // Closed as soon as sendReq returns; the payment outcome is not handled in this
                // class.
                DialogUtils.closeDialog(fragment.loadingDialog);
            } else {
                ToastUtil.showToast(fragment.activity, "服务器请求错误");
                DialogUtils.closeDialog(fragment.loadingDialog);
            }
        } catch (Exception e) {
            Toast.makeText(fragment.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DialogUtils.closeDialog(fragment.loadingDialog);
        }
    }
}
