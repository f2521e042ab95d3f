/*
 * A Glide transformation that centre-crops to the requested size, then draws the cropped bitmap
 * through a rounded-rectangle path so that the corners become transparent. It rounds either all
 * four corners or only the top two. equals, hashCode and updateDiskCacheKey all depend on the
 * radius and the corner type, so Glide caches each setting separately.
 */
package com.dorvenix.sxd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后把指定的角画成圆角
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    public enum CornerType {
        ALL, TOP_LEFT_TOP_RIGHT
    }

    public final float mRadius;
    public final CornerType mCornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = super.transform(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // pool.get, unlike getDirty, gives a cleared bitmap, so pixels outside the path stay
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the cut corners show as transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cropped bitmap is the same size as the path rectangle, so the shader maps it onto
        // the path pixel for pixel.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = mRadius;
        // Radii come as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // the second array rounds only the top two corners.
        float[] radii = mCornerType == CornerType.ALL
                ? new float[]{r, r, r, r, r, r, r, r}
                : new float[]{r, r, r, r, 0, 0, 0, 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal radius and corner type give an equal hash.
        return getClass().getName().hashCode() * 31 + Float.floatToIntBits(mRadius) * 7 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class name, the radius and the type, for example "...12.0ALL";
        // changing either one gives a new disk cache entry.
        messageDigest.update((getClass().getName() + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
