/*
 * Draws the days of a sign-in week; each cell has a day label and a point badge. On the first bind
 * it saves the cell background and the badge text colour, and every bind restores both, so a
 * signed past day's grey styling never carries over to a recycled cell. The branches then choose
 * the label, badge text and badge image from isToday and isSign.
 */
package com.dorvenix.sxd.user.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.SignWeekBeanData;

import java.util.List;

public class SignInDetailQuickAdapter extends BaseQuickAdapter<SignWeekBeanData.ResultBean, BaseViewHolder> {

    /**
     * Set once, so the saved defaults come from the first cell bound and serve every later cell.
     */
    private boolean mDefaultsSaved;
    private Drawable.ConstantState mDefaultCellBg;
    private ColorStateList mDefaultPointColor;

    public SignInDetailQuickAdapter(int layoutResId, @Nullable List<SignWeekBeanData.ResultBean> data) {
        super(R.layout.item_sign_deatil, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignWeekBeanData.ResultBean item) {
        TextView tv_day_img = helper.getView(R.id.tv_day_img);
        LinearLayout ll_main = helper.getView(R.id.ll_main);
        if (!mDefaultsSaved) {
            mDefaultsSaved = true;
            // The ConstantState is kept instead of the Drawable, so each cell gets its own
            // instance through newDrawable; a null background stays null.
            mDefaultCellBg = ll_main.getBackground() == null ? null : ll_main.getBackground().getConstantState();
            mDefaultPointColor = tv_day_img.getTextColors();
        }
        // The badge background is set in every branch below, so only the cell background and the
        // badge text colour need restoring here.
        ll_main.setBackgroundDrawable(mDefaultCellBg == null ? null : mDefaultCellBg.newDrawable());
        tv_day_img.setTextColor(mDefaultPointColor);

        if (item.getIsToday() == 1) {
            // Today and signed: the label is "已签", the badge gets the chosen image, and the badge
            // text is emptied.
            if (item.getIsSign() == 1) {
                helper.setText(R.id.tv_day, "已签");
                tv_day_img.setBackgroundResource(R.drawable.jinbixuanzhong);
                helper.setText(R.id.tv_day_img, "");
            } else {
                // For example, index 3 and point 10 give "3天" and "10" on a blank badge.
                helper.setText(R.id.tv_day, item.getIndex() + "天");
                helper.setText(R.id.tv_day_img, item.getPoint() + "");
                tv_day_img.setBackgroundResource(R.drawable.jingbikongbai);
            }
        } else {
            helper.setText(R.id.tv_day, item.getIndex() + "天");
            helper.setText(R.id.tv_day_img, item.getPoint() + "");
            // A signed day other than today is greyed in its badge image, cell background and
            // badge text; an unsigned one only gets the blank badge image.
            if (item.getIsSign() == 1) {
                tv_day_img.setBackgroundResource(R.drawable.jinbihuise);
                ll_main.setBackgroundResource(R.drawable.bg_sign_slide_gray_5dp);
                tv_day_img.setTextColor(ContextCompat.getColor(mContext,R.color.gray_6d6d6d));
            } else {
                tv_day_img.setBackgroundResource(R.drawable.jingbikongbai);
            }
        }
    }
}
