/*
 * Handles the server reply to an add-to-cart request from the home screen and always re-enables
 * the trigger text view afterwards, whether the request failed, succeeded or returned unreadable
 * data. On status 0 it may warn that special-price or discounted goods are excluded from other
 * promotions, plays the fly-to-cart animation from the product image to the main cart button,
 * refreshes the cart badge from the shared counter and closes the option popup if it is open.
 * Other statuses map to failure toasts.
 */
package app.home.callback;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 添加购物车结果回调
 */

public class AddToCartCallback extends StringCallback {

    public final HomeFragment homeFragment;
    public final TextView textView;
    /**
     * Value 1 marks a special-price item; it is checked before the discount.
     */
    public final int activityType;
    /**
     * Values 0 and 10 produce no discount warning; any other value, such as 8.5, does.
     */
    public final double discount;
    public final ImageView cartImage;
    /**
     * Shared counter that is only read here for the badge; this callback never changes it.
     */
    public final AtomicInteger cartCount;

    public AddToCartCallback(HomeFragment homeFragment, TextView textView, int activityType, double discount, ImageView cartImage, AtomicInteger cartCount) {
        this.homeFragment = homeFragment;
        this.textView = textView;
        this.activityType = activityType;
        this.discount = discount;
        this.cartImage = cartImage;
        this.cartCount = cartCount;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(homeFragment.activity, "网络未连接，请稍后重试");
        // Without this the button stays disabled after a failed request and the user cannot retry.
        textView.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int i) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-integer status falls back to -10, which reaches the generic failure
            // toast in the default branch.
            switch (jsonObject.optInt("status", -10)) {
                case 0:    //加入购物车成功
                    // Only one warning is shown: activityType 1 with discount 8.5 shows the
                    // special-price text, not the discount text.
                    if (activityType == 1) {
                        ToastUtil.showToast(homeFragment.activity, "特价商品不参与其他活动");
                    } else if (discount != 0 && discount != 10) {
                        ToastUtil.showToast(homeFragment.activity, "折扣商品不参与店铺满减");
                    }

                    //购物车加商品动画
                    AnimatorUtils.doCartAnimator(homeFragment.activity, cartImage, MainActivity.cartButton, homeFragment.rlMain, null);
                    // Converts the counter's current value through its string form and passes it
                    // to the badge.
                    MainActivity.addCartBadge(Integer.parseInt(cartCount + ""));//购物车显示商品数量
                    //关闭弹框
                    if (HomeFragment.getOptionPopWindow(homeFragment).isShowing()) {
                        HomeFragment.getOptionPopWindow(homeFragment).dissmiss();
                    }
                    break;
                case -1://库存不足，加入失败
                    ToastUtil.showToast(homeFragment.activity, "库存不足,加入失败");
                    break;
                case -2://显示服务端返回的提示
                    ToastUtil.showToast(homeFragment.activity, jsonObject.optString("message"));
                    break;
                case -3://商品已失效请刷新后重试
                    ToastUtil.showToast(homeFragment.activity, "商品已失效，请刷新后重试");
                    break;
                default:
                    ToastUtil.showToast(homeFragment.activity, "加入购物车失败");
                    break;
            }

        } catch (JSONException e) {

            // A reply that is not JSON is logged and shows the failure toast.
            e.printStackTrace();
            ToastUtil.showToast(homeFragment.activity, "加入购物车失败");
        }
        // Reached after every switch branch and after a parse failure, but not from onError, which
        // re-enables the view itself.
        textView.setEnabled(true);
    }
}
