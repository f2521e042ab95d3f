/*
 * Binds one settlement-group row. It shows a header saying normal or presale, with a delivery
 * phrase taken from the presale-day flag. It shows up to four thumbnails of the group's effective
 * wares, plus an overflow marker when there are five or more. It also shows the total piece count
 * and the group's summed price. The settle button is registered as a child click, so the host
 * decides what happens. All work is done in convert, with no state beyond the data list.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShoppingSettleQuickAdapter extends BaseQuickAdapter<ShoppingCartBeanData.SettleBean, BaseViewHolder> {


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ShoppingCartBeanData.SettleBean settleBean) {
        TextView one = baseViewHolder.getView(R.id.tv_one);
        TextView two = baseViewHolder.getView(R.id.tv_two);

        SmartImageView siv_one = (SmartImageView) baseViewHolder.getView(R.id.siv_one);
        SmartImageView siv_two = (SmartImageView) baseViewHolder.getView(R.id.siv_two);
        SmartImageView siv_three = (SmartImageView) baseViewHolder.getView(R.id.siv_three);
        SmartImageView siv_four = (SmartImageView) baseViewHolder.getView(R.id.siv_four);

        TextView tv_five = baseViewHolder.getView(R.id.tv_five);

        TextView ware_num = baseViewHolder.getView(R.id.tv_ware_num);
        TextView sum_price = baseViewHolder.getView(R.id.tv_sum_price);

        Button settle = baseViewHolder.getView(R.id.btn_settle);//去结算按钮

        //給去结算绑定按钮点击事件
        baseViewHolder.addOnClickListener(R.id.btn_settle);

        //先初始化
        two.setVisibility(View.GONE);
        // Every optional view is hidden first because holders are reused. The branches and the
        // loop below only reveal what this group needs.
        siv_one.setVisibility(View.INVISIBLE);
        siv_two.setVisibility(View.INVISIBLE);
        siv_three.setVisibility(View.INVISIBLE);
        siv_four.setVisibility(View.INVISIBLE);
        tv_five.setVisibility(View.INVISIBLE);

        // The flag maps as follows: 0 is normal (gray), 1 means tomorrow, 2 means the day after.
        // Any other value, including negatives, uses the generic phrase; for example, 5 gives
        // 预计5天后送达.
        if (settleBean.getPreSaleDayFlag() == 0) {
            one.setText("普通商品");
            one.setTextColor(ContextCompat.getColor(mContext, R.color.gray_7f8081));
        } else if (settleBean.getPreSaleDayFlag() == 1) {
            one.setText("预售商品");
            one.setTextColor(ContextCompat.getColor(mContext, R.color.green_31a945));
            two.setVisibility(View.VISIBLE);
            two.setText("预计明天送达");
        } else if (settleBean.getPreSaleDayFlag() == 2) {
            one.setText("预售商品");
            one.setTextColor(ContextCompat.getColor(mContext, R.color.green_31a945));
            two.setVisibility(View.VISIBLE);
            two.setText("预计后天送达");
        } else {
            one.setText("预售商品");
            one.setTextColor(ContextCompat.getColor(mContext, R.color.green_31a945));
            two.setVisibility(View.VISIBLE);
            two.setText("预计" + settleBean.getPreSaleDayFlag() + "天后送达");
        }


        // Sums buyNum over the group's wares; for example, 2 + 1 + 3 shows 共6件.
        int num = 0;
        for (int i = 0; i < settleBean.getEffectiveWare().size(); i++) {
            num += settleBean.getEffectiveWare().get(i).getBuyNum();
        }
        ware_num.setText("共" + num + "件");

        // Accumulates price × buyNum per ware in the thumbnail loop via CalculateUtils.add and
        // mul.
        double price = 0.0;

        // The index picks the thumbnail slot: indices 0–3 fill the four image views, and any index
        // of 4 or more shows the overflow marker. For example, six wares fill all four slots and
        // show tv_five.
        for (int i = 0; i < settleBean.getEffectiveWare().size(); i++) {
            String image = settleBean.getEffectiveWare().get(i).getWarePic().split("[,]")[0];
            if (i == 0) {

                Glide.with(mContext).load(image).into((SmartImageView) baseViewHolder.getView(R.id.siv_one));
                siv_one.setVisibility(View.VISIBLE);
            }
            if (i == 1) {

                Glide.with(mContext).load(image).into((SmartImageView) baseViewHolder.getView(R.id.siv_two));
                siv_two.setVisibility(View.VISIBLE);
            }
            if (i == 2) {

                Glide.with(mContext).load(image).into((SmartImageView) baseViewHolder.getView(R.id.siv_three));
                siv_three.setVisibility(View.VISIBLE);
            }
            if (i == 3) {

                Glide.with(mContext).load(image).into(((SmartImageView) baseViewHolder.getView(R.id.siv_four)));
                siv_four.setVisibility(View.VISIBLE);
            }
            if (i >= 4) {
                tv_five.setVisibility(View.VISIBLE);
            }
            //累加总价
            price = CalculateUtils.add(price, CalculateUtils.mul(settleBean.getEffectiveWare().get(i).getPrice(), settleBean.getEffectiveWare().get(i).getBuyNum()));
        }
        // Unlike the cart total, no ¥ prefix is added here.
        sum_price.setText(CalculateUtils.roundMoney(price));
    }


    public ShoppingSettleQuickAdapter(int layoutResId, @Nullable List<ShoppingCartBeanData.SettleBean> data) {
        super(layoutResId, data);
    }
}
