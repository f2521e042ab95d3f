/*
 * Lists invited users with their name, phone and creation time as returned. A couponStatus of 0
 * shows "未下单收货" and any other value shows "已下单收货". Both branches set the text, so recycled rows
 * are always overwritten.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.InviteListBeanData;

import java.util.List;

public class InviteListQuickAdapter extends BaseQuickAdapter<InviteListBeanData, BaseViewHolder> {

    public InviteListQuickAdapter(int layoutResId, @Nullable List<InviteListBeanData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InviteListBeanData item) {
        helper.setText(R.id.txt_name, item.getName())
                .setText(R.id.txt_phone, item.getPhone())
                .setText(R.id.txt_time, item.getCreateTime());
        if (item.getCouponStatus() == 0){
            helper.setText(R.id.txt_status,"未下单收货");
        }else{
            helper.setText(R.id.txt_status,"已下单收货");
        }
    }
}
