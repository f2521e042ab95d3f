/*
 * Binds red-packet ware cards for the main screen's recommendation list. Each card shows the ware
 * name, price with unit, image and a sold-out overlay when total stock is 0. It shows a red-packet
 * deduction line only when deduct is non-negative and the deduction money is positive. Visibility
 * is reset on every bind, so recycled cards do not carry over state from other wares.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

import java.util.List;

/**
 * 红包配货--主界面推荐
 */

public class RedPacketWareQuickAdapter extends BaseQuickAdapter<IndexBeanData.ResultBean.RedPacketWareListBean, BaseViewHolder> {
    public RedPacketWareQuickAdapter(int layoutResId, @Nullable List<IndexBeanData.ResultBean.RedPacketWareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull BaseViewHolder holder, IndexBeanData.ResultBean.RedPacketWareListBean item) {
        IndexBeanData.ResultBean.RedPacketWareListBean redPacketWareListBean = item; // 推荐词条
        LinearLayout main = holder.getView(R.id.ll_main);
        main.setVisibility(View.VISIBLE);

        RelativeLayout rl_sold_out = holder.getView(R.id.rl_sold_out);
        holder.setText(R.id.tv_name, redPacketWareListBean.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.killling(redPacketWareListBean.getPrice()))
                .setText(R.id.tv_unit_type,
                        "/" + redPacketWareListBean.getUnitType());
        // Cleared before the stock check, so a reused card shows the overlay only for wares whose
        // total stock is 0.
        rl_sold_out.setVisibility(View.GONE);
        if (redPacketWareListBean.getTotalStock() == 0) {
            rl_sold_out.setVisibility(View.VISIBLE);
        }
        TextView tv_red_deduct = holder.getView(R.id.tv_red_deduct);
        // For example, a deduction money of 0 fails this test and hides the line even when deduct
        // is 0 or more.
        if (redPacketWareListBean.getDeduct() >= 0 && redPacketWareListBean.getDeductMoney() > 0) {
            holder.setText(R.id.tv_red_deduct, "红包抵扣" +
                    CalculateUtils.killling(redPacketWareListBean.getDeductMoney()) + "元");
            tv_red_deduct.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the line's space in the card, unlike GONE.
            tv_red_deduct.setVisibility(View.INVISIBLE);
        }
        // 加载图片
        GlideUtils.loadIntoUseFitWidth(mContext, redPacketWareListBean.getWarePic(), R.drawable.morenshangpingtu, ((ImageView) holder.getView(R.id.iv_recommend)));
    }
}
