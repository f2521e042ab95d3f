/*
 * Binds hot-ware cards for a promotion section. An entry whose ware name is null acts as a
 * placeholder: it becomes the "more" cell when the adapter reports at least 6 items, and is hidden
 * completely otherwise. Real entries show name, price, a red-packet deduction line, a
 * struck-through old price, a special-offer badge and a sold-out overlay, each depending on that
 * entry's own fields.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.PormotionBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

/**
 * 专区--推荐
 */

public class PromotionQuickAdapter extends BaseQuickAdapter<PormotionBeanData.ResultBean.HotWareListBean, BaseViewHolder> {

    protected PromotionQuickAdapter() {
        super(0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull BaseViewHolder holder, PormotionBeanData.ResultBean.HotWareListBean item) {
        PormotionBeanData.ResultBean.HotWareListBean hotWareListBean = item; // 推荐词条
        LinearLayout more = holder.getView(R.id.ll_more);
        LinearLayout main = holder.getView(R.id.ll_main);
        // Both views are reset to their defaults on every bind, because recycled holders keep the
        // visibility they had before.
        main.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        // 展示"更多"条目
        if (getItemCount() >= 6) {
            if (hotWareListBean.getWareName() == null) {
                main.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (hotWareListBean.getWareName() == null) {
                main.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                return;
            }
        }
        TextView deduct = holder.getView(R.id.tv_red_num);
        // Shown only when deduct is non-negative and the deduction money is positive. A deduction
        // money of 0 hides the line.
        if (hotWareListBean.getDeduct() >= 0 && hotWareListBean.getDeductMoney() > 0) {
            deduct.setVisibility(View.VISIBLE);
            deduct.setText("红包可抵" + CalculateUtils.killling(hotWareListBean.getDeductMoney()) + "元");
        } else {
            deduct.setVisibility(View.GONE);
        }
        RelativeLayout rl_sold_out = holder.getView(R.id.rl_sold_out);
        TextView oldPrice = holder.getView(R.id.tv_old_price);
        holder.setText(R.id.tv_name, hotWareListBean.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.killling(hotWareListBean.getPrice()));
        rl_sold_out.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the old-price slot keeps its space when there is no
        // discount.
        oldPrice.setVisibility(View.INVISIBLE);
        holder.setGone(R.id.ll_special_offer, false);
        // A discount of 0 or 10 counts as no discount. A value such as 8 shows the old price
        // struck through.
        if (hotWareListBean.getDiscount() != 0d && hotWareListBean.getDiscount() != 10d) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥" + CalculateUtils.killling(hotWareListBean.getOldPrice()));
            // OR-ing in the flag adds the strike-through and keeps the paint's existing flags.
            oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (hotWareListBean.getHasBargain() == 1) {
            holder.setGone(R.id.ll_special_offer, true);
        }
        if (hotWareListBean.getTotalStock() == 0) {
            rl_sold_out.setVisibility(View.VISIBLE);
        }
        // 加载图片
        GlideUtils.loadIntoUseFitWidth(mContext, hotWareListBean.getWareIcon(), R.drawable.morenshangpingtu, ((ImageView) holder.getView(R.id.iv_recommend)));
    }
}
