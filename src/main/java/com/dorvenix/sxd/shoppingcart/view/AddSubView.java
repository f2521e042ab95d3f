/*
 * Cart quantity stepper that keeps a count in `value`, shows it in a text view, and mirrors every
 * change to a server cart-update endpoint. Plus and minus clicks go through a one-second
 * `canClick` lock, which a background thread resets. `addValue` and `reduceValue` keep the count
 * within `minValue`..`maxValue` and send a request only when the count actually changed. Either
 * way they then redraw the count and notify the listener with `cartId`, the count and `stockId`.
 * The response status picks between a main-activity cart badge update and a toast, so callers
 * should set `cartId` (through `setId`) and `stockId` before the user clicks.
 */
package com.dorvenix.sxd.shoppingcart.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSubView extends LinearLayout {
    public TextView subButton, valueText, addButton;
    /**
     * Cached count; `getValue` and `getId` overwrite it from the text whenever the text is
     * non-empty.
     */
    public int value = 1;
    /**
     * Cart line id sent as the request's `id` parameter; it is only set through the overridden
     * `setId`.
     */
    public int cartId = 1;
    /**
     * Inclusive bounds checked by `addValue` and `reduceValue`.
     */
    public int minValue = 1;
    public int maxValue = 99;
    public int stockId;

    public OnNumberChangeListener numberChangeListener;
    public final Context context;
    /**
     * Click lock shared by both buttons: a click clears it, so any click during the next second on
     * either button is ignored.
     */
    public boolean canClick = true;

    public AddSubView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        View view = inflate(context, R.layout.add_sub_view, this);
        subButton = (TextView) view.findViewById(R.id.btn_sub);
        valueText = (TextView) view.findViewById(R.id.tv_value);
        addButton = (TextView) view.findViewById(R.id.btn_add);
        // In the freshly inflated layout, an empty text keeps the default of 1. `stockId` is still
        // 0 at this point, because nothing has set it yet.
        value = getValue();
        stockId = getStockId();
        setValue(value);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick) {
                    canClick = false;
                    addValue();
                    // The sleep runs off the UI thread so the click handler returns at once; the
                    // flag is reset about 1000 ms later.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                canClick = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick) {
                    canClick = false;
                    reduceValue();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                canClick = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Overrides the view id getter to return the displayed count, using the same logic as
     * `getValue`; it does not return the `cartId` stored by `setId`.
     */
    @Override
    public int getId() {
        int value;
        String strValue = valueText.getText().toString().trim();
        // An empty or blank text falls back to the cached `value`; non-numeric text makes
        // `parseInt` throw.
        if (!TextUtils.isEmpty(strValue)) {
            value = Integer.parseInt(strValue);
            this.value = value;
        } else {
            value = this.value;
        }
        return value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getStockId() {
        return stockId;
    }

    public int getValue() {
        int value;
        String strValue = valueText.getText().toString().trim();
        if (!TextUtils.isEmpty(strValue)) {
            value = Integer.parseInt(strValue);
            this.value = value;
        } else {
            value = this.value;
        }
        return value;
    }

    /**
     * Stores the cart id instead of a view id, so the view's own id is left as the superclass
     * holds it.
     */
    @Override
    public void setId(int id) {
        this.cartId = id;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener changeListener) {
        this.numberChangeListener = changeListener;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    /**
     * Keeps the field and the text in step; every count change in this class goes through here.
     */
    public void setValue(int value) {
        this.value = value;
        valueText.setText(value + "");
    }

    /**
     * For example, with `minValue` 1, a count of 3 becomes 2 and one reduce request is sent. A
     * count of 1 sends nothing, yet is still redrawn and reported to the listener as 1.
     */
    public final void reduceValue() {
        if (value > minValue) {
            value--;
            requestReduce(cartId, stockId);
        }
        setValue(value);
        if (numberChangeListener != null) {
            numberChangeListener.onNumberChanged(cartId, value, stockId);
        }
    }

    /**
     * Posts form fields `id`, `type`=reduce and `stockId`; the local count was already lowered
     * before this call and is not restored on any failure status.
     */
    public final void requestReduce(int shoppingCartId, int stockId) {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/shoppingCartApi/updateShoppingCart2");
        formBuilder.addParams("id", "" + shoppingCartId);
        formBuilder.addParams("type", "reduce");
        formBuilder.addParams("stockId", "" + stockId);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status yields -10 and reaches the generic failure toast.
                            // Status 0 decrements the badge, -1 shows a stock toast, and -2 shows
                            // the server's `message`.
                            int status = jsonObject.optInt("status", -10);
                            if (status == 0) {
                                MainActivity.decreaseCartBadge();
                            } else if (status == -1) {
                                ToastUtil.showToast(context, "库存不足，无法操作！");
                            } else if (status == -2) {
                                ToastUtil.showToast(context, jsonObject.optString("message"));
                            } else {
                                ToastUtil.showToast(context, "减少失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        // Any request failure shows the same network toast.
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }
                });
    }

    /**
     * For example, with `maxValue` 99, a count of 5 becomes 6 and sends an add request. A count of
     * 99 stays 99 with no request, but the listener is still called.
     */
    public final void addValue() {
        if (value < maxValue) {
            value++;
            requestAdd(cartId, stockId);
        }
        setValue(value);
        if (numberChangeListener != null) {
            numberChangeListener.onNumberChanged(cartId, value, stockId);
        }
    }

    /**
     * Same request as `requestReduce` except `type`=add; on status 0 it increments the cart badge
     * instead of decrementing it.
     */
    public final void requestAdd(int shoppingCartId, int stockId) {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/shoppingCartApi/updateShoppingCart2");
        formBuilder.addParams("id", "" + shoppingCartId);
        formBuilder.addParams("type", "add");
        formBuilder.addParams("stockId", "" + stockId);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status", -10);
                            if (status == 0) {
                                MainActivity.increaseCartBadge();
                            } else if (status == -1) {
                                ToastUtil.showToast(context, "库存不足，增加失败！");
                            } else if (status == -2) {
                                ToastUtil.showToast(context, jsonObject.optString("message"));
                            } else {
                                ToastUtil.showToast(context, "增加失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call request, Exception e, int id) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }
                });
    }

    /**
     * Receives the cart id, the count after the click and the stock id, after the text has been
     * updated.
     */
    public interface OnNumberChangeListener {
        void onNumberChanged(int cartId, int value, int stockId);
    }
}
