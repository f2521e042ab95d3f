// Stands in for MarqueeView 1.1 (com.gongwen.marqueen): a ViewFlipper that scrolls the factory's item views up in turn.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;
    private boolean flipping;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3000 ms interval and the slides are fixed here, and this setting overwrites any
        // android:flipInterval that ViewFlipper read from attrs, while the library takes its
        // interval and animations from its own XML attributes.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        if (this.factory != null) this.factory.marqueeView = null;
        this.factory = factory;
        factory.marqueeView = this;
        showViews();
    }

    void showViews() {
        super.stopFlipping();
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, factory.dataList.get(position), position);
                    }
                }
            });
            addView(view);
        }
        if (flipping) startFlipping();
    }

    /** A single item stays still. */
    @Override
    public void startFlipping() {
        flipping = true;
        if (getChildCount() > 1) super.startFlipping();
    }

    @Override
    public void stopFlipping() {
        flipping = false;
        super.stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
