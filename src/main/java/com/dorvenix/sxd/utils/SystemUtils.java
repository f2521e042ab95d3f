/*
 * Collects window and bar measurements and renders a view offscreen into an image saved to the
 * device gallery. The status bar height comes from ScreenUtils. The action bar height comes from
 * the current theme's actionBarSize attribute, or is 0 when the theme lacks it.
 */
package com.dorvenix.sxd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

public class SystemUtils {

    public static DisplayMetrics getWindowDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusHeight(context);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Converts the theme's complex dimension value to pixels: 56dp at density 2 gives 112.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 把 view 按 width x height 布局后画成图片，保存到相册
     */
    public static void getBitmapFromView(Activity activity, View view, int width, int height) {
        // EXACTLY specs force the given pixel size whatever the layout params say. This lets a
        // view that was never attached to a window still be measured, laid out and drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The title carries the current time in milliseconds. insertImage returns null on failure,
        // and that decides which toast text is shown.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "sxd_invite_" + System.currentTimeMillis(), null);
        ToastUtil.showToast(activity, uri != null ? "保存成功" : "保存失败");
    }
}
