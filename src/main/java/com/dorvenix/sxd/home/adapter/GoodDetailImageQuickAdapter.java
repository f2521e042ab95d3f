/*
 * Binds each image URL string into a SmartImageView at the image's own size. Each bind makes two
 * Glide requests for the same URL. The first is a preload that caches the decoded resource on
 * disk. The second is the visible load, which has placeholder, fallback and error drawables.
 */
package com.dorvenix.sxd.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;

import java.util.List;

public class GoodDetailImageQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodDetailImageQuickAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        SmartImageView smartImageView = helper.getView(R.id.siv_img);

        // 原始尺寸加载
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.drawable.morenshangpingtu)
                .fallback(R.drawable.tupianwufajiazai)
                .error(R.drawable.tupianjiazaishibai);

        // Started before the display request, and it carries only the resource disk-cache
        // strategy, not the options above.
        RequestBuilder<Drawable> d = Glide.with(mContext).load(item);
        d.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        d.preload();

        RequestBuilder<Drawable> center = Glide.with(mContext).load(item);
        center.apply(options);//设置属性
        center.into(smartImageView);


    }
}
