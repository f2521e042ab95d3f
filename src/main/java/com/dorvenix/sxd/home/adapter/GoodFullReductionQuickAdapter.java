/*
 * Shows one store discount per row: the discount amount and the minimum spend, both formatted by
 * CalculateUtils.killling.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.GoodsBean;
import com.dorvenix.sxd.utils.CalculateUtils;

import java.util.List;

public class GoodFullReductionQuickAdapter extends BaseQuickAdapter<GoodsBean.StorePreferentialListBean, BaseViewHolder> {
    public GoodFullReductionQuickAdapter(int layoutResId, @Nullable List<GoodsBean.StorePreferentialListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsBean.StorePreferentialListBean item) {
        // The minimum spend is wrapped in 满…使用, so a minimum whose formatted text is 50 shows as
        // 满50使用.
        helper.setText(R.id.tv_money, CalculateUtils.killling(item.getMoney()))
                .setText(R.id.tv_limit_money, "满" + CalculateUtils.killling(item.getLimitMoney()) + "使用");
    }
}
