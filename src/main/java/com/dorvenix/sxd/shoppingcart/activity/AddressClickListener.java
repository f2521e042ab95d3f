/*
 * Sends the user to AddressListActivity to choose a delivery address. On click it shows a prompt
 * toast, then starts that screen for a result with request code 301, passing the service id and
 * express flag taken from the order screen held by the callback.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.utils.ToastUtil;

/**
 * 点击选择地址
 */
public class AddressClickListener implements View.OnClickListener {

    public final FillOrderDefaultAddressCallback callback;

    public AddressClickListener(FillOrderDefaultAddressCallback callback) {
        this.callback = callback;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        ToastUtil.showToast(callback.activity.getContext(), "请先选择地址");
        Intent intent = new Intent(callback.activity.getContext(), AddressListActivity.class);
        intent.putExtra("SERVICE_ID", callback.activity.getServiceId());
        intent.putExtra("EXPRESS_FLAG", callback.activity.isExpressSnapshot());
        callback.activity.startActivityForResult(intent, 301);
    }
}
