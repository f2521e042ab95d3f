/*
 * Submits a single activity item as an order when the submit button is tapped, then hands the
 * created order to payment. onClick disables the button, picks the time text by postType, checks
 * the input and whether the app for the chosen pay channel is installed, opens a loading dialog
 * and posts the form. The response either starts CreateOrderCallback.payOrder or restores the
 * button, closes the dialog and shows a toast. The activity's fields supply the form values, and
 * orderId, redirectToOrders and dialog are written back to it.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交活动商品订单，创建成功后按所选渠道支付
 */
public class OrderSubmitClickListener implements View.OnClickListener {

    public final ActivityFillOrderActivity activity;

    public OrderSubmitClickListener(ActivityFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Disabled up front so a second tap cannot post a duplicate order while this one is in
        // flight; the install check, the network error and a failed response each turn it back on.
        activity.btnSubmit.setEnabled(false);
        String time = activity.tvTime.getText().toString().trim();
        // Post types "4" and "5" take the time from tvSelfTime instead of tvTime; type "6"
        // replaces it with a fixed label and sets fastPostFlag to 1, which is sent below as
        // timeType.
        if (activity.postType.equals("4") || activity.postType.equals("5")) {
            time = activity.tvSelfTime.getText().toString().trim();
        }
        if (activity.postType.equals("6")) {
            activity.fastPostFlag = 1;
            time = "物流运输";
        }
        String remark = activity.tvRemark.getText().toString().trim();
        if (!activity.validateOrderInput()) {
            return;
        }
        // Stops before any dialog or request when the app for payChannel is missing, so nothing is
        // left open.
        if (!CreateOrderCallback.isPayAppInstalled(activity, activity.payChannel)) {
            activity.btnSubmit.setEnabled(true);
            return;
        }
        // Kept on the activity so the callbacks below, and payOrder on success, can close it.
        activity.dialog = DialogUtils.createWeiboLoadingDialog(activity.context, "支付中...");

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.store.example/cooperation/cooperationBankCreateOrder");
        formBuilder.addParams("wareId", "" + activity.goods.getId());
        // The quantity is always one.
        formBuilder.addParams("num", "1");
        formBuilder.addParams("serviceId", activity.serviceId);
        formBuilder.addParams("addressId", "" + activity.addressId);
        formBuilder.addParams("postType", activity.postType);
        formBuilder.addParams("couponId", activity.couponId);
        formBuilder.addParams("remark", remark);
        formBuilder.addParams("time", time);
        formBuilder.addParams("timeType", "" + activity.fastPostFlag);
        formBuilder.addParams("serviceOption", activity.serviceOption);
        formBuilder.addParams("pickUpPointId", "" + activity.pickUpPointId);
        formBuilder.addParams("reservedPhone", activity.reservedPhone);
        formBuilder.addParams("userId", "" + SxdApplication.userId);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activity.context, "网络未连接，请稍后重试");
                activity.btnSubmit.setEnabled(true);
                DialogUtils.closeDialog(activity.dialog);
            }

            @Override
            public void onResponse(String response, int id) {
                // Shown when the status is not 0 and the response carries no message, or when the
                // JSON cannot be parsed.
                String message = "无法创建订单";
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing status reads as -1 and counts as failure.
                    if (object.optInt("status", -1) == 0) {
                        // 订单已创建，回到本页时转到待付款订单
                        JSONObject order = object.optJSONObject("order");
                        activity.redirectToOrders = true;
                        activity.orderId = order.optInt("id");
                        // On success the button stays disabled and the dialog is passed on rather
                        // than closed; the return skips the failure handling below.
                        CreateOrderCallback.payOrder(activity, activity.payChannel, order.optString("orderCode"), activity.orderId,
                                activity.alipayHandler, activity.dialog);
                        return;
                    }
                    message = object.optString("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(activity.context, message);
                activity.btnSubmit.setEnabled(true);
                DialogUtils.closeDialog(activity.dialog);
            }
        });
    }
}
