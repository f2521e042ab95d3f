/*
 * Fills one product card in the search results from a SortRightWareBeanData.ResultBean. convert
 * works top to bottom. It resets the sold-out overlay, loads the picture through GlideUtils, then
 * sets each badge, price and tip from the bean fields. Each view's visibility is chosen on every
 * bind, so a recycled card does not keep another product's state. Taps on the card and on the
 * add-to-cart button are forwarded through the base adapter's child-click listener.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.SortRightWareBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 综合搜索右侧商品适配器
 */
public class SortWareQuickAdapter extends BaseQuickAdapter<SortRightWareBeanData.ResultBean, BaseViewHolder> {

    public SortWareQuickAdapter(int layoutResId, @Nullable List<SortRightWareBeanData.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, SortRightWareBeanData.ResultBean item) {
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        TextView tv_tip_one = helper.getView(R.id.tv_tip_one);
        TextView tv_tip_two = helper.getView(R.id.tv_tip_two);
        TextView tv_tip_three = helper.getView(R.id.tv_tip_three);
        TextView tv_red_num = helper.getView(R.id.tv_red_num);
        LinearLayout ll_special_offer = helper.getView(R.id.ll_special_offer);
        RelativeLayout rl_sold_out = helper.getView(R.id.rl_sold_out);
        SmartImageView siv_good_image = helper.getView(R.id.siv_good_image);

        // Reset first, because the stock check below can only show the overlay, never hide it.
        rl_sold_out.setVisibility(View.GONE);
        new RequestOptions().placeholder(R.drawable.morenshangpingtu);
        GlideUtils.loadIntoUseFitWidth(mContext, item.getWarePic(), R.drawable.morenshangpingtu, helper.<ImageView>getView(R.id.siv_good_image));
        /**
         * 商品图片前面红包金额
         * */
        if (item.getDeduct() >= 0 && item.getDeductMoney() > 0) {
            // Shown only when getDeduct is non-negative and getDeductMoney is positive; for
            // example, a deductMoney of 0 hides the badge.
            tv_red_num.setVisibility(View.VISIBLE);
            tv_red_num.setText("红包可抵" + CalculateUtils.killling(item.getDeductMoney()) + "元");
        } else {
            tv_red_num.setVisibility(View.GONE);
        }
        /**
         * 商品库存
         * */
        if (item.getTotalStock() == 0) {
            // Only a stock of exactly 0 shows the sold-out overlay.
            rl_sold_out.setVisibility(View.VISIBLE);
        }
        /**
         * 商品名称
         * */
        helper.setText(R.id.tv_name, item.getWareName());
        /**
         * 是否为预售
         * */
        TextView tv_pre_sale = helper.getView(R.id.tv_pre_sale);
        // Any nonzero getPreSaleDays shows the pre-sale tag.
        if (item.getPreSaleDays() == 0) {
            tv_pre_sale.setVisibility(View.GONE);
        } else {
            tv_pre_sale.setVisibility(View.VISIBLE);
        }
        /**
         * 规格
         * */
        helper.setText(R.id.tv_unit_type, "/" + item.getUnitType());
        /**
         * 单品描述
         * */
        if (!item.getWareDetail().isEmpty()) {
            // getWareDetail must be non-null here, since isEmpty is called on it directly; setGone
            // frees the description's space when it is empty.
            helper.setVisible(R.id.tv_ware_desc, true);
            helper.setText(R.id.tv_ware_desc, "" + item.getWareDetail());
        } else {
            helper.setGone(R.id.tv_ware_desc, true);
        }

        /**
         * 购物车按钮
         * */
        ImageButton addShopCar = helper.getView(R.id.ib_addShoppingCar);
        // Stock above 0 enables the button with the cart icon; otherwise the button is disabled
        // and given the grey icon.
        if (item.getTotalStock() > 0) {
            addShopCar.setBackgroundResource(R.drawable.gouwuchexiaotu);
            addShopCar.setEnabled(true);
        } else {
            addShopCar.setBackgroundResource(R.drawable.dianpugouwuchehui);
            addShopCar.setEnabled(false);
        }
        /**
         * 现价
         * */
        helper.setText(R.id.tv_price, CalculateUtils.killling(item.getPrice()));
        /**
         *原价
         * */
        if (item.getDiscount() == 0) {
            tv_old_price.setVisibility(View.GONE);
            // The cast requires the image's parent to be a RelativeLayout, or it throws
            // ClassCastException; both branches give the image a 20 px bottom margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) siv_good_image.getLayoutParams();
            layoutParams.bottomMargin = 20;
            siv_good_image.setLayoutParams(layoutParams);
        } else {
            tv_old_price.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_old_price, "¥" + CalculateUtils.killling(item.getOldPrice()));
            // ORs the strike-through flag into the existing paint flags instead of replacing them,
            // so other paint settings survive.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) siv_good_image.getLayoutParams();
            layoutParams.bottomMargin = 20;
            siv_good_image.setLayoutParams(layoutParams);
        }

        /**
         * 特价
         * */
        if (item.getHasBargain() == 1) {
            // Only a getHasBargain value of exactly 1 shows the special-offer strip.
            ll_special_offer.setVisibility(View.VISIBLE);
        } else {
            ll_special_offer.setVisibility(View.GONE);
        }

        /**
         * 是否限购
         * */
        if (item.getLimitPurchase() <= 0) {
            // Tips one and two never show together. A positive purchase limit shows only the
            // limit. Otherwise tip two shows one of three labels, and reservation support is
            // checked before pickup; for example, limit 0, reserveAccept 0 and mentionFlag 1 gives
            // 支持自提.
            tv_tip_one.setVisibility(View.GONE);
            if (item.getReserveAccept() == 0) {
                if (item.getMentionFlag() == 0) {
                    tv_tip_two.setText("售后无忧");
                    tv_tip_two.setVisibility(View.VISIBLE);
                } else {
                    tv_tip_two.setText("支持自提");
                    tv_tip_two.setVisibility(View.VISIBLE);
                }
            } else {
                tv_tip_two.setText("支持预订");
                tv_tip_two.setVisibility(View.VISIBLE);
            }
        } else {
            tv_tip_two.setVisibility(View.GONE);
            // For example, a limit of 2 renders 限购2份.
            tv_tip_one.setText("限购" + (item.getLimitPurchase()) + "份");
            tv_tip_one.setVisibility(View.VISIBLE);
        }

        /**
         * 满减优惠
         * */
        if (item.getPreferential() != null) {
            // A null preferential object hides this tip; otherwise its money is formatted with the
            // same CalculateUtils.killling call as the prices.
            tv_tip_three.setText("满减优惠" + CalculateUtils.killling(item.getPreferential().getMoney()) + "元");
            tv_tip_three.setVisibility(View.VISIBLE);
        } else {
            tv_tip_three.setVisibility(View.GONE);
        }
        // Both ids are registered so the host's child-click listener can tell a card tap from an
        // add-to-cart tap by view id.
        helper.addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.ib_addShoppingCar);
    }
}
