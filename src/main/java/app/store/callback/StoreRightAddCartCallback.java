/*
 * Handles the reply to an add-to-cart tap on a product row in the store screen's right-hand list.
 * Status 0 may show a promotion note based on the item's special-price flag and discount, then
 * animates the row image into the cart icon and refreshes the cart. Other statuses map to failure
 * toasts. Both reply methods end by enabling cartButton again.
 */
package app.store.callback;

import android.widget.ImageButton;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.bean.type.StoreRightBeanData;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRightAddCartCallback extends StringCallback {
    public final StoreActivity.StoreRightAdapter adapter;
    public final ImageButton cartButton;
    /**
     * The item data is held by reference, so its flag and discount are the values current when the
     * reply arrives.
     */
    public final StoreRightBeanData.ResultBean bean;
    public final SmartImageView imageView;

    public StoreRightAddCartCallback(StoreActivity.StoreRightAdapter adapter, ImageButton cartButton, StoreRightBeanData.ResultBean bean, SmartImageView imageView) {
        this.adapter = adapter;
        this.cartButton = cartButton;
        this.bean = bean;
        this.imageView = imageView;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "网络未连接，请稍后重试");
        cartButton.setEnabled(true);
    }

    @Override
    public void onResponse(String s, int i) {
        try {
            JSONObject object = new JSONObject(s);
            // A status that is missing or not a number becomes -10 and lands in the generic
            // failure toast.
            int status = object.optInt("status", -10);
            if (status == 0) {
                // hasBargain is tested first, so a special-price item never also gets the discount
                // note. Example: hasBargain 0 with discount 6 shows the discount note.
                if (bean.getHasBargain() == 1) {
                    ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "特价商品不参与其他活动");
                } else if (bean.getDiscount() != 0 && bean.getDiscount() != 10) {
                    ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "折扣商品不参与店铺满减");
                }
                // The row's image flies to the activity's cart-count view inside its root layout.
                AnimatorUtils.doCartAnimator(adapter.activity, imageView, adapter.activity.sivGouwucheNum, adapter.activity.rl_main, null);
                // No popup is closed here, since the request starts from a list row.
                StoreActivity.refreshCart(adapter.activity);
            } else if (status == -1) {
                ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "库存不足,加入失败");
            } else if (status == -2) {
                ToastUtil.showToast(StoreActivity.getContext(adapter.activity), object.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "加入购物车失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(StoreActivity.getContext(adapter.activity), "加入购物车失败");
        }
        // Runs after the success, status and parse-error paths, so the button always comes back
        // after a reply.
        cartButton.setEnabled(true);
    }
}
