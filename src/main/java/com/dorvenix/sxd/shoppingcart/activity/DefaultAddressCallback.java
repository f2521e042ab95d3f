/*
 * Handles the HTTP reply that loads an address, reading its fields from the top level of the JSON
 * rather than from a nested "result". A status of 0 records whether the address allows express
 * delivery, adjusts the delivery option when the activity's express flag is set, stores the
 * address id, shows the address block and reloads post times. Any other status, or unparseable
 * JSON, shows the address prompt, makes tvTime open the address list through
 * SelectAddressClickListener, and reloads coupons for the current goods. The loading dialog is
 * closed here only on transport failure and on parse failure.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAddressCallback extends StringCallback {

    public final ActivityFillOrderActivity activity;

    public DefaultAddressCallback(ActivityFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(ActivityFillOrderActivity.getContext(activity),"获取默认地址失败");
        ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
        // The dialog is closed only while it is still showing, so a dialog that was already
        // dismissed is not closed a second time.
        if (ActivityFillOrderActivity.getLoadingDialog(activity).isShowing()) {
            DialogUtils.closeDialog(ActivityFillOrderActivity.getLoadingDialog(activity));
        }
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status",-1);
            if (status == 0) {
                String name = jsonObject.optString("receive");
                String address = jsonObject.optString("address");
                String addressDetail = jsonObject.optString("detailAddress");
                String phone = jsonObject.optString("phone");
                // optBoolean returns false when "flag" is absent, so such an address counts as not
                // allowing express.
                boolean flag = jsonObject.optBoolean("flag");
                ActivityFillOrderActivity.setAddressExpress(activity, flag);
                // The delivery option changes only when the activity's express flag is set. For
                // example, with the express flag true and flag false, the post type becomes "6",
                // rbOne is relabelled and the time row is hidden. With flag true, rbOne gets the
                // other label and the time row is shown.
                if (ActivityFillOrderActivity.isExpressFlag(activity)) {
                    if (!ActivityFillOrderActivity.isAddressExpress(activity)) {
                        ActivityFillOrderActivity.setPostType(activity, "6");
                        activity.rbOne.setText("快递配送");
                        activity.llTimeOne.setVisibility(View.GONE);
                    } else {
                        activity.rbOne.setText("配送");
                        activity.llTimeOne.setVisibility(View.VISIBLE);
                    }
                }
                // An id missing from the reply is stored as 0.
                ActivityFillOrderActivity.setAddressId(activity, jsonObject.optInt("id", 0));
                activity.txt_name.setText(name);
                activity.txt_phone.setText(phone);
                activity.txt_address.setText(address + addressDetail);
                activity.tvAddress.setVisibility(View.GONE);
                activity.llAddress.setVisibility(View.VISIBLE);
                ActivityFillOrderActivity.reloadPostTime(activity);
            } else {
                activity.tvTime.setOnClickListener(new SelectAddressClickListener(this));
                activity.tvAddress.setVisibility(View.VISIBLE);
                activity.llAddress.setVisibility(View.GONE);
                ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and handled like a missing default address.
            e.printStackTrace();
            activity.tvTime.setOnClickListener(new SelectAddressClickListener(this));
            activity.tvAddress.setVisibility(View.VISIBLE);
            activity.llAddress.setVisibility(View.GONE);
            ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
            if (ActivityFillOrderActivity.getLoadingDialog(activity).isShowing()) {
                DialogUtils.closeDialog(ActivityFillOrderActivity.getLoadingDialog(activity));
            }
        }
    }
}
