/*
 * Shows one tile per item: its word in tv_item and its icon, loaded by Glide from getIcon() into
 * siv_item.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.AppletsBeanData;

import com.bumptech.glide.Glide;

import java.util.List;

public class AppletsQuickAdapter extends BaseQuickAdapter<AppletsBeanData.ResultBean, BaseViewHolder> {

    public AppletsQuickAdapter(int layoutResId, @Nullable List<AppletsBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AppletsBeanData.ResultBean item) {
        helper.setText(R.id.tv_item, item.getWord());
        // Glide is tied to the adapter's mContext, and a new load into the same view replaces what
        // a recycled tile showed before.
        Glide.with(mContext).load(item.getIcon()).into((SmartImageView) helper.getView(R.id.siv_item));
    }
}
