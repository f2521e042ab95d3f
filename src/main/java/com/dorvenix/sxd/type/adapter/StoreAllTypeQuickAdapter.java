/*
 * Shows a shop's category names as plain rows, one per WareSortListBean, with no selection state
 * or click wiring of its own.
 */
package com.dorvenix.sxd.type.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.FatherWareSortBeanData;

import java.util.List;

/**
 * 店铺详情分类列表
 */
public class StoreAllTypeQuickAdapter extends BaseQuickAdapter<FatherWareSortBeanData.ResultBean.WareSortListBean, BaseViewHolder> {

    public StoreAllTypeQuickAdapter(int layoutResId, @Nullable List<FatherWareSortBeanData.ResultBean.WareSortListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FatherWareSortBeanData.ResultBean.WareSortListBean item) {
        // Only the name is bound; every other view in the row keeps its layout defaults.
        helper.setText(R.id.tv_type_name, item.getSortName());
    }
}
