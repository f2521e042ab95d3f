/*
 * Parses the cart reply with fastjson and shows it through the fragment's adapter. The first reply
 * builds the adapter and the RecyclerView setup, and later replies only swap the data. Each
 * handled reply also installs the empty view with its shopping button and a new
 * CartItemChildClickListener; both hold this callback to reach the fragment.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.shoppingcart.adapter.ShoppingCartListQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Fills the fragment's cart list from the server; a reply that comes after the fragment's view is
 * gone is ignored. The spinner is hidden on both paths. cartList is replaced by the result, and
 * child clicks look up entries in it by position, so it must stay the list the adapter shows.
 */
public class CartListCallback extends StringCallback {

    /**
     * The fragment whose views and cart fields this callback reads and writes; the click listeners
     * reach the fragment through this field.
     */
    public final ShoppingCartFragment fragment;

    public CartListCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (fragment.getView() == null) {
            return;
        }
        // On failure the list keeps its previous rows; the user only sees a toast and the spinner
        // goes away.
        ToastUtil.showToast(fragment.activity, "网络未连接，请稍后重试");
        fragment.loadView.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String s, int i) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.loadView.setVisibility(View.GONE);
        // getResult() is called on the parsed object straight away, so the reply body must parse
        // to a cart object.
        fragment.cartData = JSON.parseObject(s, ShoppingCartBeanData.class);
        fragment.cartList = fragment.cartData.getResult();
        // The adapter is made only once: the first reply creates it and wires the RecyclerView,
        // and later replies reuse it. Nested scrolling is off so the list scrolls together with
        // its parent.
        if (fragment.cartAdapter == null) {
            fragment.cartAdapter = new ShoppingCartListQuickAdapter(R.layout.item_shop_cart_first, null);
            LinearLayoutManager manager = new LinearLayoutManager(fragment.activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            fragment.rvShoppingCar.setLayoutManager(manager);
            fragment.rvShoppingCar.setAdapter(fragment.cartAdapter);
            fragment.rvShoppingCar.setNestedScrollingEnabled(false);
            fragment.cartAdapter.setNewData(fragment.cartList);
        } else {
            fragment.cartAdapter.setNewData(fragment.cartList);
            fragment.cartAdapter.notifyDataSetChanged();
        }

        // The empty view fills the whole list area and is shown by the adapter when cartList has
        // no entries.
        View emptyView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.shop_cart_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fragment.cartAdapter.setEmptyView(emptyView);
        Button btnGotoShop = (Button) emptyView.findViewById(R.id.btn_goto_shop);

        btnGotoShop.setOnClickListener(new GotoShopClickListener(this));
        fragment.cartAdapter.setOnItemChildClickListener(new CartItemChildClickListener(this));
    }
}
