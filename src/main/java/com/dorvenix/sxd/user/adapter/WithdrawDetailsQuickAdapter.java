/*
 * Binds withdrawal records to rows with their time, a type label and the amount. The label comes
 * from a fixed text for status codes 11 to 14, and from the record's remark otherwise. The
 * amount's colour depends on whether it contains a minus sign, and the original layout colour is
 * cached in the view's tag so it can be restored on recycled rows.
 */
package com.dorvenix.sxd.user.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.WithdrawDetailsBeanData;

import java.util.List;

public class WithdrawDetailsQuickAdapter extends BaseQuickAdapter<WithdrawDetailsBeanData.ResultBean.RecordsBean, BaseViewHolder> {


    public WithdrawDetailsQuickAdapter(int layoutResId, @Nullable List<WithdrawDetailsBeanData.ResultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WithdrawDetailsBeanData.ResultBean.RecordsBean item) {


        helper.setText(R.id.tv_time, item.getCreateTime());

        TextView tv_money = helper.getView(R.id.tv_money);
        // The layout's original colours are saved once per view, before any recolouring, under a
        // tag keyed by the view's id.
        if (tv_money.getTag(R.id.tv_money) == null) {
            tv_money.setTag(R.id.tv_money, tv_money.getTextColors());
        }
        // Each status from 11 to 14 maps to one fixed label. Any other code, e.g. 10, falls to the
        // remark.
        if(item.getStatus()==11){

            helper.setText(R.id.tv_type, "提现被拒绝");
        }
        else if(item.getStatus()==12){

            helper.setText(R.id.tv_type, "待审核");
        }
        else if(item.getStatus()==13){
            helper.setText(R.id.tv_type, "审核通过，待提现");
        }
        else if(item.getStatus()==14){
            helper.setText(R.id.tv_type, "提现成功，请注意查收");
        }
        else{

            helper.setText(R.id.tv_type, item.getRemark() );
        }

        // Only amounts without a minus sign are recoloured; e.g. "-20.00" gets the view's original
        // layout colour back. getMoney() must not be null.
        if(!item.getMoney().contains("-")){

            tv_money.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));

        }
        else{
            tv_money.setTextColor((ColorStateList) tv_money.getTag(R.id.tv_money));
        }

        // The amount text is set after the colour, and exactly as received, sign included.
        tv_money.setText(item.getMoney());

    }


}
