package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.ChannelBeanData;

import g.e.a.c_2;
import g.e.a.i_2;
import g.e.a.r.e_2;

/**
 * Shows a channel's sort name and its picture loaded from bean.getPic().
 */
public class ChannelQuickAdapter extends BaseQuickAdapter<ChannelBeanData.ResultBeanX.ResultBean, BaseViewHolder> {
    /**
     * The return values of the option and request calls are discarded, so that lint check is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder holder, ChannelBeanData.ResultBeanX.ResultBean bean) {
        holder.setText(R.id.tv_channel, bean.getSortName());

        e_2 options = new e_2();
        options.d(R.drawable.kongquetubiao);
        i_2<Drawable> request = c_2.e(mContext).a(bean.getPic());
        request.a(options);
        request.a((SmartImageView) holder.getView(R.id.iv_channel));
    }

    /**
     * Passes layout id 0. Only subclasses or same-package code can call it.
     */
    protected ChannelQuickAdapter() {
        super(0);
    }
}
