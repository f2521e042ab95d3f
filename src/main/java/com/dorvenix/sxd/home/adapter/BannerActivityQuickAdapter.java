/*
 * Binds each banner activity section: a title image, a background picture and a two-column
 * staggered grid of its wares drawn by BannerActivityChildQuickAdapter. The background goes
 * through a Glide ViewTarget that sets the bitmap as the section's background and clears it when
 * the load is released. A tap on a ware opens GoodsInfoActivity or ActivityGoodsInfoActivity,
 * chosen by the ware's haveActivity value.
 */
package com.dorvenix.sxd.home.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.BannerDoingData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class BannerActivityQuickAdapter extends BaseQuickAdapter<BannerDoingData.ResultBean.TitleListBean, BaseViewHolder> {

    public BannerActivityQuickAdapter(int layoutResId, @Nullable List<BannerDoingData.ResultBean.TitleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerDoingData.ResultBean.TitleListBean bean) {
        SmartImageView title = holder.getView(R.id.siv_title);
        RecyclerView wareList = holder.getView(R.id.rv_ware);
        RelativeLayout background = holder.getView(R.id.rl_bg);
        Glide.with(mContext).load(bean.getPic()).into(title);
        // Glide's into accepts an ImageView or a Target, so a ViewTarget wraps the RelativeLayout
        // and turns the bitmap into a background drawable.
        Glide.with(mContext).asBitmap().load(bean.getBackground()).into(new ViewTarget<RelativeLayout, Bitmap>(background) {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), resource);
                background.setBackground(bd);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Clearing the background on release stops a recycled section from drawing a
                // bitmap that Glide no longer holds for it.
                super.onLoadCleared(placeholder);
                background.setBackground(null);
            }
        });
        // getWareList() must not be null, since size() is called on it directly. An empty list
        // clears the grid.
        if (bean.getWareList().size() != 0) {
            // A new child adapter and layout manager are created on every bind, and the grid has 2
            // columns.
            BannerActivityChildQuickAdapter adapter = new BannerActivityChildQuickAdapter(R.layout.item_banner_activity_ware, null);

            wareList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            wareList.setAdapter(adapter);
            adapter.setNewData(bean.getWareList());
            // A haveActivity of 0 opens the plain goods page with the ware and store ids; any
            // other value opens the activity goods page with only the ware id. The position
            // indexes the same ware list given to the child adapter.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (bean.getWareList().get(position).getHaveActivity() == 0) {
                    Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                    intent.putExtra("store_wareId", bean.getWareList().get(position).getId());
                    intent.putExtra("store_serviceId", bean.getWareList().get(position).getStoreId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", bean.getWareList().get(position).getId());
                    mContext.startActivity(intent);

                }
            });

        } else {
            wareList.setAdapter(null);
        }
    }
}
