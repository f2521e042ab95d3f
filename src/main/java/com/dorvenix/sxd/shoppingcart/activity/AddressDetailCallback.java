/*
 * Handles the HTTP reply that loads a saved address and updates the fill-order screen from it. A
 * status of 0 fills name, phone and address from the nested "result" object, stores its id, swaps
 * the address prompt for the address block and asks the activity to reload post times. Any other
 * status, or unparseable JSON, shows the prompt, makes tvTime open the address list through
 * ChangeAddressClickListener, and reloads the coupon list for the current goods.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.view.View;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressDetailCallback extends StringCallback {

    public final ActivityFillOrderActivity activity;

    public AddressDetailCallback(ActivityFillOrderActivity fillOrderActivity) {
        this.activity = fillOrderActivity;
    }

    /**
     * A transport failure only shows a toast and reloads coupons; visibility and the tvTime
     * listener stay as they were.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(ActivityFillOrderActivity.getContext(activity), "获取默认地址失败");
        ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a status reads as -1 and so takes the no-address branch.
            int status = jsonObject.optInt("status", -1);
            if (status == 0) {
                JSONObject result = jsonObject.optJSONObject("result");
                String name = result.optString("receive");
                String address = result.optString("address");
                String addressDetail = result.optString("detailAddress");
                String phone = result.optString("phone");
                // An id missing from result is stored as 0.
                ActivityFillOrderActivity.setAddressId(activity, result.optInt("id", 0));

                activity.txt_name.setText(name);
                activity.txt_phone.setText(phone);
                // The two parts are joined with no separator, so "Street 1" and "Room 2" show as
                // "Street 1Room 2".
                activity.txt_address.setText(address + addressDetail);

                activity.tvAddress.setVisibility(View.GONE);
                activity.llAddress.setVisibility(View.VISIBLE);
                ActivityFillOrderActivity.reloadPostTime(activity);
            } else {
                activity.tvTime.setOnClickListener(new ChangeAddressClickListener(this));
                activity.tvAddress.setVisibility(View.VISIBLE);
                activity.llAddress.setVisibility(View.GONE);
                ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and handled like the no-address branch.
            e.printStackTrace();
            activity.tvTime.setOnClickListener(new ChangeAddressClickListener(this));
            activity.tvAddress.setVisibility(View.VISIBLE);
            activity.llAddress.setVisibility(View.GONE);
            ActivityFillOrderActivity.reloadCouponList(activity, "" + ActivityFillOrderActivity.getGoods(activity).getId());
        }
    }
}
