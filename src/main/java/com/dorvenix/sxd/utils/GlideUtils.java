/*
 * Loads an image with Glide and, once it arrives, sets the ImageView's height so the image keeps
 * its aspect ratio at the view's current width. Both callbacks return false, so Glide still sets
 * the placeholder, the error image and the loaded drawable itself.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    /**
     * 加载图片，宽度占满 ImageView，高度按图片比例调整；加载中和失败时显示 errorImageId
     */
    public static void loadIntoUseFitWidth(Context context, String imageUrl, int errorImageId, final ImageView imageView) {
        Glide.with(context).load(imageUrl)
                .apply(new RequestOptions().placeholder(errorImageId).error(errorImageId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // false lets Glide show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // FIT_XY fills the bounds; since the height is set to the image's ratio,
                        // this does not distort the image.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // The content width is 0 before layout, and then the height is left
                        // unchanged.
                        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        if (width > 0 && resource.getIntrinsicWidth() > 0) {
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // For example, a content width of 300 and a 600x400 image give
                            // 300*400/600 = 200, plus the top and bottom padding.
                            params.height = Math.round(width * (float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth())
                                    + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                        }
                        // false lets Glide put the drawable into the view.
                        return false;
                    }
                })
                .into(imageView);
    }
}
