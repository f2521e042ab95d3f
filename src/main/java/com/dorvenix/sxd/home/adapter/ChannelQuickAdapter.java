/*
 * Binds a channel entry to a cell: its sort name as text, and its picture loaded with Glide into a
 * SmartImageView, with a placeholder drawable shown while the picture loads.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.ChannelBeanData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ChannelQuickAdapter extends BaseQuickAdapter<ChannelBeanData.ResultBeanX.ResultBean, BaseViewHolder> {
    /**
     * Lint's CheckResult warning is suppressed because the return values of placeholder and apply
     * are discarded, and the options and request objects are used by reference instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder holder, ChannelBeanData.ResultBeanX.ResultBean bean) {
        holder.setText(R.id.tv_channel, bean.getSortName());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.kongquetubiao);
        RequestBuilder<Drawable> request = Glide.with(mContext).load(bean.getPic());
        request.apply(options);
        request.into((SmartImageView) holder.getView(R.id.iv_channel));
    }

    /**
     * Passes layout id 0 to the base class. The constructor is protected, so instances can be
     * created only from subclasses or from the same package.
     */
    protected ChannelQuickAdapter() {
        super(0);
    }
}
