// Stands in for AutoLayout 1.4 (com.zhy.autolayout.utils.AutoUtils): scales a view's sizes from the design width to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {
    private static final int SCALED_TAG = -124;
    private static int designWidth = -1;

    /** The manifest's meta-data "design_width" (px); 0 when it is not given, which leaves sizes as they are. */
    private static int designWidth(Context context) {
        if (designWidth < 0) {
            designWidth = 0;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) designWidth = info.metaData.getInt("design_width", 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return designWidth;
    }

    /** Scales the view's fixed width and height, margins, padding and text size once, by screen width / design width. */
    public static void auto(View view) {
        int design = designWidth(view.getContext());
        if (design <= 0 || view.getTag(SCALED_TAG) != null) return;
        view.setTag(SCALED_TAG, true);
        float scale = view.getResources().getDisplayMetrics().widthPixels / (float) design;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = Math.round(lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
                        Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
    }
}
