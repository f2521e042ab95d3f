/*
 * Binds the left-hand second-level sort list and highlights one entry in green bold text.
 * selectedPosition starts at -1, meaning nothing is styled. Once a row is selected, convert
 * restyles every row as either selected or unselected. Callers pick the row by index or by parent
 * id. selectByFatherId and findPositionByFatherId both scan for the first entry whose
 * getSortFather equals the id.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.SortTypeBeanData;

import java.util.List;

/**
 * 综合搜索左侧分类
 */
public class SortLeftAdapter extends BaseQuickAdapter<SortTypeBeanData.ResultBean.SecondSortLevelBean.WareSortListBean, BaseViewHolder> {
    /**
     * -1 means no selection; while it holds, convert only sets the text and leaves row styling to
     * the layout.
     */
    public int selectedPosition = -1;

    public SortLeftAdapter(int layoutResId, @Nullable List<SortTypeBeanData.ResultBean.SecondSortLevelBean.WareSortListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SortTypeBeanData.ResultBean.SecondSortLevelBean.WareSortListBean item) {
        TextView textView = helper.getView(R.id.left_text);
        textView.setText(item.getSortName());
        if (selectedPosition != -1) {
            if (selectedPosition == helper.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.green_37b34c));
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundResource(R.drawable.btn_settle_item_green);

            } else {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_212121));
                textView.setTextSize(13);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setBackgroundColor(0);
            }
        }

    }


    /**
     * Selects the first entry with a matching parent; if none matches, the selection stays the
     * same and nothing is redrawn.
     */
    public void selectByFatherId(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getSortFather() == id) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    /**
     * Returns 0 when no entry matches, so a miss looks the same as a match at index 0.
     */
    public int findPositionByFatherId(int id) {
        int pos = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getSortFather() == id) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Redraws every row on each call, even when pos equals the current selection.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }


}
