/*
 * Turns the server's reply to an add-to-cart request from the cart fragment into feedback for the
 * user. Status 0 may show a promotion note, then plays the fly-to-cart animation, updates the cart
 * badge and closes the fragment's popup. Other statuses map to failure toasts. The constructor
 * only stores the fragment, button, item type, discount, image and counter, and the two reply
 * methods read them later.
 */
package app.cart.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.shoppingcart.fragment.ShoppingCartFragment;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to an add-to-cart request; addButton is enabled again on every path, including
 * the overload that takes an exception, except a reply that comes after the fragment's view is gone,
 * which is ignored.
 */
public class ShoppingCartAddCallback extends StringCallback {
    public final ShoppingCartFragment fragment;
    public final TextView addButton;
    public final int type;
    public final double discount;
    public final ImageView cartIcon;
    /**
     * The counter is read when the reply arrives, not at construction, so any change made to it
     * before then shows up in the badge.
     */
    public final AtomicInteger count;

    public ShoppingCartAddCallback(ShoppingCartFragment fragment, TextView addButton, int type, double discount, ImageView cartIcon,AtomicInteger count) {
        this.fragment = fragment;
        this.addButton = addButton;
        this.type = type;
        this.discount = discount;
        this.cartIcon = cartIcon;
        this.count=count;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(fragment.activity, "网络未连接，请稍后重试");
        addButton.setEnabled(true);
    }

    @Override
    public void onResponse(String s, int i) {
        // Once the fragment's view is destroyed, the reply is dropped before any toast, animation
        // or button change can touch a detached layout.
        if (fragment.getView() == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            // A status that is missing or not a number yields -10. No branch matches it, so it
            // falls to the generic failure toast.
            int status = object.optInt("status", -10);
            if (status == 0) {
                // Type 1 is tested first, so a type-1 item that also has a discount gets only the
                // special-price note. Example: type 0 with discount 8.5 shows the discount note,
                // while discount 0 or 10 shows no note.
                if (type == 1) {
                    ToastUtil.showToast(fragment.activity, "特价商品不参与其他活动");
                } else if (discount != 0 && discount != 10) {
                    ToastUtil.showToast(fragment.activity, "折扣商品不参与店铺满减");
                }
                // Animates cartIcon toward the main activity's shared cart button, within the
                // fragment's root layout.
                AnimatorUtils.doCartAnimator(fragment.activity, cartIcon, MainActivity.cartButton, fragment.rl_main, null);
                // Turns the counter's current value into a string and parses it back, and the
                // result becomes the badge number.
                MainActivity.addCartBadge(Integer.parseInt(count+""));
                // The popup is closed only if it is showing, so a reply after the user has already
                // closed it changes nothing.
                if (ShoppingCartFragment.getPopWindow(fragment).isShowing()) {
                    ShoppingCartFragment.getPopWindow(fragment).dissmiss();
                }
            } else if (status == -1) {
                ToastUtil.showToast(fragment.activity, "库存不足,加入失败");
            } else if (status == -2) {
                ToastUtil.showToast(fragment.activity, object.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(fragment.activity, "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(fragment.activity, "加入购物车失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, "加入购物车失败");
        }
        // Also reached after a JSONException, since the catch does not return.
        addButton.setEnabled(true);
    }
}
