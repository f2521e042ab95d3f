/*
 * Same flow as AddressClickListener, but it reaches the order screen through
 * AddressResultCallback. A click toasts a prompt and starts AddressListActivity for a result with
 * request code 301, carrying the order screen's service id and express flag.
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
public class AddressPickClickListener implements View.OnClickListener {

    public final AddressResultCallback callback;

    public AddressPickClickListener(AddressResultCallback callback) {
        this.callback = callback;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        ToastUtil.showToast(callback.activity.getContext(), "请先选择地址");
        Intent intent = new Intent(callback.activity.getContext(), AddressListActivity.class);
        intent.putExtra("SERVICE_ID",callback.activity.getServiceId());
        intent.putExtra("EXPRESS_FLAG",callback.activity.isExpressSnapshot());
        // Request code 301 matches AddressClickListener, so results from both launches share one
        // code.
        callback.activity.startActivityForResult(intent, 301);
    }
}
