/*
 * Lists favourite stores, showing the name and an address made of "地址:" plus the service address
 * and detail address, and registers btn_unsubscribe for the adapter's child-click callback. The
 * store image is loaded from getServicePic(), or from the moren drawable when that string is
 * empty.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.StarStoreListBeanData;

import com.bumptech.glide.Glide;

import java.util.List;

public class FavoriteStoreQuickAdapter extends BaseQuickAdapter<StarStoreListBeanData.CollectionListBean, BaseViewHolder> {

    public FavoriteStoreQuickAdapter(int layoutResId, @Nullable List<StarStoreListBeanData.CollectionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StarStoreListBeanData.CollectionListBean item) {
        helper.setText(R.id.tv_store_name, item.getServiceName())
                .setText(R.id.tv_store_address, "地址:" + item.getServiceAddress() + item.getDetailAddress())
                .addOnClickListener(R.id.btn_unsubscribe);

        if (!item.getServicePic().isEmpty()) {
            Glide.with(mContext).load(item.getServicePic()).into((SmartImageView) helper.getView(R.id.siv_store_image));
        } else {
            // The default image also goes through Glide, so a pending URL load from the row's
            // previous item is replaced rather than finishing over it.
            Glide.with(mContext).load(Integer.valueOf(R.drawable.moren)).into((SmartImageView) helper.getView(R.id.siv_store_image));
        }
    }
}
