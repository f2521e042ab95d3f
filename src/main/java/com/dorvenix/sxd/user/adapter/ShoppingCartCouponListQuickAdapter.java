/*
 * Shows each coupon as one line of text in tv_coupon. A money of 0 gives the formatted limit
 * followed by "元购商品券". Otherwise the text is "满", the limit, "减", then the money. For example,
 * limit 100 and money 10 give "满" + formatted 100 + "减" + formatted 10.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import java.util.List;

public class ShoppingCartCouponListQuickAdapter extends BaseQuickAdapter<UserCouponBeanData.ResultBean, BaseViewHolder> {

    public ShoppingCartCouponListQuickAdapter(int layoutResId, @Nullable List<UserCouponBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserCouponBeanData.ResultBean item) {
        if (item.getMoney() == 0.00) {
            helper.setText(R.id.tv_coupon, CalculateUtils.killling(item.getLimitMoney()) + "元购商品券");
        } else {
            helper.setText(R.id.tv_coupon, "满" + CalculateUtils.killling(item.getLimitMoney()) + "减" + CalculateUtils.killling(item.getMoney()));
        }
    }
}
