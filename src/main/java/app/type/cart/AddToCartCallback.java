/*
 * Handles the reply to an add-to-cart request by reading the integer "status" field from the JSON
 * body and showing a toast chosen by that code. On success it plays the fly-to-cart animation,
 * updates the main cart badge from the shared quantity and closes the fragment's pop window if it
 * is showing. The button is re-enabled after a network error, after a parsed reply and after a
 * parse failure alike.
 */
package app.type.cart;

import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.type.fragment.WareTypeFragment;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartCallback extends StringCallback {
    public final TextView button;
    public final WareTypeFragment fragment;
    public final int activityType;
    public final double discount;
    public final ImageView cartIcon;
    /**
     * Shared counter read only when the reply arrives, so the badge gets its value at that moment.
     */
    public final AtomicInteger quantity;

    public AddToCartCallback(WareTypeFragment fragment, TextView button, int activityType, double discount, ImageView cartIcon, AtomicInteger quantity) {
        this.fragment = fragment;
        this.button = button;
        this.activityType = activityType;
        this.discount = discount;
        this.cartIcon = cartIcon;
        this.quantity = quantity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(fragment.activity, "网络未连接，请稍后重试");
        button.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing status becomes -10, which falls through to the generic failure toast.
            int status = object.optInt("status",-10);
            if (status==0){
                // Type 1 takes precedence over the discount notice; any discount other than 0 or
                // 10 (for example 8.5) shows it. Either way the add still counts as successful.
                if (activityType==1) {
                    ToastUtil.showToast(fragment.activity, "特价商品不参与其他活动");
                }else if (discount!=0&&discount!=10){
                    ToastUtil.showToast(fragment.activity, "折扣商品不参与店铺满减");
                }
                AnimatorUtils.doCartAnimator(fragment.activity, cartIcon, MainActivity.cartButton, fragment.rl_main, null);
                // Builds a string from the counter and parses it, passing its current int value.
                MainActivity.addCartBadge(Integer.parseInt(quantity+""));
                if (WareTypeFragment.getPopWindow(fragment).isShowing()){
                    WareTypeFragment.getPopWindow(fragment).dissmiss();
                }
            } else if (status==-1) {
                ToastUtil.showToast(fragment.activity, "库存不足,加入失败");
            } else if (status==-2){
                // For status -2 the server's own "message" text is shown.
                ToastUtil.showToast(fragment.activity,object.optString("message"));
            } else if (status==-3){
                ToastUtil.showToast(fragment.activity,"商品已失效，请刷新后重试");
            }
            else {
                ToastUtil.showToast(fragment.activity, "加入购物车失败");
            }
        } catch (JSONException e) {
            // An unparsable body is logged and reported with the generic failure toast.
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, "加入购物车失败");
        }
        // Runs after every status branch and after a parse failure.
        button.setEnabled(true);
    }
}
