/*
 * Fills FillOrderActivity from a default address response whose fields sit at the top level of the
 * JSON. On status 0 it records the address flag, adjusts the delivery option when the order
 * snapshot is express, stores the address id, fills the address views and refreshes the post time.
 * Any other status, or a parse failure, shows the address prompt, wires the time field to the
 * address list and reloads coupons. A network error toasts and reloads coupons.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import android.view.View;

import com.dorvenix.sxd.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取默认地址回调
 */
public class FillOrderDefaultAddressCallback extends StringCallback {
    public final FillOrderActivity activity;

    public FillOrderDefaultAddressCallback(FillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(activity.getContext(), "获取默认地址失败");
        activity.reloadCoupons(activity.getWareIds());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status", -1);
            if (status == 0) {
                // Unlike AddressResultCallback, fields are read from the top level, not from a
                // result object.
                String name = jsonObject.optString("receive");
                String city = jsonObject.optString("address");
                String address = jsonObject.optString("detailAddress");
                String phone = jsonObject.optString("phone");
                // A missing flag reads as false.
                boolean flag = jsonObject.optBoolean("flag");
                activity.setAddressExpress(flag);
                if (activity.isExpressSnapshot()) {
                    // For an express order whose address lacks the flag, post type becomes 6 and
                    // the time row is hidden. SubmitOrderListener turns type 6 into a fixed
                    // logistics time with time type 1.
                    if (!activity.isAddressExpress()) {
                        activity.setPostType("6");
                        activity.rbOne.setText("快递配送");
                        activity.llTimeOne.setVisibility(View.GONE);
                    }else{
                        activity.rbOne.setText("配送");
                        activity.llTimeOne.setVisibility(View.VISIBLE);
                    }

                }
                int id2 = jsonObject.optInt("id", 0);
                activity.setAddressId(id2);
                activity.txt_name.setText(name);
                activity.txt_phone.setText(phone);
                activity.txt_address.setText(city + address);
                activity.tvAddress.setVisibility(View.GONE);
                activity.llAddress.setVisibility(View.VISIBLE);
                activity.refreshPostTime();
            } else {
                // The time field then opens the address list through AddressClickListener, which
                // reaches back to this activity via this callback.
                activity.tvTime.setOnClickListener(new AddressClickListener(this));
                activity.tvAddress.setVisibility(View.VISIBLE);
                activity.llAddress.setVisibility(View.GONE);
                activity.reloadCoupons(activity.getWareIds());
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and handled like the no-address branch.
            e.printStackTrace();
            activity.tvTime.setOnClickListener(new AddressClickListener(this));
            activity.tvAddress.setVisibility(View.VISIBLE);
            activity.llAddress.setVisibility(View.GONE);
            activity.reloadCoupons(activity.getWareIds());
        }
    }
}
