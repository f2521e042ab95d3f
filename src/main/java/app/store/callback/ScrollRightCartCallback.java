/*
 * Turns the server's reply to an add-to-cart request from the store list screen's right-hand
 * adapter into feedback. Status 0 may show a promotion note, then animates the item into the
 * activity's cart icon, reloads the cart and closes the option popup. Other statuses map to
 * failure toasts. Every path, including the network error, ends by enabling addButton again.
 */
package app.store.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrollRightCartCallback extends StringCallback {
    /**
     * The adapter supplies the hosting activity, which is used for the context, the animation
     * target, the cart reload and the popup.
     */
    public final StoreListActivity.ScrollRightAdapter adapter;
    public final TextView addButton;
    /**
     * Type 1 marks a special-price item, and discount is only compared against 0 and 10.
     */
    public final int type;
    public final double discount;
    public final ImageView cartIcon;

    public ScrollRightCartCallback(StoreListActivity.ScrollRightAdapter adapter, TextView addButton, int type, double discount, ImageView cartIcon) {
        this.adapter = adapter;
        this.addButton = addButton;
        this.type = type;
        this.discount = discount;
        this.cartIcon = cartIcon;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "网络未连接，请稍后重试");
        addButton.setEnabled(true);
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject object = new JSONObject(s);
            // A status that is missing or not a number becomes -10 and falls to the generic
            // failure toast.
            int status = object.optInt("status", -10);
            if (status == 0) {
                // Type 1 wins over discount, so only one note is shown. Example: type 0 with
                // discount 9 shows the discount note, while discount 10 shows none.
                if (type == 1) {
                    ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "特价商品不参与其他活动");
                } else if (discount != 0 && discount != 10) {
                    ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "折扣商品不参与店铺满减");
                }
                // Flies cartIcon to the activity's cart-count view within its root layout.
                AnimatorUtils.doCartAnimator(adapter.activity, cartIcon, adapter.activity.sivGouwucheNum, adapter.activity.rl_main, null);
                // The cart is reloaded before the popup closes, so the cart reflects the add even
                // if no popup was open.
                StoreListActivity.reloadCart(adapter.activity);
                // Dismissal happens only when the option popup is showing.
                if (StoreListActivity.getOptionPopWindow(adapter.activity).isShowing()) {
                    StoreListActivity.getOptionPopWindow(adapter.activity).dissmiss();
                }
            } else if (status == -1) {
                ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "库存不足,加入失败");
            } else if (status == -2) {
                ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), object.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "加入购物车失败");
            }
        } catch (JSONException e) {
            // Logged with the failure toast; execution continues and re-enables the button.
            e.printStackTrace();
            ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "加入购物车失败");
        }
        // Runs after both the success path and the parse-error path, so the button is never left
        // disabled after a reply.
        addButton.setEnabled(true);
    }
}
