/*
 * Binds the top row of first-level sorts and highlights one of them by index. The selection is
 * held in selectedPosition, with -1 meaning none. selectById and findPositionById both look for
 * the first entry whose getId equals the given id. The first changes the selection, while the
 * second only reports the index. convert styles rows only once a selection exists.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.SortTypeBeanData;

import java.util.List;

/**
 * 综合搜索的顶部分类
 */
public class SortTypeFirstQuickAdapter extends BaseQuickAdapter<SortTypeBeanData.ResultBean.FirstSortLevelBean.WareSortListBeanX, BaseViewHolder> {
    /**
     * -1 leaves all rows in the layout's default style until a position is set.
     */
    public int selectedPosition = -1;

    public SortTypeFirstQuickAdapter(int layoutResId, @Nullable List<SortTypeBeanData.ResultBean.FirstSortLevelBean.WareSortListBeanX> data) {
        super(layoutResId, data);
    }

    /**
     * Falls back to 0 when the id is absent; for example, id 7 in a list with ids 3 and 5 returns
     * 0, the first entry.
     */
    public int findPositionById(int id) {
        int pos = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no entry has the id, so the previous selection and styling remain.
     */
    public void selectById(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == id) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SortTypeBeanData.ResultBean.FirstSortLevelBean.WareSortListBeanX item) {
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        tv_type_name.setText(item.getSortName());

        // Selected and unselected rows share size 16 and bold text; only the text color and
        // background drawable tell them apart.
        if (selectedPosition != -1) {
            if (selectedPosition == helper.getLayoutPosition()) {
                tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.green_37b34c));
                tv_type_name.setTextSize(16);
                tv_type_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_type_name.setBackgroundResource(R.drawable.fenleilvse);
            } else {
                tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.black_212121));
                tv_type_name.setTextSize(16);
                tv_type_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_type_name.setBackgroundResource(R.drawable.fenleikong);
            }
        }
    }
}
