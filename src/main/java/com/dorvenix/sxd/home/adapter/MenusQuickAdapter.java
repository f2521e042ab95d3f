/*
 * Binds each menu entry of the home index data to a grid cell: its sort name goes into a text view
 * and its picture URL is loaded into an image view through Glide, with a fixed placeholder shown
 * until the load finishes.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.IndexBeanData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MenusQuickAdapter extends BaseQuickAdapter<IndexBeanData.ResultBean.MenusBean, BaseViewHolder> {
    public MenusQuickAdapter(int layoutResId, @Nullable List<IndexBeanData.ResultBean.MenusBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexBeanData.ResultBean.MenusBean item) {


        // The cell's label is the entry's sort name.
        helper.setText(R.id.tv_channel,item.getSortName());

        RequestOptions options = new RequestOptions();
        // The placeholder stays visible while the picture loads.
        options.placeholder(R.drawable.kongquetubiao);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(item.getPic());
        requestBuilder.apply(options);
        // The view found by iv_channel must be a SmartImageView, or this cast throws.
        requestBuilder.into((SmartImageView) helper.getView(R.id.iv_channel));
    }
}
