/*
 * Renders a user's coupons in one of two styles, then dims them according to the status passed to
 * the constructor. A money of 0 marks a coupon bought at its limit price: red styling, the limit
 * shown as the price and a "元购买" caption. Any other money is a discount coupon: the caption is "满"
 * + limit + "使用", and the price is the money. Status 1 greys the button, and status 2 also greys
 * the price.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DateUtils;

import java.util.List;

public class CouponListQuickAdapter extends BaseQuickAdapter<UserCouponBeanData.ResultBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so every row of this adapter is dimmed the same way.
     */
    public int status;

    public CouponListQuickAdapter(int layoutResId, @Nullable List<UserCouponBeanData.ResultBean> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserCouponBeanData.ResultBean item) {
        String date = DateUtils.getdatehourminuteStrDate(item.getEndTime());
        // Exact compare with 0.00. For example, money 0 with limitMoney 50 shows the formatted 50
        // both as the price and before "元购买". Money 5 with limitMoney 50 shows 5 as the price and
        // 50 inside "满…使用".
        if (item.getMoney() == 0.00) {
            helper.setText(R.id.txt_content, item.getSorts())
                    .setText(R.id.txt_date, date)
                    .setText(R.id.txt_full_price, CalculateUtils.killling(item.getLimitMoney()) + "元购买")
                    .setText(R.id.txt_name, item.getTitle())
                    .setText(R.id.txt_price, CalculateUtils.killling(item.getLimitMoney()))
                    .setTextColor(R.id.txt_content, ContextCompat.getColor(mContext, R.color.red_FB3C38))
                    .setTextColor(R.id.txt_price, ContextCompat.getColor(mContext, R.color.red_FB3C38))
                    .setBackgroundRes(R.id.btn_use_coupon, R.drawable.btn_red)
                    .addOnClickListener(R.id.btn_use_coupon);

        } else {
            // Both branches set the same text colours and button background, so a recycled row
            // never keeps the other style.
            helper.setText(R.id.txt_content, item.getSorts())
                    .setText(R.id.txt_date, date)
                    .setText(R.id.txt_full_price, "满" + CalculateUtils.killling(item.getLimitMoney()) + "使用")
                    .setText(R.id.txt_name, item.getTitle())
                    .setText(R.id.txt_price, CalculateUtils.killling(item.getMoney()))
                    .setTextColor(R.id.txt_content, ContextCompat.getColor(mContext, R.color.textgary4))
                    .setTextColor(R.id.txt_price, ContextCompat.getColor(mContext, R.color.gray_40bd55))
                    .setBackgroundRes(R.id.btn_use_coupon, R.drawable.btn_selector)
                    .addOnClickListener(R.id.btn_use_coupon);

        }
        // Runs after the style so it overrides the button background set above; statuses other
        // than 1 and 2 leave the style as it is.
        if (status == 1) {
            helper.setBackgroundRes(R.id.btn_use_coupon, R.drawable.btn_gray);

        } else if (status == 2) {
            helper.setTextColor(R.id.txt_price, ContextCompat.getColor(mContext, R.color.bggray))
                    .setBackgroundRes(R.id.btn_use_coupon, R.drawable.btn_gray);
        }
    }
}
