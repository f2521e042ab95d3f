/*
 * Binds each RedEnvelopeDescBean to one row of the given layout, putting its title into tv_title
 * and its content into tv_content. The layout passed to the constructor must contain both ids.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.RedEnvelopeDescBean;

import java.util.List;

/**
 * 红包说明：每行一个问题和回答
 */
public class RedEnvelopeDescQuickAdapter extends BaseQuickAdapter<RedEnvelopeDescBean, BaseViewHolder> {

    public RedEnvelopeDescQuickAdapter(int layoutResId, @Nullable List<RedEnvelopeDescBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RedEnvelopeDescBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
