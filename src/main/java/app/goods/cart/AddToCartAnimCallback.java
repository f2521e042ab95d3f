/*
 * Handles the server reply to an add-to-cart request from the goods detail screen. It turns the
 * JSON status into a toast and, on success, plays a fly-to-cart animation from the given image
 * view. The callback reads goods data and cart views through GoodsInfoActivity's static accessors.
 * Whatever the outcome, the button is enabled again.
 */
package app.goods.cart;

import android.widget.Button;

import cn.jiguang.dy.Protocol;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartAnimCallback extends StringCallback {
    public final GoodsInfoActivity activity;
    public final Button button;
    public final SmartImageView imageView;

    public AddToCartAnimCallback(GoodsInfoActivity goodsInfoActivity, Button button, SmartImageView imageView) {
        super();
        this.activity = goodsInfoActivity;
        this.button = button;
        this.imageView = imageView;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "服务器走丢了");
        button.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric status becomes -10, which matches no branch and ends in the
            // generic failure toast.
            int status = jsonObject.optInt("status", -10);
            if (status == 0) {
                // The bargain note takes precedence over the discount note. A discount of 0 or 10
                // shows neither, while a discount of 8 shows the full-reduction note. Success
                // handling continues after either toast.
                if (GoodsInfoActivity.getGoodsBean(activity).getHasBargain() == 1) {
                    ToastUtil.showToast(Protocol.mContext, "特价商品不参与其他活动");
                } else if (GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 0 && GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 10) {
                    ToastUtil.showToast(Protocol.mContext, "折扣商品不参与店铺满减");
                }
                // The animation runs from imageView to the cart badge sivGouwucheNum inside
                // rl_main. The cart count is then reloaded and the shared popup closed.
                AnimatorUtils.doCartAnimator(activity, imageView, activity.sivGouwucheNum, activity.rl_main, null);
                GoodsInfoActivity.reloadShoppingCart(activity);
                CommonPopWindow.dismiss();
            } else if (status == -1) {
                ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "库存不足");
                CommonPopWindow.dismiss();
            } else if (status == -2) {
                ToastUtil.showToast(GoodsInfoActivity.getContext(activity), jsonObject.optString("message"));
                CommonPopWindow.dismiss();
            } else if (status == -3) {
                ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "商品已失效，请刷新后重试");
                CommonPopWindow.dismiss();
            } else {
                ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "加入购物车失败");
                CommonPopWindow.dismiss();
            }
        } catch (JSONException e) {
            // A parse failure is logged and shows the failure toast; the popup stays open and the
            // button is re-enabled below.
            e.printStackTrace();
            ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "加入购物车失败");
        }
        // Runs after every status branch and after a parse failure, so the button never stays
        // disabled once a reply arrives.
        button.setEnabled(true);
    }
}
