/*
 * Binds hot goods on the home screen, where an entry with no name acts as a placeholder. Each bind
 * first resets visibility. It then returns early for the placeholder, or fills in red-packet text,
 * price, a struck-through old price, a special-offer mark, a sold-out overlay and the picture.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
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
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.GlideUtils;

import java.util.List;

public class HotWareQuickAdapter extends BaseQuickAdapter<IndexBeanData.ResultBean.HotWareListBean, BaseViewHolder> {
    public HotWareQuickAdapter(int layoutResId, @Nullable List<IndexBeanData.ResultBean.HotWareListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexBeanData.ResultBean.HotWareListBean item) {
        LinearLayout llMore = helper.getView(R.id.ll_more);
        LinearLayout llMain = helper.getView(R.id.ll_main);
        llMain.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.GONE);
        // When the adapter counts 6 or more items, the nameless entry shows the more cell. With
        // fewer, both parts are hidden and the row stays empty.
        if (getItemCount() >= 6) {
            if (item.getWareName() == null) {
                llMain.setVisibility(View.GONE);
                llMore.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (item.getWareName() == null) {
                llMain.setVisibility(View.GONE);
                llMore.setVisibility(View.GONE);
                return;
            }
        }
        //红包
        final TextView redNumView = helper.getView(R.id.tv_red_num);
        // The red-packet text shows only when deduct is non-negative and the deduction money is
        // positive.
        if (item.getDeduct() >= 0 && item.getDeductMoney() > 0) {
            redNumView.setVisibility(View.VISIBLE);
            redNumView.setText("红包可抵" + CalculateUtils.killling(item.getDeductMoney()) + "元");
        } else {
            redNumView.setVisibility(View.GONE);
        }
        RelativeLayout rlSoldOut = helper.getView(R.id.rl_sold_out);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        helper.setText(R.id.tv_name, item.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.killling(item.getPrice()));
        rlSoldOut.setVisibility(View.GONE);
        tvOldPrice.setVisibility(View.INVISIBLE);
        // setGone takes a visible flag, so false hides the special-offer mark. It is shown again
        // below only when hasBargain is 1.
        helper.setGone(R.id.ll_special_offer, false);
        // Discounts of 0 and 10 both mean no markdown. Any other value, such as 8, shows the old
        // price with the strike-through flag OR'd into the existing paint flags.
        if (item.getDiscount() != 0 && item.getDiscount() != 10) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText("¥" + CalculateUtils.killling(item.getOldPrice()));
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        //是否是特价商品
        if (item.getHasBargain() == 1) {
            helper.setGone(R.id.ll_special_offer, true);
        }
        //库存
        if (item.getTotalStock() == 0) {
            rlSoldOut.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadIntoUseFitWidth(mContext, item.getWareIcon(), R.drawable.morenshangpingtu, (ImageView) helper.getView(R.id.iv_recommend));
    }

}
