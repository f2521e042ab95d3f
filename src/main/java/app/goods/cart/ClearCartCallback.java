/*
 * Handles the reply to a clear-cart request. Any delivered reply, whatever its body, empties the
 * activity's cart item list, reloads the cart, resets the cart-popup shown marker to 0 and
 * dismisses the cart popup. A request error only shows a toast and leaves the cart untouched.
 */
package app.goods.cart;

import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClearCartCallback extends StringCallback {
    public final GoodsInfoActivity activity;

    public ClearCartCallback(GoodsInfoActivity goodsInfoActivity) {
        super();
        this.activity = goodsInfoActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "访问服务器错误");
    }

    @Override
    public void onResponse(String response, int id) {
        GoodsInfoActivity.getCartItems(activity).clear();
        GoodsInfoActivity.reloadShoppingCart(activity);
        GoodsInfoActivity.setCartPopShown(activity, 0);
        GoodsInfoActivity.getCartPopWindow(activity).dissmiss();
    }
}
