/*
 * Sends the user from the empty cart to MainActivity with main_flag set to 1. It clears any
 * activities above an existing MainActivity in the task.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.app.MainActivity;

public class GotoShopClickListener implements View.OnClickListener {
    public final CartListCallback callback;

    public GotoShopClickListener(CartListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.fragment.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("main_flag",1);
        callback.fragment.activity.startActivity(intent);
    }
}
