/*
 * Turns the WeChat payment result delivered to the app into a result screen, and offers a retry
 * when it failed. onCreate registers with EventBus, posts two result events, routes cashier
 * results to nbcbHandler, binds the views and hands the launching intent to the WeChat API, which
 * calls onResp. onResp reads the order id echoed in the response, waits two seconds on a worker
 * thread, asks the order endpoint for the order's status, and then shows the success, failure or
 * pending/cancelled layout. It also wires buttons to open the order or to pay again by wallet,
 * WeChat, Alipay or the NbcbCashierMgr cashier. Results of the Alipay and cashier retries come
 * back through the two Handler fields and open PayResultActivity, and a paid order with a red
 * packet opens a popup that shares WeChat mini-program messages.
 */
package com.dorvenix.sxd.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.nbcb.cashier.NbcbCashierMgr;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.bean.NbcbPayResult;
import com.dorvenix.sxd.bean.shoppingcart.AgainPayResult;
import com.dorvenix.sxd.bean.shoppingcart.NbcbPayBeanData;
import com.dorvenix.sxd.bean.shoppingcart.NbcbWalletPayBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ReturnPayResult;
import com.dorvenix.sxd.bean.shoppingcart.WxAgainPayResult;
import com.dorvenix.sxd.bean.shoppingcart.WxOrderBeanData;
import com.dorvenix.sxd.bean.user.OrderDetailBean;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;

import app.base.SxdApplication;
import com.dorvenix.sxd.utils.BitmapUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

//微信支付回调处理
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * View references are all assigned by initViews, which onCreate calls after setContentView;
     * they stay null before that, so nothing may touch them earlier.
     */
    public TitleBar titleBar;
    public LinearLayout failLayout;
    public LinearLayout successLayout;
    public LinearLayout unknownLayout;
    public TextView unknownContext;
    public TextView unknownStatus;
    public TextView successTime;
    public TextView successPoint;
    public Button successBackButton;
    public Button successOrderButton;
    public Button failOrderButton;
    public Button failPayButton;
    public SmartImageView sendImage;
    public TextView successRedEnvelope;
    public LinearLayout redEnvelopeLayout;

    /**
     * Created in onCreate; onNewIntent also dispatches through it, so onCreate must have run
     * first.
     */
    public IWXAPI wxApi;
    /**
     * Replaced each time showSharePopup runs; the dismiss calls in the popup's buttons close
     * whichever popup was created last.
     */
    public CustomPopWindow sharePopWindow;
    /**
     * Zero means there is no red packet to share; the sendImage click handler checks this before
     * reopening the popup.
     */
    public int redPacketId;
    /**
     * Shown in the red packet share title, e.g. 3 gives the text naming the 3rd receiver.
     */
    public int maxIndex;
    public Context context;
    /**
     * Stays empty until an order-status response sets it; every retry request posts this value as
     * orderCode.
     */
    public String orderCode;
    /**
     * Assigned only from the cashier ("NB") pay response and read later by nbcbHandler when the
     * cashier reports back.
     */
    public int orderId;
    /**
     * A new dialog is created on each onResp, and every branch of the status query closes it.
     */
    public Dialog loadingDialog;

    @Override
    public void onBackPressed() {
        // Closes this screen before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy; while registered, any AgainPayResult
        // posted elsewhere closes this activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.pay_result);

        // Starts with no red packet, so sendImage taps only toast until a status response supplies
        // one.
        redPacketId = 0;
        maxIndex = 0;
        // Both events are posted on every creation, before the payment response has been read, so
        // subscribers get "success" whatever the outcome.
        EventBus.getDefault().post(new ReturnPayResult("success"));
        EventBus.getDefault().post(new WxAgainPayResult("success"));
        // Cashier results started from the retry dialog are delivered to nbcbHandler; that field
        // is initialised during construction, so it is non-null here.
        NbcbCashierMgr.getInstance().setHandler(nbcbHandler);
        // initViews and the context field are set before handleIntent, so onResp finds its views
        // and context ready.
        initViews();
        context = this;
        orderCode = "";
        // handleIntent passes the intent to this handler, which dispatches to onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The launching intent carries the payment result, so onResp runs from here on first
        // creation.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe//订阅事件
    public void onEvent(AgainPayResult aggain) {
        // Any AgainPayResult event closes this screen.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; the second handleIntent lets a later
        // payment result reuse this instance and run onResp again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests are ignored; only responses reach this screen.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }


    /**
     * Treats every response as a PayResp. The extData it reads is the order id set when the
     * payment request was built; the WeChat retry below sets it to the same id, so repeated
     * attempts keep one order id.
     */
    @Override
    public void onResp(final BaseResp resp) {
        final String extOrderId = ((PayResp) resp).extData; //回调返回的订单号

        //创建dialog
        loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "查询中...");

        // The status query waits 2000 ms on this worker thread, keeping the UI thread free; the
        // HTTP call itself is started asynchronously by OkHttpUtils.
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    // Both branches query the same endpoint with the same order id; they differ
                    // only in how an unreachable server or an unpaid order is shown.
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) { //支付成功，查询后台
                        PostFormBuilder formBuilder = OkHttpUtils.post();
                        formBuilder.url("https://app.shop.example/orderApiController/getInfoOrder");
                        formBuilder.addParams("orderId", extOrderId);
                        formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The client reported success but the server could not be reached,
                                // so the pending layout is shown and the retry button hidden,
                                // keeping the user from paying twice.
                                DialogUtils.closeDialog(loadingDialog);

                                failLayout.setVisibility(View.GONE); //隐藏支付失败界面
                                successLayout.setVisibility(View.GONE);
                                unknownLayout.setVisibility(View.VISIBLE); //显示未知状态界面
                                failPayButton.setVisibility(View.GONE); //隐藏失败界面重新支付按钮

                                ToastUtil.showToast(context, "网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                                unknownStatus.setText("订单支付中");
                                unknownContext.setText("网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The order status decides the view: 1 or more is paid, 0 is
                                // unpaid and anything below 0 is treated as cancelled.
                                OrderDetailBean orderBean = JSON.parseObject(response, OrderDetailBean.class);
                                int status = orderBean.getOrderStatus();
                                // Stored for the retry requests, which post it as orderCode.
                                orderCode = orderBean.getOrderCode();

                                if(status >= 1) { //已支付
                                    // Paid: only the success layout stays visible.
                                    DialogUtils.closeDialog(loadingDialog);

                                    failLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.VISIBLE);
                                    unknownLayout.setVisibility(View.GONE);
                                    //显示返现金额
                                    if(orderBean.getSumCashBackMoney() != 0) {
                                        // The cash-back row appears only for a non-zero amount,
                                        // formatted by CalculateUtils.killling.
                                        redEnvelopeLayout.setVisibility(View.VISIBLE);
                                        successRedEnvelope.setText(CalculateUtils.killling(orderBean.getSumCashBackMoney()));
                                    }else {
                                        redEnvelopeLayout.setVisibility(View.GONE);
                                    }
                                    //显示返点积分
                                    Double actualPay = orderBean.getActualPay();
                                    // Points are the pay amount rounded down: 12.75 becomes "12".
                                    // Below 1 the text is left as the layout set it.
                                    if(actualPay >= 1) {
                                        Integer unActualPay = (int)Math.floor((double)actualPay);
                                        successPoint.setText("" + unActualPay);
                                    }
                                    // The order time is placed into the pay_result_time format
                                    // string.
                                    successTime.setText(getString(R.string.pay_result_time, orderBean.getTime()));
                                    //显示红包图片
                                    if (orderBean.getRedPacketId() != 0) {
                                        // A non-zero red packet id reveals sendImage and stores
                                        // maxIndex and the id in fields, so later taps on
                                        // sendImage can reopen the popup. The popup also opens
                                        // right away.
                                        sendImage.setVisibility(View.VISIBLE);
                                        maxIndex = orderBean.getMaxIndex();
                                        redPacketId = orderBean.getRedPacketId();
                                        showSharePopup(maxIndex, redPacketId);
                                    }
                                }else if(status == 0) { //未支付
                                    // Status 0: the server has not seen the payment the client
                                    // reported, so the user is told to wait rather than pay again.
                                    unknownStatus.setText("订单支付中");
                                    unknownContext.setText("网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");

                                    ToastUtil.showToast(context, "网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                                    failLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.GONE);
                                    unknownLayout.setVisibility(View.VISIBLE);

                                    DialogUtils.closeDialog(loadingDialog);
                                }else { //提示该订单已取消
                                    // Any other status (below 0): the order is cancelled, and the
                                    // user is told a payment made anyway will be refunded.
                                    ToastUtil.showToast(context, "订单已经取消，请不要支付，\n如已支付，稍后请查看自己的账户是否已收到退款！");

                                    unknownStatus.setText("订单已经取消");
                                    unknownContext.setText("订单已经取消，请不要支付，\n如已支付，稍后请查看自己的账户是否已收到退款！");

                                    failLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.GONE);
                                    unknownLayout.setVisibility(View.VISIBLE);

                                    DialogUtils.closeDialog(loadingDialog);
                                }
                            }
                        });
                    } else { //支付失败，查询后台
                        // The client reported failure or cancellation, but the server is still
                        // asked, since the order may have been paid anyway.
                        PostFormBuilder formBuilder = OkHttpUtils.post();
                        formBuilder.url("https://app.shop.example/orderApiController/getInfoOrder");
                        formBuilder.addParams("orderId", extOrderId);
                        formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The server could not be reached: the failure layout is shown but
                                // its retry button is hidden, so an order of unknown state cannot
                                // be paid again from here.
                                DialogUtils.closeDialog(loadingDialog);

                                ToastUtil.showToast(context, "支付失败，如已支付请稍后查询订单状态");
                                failLayout.setVisibility(View.VISIBLE); //显示支付失败页面
                                successLayout.setVisibility(View.GONE);
                                unknownLayout.setVisibility(View.GONE);
                                failPayButton.setVisibility(View.GONE); //隐藏失败界面重新支付按钮
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The server's status outranks the client's error code: status 1
                                // or more still shows the full success view.
                                OrderDetailBean orderBean = JSON.parseObject(response, OrderDetailBean.class);
                                int status = orderBean.getOrderStatus();
                                orderCode = orderBean.getOrderCode();

                                if(status >= 1) { //已支付
                                    DialogUtils.closeDialog(loadingDialog);

                                    failLayout.setVisibility(View.GONE);
                                    unknownLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.VISIBLE);
                                    //显示返现金额
                                    if(orderBean.getSumCashBackMoney() != 0) {
                                        redEnvelopeLayout.setVisibility(View.VISIBLE);
                                        successRedEnvelope.setText(CalculateUtils.killling(orderBean.getSumCashBackMoney()));
                                    }else {
                                        redEnvelopeLayout.setVisibility(View.GONE);
                                    }
                                    //显示返点积分
                                    Double actualPay = orderBean.getActualPay();
                                    if(actualPay >= 1) {
                                        Integer unActualPay = (int)Math.floor((double)actualPay);
                                        successPoint.setText("" + unActualPay);
                                    }
                                    successTime.setText(getString(R.string.pay_result_time, orderBean.getTime()));
                                    //显示红包图片
                                    if (orderBean.getRedPacketId() != 0) {
                                        sendImage.setVisibility(View.VISIBLE);
                                        maxIndex = orderBean.getMaxIndex();
                                        redPacketId = orderBean.getRedPacketId();
                                        showSharePopup(maxIndex, redPacketId);
                                    }
                                }else { //未支付
                                    // Every status below 1 shows the failure layout. failPayButton
                                    // is not hidden here, unlike in onError, so it keeps whatever
                                    // visibility the layout gives it.
                                    DialogUtils.closeDialog(loadingDialog);

                                    ToastUtil.showToast(context, "支付失败，如已支付请稍后查询订单状态");
                                    failLayout.setVisibility(View.VISIBLE);
                                    unknownLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // An interrupted sleep means neither status query is sent.
                    e.printStackTrace();
                }
            }
        }).start();

        //返回按钮
        successBackButton.setOnClickListener(new View.OnClickListener() {
            // Listeners are set again on every onResp, replacing earlier ones, so the buttons
            // always use the latest extOrderId.
            public void onClick(View v) {
                finish();
            }
        });

        //支付成功，查看订单按钮
        successOrderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the order detail with the order id as a string extra; finish removes this
                // screen so back does not return to it.
                Intent intent = new Intent();
                intent.putExtra("orderId", "" + extOrderId);
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
                finish();
            }
        });

        //支付失败，查看订单按钮
        failOrderButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same as the success-side order button, so both layouts lead to the same detail
                // screen.
                Intent intent = new Intent();
                intent.putExtra("orderId", "" + extOrderId);
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
                finish();
            }
        });

        //支付失败，重新支付
        final String[] items = {"悦购钱包", "微信", "支付宝", "宁波银行"};
        // A one-element array lets the anonymous single-choice listener write the chosen index
        // that the confirm handler reads; 0 matches the item shown as checked.
        final int[] index = {0};

        failPayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new dialog is built on each tap of the retry button.
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("请选择支付方式")
                        .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                index[0] = which;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Every retry posts orderCode to the same payOrder endpoint; only
                                // the type code differs.
                                if(index[0] == 0) { //钱包支付
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://app.shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orderCode);
                                    formBuilder.addParams("type", "QB");
                                    formBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtil.showToast(context, "无法访问服务器");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            NbcbWalletPayBeanData nbcbWalletPayBeanData =
                                                    JSON.parseObject(response, NbcbWalletPayBeanData.class);
                                            // Status 0 means the wallet request was accepted.
                                            // STATUS "1" with an auth URL opens AgentWebActivity
                                            // in "NBCB" mode at that URL; STATUS "1" with a null
                                            // URL does nothing.
                                            if(nbcbWalletPayBeanData.getStatus() == 0) {
                                                if((nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS() != null)
                                                        && (nbcbWalletPayBeanData.getResult().getQbPayMsg().getSTATUS().equals("1"))) {
                                                    if(nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl() != null) {
                                                        Intent intent = new Intent(context, AgentWebActivity.class);
                                                        intent.putExtra("WEB_FLAG", "NBCB");
                                                        intent.putExtra("WEB_URL", nbcbWalletPayBeanData.getResult().getQbPayMsg().getNbcbAuthUrl());
                                                        startActivity(intent);
                                                    }
                                                }else {
                                                    ToastUtil.showToast(context, "拉起悦购钱包支付失败");
                                                }
                                            }else {
                                                // A non-zero status shows the maintenance toast
                                                // instead of opening anything.
                                                ToastUtil.showToast(context, "悦购钱包正在维护中。。。");
                                            }
                                        }
                                    });
                                }else if(index[0] == 1) { //微信支付
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://app.shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orderCode);
                                    formBuilder.addParams("type", "WX");
                                    formBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtil.showToast(context, "无法访问服务器");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                // The whole response is mapped straight onto the
                                                // pay-message bean, whose fields fill the PayReq one
                                                // for one.
                                                WxOrderBeanData.WechatPayMsgBean order = JSON.parseObject(response, WxOrderBeanData.WechatPayMsgBean.class);
                                                if (order != null) {
                                                    PayReq req = new PayReq();
                                                    req.appId = order.getAppid();
                                                    req.partnerId = order.getPartnerId();
                                                    req.prepayId = order.getPrepayId();
                                                    req.nonceStr = order.getNonceStr();
                                                    req.timeStamp = order.getTimeStamp();
                                                    req.packageValue = order.getPackageX();
                                                    req.sign = order.getSign();
                                                    // Echoing the same order id makes the next onResp
                                                    // query this order again.
                                                    req.extData = "" + extOrderId;
                                                    // Sent through the shared SxdApplication API, not this
                                                    // activity's wxApi.
                                                    SxdApplication.wxApi.sendReq(req);
                                                }else {
                                                    ToastUtil.showToast(context, "服务器请求错误");
                                                }
                                            }catch(Exception e){
                                                // Any parse or send failure only shows the exception
                                                // message as a toast.
                                                Toast.makeText(context, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }else if(index[0] == 2) { //支付宝支付
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://app.shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orderCode);
                                    formBuilder.addParams("type", "AL");
                                    formBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtil.showToast(context, "无法访问服务器");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // optString yields an empty string when "orderInfo"
                                                // is missing, and that is still handed to the SDK.
                                                final String orderInfo = jsonObject.optString("orderInfo");
                                                Runnable payRunnable = new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        // PayTask.payV2 blocks until the Alipay flow ends,
                                                        // which is why it runs on payThread; true asks the
                                                        // SDK to show its own loading indicator.
                                                        PayTask alipay = new PayTask((Activity)context);
                                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                                        // what = 1 is the only case alipayHandler acts on.
                                                        // The order id goes in the bundle; parseInt throws
                                                        // NumberFormatException on this worker thread if
                                                        // extOrderId is null or not numeric.
                                                        Message msg = new Message();
                                                        msg.what = 1;

                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("orderId", Integer.parseInt(extOrderId));
                                                        msg.setData(bundle);
                                                        msg.obj = result;
                                                        // The result map travels as msg.obj, and the handler
                                                        // turns it into a PayResult on the thread it was
                                                        // created on.
                                                        alipayHandler.sendMessage(msg);
                                                    }
                                                };

                                                Thread payThread = new Thread(payRunnable);
                                                payThread.start();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else if(index[0] == 3) { //宁波银行支付
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://app.shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orderCode);
                                    formBuilder.addParams("type", "NB");
                                    formBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtil.showToast(context, "无法访问服务器");
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            NbcbPayBeanData nbcbPayBeanData =
                                                    JSON.parseObject(response, NbcbPayBeanData.class);
                                            // Each check that fails (status, pay message, msg
                                            // text, "成功") leads to the same server-error toast.
                                            if(nbcbPayBeanData.getStatus() == 0) {
                                                if(nbcbPayBeanData.getResult().getNbcbPayMsg() != null) {
                                                    if(nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg() != null) {
                                                        // orderId is stored before the "成功" check, so the
                                                        // field changes even when the payment is not
                                                        // started; nbcbHandler later reads it.
                                                        orderId = nbcbPayBeanData.getResult().getId();
                                                        if(nbcbPayBeanData.getResult().getNbcbPayMsg().getMsg().equals("成功")) {
                                                            // The cashier receives the token, redirect
                                                            // parameters and public key as a String map; its
                                                            // result comes back through the handler registered
                                                            // in onCreate.
                                                            HashMap<String, String> param = new HashMap<>();
                                                            param.put("tokenId", nbcbPayBeanData.getResult().getNbcbPayMsg().getTransApplyToken());
                                                            param.put("gwRedirectParams", nbcbPayBeanData.getResult().getNbcbPayMsg().getGwRedirectParams());
                                                            param.put("publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApaksriAdsaXpwDBhITgI2/OFLng7cW0qy58Y0zFkq4yk0QugXEoYut1Yw8F0qPTTyJQVD0hF0dAaPe3vVgBrFA3SI1EAnF1WgF2jO20pmtBMgHrlkIQyhvVoF5M1SIrTGTfeWDgDKKz/KlPFASM9k1NO/05JB16n8bStcpDlT3K3v9y+tFIWZLuvu/JtI7jsEZji075rftHjn4TtyQhmJcZH7+O45m3gVowRGxAVK3EPqxrcxPRN+8yFzA54hOdY6CeOT3ijJ2fewqgB5aoXL8JJvayVmcRKnNi6qWPghW6k8ByFRYOcJWQ1ktLtObjocGYBrtswUtBHlKDJZI9VKwIDAQAB");

                                                            //开启支付
                                                            NbcbCashierMgr.getInstance().pay(WXPayEntryActivity.this, param);
                                                        }else {
                                                            ToastUtil.showToast(context, "服务器请求错误");
                                                        }
                                                    }else {
                                                        ToastUtil.showToast(context, "服务器请求错误");
                                                    }
                                                }else {
                                                    ToastUtil.showToast(context, "服务器请求错误");
                                                }
                                            }else {
                                                ToastUtil.showToast(context, "服务器请求错误");
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create();
                // Button colours are set after show, because AlertDialog.getButton returns null
                // until the dialog has been shown.
                alertDialog.show();

                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Receives cashier results. The message object's string form is parsed as NbcbPayResult JSON,
     * and its result goes to PayResultActivity with the orderId field from the NB retry and source
     * "NBCB".
     */
    public Handler nbcbHandler = new Handler() {
        public void  handleMessage (Message message){
            super.handleMessage(message);

            String result = message.obj.toString();
            result = JSON.parseObject(result, NbcbPayResult.class).getResult();

            Intent intent = new Intent(context, PayResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", result);
            bundle.putInt("orderId", orderId);
            bundle.putString("paySource", "NBCB");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    /**
     * Receives Alipay results posted from payThread; only what = 1 opens PayResultActivity, with
     * source "ALPAY".
     */
    @SuppressLint("HandlerLeak")
    public Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // This local orderId comes from the message bundle and hides the field of the
                    // same name, which only the cashier path sets.
                    int orderId = msg.getData().getInt("orderId");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(context, PayResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultStatus", resultStatus);
                    bundle.putInt("orderId", orderId);
                    bundle.putString("paySource", "ALPAY");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds every view field from the pay_result layout, so it must run after setContentView;
     * sendImage starts hidden until a paid order carries a red packet.
     */
    public final void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        failLayout = (LinearLayout) findViewById(R.id.ll_wx_pay_result_fail);
        successLayout = (LinearLayout) findViewById(R.id.ll_wx_pay_result_success);
        unknownLayout = (LinearLayout) findViewById(R.id.ll_pay_result_unknown);
        unknownContext = (TextView) findViewById(R.id.tv_unknown_context);
        unknownStatus = (TextView) findViewById(R.id.tv_unknown_status);
        successTime = (TextView) findViewById(R.id.tv_success_time);
        successPoint = (TextView) findViewById(R.id.tv_success_point);
        successBackButton = (Button) findViewById(R.id.btn_success_back);
        successOrderButton = (Button) findViewById(R.id.btn_success_order);
        failOrderButton = (Button) findViewById(R.id.btn_fail_order);
        failPayButton = (Button) findViewById(R.id.btn_fail_pay);
        sendImage = (SmartImageView) findViewById(R.id.siv_send);
        successRedEnvelope = (TextView) findViewById(R.id.tv_success_red_envelope);
        redEnvelopeLayout = (LinearLayout) findViewById(R.id.ll_red_envelope);

        sendImage.setVisibility(View.GONE);

        titleBar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // The title bar's left action just closes the screen; title and right clicks do
                // nothing.
                finish();
            }
        });

        sendImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that XClickUtil.isFastDoubleClick flags within an 800 ms window are
                // ignored. Otherwise the popup reopens with the stored maxIndex and redPacketId,
                // or a toast says there is nothing to share.
                if (!XClickUtil.isFastDoubleClick(sendImage, 800)){
                    if(redPacketId != 0) {
                        showSharePopup(maxIndex, redPacketId);
                    }else {
                        ToastUtil.showToast(context, "当前没有可分享的红包");
                    }
                }
            }
        });
    }

    //显示分享红包弹窗
    public final void showSharePopup(final int maxIndex, final int redPacketId) {
        // Each call inflates pop_share with no parent, binds its buttons to these values, and
        // shows a new full-screen, background-dimming popup centred over successLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);

        //处理popWindow 显示内容
        bindSharePopupButtons(contentView, maxIndex, redPacketId);

        sharePopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        // The popup is anchored to successLayout, which only gives it a window token;
        // Gravity.CENTER and zero offsets place it in the middle.
        sharePopWindow.showAtLocation(successLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Three controls share mini-program messages through the shared SxdApplication API. Invite
     * sends a general invitation carrying userId; cancel asks for confirmation before either
     * sending the red packet or closing; sure sends the red packet, whose path carries redPacketId
     * and userId and whose title names maxIndex.
     */
    public final void bindSharePopupButtons(View contentView, final int maxIndex, final int redPacketId) {
        Button inviteFriend = (Button)contentView.findViewById(R.id.btn_invite);
        TextView cancel = (TextView)contentView.findViewById(R.id.tv_cancel);
        TextView sure = (TextView)contentView.findViewById(R.id.tv_sure);

        inviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the WeChat app nothing is sent and the popup stays open.
                if(!SxdApplication.wxApi.isWXAppInstalled()){
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                } else {
                    // The message is built and sent on a worker thread, including thumbData from
                    // BitmapUtils.getBytesFromUrl, so the UI thread does not wait on it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化一个WXMiniProgramObject对象
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = "http://www.qq.com";
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                            //小程序原始id
                            miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
                            // The invite path carries only the current user id as uid; no red
                            // packet id is included.
                            miniProgramObj.path = "/classes/mine/shareweb/shareweb?uid=" + SxdApplication.userId;

                            //用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            //小程序消息title
                            msg.title = "@你，接受邀请，就送你16元红包，快去下单吧！";
                            //小程序消息desc
                            msg.description = "@你，接受邀请，就送你16元红包，快去下单吧！";

                            msg.thumbData = BitmapUtils.getBytesFromUrl("https://images.shop.example/files/cdh/hdImageData.png");

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction tag is "miniProgram" followed by the current
                            // millisecond count, so two shares get different tags unless they fall
                            // in the same millisecond.
                            req.transaction = createTransaction("miniProgram");
                            req.message = msg;
                            // WXSceneSession sends the card to a chat the user picks.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            SxdApplication.wxApi.sendReq(req);
                        }
                    }).start();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Asks before dropping the share: the positive button sends the red packet anyway,
                // the negative one just closes.
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setTitle("真的不发红包给好友吗？\n发红包后，自己也能抢噢！")
                        .setPositiveButton("继续发红包", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(!SxdApplication.wxApi.isWXAppInstalled()){
                                    ToastUtil.showToast(context, "未安装微信客户端");
                                    return;
                                } else {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                            miniProgramObj.webpageUrl = "http://www.qq.com";
                                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                                            //小程序原始id
                                            miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
                                            // Same red packet path and title as the sure button,
                                            // so both lead to the same mini-program page.
                                            miniProgramObj.path = "/classes/robgift/robgift?redPacketId=" + redPacketId
                                                    + "&pid=" + SxdApplication.userId;

                                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                            msg.title = "送你一个拼手气红包，第" + maxIndex + "个领取的人红包最大！";
                                            msg.description = "送你一个拼手气红包，第" + maxIndex + "个领取的人红包最大！";

                                            msg.thumbData = BitmapUtils.getBytesFromUrl("https://images.shop.example/files/cdh/fahongbao.png");

                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = createTransaction("miniProgram");
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            SxdApplication.wxApi.sendReq(req);
                                        }
                                    }).start();
                                }
                                // Reached only when WeChat is installed; the early return above
                                // skips both dismissals, leaving the dialog and popup open.
                                dialogInterface.dismiss();
                                sharePopWindow.dissmiss();
                            }
                        })
                        .setNegativeButton("确定取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Declining closes the question dialog and the share popup without
                                // sending anything.
                                dialogInterface.dismiss();
                                sharePopWindow.dissmiss();
                            }
                        })
                        .create();
                alertDialog.show();

                // As with the retry dialog, colours can only be set after show, because the
                // buttons do not exist before then.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.color_3eae4c));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.color_494949));
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing WeChat app returns before the dismiss below, so the popup stays open.
                if(!SxdApplication.wxApi.isWXAppInstalled()){
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = "http://www.qq.com";
                            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                            //小程序原始id
                            miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";
                            miniProgramObj.path = "/classes/robgift/robgift?redPacketId=" + redPacketId
                                    + "&pid=" + SxdApplication.userId;

                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = "送你一个拼手气红包，第" + maxIndex + "个领取的人红包最大！";
                            msg.description = "送你一个拼手气红包，第" + maxIndex + "个领取的人红包最大！";

                            msg.thumbData = BitmapUtils.getBytesFromUrl("https://images.shop.example/files/cdh/fahongbao.png");

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = createTransaction("miniProgram");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            SxdApplication.wxApi.sendReq(req);
                        }
                    }).start();
                }
                // The popup closes as soon as the worker starts, without waiting for the message
                // to be sent.
                sharePopWindow.dissmiss();
            }
        });
    }

    /**
     * Gives each share request a tag built by appendTimestamp.
     */
    public static String createTransaction(String type) {
        return appendTimestamp(type);
    }

    public static String appendTimestamp(String type) {
        // A null type yields only the millisecond count; otherwise the count follows the type,
        // e.g. "miniProgram" plus the current millisecond digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
