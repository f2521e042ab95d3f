/*
 * Handles the reply to an add-to-cart request made from an option view on the store screen. Status
 * 0 may show a promotion note, then animates the item into the cart icon, refreshes the cart and
 * closes the cart popup. Negative statuses map to specific toasts and anything else to a generic
 * one. Both reply methods end by enabling addButton again.
 */
package app.store.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreAddCartCallback extends StringCallback {
    public final StoreActivity activity;
    public final TextView addButton;
    public final int type;
    public final double discount;
    /**
     * cartIcon is the image that flies to the activity's cart-count view on success.
     */
    public final ImageView cartIcon;

    public StoreAddCartCallback(StoreActivity activity, TextView addButton, int type, double discount, ImageView cartIcon) {
        this.activity = activity;
        this.addButton = addButton;
        this.type = type;
        this.discount = discount;
        this.cartIcon = cartIcon;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreActivity.getContext(activity), "网络未连接，请稍后重试");
        addButton.setEnabled(true);
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject object = new JSONObject(s);
            // A status that is missing or not a number becomes -10 and shows the generic failure
            // toast.
            int status = object.optInt("status", -10);
            if (status == 0) {
                // Type 1 is checked before discount, so the two notes never both appear. Example:
                // discount 7.5 gives the discount note, and discount 0 or 10 gives none.
                if (type == 1) {
                    ToastUtil.showToast(StoreActivity.getContext(activity), "特价商品不参与其他活动");
                } else if (discount != 0 && discount != 10) {
                    ToastUtil.showToast(StoreActivity.getContext(activity), "折扣商品不参与店铺满减");
                }
                // The animation runs before the refresh, with the activity's root layout hosting
                // it.
                AnimatorUtils.doCartAnimator(activity, cartIcon, activity.sivGouwucheNum, activity.rl_main, null);
                // Refreshes the store screen's cart after a successful add.
                StoreActivity.refreshCart(activity);
                // The cart popup is closed only if it is currently showing.
                if (StoreActivity.getCartPopWindow(activity).isShowing()) {
                    StoreActivity.getCartPopWindow(activity).dissmiss();
                }
            } else if (status == -1) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "库存不足,加入失败");
            } else if (status == -2) {
                ToastUtil.showToast(StoreActivity.getContext(activity), object.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(StoreActivity.getContext(activity), "加入购物车失败");
            }
        } catch (JSONException e) {
            // Parse errors are logged with the failure toast, and the button is still re-enabled
            // below.
            e.printStackTrace();
            ToastUtil.showToast(StoreActivity.getContext(activity), "加入购物车失败");
        }
        addButton.setEnabled(true);
    }
}
