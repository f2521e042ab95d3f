/*
 * Lists contact-page questions, one row per item, with only the question text set in
 * tv_problem_name.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserContactBeanData;

import java.util.List;

public class ContactQuickAdapter extends BaseQuickAdapter<UserContactBeanData.ResultBean, BaseViewHolder> {

    public ContactQuickAdapter(int layoutResId, @Nullable List<UserContactBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserContactBeanData.ResultBean item) {
        helper.setText(R.id.tv_problem_name, item.getQuestion());
    }
}
