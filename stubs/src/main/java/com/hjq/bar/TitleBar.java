// Stands in for the TitleBar library (com.hjq:titlebar): back button, centred title (android:title), right view (app:rightTitle).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(15);
        leftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15, 0xFF666666, padding);
        Drawable back = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            back = back.mutate();
            back.setTint(0xFF222222);
            leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(back, null, null, null);
        }
        titleView = addText(Gravity.CENTER, 17, 0xFF222222, 0);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ((LayoutParams) titleView.getLayoutParams()).setMargins(dp(60), 0, dp(60), 0);
        rightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15, 0xFF666666, padding);
        // Only android:title and app:rightTitle are read, so other TitleBar attributes such as
        // leftTitle, backButton or lineVisible have no effect, and the back arrow always shows,
        // unlike in the library, where these attributes set the left text, the back button and the
        // bottom line.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
        TypedArray bar = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        rightView.setText(bar.getText(R.styleable.TitleBar_rightTitle));
        bar.recycle();
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(56));
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView addText(int gravity, int sp, int color, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
