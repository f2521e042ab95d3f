/*
 * Handles taps on the child views of a cart row, with one branch per view id: clearing one store's
 * whole cart after a confirmation dialog, deleting that store's invalid items, or opening the
 * store page. Every branch finds the store by indexing callback.fragment.cartList with the row
 * position, so that list must match the rows the adapter shows. The two delete requests pass this
 * listener and the position to their reply callbacks, which update the cart list once the server
 * answers.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;

import app.base.SxdApplication;
import app.cart.callback.ShoppingCartRemoveCallback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CartItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Gives access to the fragment whose cart list, activity and adapter the branches use.
     */
    public final CartListCallback callback;

    public CartItemChildClickListener(CartListCallback callback) {
        this.callback = callback;
    }

    @Override
    @SingleClick
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        if (view.getId() == R.id.tv_clear) {
            //                                                删除当前服务商的购物车
            AlertDialog.Builder builder = new AlertDialog.Builder(callback.fragment.activity);
            builder.setTitle("提示");
            builder.setMessage("确定清空该店铺的购物车吗？");
            builder.setPositiveButton("确定", (dialog, which) -> OkHttpUtils.post()
                    .url("https://app.shop.example/shoppingCartApi/deleteShoppingCartByService")
                    .addParams("userId", SxdApplication.userId + "")
                    .addParams("serviceId", callback.fragment.cartList.get(position).getStoreId() + "")
                    .build()
                    .execute(new ShoppingCartRemoveCallback(this, position)));
            // The cancel handler is empty, so tapping it only closes the dialog.
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // An AlertDialog's buttons exist only once it has been shown, so the colours are set
            // after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } else if (view.getId() == R.id.btn_clean_invalid_ware) {
            //                                                清空当前服务商下的失效商品
            List<String> idList = new ArrayList<>();
            // Collects the id of each invalid item of this store as a string.
            for (int i = 0; i < callback.fragment.cartList.get(position).getInvalidWare().size(); i++) {
                idList.add(callback.fragment.cartList.get(position).getInvalidWare().get(i).getId() + "");
            }
            // Turns the list's text form into a comma list: "[12, 15, 20]" loses its brackets,
            // spaces and any "null" entries and becomes "12,15,20". An empty list gives an empty
            // string.
            String ids = idList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            OkHttpUtils.post()
                    .url("https://app.shop.example/shoppingCartApi/deleteByLoseEfficacy")
                    .addParams("ids", ids)
                    .build()
                    .execute(new DeleteInvalidWareCallback(this, position));
        } else if (view.getId() == R.id.ll_store_detail) {
            // Ignores a position past the end of the list, so a tap that no longer matches a row
            // opens nothing.
            if (position < callback.fragment.cartList.size()) {
                // From Android M (API 23) upward the store opens in StoreListActivity, and below
                // that in StoreActivity. Both get the store id under "store_serviceId".
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    Intent intent = new Intent(callback.fragment.activity, StoreListActivity.class);
                    intent.putExtra("store_serviceId", callback.fragment.cartList.get(position).getStoreId());
                    callback.fragment.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(callback.fragment.activity, StoreActivity.class);
                    intent.putExtra("store_serviceId", callback.fragment.cartList.get(position).getStoreId());
                    callback.fragment.activity.startActivity(intent);
                }
            }
        }
    };
}
