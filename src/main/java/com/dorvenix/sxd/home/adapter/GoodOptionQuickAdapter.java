/*
 * Shows each service option as a title over a nested list of its values, and records the chosen
 * value per row in selectedOptions. Each bind builds a fresh child adapter, splits the option
 * string into values, and restores or defaults the row's choice. It also wires clicks to update
 * both selectedOptions and the child highlight. setNewData clears the choices first, so new data
 * starts every row on its first value.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.utils.MyLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodOptionQuickAdapter extends BaseQuickAdapter<WareServiceOptionBeanData.ResultBean, BaseViewHolder> {

    /**
     * Entry i holds the chosen value of row i. A bind keeps a value already chosen for its row,
     * and each click overwrites by row position.
     */
    public List<String> selectedOptions = new ArrayList<>();

    public GoodOptionQuickAdapter(int layoutResId, @Nullable List<WareServiceOptionBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<WareServiceOptionBeanData.ResultBean> data) {
        selectedOptions.clear();
        super.setNewData(data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, WareServiceOptionBeanData.ResultBean item) {
        // 设置选项标题
        holder.setText(R.id.tv_option_title, item.getName());
        // 设置选项内容
        RecyclerView rvOptionItem = holder.getView(R.id.rv_option_item);
        final GoodOptionItemQuickAdapter itemQuickAdapter =
                new GoodOptionItemQuickAdapter(R.layout.item_good_option_item, null);
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvOptionItem.setLayoutManager(layoutManager);
        rvOptionItem.setAdapter(itemQuickAdapter);
        String optionJsonStr = item.getServiceOption();
        // Values are separated by the full-width comma ，, so 大，中，小 gives three values, and a
        // string without that comma gives one.
        String[] split = optionJsonStr.split("，");
        final List<String> options = new ArrayList<>(Arrays.asList(split));
        itemQuickAdapter.setNewData(options);
        // 默认选中第一项
        itemQuickAdapter.setSelectedPosition(0);
        // Keeps a value already chosen for this row, else stores the default of item 0 set above.
        int row = holder.getLayoutPosition();
        // Pads with nulls up to the row index so that get and set below stay in range. For row 2
        // on an empty list, three nulls are added.
        while (selectedOptions.size() <= row) {
            selectedOptions.add(null);
        }
        // Split values are never null, so a padded null gives -1 here. A stored value that is no
        // longer among the values also gives -1, and in both cases the first value is stored
        // instead.
        int chosen = options.indexOf(selectedOptions.get(row));
        if (chosen < 0) {
            chosen = 0;
            selectedOptions.set(row, options.get(0));
        }
        itemQuickAdapter.setSelectedPosition(chosen);

        // 子项点击监听
        itemQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is read when the click happens, not captured at bind time, so
                // the value lands at the row's current index.
                selectedOptions.set(holder.getLayoutPosition(), options.get(position));
                itemQuickAdapter.setSelectedPosition(position);
            }
        });
    }
}
