/*
 * Shows dialogs: a loading dialog built in code with a spinner and optional text, and AlertDialog
 * confirm boxes in several overloads. Every method shows its dialog at once, but only the loading
 * helpers return it, and closeDialog later dismisses it. The confirm overloads differ only in
 * which title, button labels, listeners and cancel setting they apply.
 */
package com.dorvenix.sxd.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框和确认框
 */
public class DialogUtils {

    /**
     * 显示带文字的加载框
     */
    public static Dialog createWeiboLoadingDialog(Context context, String msg) {
        // Same as showLoading with a message.
        return showLoading(context, msg);
    }

    /**
     * 显示只有圆形进度的加载框
     */
    public static Dialog createCircleLoadingDialog(Context context) {
        // A null message leaves out the TextView, so only the spinner shows.
        return showLoading(context, null);
    }

    public static Dialog showLoading(Context context, String msg) {
        // Density converts dp to px; at density 2.0 the padding is 32px and the corner radius
        // 16px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        // The rounded panel is the only visible backdrop, because the dialog window's own
        // background is made transparent below.
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        if (msg != null) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setText(msg);
            layout.addView(textView);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // getWindow can return null, so it is checked first.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The back key closes the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before it is returned; callers keep the reference to pass to
        // closeDialog.
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null and already-closed dialogs are skipped, so the method may be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 确认框：确定 / 取消
     */
    public static void createDialogBox(Context context, String message, DialogInterface.OnClickListener listener) {
        // The negative button has a null listener and only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }

    public static void createDialogBox(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
    }

    /**
     * 提示框：只有一个确定按钮
     */
    public static void createDialogBox(Context context, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        // With a single button and cancelable false, the back key cannot close the dialog, so the
        // user must press the button.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", listener).show();
    }

    public static void createDialogBox(Context context, String title, String message, DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", listener).show();
    }

    /**
     * Takes a custom positive label; the negative label stays fixed and only closes the dialog.
     */
    public static void createDialogBox(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener).setNegativeButton("取消", null).show();
    }

    public static void createDialogBox(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText) {
        // Takes a custom negative label, but that button only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, null).show();
    }

    public static void createDialogBox(Context context, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                                       String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Both labels and both listeners come from the caller.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).show();
    }
}
