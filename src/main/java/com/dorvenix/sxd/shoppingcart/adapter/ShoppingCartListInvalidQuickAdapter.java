/*
 * Binds one cart row for a ware that cannot be bought. It loads the first picture from the ware's
 * comma-separated picture string, with a placeholder, and picks one status label. It then fills
 * the name, price, service option and bargain badge, plus either the old price or the red-packet
 * deduction hint. BaseQuickAdapter calls convert for each item of the list given to the
 * constructor, and the adapter keeps no state of its own beyond that list.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShoppingCartListInvalidQuickAdapter extends BaseQuickAdapter<ShoppingCartBeanData.ResultBean.InvalidWareBean, BaseViewHolder> {

    public ShoppingCartListInvalidQuickAdapter(int layoutResId, @Nullable List<ShoppingCartBeanData.ResultBean.InvalidWareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ShoppingCartBeanData.ResultBean.InvalidWareBean wareBean) {
        // Only the first entry of the comma-separated picture string is loaded; a string with no
        // comma yields itself as the single entry.
        String imgUrl = wareBean.getWarePic().split("[,]")[0];
        RequestOptions options = new RequestOptions();
        // The placeholder drawable shows in the image view until Glide finishes loading the URL.
        options.placeholder(R.drawable.morenshangpingtu);
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(imgUrl);
        builder.apply(options);
        builder.into((ImageView) baseViewHolder.getView(R.id.siv_gov));
        // The status checks run in a fixed priority: not effective, then off the shelf (ware
        // status 0), then zero total stock. A ware that passes all three falls through to the
        // insufficient-stock label; for example, effective 1, status 1 and stock 3 shows 库存不足.
        if (wareBean.getEffective() == 0) {
            baseViewHolder.setText(R.id.tv_error_status, "失效");
        } else if (wareBean.getWareStatus()==0) {
            baseViewHolder.setText(R.id.tv_error_status,  "下架");
        }else if(wareBean.getTotalStock()==0){
            baseViewHolder.setText(R.id.tv_error_status, "抢光了");
        }else{
            baseViewHolder.setText(R.id.tv_error_status, "库存不足");
        }
        baseViewHolder
                .setText(R.id.tv_ware_name, wareBean.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.roundMoney(wareBean.getPrice() ));

        TextView oldMoney = baseViewHolder.getView(R.id.tv_old_price);

        TextView hintMsg = baseViewHolder.getView(R.id.tv_red_tip);

        final TextView special = baseViewHolder.getView(R.id.tv_special_offer);//特价
        TextView serviceOptionChild = baseViewHolder.getView(R.id.tv_service_option);
        // Both branches set visibility because view holders are reused across rows, so a row must
        // not inherit the previous row's state.
        if (wareBean.getServiceOption() != null && !wareBean.getServiceOption().isEmpty()){//服务
            serviceOptionChild.setVisibility(View.VISIBLE);
            serviceOptionChild.setText(wareBean.getServiceOption());
        }else{
            serviceOptionChild.setVisibility(View.GONE);
        }


        // The badge shows only when the flag is exactly 1; any other value hides it.
        if (wareBean.getHasBargain() == 1) {//1为有特价,则显示
            special.setVisibility(View.VISIBLE);
        }else {
            special.setVisibility(View.GONE);
        }


        // The discount and the red-packet hint exclude each other: a discounted ware shows its old
        // price and always hides the hint.
        if (wareBean.getIsDiscount()) {//限时折扣为TRUE, 显示限时折扣,
            oldMoney.setVisibility(View.VISIBLE);
            hintMsg.setVisibility(View.GONE);//隐藏掉红包提示
            baseViewHolder.setText(R.id.tv_old_price, "¥" + CalculateUtils.roundMoney(wareBean.getOldPrice()));
        } else {
            // INVISIBLE, unlike GONE, keeps the old-price slot's space in the layout.
            oldMoney.setVisibility(View.INVISIBLE);
            // The hint needs a non-negative deduct value and a deduction amount strictly above
            // zero; for example, a deductMoney of 0.0 hides it.
            if (wareBean.getDeduct() >= 0.0 && wareBean.getDeductMoney() > 0.0) { //显示可抵扣的红包钱
                hintMsg.setVisibility(View.VISIBLE);
                hintMsg.setText("红包可抵扣" + CalculateUtils.killling(wareBean.getDeductMoney()) + "元");
            } else { //不显示可抵扣的红包钱
                hintMsg.setVisibility(View.GONE);
            }
        }
    }
}
