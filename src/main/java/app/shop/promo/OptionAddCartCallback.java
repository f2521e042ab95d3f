/*
 * Handles the reply to the add-to-cart request sent from the option pop-up that
 * SearchGridViewAdapter.bindOptionView builds. It maps the JSON status to toasts as the grid's own
 * callback does. On success it picks the toast from the item's bargain and discount values and
 * closes the adapter's current pop-up. The pop-up's add button is re-enabled on every outcome.
 */
package app.shop.promo;

import android.widget.TextView;

import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//@formatter:off
public class OptionAddCartCallback extends StringCallback {
    public final SearchGridViewAdapter adapter;
    /**
     * The pop-up's add button, which its click handler disables before sending the request.
     */
    public final TextView cartButton;
    public final int hasBargain;
    public final double discount;

    public OptionAddCartCallback(SearchGridViewAdapter adapter, TextView cartButton, int hasBargain, double discount) {
        super();
        this.adapter = adapter;
        this.cartButton = cartButton;
        this.hasBargain = hasBargain;
        this.discount = discount;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(adapter.context, "网络未连接，请稍后重试");
        cartButton.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status", -10);
            if (status == 0) {
                // A bargain item (hasBargain 1) gets the bargain notice even if it also has a
                // discount. A discount of 0 or 10 counts as none, matching the grid's old-price
                // rule: discount 8 shows the discount notice, while 10 shows plain success.
                if (hasBargain == 1) {
                    ToastUtil.showToast(adapter.context, "特价商品不参与其他活动");
                }else if (discount != 0 && discount != 10){
                    ToastUtil.showToast(adapter.context, "折扣商品不参与店铺满减");
                }else {
                    ToastUtil.showToast(adapter.context, "加入购物车成功");
                }
                // Only a success closes the pop-up; on failure it stays open so the user can
                // change options or quantity and try again.
                if (adapter.popWindow.isShowing()) {
                    adapter.popWindow.dissmiss();
                }
            } else if (status == -1) {
                ToastUtil.showToast(adapter.context, "库存不足,加入失败");
            } else if (status == -2) {
                ToastUtil.showToast(adapter.context, jsonObject.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(adapter.context, "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(adapter.context, "加入购物车失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(adapter.context, "加入购物车失败");
        }
        cartButton.setEnabled(true);
    }
}
