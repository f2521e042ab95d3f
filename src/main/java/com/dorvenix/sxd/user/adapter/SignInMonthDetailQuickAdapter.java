/*
 * Binds each day of a monthly sign-in calendar to a row that shows the day index and the day's
 * coin points. Today's cell either shows a signed label with an empty coin, or the points over a
 * blank coin. Other days always show the points, and signed ones get a grey coin and grey text.
 * The view's original text colour is cached in its own tag on first bind, so recycled rows can be
 * reset before any greying.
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
import com.dorvenix.sxd.bean.user.SignMonthBeanData;

import java.util.List;

public class SignInMonthDetailQuickAdapter extends BaseQuickAdapter<SignMonthBeanData.ResultBean, BaseViewHolder> {


    public SignInMonthDetailQuickAdapter(int layoutResId, @Nullable List<SignMonthBeanData.ResultBean> data) {
        super(R.layout.item_sign_deatil_month, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignMonthBeanData.ResultBean item) {
        TextView tv_day_img = helper.getView(R.id.tv_day_img);
        // On the first bind of this view, store the text colours inflated from the layout in a tag
        // keyed by the view's own id. Later binds read them back, so a row that was greyed for an
        // earlier item can be restored.
        if (tv_day_img.getTag(R.id.tv_day_img) == null) {
            tv_day_img.setTag(R.id.tv_day_img, tv_day_img.getTextColors());
        }
        // Rows are reused: each starts from the layout's colour, and only signed past days turn grey.
        tv_day_img.setTextColor((ColorStateList) tv_day_img.getTag(R.id.tv_day_img));
        // Today's cell is only marked as signed when isSign is 1; any other isSign value falls to
        // the unsigned look.
        if (item.getIsToday() == 1) {

            //有签到（今天签到）
            if (item.getIsSign() == 1) {

                // A signed today shows a fixed label in place of the day index, and the coin text
                // is cleared so only the selected coin drawable shows.
                helper.setText(R.id.tv_day, "已签");
                tv_day_img.setBackgroundResource(R.drawable.jinbixuanzhong);
                helper.setText(R.id.tv_day_img, "");
            } else {
                // For example, index 3 and point 10 give "3天" above a blank coin with "10" on it.
                helper.setText(R.id.tv_day, item.getIndex() + "天");
                helper.setText(R.id.tv_day_img, "" + item.getPoint());
                tv_day_img.setBackgroundResource(R.drawable.jingbikongbai);
            }


        } else {
            helper.setText(R.id.tv_day, item.getIndex() + "天");
            helper.setText(R.id.tv_day_img, "" + item.getPoint());
            // Signed days other than today are greyed out.
            if (item.getIsSign() == 1) {
                tv_day_img.setBackgroundResource(R.drawable.jinbihuise);
                tv_day_img.setTextColor(ContextCompat.getColor(mContext, R.color.gray_6d6d6d));
            } else {
                tv_day_img.setBackgroundResource(R.drawable.jingbikongbai);
            }
        }
    }


}
