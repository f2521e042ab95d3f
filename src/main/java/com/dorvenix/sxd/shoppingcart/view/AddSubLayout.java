/*
 * Quantity stepper that inflates a layout with plus and minus buttons and a number text, and
 * handles both clicks itself. Each click reads the current count back from the text, changes it by
 * one, writes the new count into the text, and then reports it to the optional
 * `OnCountChangeListener`. The minus button stops at 1, where it shows a toast and sends no
 * callback. `setCount` changes the text without notifying anyone.
 */
package com.dorvenix.sxd.shoppingcart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.utils.ToastUtil;

public class AddSubLayout extends LinearLayout implements View.OnClickListener {

    public TextView addButton, subButton, numberText;
    public OnCountChangeListener countListener;

    public AddSubLayout(Context context) {
        super(context);
        initViews();
    }

    public AddSubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AddSubLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Attaches the inflated layout to this view, so the three lookups search this view's own
     * children.
     */
    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.add_btn_item, this);
        addButton = (TextView) view.findViewById(R.id.btn_add);
        subButton = (TextView) view.findViewById(R.id.btn_sub);
        numberText = (TextView) view.findViewById(R.id.text_number);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is the only source of the count, so it must hold an integer when a button is
        // clicked; empty or non-numeric text makes `parseInt` throw.
        int value = Integer.parseInt(numberText.getText().toString());
        switch (v.getId()) {
            case R.id.btn_add:
                numberText.setText((value + 1) + "");
                value++;
                break;
            case R.id.btn_sub:
                // For example, a text of 3 becomes 2 and the listener receives 2, while a text of
                // 1 stays 1 and only shows the toast.
                if (value != 1) {
                    numberText.setText((value - 1) + "");
                    value--;
                } else {
                    ToastUtil.showToast(getContext(), "数量不能小于1");
                    return;
                }
                break;
            default:
        }
        // Reached after add, or after a successful subtract, with the count that was just written
        // to the text.
        if(countListener != null) countListener.onCountChanged(value);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }

    public void setAddSubListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Sets the shown count directly; the listener is not called.
     */
    public void setCount(int number) {
        numberText.setText(number + "");
    }
}
