/*
 * Lists wallet log records with a time, a type text and a signed money string. For type 6,
 * statuses 11 to 14 pick a fixed text; other statuses and other types show the record's remark.
 * The money colour is restored from colours saved on the first bind, so a recycled row never keeps
 * the previous record's colour.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.WalletLogBeanData;

import java.util.List;

public class RedEnvelopeDetailsQuickAdapter extends BaseQuickAdapter<WalletLogBeanData.ResultBean.RecordsBean, BaseViewHolder> {

    /**
     * Taken from the first money view bound and used for every later row, since all rows inflate
     * the same layout.
     */
    private ColorStateList mDefaultMoneyColors;

    public RedEnvelopeDetailsQuickAdapter(int layoutResId, @Nullable List<WalletLogBeanData.ResultBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WalletLogBeanData.ResultBean.RecordsBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        TextView tv_money = helper.getView(R.id.tv_money);
        if (mDefaultMoneyColors == null) {
            mDefaultMoneyColors = tv_money.getTextColors();
        }
        // For example, type 6 with status 13 shows "审核通过，待提现", while type 6 with status 15, or any
        // other type, shows getRemark().
        if (item.getType() == 6) {
            if (item.getStatus() == 11) {
                helper.setText(R.id.tv_type, "提现被拒绝");
            } else if (item.getStatus() == 12) {
                helper.setText(R.id.tv_type, "待审核");
            } else if (item.getStatus() == 13) {
                helper.setText(R.id.tv_type, "审核通过，待提现");
            } else if (item.getStatus() == 14) {
                helper.setText(R.id.tv_type, "提现成功，请注意查收");
            } else {
                helper.setText(R.id.tv_type, item.getRemark());
            }
        } else {
            helper.setText(R.id.tv_type, item.getRemark());
        }

        // The money string carries its own sign. Only entries with no minus sign are set to
        // color_333333; the others keep the layout's colour.
        if (!item.getMoney().contains("-")) {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            tv_money.setTextColor(mDefaultMoneyColors);
        }
        tv_money.setText(item.getMoney());
    }
}
