/*
 * Binds a shop's left-hand tag list from StoreLeftBeanData.ResultBean rows. Three fixed tag names
 * are shown as a short label with a left icon, and any other tag name is shown unchanged. One row
 * is highlighted through selectedPosition, which starts at the first row. setSelectedPosition
 * redraws all rows only when the index actually changes. Taps on R.id.item go through the base
 * adapter's child-click listener.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.StoreLeftBeanData;

import java.util.List;

/**
 * 左边滚动条适配器
 */
public class StoreLeftAdapter extends BaseQuickAdapter<StoreLeftBeanData.ResultBean, BaseViewHolder> {
    /**
     * 0 highlights the first row before the user picks one.
     */
    public int selectedPosition = 0;

    public StoreLeftAdapter(int layoutResId, @Nullable List<StoreLeftBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreLeftBeanData.ResultBean item) {
        TextView textView = helper.itemView.findViewById(R.id.left_text);
        // getTagName must be non-null, since equals is called on it directly.
        if (item.getTagName().equals("促销商品")) {
            textView.setText("促销");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpincuxiao);
            // Bounds are set by hand because setCompoundDrawables draws nothing without them.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else if (item.getTagName().equals("最新商品")) {
            textView.setText("新品");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpinxinpin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else if (item.getTagName().equals("全部分类")) {
            textView.setText("全部");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quanbushangpin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else {
            textView.setText(item.getTagName());
            // Clearing both the icon and its padding keeps a recycled row that last showed a
            // special tag from keeping them.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        }
        helper.addOnClickListener(R.id.item);
        // Each branch sets background, text color and size, so no row keeps a stale highlight
        // after recycling.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.getView(R.id.item).setBackgroundResource(R.drawable.btn_settle_item_red);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_f64400));
            textView.setTextSize(14);
        } else {
            helper.getView(R.id.item).setBackgroundColor(0xFFF4F4F4);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.service_text_gray));
            textView.setTextSize(13);
        }
    }

    public void setSelectedPosition(int pos) {
        // An unchanged index skips notifyDataSetChanged and so avoids redrawing the whole list.
        if (pos != selectedPosition) {
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }
}
