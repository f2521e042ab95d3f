/*
 * Binds a user's unused coupons: type, end time formatted by DateUtils, title, and a price and
 * condition line. Which price and condition appear depends on whether the coupon carries a money
 * value.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DateUtils;

import java.util.List;

public class HomeCouponNoUseListQuickAdapter extends BaseQuickAdapter<UserCouponBeanData.ResultBean, BaseViewHolder> {
    public HomeCouponNoUseListQuickAdapter(int layoutResId, @Nullable List<UserCouponBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserCouponBeanData.ResultBean item) {
        String endTime = DateUtils.getdatehourminuteStrDate(item.getEndTime());
        // With money 0, the limit money serves as the price and is labelled 元购买. Otherwise money
        // is the price and the limit is shown as the 满…使用 threshold, so a limit formatted as 100
        // reads 满100使用.
        if (item.getMoney() == 0) {
            helper.setText(R.id.tv_sorts, item.getSorts())
                    .setText(R.id.tv_endTime, endTime)
                    .setText(R.id.tv_limitMoney, CalculateUtils.killling(item.getLimitMoney()) + "元购买")
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_price, CalculateUtils.killling(item.getLimitMoney()));
        } else {
            helper.setText(R.id.tv_sorts, item.getSorts())
                    .setText(R.id.tv_endTime, endTime)
                    .setText(R.id.tv_limitMoney, "满" + CalculateUtils.killling(item.getLimitMoney()) + "使用")
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_price, CalculateUtils.killling(item.getMoney()));
        }

    }
}
