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

import g.e.a.c_2;
import g.e.a.i_2;
import g.e.a.r.e_2;

import java.util.List;

public class MenusQuickAdapter extends BaseQuickAdapter<IndexBeanData.ResultBean.MenusBean, BaseViewHolder> {
    public MenusQuickAdapter(int layoutResId, @Nullable List<IndexBeanData.ResultBean.MenusBean> data) {
        super(layoutResId, data);
    }

    /**
     * The return values of the option and request calls below are ignored. The calls are used only
     * for their effect on those objects.
     */
    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexBeanData.ResultBean.MenusBean item) {


        helper.setText(R.id.tv_channel,item.getSortName());

        // A new options object on every bind, so settings from one row never carry over to a
        // recycled row.
        e_2 options = new e_2();
        options.d(R.drawable.kongquetubiao);
        i_2<Drawable> requestBuilder = c_2.e(mContext)
                .a(item.getPic());
        requestBuilder.a(options);
        requestBuilder.a((SmartImageView) helper.getView(R.id.iv_channel));
    }
}
