/*
 * Handles the response of a default address request for FillOrderActivity. A status of 0 fills the
 * name, phone and address views from the nested result object, stores the address id and refreshes
 * the post time. Any other status, a JSON parse failure or a network error leaves the address
 * prompt showing and reloads coupons instead.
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
public class AddressResultCallback extends StringCallback {
    public final FillOrderActivity activity;

    public AddressResultCallback(FillOrderActivity activity) {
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
            // A missing status becomes -1, so it falls into the no-address branch.
            int status = jsonObject.optInt("status", -1);
            if (status == 0) {
                JSONObject resultObj = jsonObject.optJSONObject("result");
                String name = resultObj.optString("receive");
                String city = resultObj.optString("address");
                String address = resultObj.optString("detailAddress");
                String phone = resultObj.optString("phone");
                // An absent id is stored as 0.
                int id2 = resultObj.optInt("id", 0);
                activity.setAddressId(id2);
                activity.txt_name.setText(name);
                activity.txt_phone.setText(phone);
                // City and detail are joined with no separator, so "A" and "B" show as "AB".
                activity.txt_address.setText(city + address);
                activity.tvAddress.setVisibility(View.GONE);
                activity.llAddress.setVisibility(View.VISIBLE);
                activity.refreshPostTime();
            } else {
                // With no address, a tap on the time field opens the address list.
                activity.tvTime.setOnClickListener(new AddressPickClickListener(this));
                activity.tvAddress.setVisibility(View.VISIBLE);
                activity.llAddress.setVisibility(View.GONE);
                activity.reloadCoupons(activity.getWareIds());
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and handled like the no-address branch.
            e.printStackTrace();
            activity.tvTime.setOnClickListener(new AddressPickClickListener(this));
            activity.tvAddress.setVisibility(View.VISIBLE);
            activity.llAddress.setVisibility(View.GONE);
            activity.reloadCoupons(activity.getWareIds());
        }
    }
}
