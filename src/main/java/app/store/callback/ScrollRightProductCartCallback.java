/*
 * Handles the reply to a product-row add-to-cart tap on the store list screen. It reads the item's
 * special-price flag and discount from the bound product data when the reply comes in. Status 0
 * may show a promotion note, animates the product image into the cart icon and reloads the cart,
 * and other statuses map to toasts. Every path ends by enabling cartButton again.
 */
package app.store.callback;

import android.widget.ImageButton;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.bean.type.ScrollBean;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrollRightProductCartCallback extends StringCallback {
    public final StoreListActivity.ScrollRightAdapter adapter;
    public final ImageButton cartButton;
    /**
     * The product data is held by reference, and its flag and discount are read only on success.
     */
    public final ScrollBean.WareListBean bean;
    public final SmartImageView imageView;

    public ScrollRightProductCartCallback(StoreListActivity.ScrollRightAdapter adapter, ImageButton cartButton, ScrollBean.WareListBean bean, SmartImageView imageView) {
        this.adapter = adapter;
        this.cartButton = cartButton;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "网络未连接，请稍后重试");
        cartButton.setEnabled(true);
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject object = new JSONObject(s);
            // A status that is missing or not a number becomes -10 and falls to the generic
            // failure toast.
            int status = object.optInt("status", -10);
            if (status == 0) {
                // A hasBargain value of 1 is checked before discount, so a special-price item
                // never also gets the discount note. Example: hasBargain 0 with discount 8 gives
                // the discount note.
                if (bean.getHasBargain() == 1) {
                    ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "特价商品不参与其他活动");
                } else if (bean.getDiscount() != 0 && bean.getDiscount() != 10) {
                    ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "折扣商品不参与店铺满减");
                }
                // The row's image is animated, not a separate cart icon, into the activity's
                // cart-count view.
                AnimatorUtils.doCartAnimator(adapter.activity, imageView, adapter.activity.sivGouwucheNum, adapter.activity.rl_main, null);
                // No popup is dismissed here, because this path starts from a list row rather than
                // an option popup.
                StoreListActivity.reloadCart(adapter.activity);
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
            // Parse errors are logged and show the failure toast, leaving the cart as it was.
            e.printStackTrace();
            ToastUtil.showToast(StoreListActivity.getContext(adapter.activity), "加入购物车失败");
        }
        // Runs after the success, status and parse-error paths alike, so the row button comes back
        // after any reply.
        cartButton.setEnabled(true);
    }
}
