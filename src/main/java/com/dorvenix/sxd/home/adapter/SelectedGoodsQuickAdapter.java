/*
 * Binds limited-time offer ware cards. Each card shows name, price with unit, and a struck-through
 * old price plus a special-offer badge when the discount is not 1. It also shows a pre-sale tag
 * and label views driven by the mention flag, freight and store preferential value. The
 * add-to-cart button is registered as a child click, so whoever owns the adapter handles it. Each
 * image is fetched twice through Glide: once as a sized preload and once into the card view, both
 * with rounded top corners.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.BookMarkBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.GlideRoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SelectedGoodsQuickAdapter extends BaseQuickAdapter<BookMarkBeanData.ResultBean, BaseViewHolder> {

    public SelectedGoodsQuickAdapter(int layoutResId, @Nullable List<BookMarkBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    @SuppressLint("CheckResult")
    public void convert(@NonNull BaseViewHolder holder, BookMarkBeanData.ResultBean item) {
        BookMarkBeanData.ResultBean resultBean = item; // 限时优惠词条
        holder.setText(R.id.tv_name, resultBean.getWareName())
                .setText(R.id.tv_price, CalculateUtils.killling(resultBean.getPrice()))
                .setText(R.id.tv_unit_type, "/" + resultBean.getUnitType());
        // Registers the button with BaseQuickAdapter's child-click mechanism, so taps reach the
        // child click listener set on this adapter rather than being handled here.
        holder.addOnClickListener(R.id.ib_addShoppingCar);
        TextView tv_oldPrice = holder.getView(R.id.tv_old_price);
        // A discount of exactly 1 means no discount. Any other value, such as 0.8, shows the old
        // price and the special-offer badge.
        if (resultBean.getDiscount() != 1d) {
            tv_oldPrice.setText("¥" + CalculateUtils.killling(resultBean.getOldPrice()));
            tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_oldPrice.setVisibility(View.VISIBLE);
            holder.setGone(R.id.ll_special_offer, true);
        } else {
            tv_oldPrice.setVisibility(View.GONE);
            holder.setGone(R.id.ll_special_offer, false);
        }
        // 展示商品标签
        TextView tv_one = holder.getView(R.id.tv_one);
        TextView tv_two = holder.getView(R.id.tv_two);
        TextView tv_three = holder.getView(R.id.tv_three);
        TextView tv_pre_sale = holder.getView(R.id.tv_pre_sale);
        if (resultBean.getPreSaleDays() == 0) {
            tv_pre_sale.setVisibility(View.GONE);
        } else {
            tv_pre_sale.setVisibility(View.VISIBLE);
        }
        // A mention flag of 0 hides tv_two and shows tv_one only when freight is 0. Any other flag
        // shows tv_two and hides tv_one, whatever the freight.
        if (resultBean.getMentionFlag() == 0) {
            tv_two.setVisibility(View.GONE);
            if (resultBean.getFreight() == 0d) {
                tv_one.setVisibility(View.VISIBLE);
            } else {
                tv_one.setVisibility(View.GONE);
            }
        } else {
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.VISIBLE);
        }
        // Expects a non-null string. "-1" hides the label, and any other value is put into the
        // text, for example "5" gives "满减优惠5元".
        if (resultBean.getStorePreferential().equals("-1")) {
            tv_three.setVisibility(View.GONE);
        } else {
            tv_three.setText("满减优惠" + resultBean.getStorePreferential() + "元");
            tv_three.setVisibility(View.VISIBLE);
        }

        // Rounds only the top-left and top-right corners, with a 10dp radius converted to pixels
        // for this device.
        RequestOptions options3 = new RequestOptions()
                .transform(new GlideRoundedCornersTransform(DisplayUtil.dip2px(mContext, 10),
                        GlideRoundedCornersTransform.CornerType.TOP_LEFT_TOP_RIGHT));
        options3.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.tupianjiazaishibai) // 数据源是空或者链接失败时，显示的图片
                .placeholder(R.drawable.moren); // 占位图(加载过程中图片)
        // Preloads the icon at 346 by 260 pixels with no target, using the DATA disk-cache
        // strategy.
        Glide
                .with(mContext)
                .load(resultBean.getWareIcon())
                .apply(options3.diskCacheStrategy(DiskCacheStrategy.DATA))
                .preload(346, 260);
        // The displayed load into the card's image view uses the NONE disk-cache strategy.
        Glide
                .with(mContext)
                .load(resultBean.getWareIcon())
                .apply(options3.diskCacheStrategy(DiskCacheStrategy.NONE))
                .into((((SmartImageView) holder.getView(R.id.iv_recommend))));
    }
}
