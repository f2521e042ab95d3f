/*
 * Lists the values of one option as text chips and highlights one of them. The owner sets the
 * highlighted index through setSelectedPosition, which redraws every chip. Binding then compares
 * that index with each chip's layout position to pick its colour and background.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;

import java.util.List;

public class GoodOptionItemQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means nothing is chosen. While it holds, convert leaves the chip's colour and background
     * as they are.
     */
    public int selectedPosition = -1;

    /**
     * Calls notifyDataSetChanged, so each call rebinds all chips rather than only the old and new
     * choice.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public GoodOptionItemQuickAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tvOptionItem = helper.getView(R.id.tv_option_item);
        tvOptionItem.setText(item);
        if (selectedPosition != -1) {
            if (selectedPosition == helper.getLayoutPosition()) {
                tvOptionItem.setTextColor(ContextCompat.getColor(mContext, R.color.green_19AD2E));
                tvOptionItem.setBackgroundResource(R.drawable.ware_option_item_select_bg);
            } else {
                tvOptionItem.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7C7D7C));
                tvOptionItem.setBackgroundResource(R.drawable.ware_option_item_no_select_bg);
            }
        }
    }

}
