/*
 * Binds a vertical list of category labels to rows and highlights one row. Three fixed labels are
 * shown as a shorter text with a left icon, and every other label is shown as it is. The hosting
 * code moves the highlight through setSelectedPosition, which redraws the list only when the index
 * changes. convert then compares each row's layout position with selectedPosition. Taps on
 * R.id.item are reported through the base adapter's child-click listener.
 */
package com.dorvenix.sxd.type.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;

import java.util.List;

/**
 * 左边滚动条适配器
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted row; starting at 0 means the first row is highlighted before any
     * selection is made.
     */
    public int selectedPosition = 0;

    public ScrollLeftAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.itemView.findViewById(R.id.left_text);
        if (item.equals("促销商品")) {
            textView.setText("促销");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpincuxiao);
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so the
            // icon is sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else if (item.equals("最新商品")) {
            textView.setText("新品");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpinxinpin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else if (item.equals("全部分类")) {
            textView.setText("全部");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quanbushangpin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(10);
        } else {
            textView.setText(item);
            // Rows are recycled, so the icon must be cleared here or an icon bound for a special
            // label would stay on a plain one.
            textView.setCompoundDrawables(null, null, null, null);
        }
        helper.addOnClickListener(R.id.item);
        // Both branches set background, text color and size, so a recycled row never keeps another
        // row's highlight.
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
        // An equal position skips notifyDataSetChanged, so tapping the selected row again does not
        // redraw the whole list.
        if (pos != selectedPosition) {
            selectedPosition = pos;
            notifyDataSetChanged();
        }
    }
}
