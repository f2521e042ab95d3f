/*
 * Binds a shop's category names and marks one as selected by index. selectedPosition stays -1
 * until setSelectedPosition is called, and while it is -1 convert only sets the text. Once a
 * position is set, every row gets either the selected or the unselected color, size and
 * background.
 */
package com.dorvenix.sxd.type.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.FatherWareSortBeanData;

import java.util.List;

/**
 * 店铺分类列表
 */
public class StoreTypeQuickAdapter extends BaseQuickAdapter<FatherWareSortBeanData.ResultBean.WareSortListBean, BaseViewHolder> {
    public int selectedPosition = -1;

    public StoreTypeQuickAdapter(int layoutResId, @Nullable List<FatherWareSortBeanData.ResultBean.WareSortListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row on each call, even if pos is unchanged.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FatherWareSortBeanData.ResultBean.WareSortListBean item) {
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        tv_type_name.setText(item.getSortName());

        if (selectedPosition != -1) {
            // The selected row gets size 16 and the chosen background; every other row gets size
            // 14 and the unchosen one.
            if (selectedPosition == helper.getLayoutPosition()) {
                tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_404040));
                tv_type_name.setTextSize(16);
                tv_type_name.setBackgroundResource(R.drawable.type_xuan_zhong);
            } else {
                tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_616161));
                tv_type_name.setTextSize(14);
                tv_type_name.setBackgroundResource(R.drawable.type_wei_xuan_zhong);
            }
        }
    }
}
