/*
 * Shows the outcome of a payment, judged by the backend's order status rather than by the payment
 * client's result code alone. initView posts two events, reads resultStatus and orderId from the
 * intent, hides the three result panels, wires the buttons and then calls loadOrderStatus. That
 * query's callback reveals exactly one panel: success, fail, or the unknown panel, which
 * showUnknown fills for both pending and cancelled orders. The success and fail buttons open the
 * order detail, and the repay button opens the order list; each of these then finishes this page.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.shoppingcart.AgainPayResult;
import com.dorvenix.sxd.bean.shoppingcart.ReturnPayResult;
import com.dorvenix.sxd.bean.shoppingcart.WxAgainPayResult;
import com.dorvenix.sxd.bean.user.OrderDetailBean;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付宝、宁波银行、钱包支付结果页。extras: resultStatus（支付宝 "9000" 成功，宁波银行 "1" 成功），orderId。
 * 是否支付以后台订单状态为准。
 */
public class PayResultActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_success_time)
    public TextView tvSuccessTime;
    @BindView(R.id.tv_success_point)
    public TextView tvSuccessPoint;
    @BindView(R.id.btn_success_back)
    public Button btnSuccessBack;
    @BindView(R.id.btn_success_order)
    public Button btnSuccessOrder;
    @BindView(R.id.ll_pay_result_success)
    public LinearLayout llPayResultSuccess;
    @BindView(R.id.tv_fail_context)
    public TextView tvFailContext;
    @BindView(R.id.tv_success_red_envelope)
    public TextView tvSuccessRedEnvelope;
    @BindView(R.id.btn_fail_order)
    public Button btnFailOrder;
    @BindView(R.id.btn_fail_pay)
    public Button btnFailPay;
    @BindView(R.id.ll_pay_result_fail)
    public LinearLayout llPayResultFail;
    @BindView(R.id.ll_pay_result_unknown)
    public LinearLayout llPayResultUnknown;
    @BindView(R.id.tv_unknown_context)
    public TextView tvUnknownContext;
    @BindView(R.id.ll_red_envelope)
    public LinearLayout llRedEnvelope;
    @BindView(R.id.tv_unknown_status)
    public TextView tvUnknownStatus;
    @BindView(R.id.siv_send)
    public SmartImageView sivSend;

    public String resultStatus;
    public int orderId;
    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        // 关闭填写订单页和之前的微信支付结果页
        EventBus.getDefault().post(new ReturnPayResult("success"));
        EventBus.getDefault().post(new AgainPayResult("success"));
        resultStatus = getIntent().getStringExtra("resultStatus");
        // A missing extra leaves orderId at 0, and that 0 is what gets queried.
        orderId = getIntent().getIntExtra("orderId", 0);
        // All panels start hidden so that only the one chosen by loadOrderStatus appears; sivSend
        // is hidden here and not shown again in this class.
        llPayResultSuccess.setVisibility(View.GONE);
        llPayResultFail.setVisibility(View.GONE);
        llPayResultUnknown.setVisibility(View.GONE);
        sivSend.setVisibility(View.GONE);

        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        btnSuccessBack.setOnClickListener(v -> finish());
        btnSuccessOrder.setOnClickListener(v -> openOrderDetail());
        btnFailOrder.setOnClickListener(v -> openOrderDetail());
        //重新支付：到待付款订单中选择支付方式
        btnFailPay.setOnClickListener(v -> {
            Intent intent = new Intent(activityContext, MyOrderActivity.class);
            intent.putExtra("order_flag", 1);
            startActivity(intent);
            finish();
        });
        // Runs last, after every listener is in place.
        loadOrderStatus();
    }

    public final void openOrderDetail() {
        Intent intent = new Intent(activityContext, OrderDetailActivity.class);
        // OrderDetailActivity receives the id as a String, not an int.
        intent.putExtra("orderId", "" + orderId);
        startActivity(intent);
        finish();
    }

    /**
     * 查询后台订单状态：已支付显示成功；客户端报成功但后台未支付显示支付中；否则显示支付失败
     */
    public final void loadOrderStatus() {
        // Only the client's success codes set paid, for example "9000" gives true and "6001" or a
        // missing extra gives false; equals on the literal keeps a null resultStatus from
        // throwing.
        final boolean paid = "9000".equals(resultStatus) || "1".equals(resultStatus);
        // Closed first thing in both callbacks.
        loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "查询中...");
        OkHttpUtils.post()
                .url("https://app.shop.example/orderApiController/getInfoOrder")
                .addParams("orderId", "" + orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtils.closeDialog(loadingDialog);
                        // A network failure never shows the fail panel, whatever the client
                        // reported, because the order may already be paid.
                        showUnknown("订单支付中", "网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DialogUtils.closeDialog(loadingDialog);
                        OrderDetailBean orderBean;
                        // A parse exception and a null result are both treated like a network
                        // failure.
                        try {
                            orderBean = JSON.parseObject(response, OrderDetailBean.class);
                        } catch (RuntimeException e) {
                            orderBean = null;
                        }
                        if (orderBean == null) {
                            showUnknown("订单支付中", "网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                            return;
                        }
                        // The backend status is checked first: 1 or higher is success and a
                        // negative value is cancelled. Only at 0 does the client result matter,
                        // for example resultStatus "9000" with status 0 shows the pending message
                        // instead of failure.
                        int status = orderBean.getOrderStatus();
                        if (status >= 1) { //已支付
                            llPayResultSuccess.setVisibility(View.VISIBLE);
                            // The red-envelope row appears only for a nonzero cashback sum,
                            // formatted by CalculateUtils.killling.
                            if (orderBean.getSumCashBackMoney() != 0) {
                                llRedEnvelope.setVisibility(View.VISIBLE);
                                tvSuccessRedEnvelope.setText(CalculateUtils.killling(orderBean.getSumCashBackMoney()));
                            } else {
                                llRedEnvelope.setVisibility(View.GONE);
                            }
                            // Points are the floor of the amount paid, so 12.8 shows "12"; below 1
                            // the text is left as the layout has it.
                            if (orderBean.getActualPay() >= 1) {
                                tvSuccessPoint.setText("" + (int) Math.floor(orderBean.getActualPay()));
                            }
                            tvSuccessTime.setText(getString(R.string.pay_result_time, orderBean.getTime()));
                        } else if (status < 0) {
                            showUnknown("订单已经取消", "订单已经取消，请不要支付，\n如已支付，稍后请查看自己的账户是否已收到退款！");
                        } else if (paid) {
                            showUnknown("订单支付中", "网络延迟或堵塞，请不要重新发起支付，\n稍后请前往我的订单确认支付状态！");
                        } else {
                            llPayResultFail.setVisibility(View.VISIBLE);
                            // "6001" selects the cancelled wording; any other code gets the
                            // general unpaid text.
                            tvFailContext.setText("6001".equals(resultStatus) ? "您已取消支付，订单未支付" : "订单未支付，如已支付请稍后查询订单状态");
                        }
                    }
                });
    }

    /**
     * Only writes the texts and reveals the panel; callers must not have shown another panel
     * first.
     */
    public final void showUnknown(String status, String content) {
        tvUnknownStatus.setText(status);
        tvUnknownContext.setText(content);
        llPayResultUnknown.setVisibility(View.VISIBLE);
    }

    /**
     * 微信支付结果页打开时关闭本页
     */
    @Subscribe
    public void onEvent(WxAgainPayResult msg) {
        finish();
    }
}
