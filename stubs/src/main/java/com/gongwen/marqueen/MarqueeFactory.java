// Stands in for MarqueeView 1.1 (com.gongwen.marqueen): turns data items into the views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> dataList = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        dataList = new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : dataList) mViews.add(generateMarqueeItemView(data));
        if (marqueeView != null) marqueeView.showViews();
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
