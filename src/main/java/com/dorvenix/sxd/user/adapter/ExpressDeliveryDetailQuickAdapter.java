/*
 * Lists the traces of a delivery, each row showing a date and a time formatted from the accept
 * time, plus the station text. The first row is drawn black. Every other row is returned to its
 * layout colours by resetTextColor, which saves those colours in each TextView's tag the first
 * time it sees the view.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.ExpressDeliveryDetailBean;
import com.dorvenix.sxd.utils.DateUtils;

import java.util.List;

public class ExpressDeliveryDetailQuickAdapter extends BaseQuickAdapter<ExpressDeliveryDetailBean.ResultBean.TracesBean, BaseViewHolder> {

    public ExpressDeliveryDetailQuickAdapter(int layoutResId, @Nullable List<ExpressDeliveryDetailBean.ResultBean.TracesBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExpressDeliveryDetailBean.ResultBean.TracesBean item) {
        String date = DateUtils.getShortStrDate(item.getAcceptTime());
        String time = DateUtils.gethourminuteStrDate(item.getAcceptTime());
        helper.setText(R.id.tv_date, date)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_context, item.getAcceptStation());
        // Resetting before the position check matters: a holder once used at position 0 is black,
        // and without this it would stay black when recycled to a later row.
        resetTextColor(helper, R.id.tv_date);
        resetTextColor(helper, R.id.tv_time);
        resetTextColor(helper, R.id.tv_context);
        // Layout position 0 is the top row, holding the first trace in the data.
        if (helper.getLayoutPosition() == 0) {
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.black))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.black))
                    .setTextColor(R.id.tv_context, ContextCompat.getColor(mContext, R.color.black));
        }
    }

    private void resetTextColor(BaseViewHolder helper, int viewId) {
        TextView view = helper.getView(viewId);
        // The first call for a view saves its original ColorStateList in the tag. Later calls
        // reuse that tag, so row 0's black is never saved as the default.
        if (view.getTag() == null) {
            view.setTag(view.getTextColors());
        }
        view.setTextColor((ColorStateList) view.getTag());
    }
}
