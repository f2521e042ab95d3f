// Stands in for loopj android-smart-image-view 1.0 (com.loopj.android.image): an ImageView that loads a URL in the background.
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows fallbackResource (if any) while the image loads and when it cannot be loaded; a null url shows it at once. */
    public void setImageUrl(String url, Integer fallbackResource) {
        if (url == null) {
            if (fallbackResource != null) setImageResource(fallbackResource);
            return;
        }
        RequestOptions options = new RequestOptions();
        if (fallbackResource != null) options = options.placeholder(fallbackResource).error(fallbackResource);
        Glide.with(this).load(url).apply(options).into(this);
    }
}
