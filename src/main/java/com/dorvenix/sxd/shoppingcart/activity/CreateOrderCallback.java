/*
 * Handles the reply to an order check and, when the check passes, drives the rest of checkout.
 * createOrder posts an order built from FillOrderActivity's current fields, and on success
 * payOrder fetches payment data and hands it to the chosen channel. Until the order exists, every
 * failure shows a toast, re-enables the submit button and closes the progress dialog. After that
 * point, payOrder only closes the dialog and the button stays disabled. The payment outcome
 * arrives later through handlers or another activity, not back here.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.nbcb.cashier.NbcbCashierMgr;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.bean.shoppingcart.AlOrderBeanData;
import com.dorvenix.sxd.bean.shoppingcart.NbcbPayBeanData;
import com.dorvenix.sxd.bean.shoppingcart.NbcbWalletPayBeanData;
import com.dorvenix.sxd.bean.shoppingcart.WxOrderBeanData;
import com.dorvenix.sxd.utils.Config;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单校验回调：校验通过后创建订单，再按所选渠道（QB 钱包，WX 微信，AL 支付宝，NB 宁波银行）支付
 */
public class CreateOrderCallback extends StringCallback {
    /**
     * Supplies the FillOrderActivity whose fields feed the order request and whose context and
     * dialog are used for feedback.
     */
    public final SubmitOrderListener listener;
    /**
     * Re-enabled on each failure up to order creation so the user can retry. It is left untouched
     * once payment starts.
     */
    public final Button submitButton;
    /**
     * remark and time are sent unchanged as the remark and time form parameters of the order
     * request.
     */
    public final String remark;
    public final String time;

    public CreateOrderCallback(SubmitOrderListener listener, Button submitButton, String remark, String time) {
        this.listener = listener;
        this.submitButton = submitButton;
        this.remark = remark;
        this.time = time;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure during the check leaves no order behind, so the button is re-enabled
        // for a retry.
        ToastUtil.showToast(listener.activity.getContext(), "网络未连接，请稍后重试");
        submitButton.setEnabled(true);
        DialogUtils.closeDialog(listener.activity.progressDialog);
    }

    @Override
    public void onResponse(String response, int id) {
        // Default text, used when the reply is not valid JSON or has no message key.
        String message = "无法创建订单";
        try {
            JSONObject object = new JSONObject(response);
            // optInt falls back to -1, so a missing or non-numeric status counts as failure. Only
            // a status of exactly 0 goes on to createOrder.
            if (object.optInt("status", -1) == 0) {
                createOrder();
                // Returning here skips the reset below, so the button stays disabled and the
                // dialog stays open while the order request runs.
                return;
            }
            message = object.optString("message", message);
        } catch (JSONException e) {
            // After a parse error, control falls through to the toast with the default message.
            e.printStackTrace();
        }
        ToastUtil.showToast(listener.activity.getContext(), message);
        submitButton.setEnabled(true);
        DialogUtils.closeDialog(listener.activity.progressDialog);
    }

    /**
     * 创建订单，成功后支付
     */
    public final void createOrder() {
        // All order fields are read from the activity now, after the check reply arrives, not at
        // the moment the user submitted.
        final FillOrderActivity activity = listener.activity;
        // The app check comes before any network call, so no order is created for a channel whose
        // app is missing. isPayAppInstalled has already shown the toast.
        if (!isPayAppInstalled(activity, activity.payChannel)) {
            submitButton.setEnabled(true);
            DialogUtils.closeDialog(activity.progressDialog);
            return;
        }
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/orderApiController/createOrder12020");
        formBuilder.addParams("ids", activity.getWareIds());
        formBuilder.addParams("serviceId", activity.getServiceId());
        // Numeric values are sent as their decimal text: an addressId of 12 goes out as "12".
        formBuilder.addParams("addressId", "" + activity.getAddressId());
        formBuilder.addParams("postType", activity.getPostType());
        formBuilder.addParams("couponId", activity.couponId);
        formBuilder.addParams("point", "" + activity.pointValue);
        formBuilder.addParams("remark", remark);
        formBuilder.addParams("time", time);
        formBuilder.addParams("timeType", "" + activity.timeType);
        formBuilder.addParams("pickUpPointId", "" + activity.pickUpPointId);
        formBuilder.addParams("reservedPhone", activity.reservedPhone);
        // userId is read from SxdApplication when the request is built, not from the activity.
        formBuilder.addParams("userId", "" + SxdApplication.userId);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activity.getContext(), "网络未连接，请稍后重试");
                submitButton.setEnabled(true);
                DialogUtils.closeDialog(activity.progressDialog);
            }

            @Override
            public void onResponse(String response, int id) {
                String message = "无法创建订单";
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a status of exactly 0 counts as a created order. Anything else falls
                    // through to the message toast and the reset.
                    if (object.optInt("status", -1) == 0) {
                        // 订单已创建，回到本页时转到待付款订单，不再重复下单
                        JSONObject order = object.optJSONObject("order");
                        // Set before payOrder runs, so it stays true even if the payment request
                        // later fails.
                        activity.payPending = true;
                        // Keeps the server's id so payOrder can tag the WX request and the AL
                        // handler message with it.
                        activity.orderId = order.optInt("id");
                        // The handler and dialog are passed in, so payOrder works without any
                        // reference back to this callback.
                        payOrder(activity, activity.payChannel, order.optString("orderCode"), activity.orderId,
                                activity.alipayHandler, activity.progressDialog);
                        return;
                    }
                    message = object.optString("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(activity.getContext(), message);
                submitButton.setEnabled(true);
                DialogUtils.closeDialog(activity.progressDialog);
            }
        });
    }

    /**
     * 微信、支付宝支付前检查客户端是否安装
     */
    public static boolean isPayAppInstalled(Activity activity, String payChannel) {
        // Only WX and AL need a client app; QB, NB and any other value count as installed. equals
        // is called on payChannel, so it must not be null.
        if (payChannel.equals("WX") && !SxdApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "未安装微信客户端");
            return false;
        }
        if (payChannel.equals("AL") && !FillOrderActivity.isAlipayInstalled(activity)) {
            ToastUtil.showToast(activity, "未安装支付宝客户端");
            return false;
        }
        return true;
    }

    /**
     * 支付已创建的订单。宁波银行的结果交给 NbcbCashierMgr 登记的 handler，支付宝的结果（what 1，data 中带 orderId）
     * 交给 alipayHandler，微信的结果由 WXPayEntryActivity 接收（extData 为订单 id）。
     */
    public static void payOrder(final Activity activity, final String payChannel, String orderCode, final int orderId,
                                final Handler alipayHandler, final Dialog dialog) {
        // payOrder is static and takes everything it needs as arguments, so it can be called for
        // an order without a CreateOrderCallback instance.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/payApi/payOrder");
        formBuilder.addParams("orderCode", orderCode);
        formBuilder.addParams("type", payChannel);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activity, "无法访问服务器");
                // Only the dialog is closed here. The submit button keeps the state it had when
                // the order was created.
                DialogUtils.closeDialog(dialog);
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before any branching. Every reply, including one for a
                // channel that matches no branch, therefore ends with the dialog closed.
                DialogUtils.closeDialog(dialog);
                if (payChannel.equals("QB")) {
                    NbcbWalletPayBeanData data = JSON.parseObject(response, NbcbWalletPayBeanData.class);
                    // QB goes ahead only when status is 0, the qbPayMsg block exists, its STATUS
                    // is the string "1" and an auth URL is present. The constant-first equals call
                    // also treats a null STATUS as failure.
                    if (data.getStatus() == 0 && data.getResult().getQbPayMsg() != null
                            && "1".equals(data.getResult().getQbPayMsg().getSTATUS())
                            && data.getResult().getQbPayMsg().getNbcbAuthUrl() != null) {
                        Intent intent = new Intent(activity, AgentWebActivity.class);
                        intent.putExtra("WEB_FLAG", "NBCB");
                        intent.putExtra("WEB_URL", data.getResult().getQbPayMsg().getNbcbAuthUrl());
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showToast(activity, "拉起悦购钱包支付失败");
                    }
                } else if (payChannel.equals("NB")) {
                    // NB goes ahead only on status 0 and a pay message whose msg equals the
                    // literal success text. The token, the redirect params and the public key from
                    // Config are then passed to NbcbCashierMgr.
                    NbcbPayBeanData data = JSON.parseObject(response, NbcbPayBeanData.class);
                    if (data.getStatus() == 0 && data.getResult().getNbcbPayMsg() != null
                            && "成功".equals(data.getResult().getNbcbPayMsg().getMsg())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tokenId", data.getResult().getNbcbPayMsg().getTransApplyToken());
                        params.put("gwRedirectParams", data.getResult().getNbcbPayMsg().getGwRedirectParams());
                        params.put("publicKey", Config.NBCB_PUBLIC_KEY_STR);
                        NbcbCashierMgr.getInstance().pay(activity, params);
                    } else {
                        ToastUtil.showToast(activity, "服务器请求错误");
                    }
                } else if (payChannel.equals("WX")) {
                    // The WX reply is parsed straight into the pay message fields with no status
                    // check. Its seven fields are then copied one to one into the PayReq.
                    WxOrderBeanData.WechatPayMsgBean order = JSON.parseObject(response, WxOrderBeanData.WechatPayMsgBean.class);
                    PayReq req = new PayReq();
                    req.appId = order.getAppid();
                    req.partnerId = order.getPartnerId();
                    req.prepayId = order.getPrepayId();
                    req.nonceStr = order.getNonceStr();
                    req.timeStamp = order.getTimeStamp();
                    req.packageValue = order.getPackageX();
                    req.sign = order.getSign();
                    // An orderId of 57 is sent as the text "57".
                    req.extData = "" + orderId;
                    SxdApplication.wxApi.sendReq(req);
                } else if (payChannel.equals("AL")) {
                    AlOrderBeanData alOrder = JSON.parseObject(response, AlOrderBeanData.class);
                    // The reply is parsed a second time as a generic object to read status
                    // alongside the bean. A nonzero status or a missing aliPayMsg stops here with
                    // a toast.
                    if (JSON.parseObject(response).getIntValue("status") != 0 || alOrder.getAliPayMsg() == null) {
                        ToastUtil.showToast(activity, "服务器请求错误");
                        return;
                    }
                    final String orderInfo = alOrder.getAliPayMsg().getOrderInfo();
                    // 必须异步调用
                    new Thread(() -> {
                        // payV2 blocks until the Alipay flow ends, which is why it runs on a new
                        // thread. The map it returns travels as msg.obj.
                        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderId);
                        msg.setData(bundle);
                        msg.obj = result;
                        // sendMessage moves the result from the worker thread to the handler's
                        // looper thread, where UI work is allowed.
                        alipayHandler.sendMessage(msg);
                    }).start();
                }
            }
        });
    }
}
