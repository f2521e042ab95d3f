/*
 * Handles the reply to removing one line from the cart fragment, reaching the fragment through the
 * click listener's callback field. Any reply removes the line locally, rebinds the adapter and
 * reloads the cart count. A failed request only shows a server-error toast and leaves the list
 * unchanged.
 */
package app.cart.callback;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;
import com.dorvenix.sxd.shoppingcart.fragment.CartItemChildClickListener;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import app.base.SxdApplication;

import okhttp3.Call;

public class ShoppingCartRemoveCallback extends StringCallback {
    public final CartItemChildClickListener listener;
    public final int position;

    public ShoppingCartRemoveCallback(CartItemChildClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(listener.callback.fragment.activity, "访问服务器错误");
    }

    @Override
    public void onResponse(String s, int i) {
        // The reply body is never read, so the line at position is removed even when the server
        // answers with an error in its body.
        ShoppingCartFragment.getCartList(listener.callback.fragment).remove(position);
        ShoppingCartFragment.getCartAdapter(listener.callback.fragment).setNewData(ShoppingCartFragment.getCartList(listener.callback.fragment));
        ShoppingCartFragment.getCartAdapter(listener.callback.fragment).notifyDataSetChanged();
        // The badge is fetched again from the server, using the stored location and user id,
        // rather than decremented locally.
        MainActivity.loadCartCount(SxdApplication.latitude, SxdApplication.longitude, SxdApplication.userId);
    }

}
