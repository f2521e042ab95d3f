/*
 * Animates a copy of the start view's image along a curved path into the end view, inside a parent
 * ViewGroup that hosts the copy and is removed from it afterwards. Window coordinates of all three
 * views are made relative to the parent, so the copy's translations match the parent's frame. A
 * PathMeasure turns each animated distance into a point on the curve. The caller's listener is
 * added after the removal listener, so its end callback runs after the copy has been removed.
 */
package com.dorvenix.sxd.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * 加入购物车的抛物线动画：商品图片从 startView 飞到 endView（购物车）
 */
public class AnimatorUtils {

    public static void doCartAnimator(Activity activity, View startView, View endView, ViewGroup parent, Animator.AnimatorListener listener) {
        final ImageView flyView = new ImageView(activity);
        if (startView instanceof ImageView) {
            flyView.setImageDrawable(((ImageView) startView).getDrawable());
        }
        // Half the start view's width, but at least 1, so a start view not yet measured (width 0)
        // still gives a 1px square.
        int size = Math.max(startView.getWidth() / 2, 1);
        parent.addView(flyView, new ViewGroup.LayoutParams(size, size));

        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        int[] startLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation);

        // Moving a quarter of the size in centres the half-size copy over the start view; for
        // example, a 200px view gives a 100px copy placed 50px in.
        float startX = startLocation[0] - parentLocation[0] + startView.getWidth() / 4f;
        float startY = startLocation[1] - parentLocation[1] + startView.getHeight() / 4f;
        // Aims at one fifth across the end view and at its top edge.
        float toX = endLocation[0] - parentLocation[0] + endView.getWidth() / 5f;
        float toY = endLocation[1] - parentLocation[1];

        // 二阶贝塞尔曲线，控制点在起点和终点中间的上方
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is at the horizontal midpoint but at the start height, so the copy
        // leaves level and then bends toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float[] point = new float[2];

        // Animates the arc length from 0 to the full path length rather than a 0 to 1 fraction, so
        // each value goes straight to getPosTan.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // The tangent array is null because only the position is needed; the point array is
            // reused on every frame.
            pathMeasure.getPosTan((Float) animation.getAnimatedValue(), point, null);
            flyView.setTranslationX(point[0]);
            flyView.setTranslationY(point[1]);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the copy is removed either way.
                parent.removeView(flyView);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
