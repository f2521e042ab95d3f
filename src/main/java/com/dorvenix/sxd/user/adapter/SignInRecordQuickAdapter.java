/*
 * Binds each sign-in record row to its time and to the points earned, with a plus sign in front of
 * the points.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.SignWeekBeanData;

import java.util.List;

public class SignInRecordQuickAdapter extends BaseQuickAdapter<SignWeekBeanData.SignDetailListBean, BaseViewHolder> {


    public SignInRecordQuickAdapter(int layoutResId, @Nullable List<SignWeekBeanData.SignDetailListBean> data) {
        super(R.layout.item_sign_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignWeekBeanData.SignDetailListBean item) {


        // The points go through string concatenation, so point 5 shows as "+5"; time is passed
        // through as given.
        helper.setText(R.id.tv_sign_date,item.getTime())
                .setText(R.id.tv_sign_red_point,"+"+item.getPoint());


    }


}
