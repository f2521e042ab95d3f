/*
 * Shows the city name of each open area as one list row, using the layout chosen by the caller.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.OpenAreaBeanData;

import java.util.List;

public class BaseOpenCityListAdapter extends BaseQuickAdapter<OpenAreaBeanData.ResultBean, BaseViewHolder> {


    /**
     * The layout passed in must contain a tv_city_name view, which is the only view this adapter
     * binds.
     */
    public BaseOpenCityListAdapter(int layoutResId, @Nullable List<OpenAreaBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OpenAreaBeanData.ResultBean item) {
        helper.setText(R.id.tv_city_name, item.getCityName());
    }
}
