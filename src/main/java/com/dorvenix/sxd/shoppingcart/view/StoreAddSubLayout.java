/*
 * Quantity stepper that computes a proposed count but never writes it itself. On a click it parses
 * the number text, adds or subtracts one, and passes the result together with the number
 * `TextView` to a separate add or sub listener. Those listeners decide whether to show the result,
 * for example through `setCount` or the passed text view. The minus button does nothing at 0, so
 * the lowest value ever proposed is 0. With no listener set, a click has no visible effect.
 */
package com.dorvenix.sxd.shoppingcart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvenix.sxd.R;

public class StoreAddSubLayout extends LinearLayout implements View.OnClickListener {

    public TextView addButton, subButton, numberText;
    public OnAddListener addListener;
    public OnSubListener subListener;

    public StoreAddSubLayout(Context context) {
        super(context);
        initViews();
    }

    public StoreAddSubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StoreAddSubLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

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
        // The text must hold an integer at click time; empty or non-numeric text makes `parseInt`
        // throw.
        int value = Integer.parseInt(numberText.getText().toString());
        switch (v.getId()) {
            case R.id.btn_add:
                // For example, a text of 4 sends 5 to the add listener while the text still reads
                // 4.
                value++;
                if (addListener != null) {
                    addListener.onAddValueChanged(value, numberText);
                }
                break;
            case R.id.btn_sub:
                // A text of 0 returns without any callback; a text of 1 sends 0 to the sub
                // listener.
                if (value != 0) {
                    value--;
                    if (subListener != null) {
                        subListener.onSubValueChanged(value, numberText);
                    }
                } else {
                    return;
                }
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    /**
     * Usual way for a listener or caller to write back the count it accepted; no listener is
     * called here.
     */
    public void setCount(int number) {
        numberText.setText(number + "");
    }

    public void setSubListener(OnSubListener subListener) {
        this.subListener = subListener;
    }

    /**
     * Gets the proposed count and the number view, which has not been changed yet.
     */
    public interface OnAddListener {
        void onAddValueChanged(int number, TextView textView);
    }

    public interface OnSubListener {
        void onSubValueChanged(int number, TextView textView);
    }
}
