/*
 * Shows goods that accept red-packet deduction: name, price with ¥, and unit type after a slash.
 * It adds a sold-out overlay when total stock is 0, a deduction tag, and a fit-width picture
 * loaded through GlideUtils.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.HomeRedPacketBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

public class HomeRedPacketQuickAdapter extends BaseQuickAdapter<HomeRedPacketBeanData.ResultBean, BaseViewHolder> {
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeRedPacketBeanData.ResultBean item) {
        // The main content and the overlay are reset on every bind because a recycled row may
        // still show the previous item's state.
        LinearLayout llMain = helper.getView(R.id.ll_main);
        llMain.setVisibility(View.VISIBLE);
        RelativeLayout rlSoldOut = helper.getView(R.id.rl_sold_out);
        helper.setText(R.id.tv_name, item.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.killling(item.getPrice()))
                .setText(R.id.tv_unit_type, "/" + item.getUnitType());
        rlSoldOut.setVisibility(View.GONE);
        if (item.getTotalStock() == 0) {
            rlSoldOut.setVisibility(View.VISIBLE);
        }

        final TextView redTag = helper.getView(R.id.tv_red_deduct);
        // The tag shows only when deduct is non-negative and the deduction money is positive.
        // INVISIBLE rather than GONE keeps its space, so the row layout does not shift between
        // items.
        if (item.getDeduct() >= 0 && item.getDeductMoney() > 0) {
            helper.setText(R.id.tv_red_deduct, "红包抵扣" + CalculateUtils.killling(item.getDeductMoney()) + "元");
            redTag.setVisibility(View.VISIBLE);
        } else {
            redTag.setVisibility(View.INVISIBLE);
        }
        GlideUtils.loadIntoUseFitWidth(mContext, item.getWarePic(), R.drawable.morenshangpingtu, (ImageView) helper.getView(R.id.iv_recommend));
    }

    /**
     * Passes 0 as the layout resource id. Being protected, it can be called only from subclasses
     * or from classes in this package.
     */
    protected HomeRedPacketQuickAdapter() {
        super(0);
    }
}
