/*
 * Turns the WX pay-order reply into a PayReq and sends it through the application's wxApi. The
 * body is parsed directly as WechatPayMsgBean, its fields are copied into the request, and extData
 * carries the order id at the listener's position. A null parse result shows an error toast, any
 * exception shows its message, and the loading dialog closes on every path.
 */
package app.message.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorvenix.sxd.bean.shoppingcart.WxOrderBeanData;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import okhttp3.Call;

public class WechatPayCallback extends StringCallback {
  public final PayOptionListener payListener;

  public WechatPayCallback(PayOptionListener payListener) {
    this.payListener = payListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(payListener.itemListener.fragment.activity, "网络未连接,请稍后重试");
    DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    try {
      WxOrderBeanData.WechatPayMsgBean wxPayResult = JSON.parseObject(response,
          WxOrderBeanData.WechatPayMsgBean.class);
      // fastjson returns null for an empty or "null" body; malformed JSON instead throws into the
      // catch below.
      if (wxPayResult != null) {
        PayReq request = new PayReq();
        request.appId = wxPayResult.getAppid();
        request.partnerId = wxPayResult.getPartnerId();
        request.prepayId = wxPayResult.getPrepayId();
        request.nonceStr = wxPayResult.getNonceStr();
        request.timeStamp = wxPayResult.getTimeStamp();
        request.packageValue = wxPayResult.getPackageX();
        //签名
        request.sign = wxPayResult.getSign();
        //附带订单 id
        request.extData = payListener.itemListener.fragment.orders.get(payListener.position).getId() + "";
        SxdApplication.wxApi.sendReq(request);
      } else {
        ToastUtil.showToast(payListener.itemListener.fragment.activity, "服务器请求错误");
      }
      DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
    } catch (Exception e) {
      Toast.makeText(payListener.itemListener.fragment.activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
      DialogUtils.closeDialog(payListener.itemListener.fragment.getLoadingDialog());
    }
  }
}
