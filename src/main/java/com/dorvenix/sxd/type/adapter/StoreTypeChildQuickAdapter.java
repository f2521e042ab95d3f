/*
 * Binds the product rows inside one shop category. An entry whose getWareName is null is treated
 * as a placeholder. At position 0 it shows the empty view in place of the row; at any later
 * position it swaps the product area for the more-text. Every bind first restores the normal
 * visibilities, so a recycled row starts from the product layout.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.Paint;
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
import com.dorvenix.sxd.bean.type.StoreTypeBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 店铺详情指定分类内商品列表
 */
public class StoreTypeChildQuickAdapter extends BaseQuickAdapter<StoreTypeBeanData.ResultBean.WareListBean, BaseViewHolder> {
    public StoreTypeChildQuickAdapter(int layoutResId, @Nullable List<StoreTypeBeanData.ResultBean.WareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StoreTypeBeanData.ResultBean.WareListBean item) {
        RelativeLayout rl_empty = helper.getView(R.id.rl_empty);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout ll_ware = helper.getView(R.id.ll_ware);
        TextView txt_more = helper.getView(R.id.txt_more);
        // All four containers are reset before branching, because each placeholder branch changes
        // only two of them.
        ll_item.setVisibility(View.VISIBLE);
        rl_empty.setVisibility(View.GONE);
        txt_more.setVisibility(View.GONE);
        ll_ware.setVisibility(View.VISIBLE);
        // For example, a list holding one nameless entry renders the empty view, while a nameless
        // entry after real products renders the more-text.
        if (item.getWareName() == null) {
            if ((helper.getLayoutPosition()) == 0) {
                ll_item.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                ll_ware.setVisibility(View.GONE);
                txt_more.setVisibility(View.VISIBLE);
            }
            // Returning early leaves price, name and image untouched for placeholder rows.
            return;
        }

        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        RelativeLayout rl_sold_out = helper.getView(R.id.rl_sold_out);
        rl_sold_out.setVisibility(View.GONE);
        helper.setText(R.id.tv_price, CalculateUtils.killling(item.getPrice()))
                .setText(R.id.tv_name, item.getWareName())
                .setText(R.id.tv_unit_type, "/" + item.getUnitType());

        String img = item.getWarePic().split("[,]")[0];
        new RequestOptions().placeholder(R.drawable.morenshangpingtu);
        // The image loads from getWareIcon, with the default product drawable as placeholder.
        GlideUtils.loadIntoUseFitWidth(mContext, item.getWareIcon(), R.drawable.morenshangpingtu, helper.<ImageView>getView(R.id.siv_good_image));
        // A nonzero discount shows the struck-through old price; otherwise INVISIBLE keeps its
        // space, so the row layout does not shift.
        if (item.getDiscount() != 0) {
            tv_old_price.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_old_price, "¥" + CalculateUtils.killling(item.getOldPrice()));
            tv_old_price.getPaint().setFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_old_price.setVisibility(View.INVISIBLE);
        }
        // rl_sold_out was hidden above, so only zero stock makes it visible again.
        if (item.getTotalStock() == 0) {
            rl_sold_out.setVisibility(View.VISIBLE);
        }
        // The special-offer strip uses the same discount test as the old price, so the two always
        // appear together.
        helper.setVisible(R.id.ll_special_offer, item.getDiscount() != 0);
    }
}
