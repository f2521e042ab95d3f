/*
 * Submits the order form. On click it disables the submit button, picks the delivery time
 * according to the post type, reads the remark and runs the activity's checks. It then shows a
 * loading dialog and posts the address id, ware ids, service id and post type to the order-check
 * endpoint, handing the result to CreateOrderCallback.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.view.View;
import android.widget.Button;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.DialogUtils;

/**
 * 提交订单
 */
public class SubmitOrderListener implements View.OnClickListener {

    public final FillOrderActivity activity;

    public SubmitOrderListener(FillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        Button btn_submit = (Button) activity.findViewById(R.id.btn_submit);
        btn_submit.setEnabled(false);
        String finalTime = activity.tvTime.getText().toString().trim();
        // Post types 4 and 5 take their time from tvSelfTime; type 6 overrides either choice with
        // a fixed text and sets time type 1.
        if(activity. getPostType().equals("4") || activity.getPostType().equals("5")){
            finalTime = activity.tvSelfTime.getText().toString().trim();
        }
        if (activity.getPostType().equals("6")) {
            activity.setTimeType(1);
            finalTime = "物流运输";
        }
        String remark = activity.tvRemark.getText().toString().trim();
        // If the checks fail, the method returns before any dialog or request.
        if (!activity.checkSubmit()) {
            return;
        }

        /**
         * 获取加载框
         */
        activity.setProgressDialog(DialogUtils.createWeiboLoadingDialog(activity.getContext(), "支付中..."));

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/orderApiController/judgeOrder12020");
        // The address id is sent as text, so an id stored as 0 goes as "0".
        formBuilder.addParams("addressId", "" + activity.getAddressId());
        formBuilder.addParams("ids", activity.getWareIds());
        formBuilder.addParams("serviceId", activity.getServiceId());
        formBuilder.addParams("postType", activity.getPostType());
        // The button, remark and time are passed along for CreateOrderCallback to use after the
        // response.
        formBuilder.build().execute(new CreateOrderCallback(this, btn_submit, remark, finalTime));
    }

}
