/*
 * Handles the add-to-cart reply for a text-view trigger: it maps the JSON status to toasts, plays
 * the cart animation on success and re-enables the trigger view. Unlike the image-based callback,
 * it animates from the activity's btnGoodInfoAddcart. On success it closes the activity's option
 * popup rather than CommonPopWindow.
 */
package app.goods.cart;

import android.widget.TextView;

import cn.jiguang.dy.Protocol;

import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartTextCallback extends StringCallback {
    public final GoodsInfoActivity activity;
    public final TextView addCartView;

    public AddToCartTextCallback(GoodsInfoActivity goodsInfoActivity, TextView addCartView) {
        super();
        this.activity = goodsInfoActivity;
        this.addCartView = addCartView;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "服务器走丢了");
        addCartView.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing status becomes -10, so it reaches the generic failure toast.
            int status = jsonObject.optInt("status", -10);
            if (status == 0) {
                // The bargain note takes precedence. A discount of 0 or 10 shows no note, while 8
                // shows the full-reduction one.
                if (GoodsInfoActivity.getGoodsBean(activity).getHasBargain() == 1) {
                    ToastUtil.showToast(Protocol.mContext, "特价商品不参与其他活动");
                } else if (GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 0 && GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 10) {
                    ToastUtil.showToast(Protocol.mContext, "折扣商品不参与店铺满减");
                }
                AnimatorUtils.doCartAnimator(activity, activity.btnGoodInfoAddcart, activity.sivGouwucheNum, activity.rl_main, null);
                GoodsInfoActivity.reloadShoppingCart(activity);
                // The option popup is dismissed only when it is showing. The failure branches
                // below close CommonPopWindow instead.
                if (GoodsInfoActivity.getOptionPopWindow(activity).isShowing()) {
                    GoodsInfoActivity.getOptionPopWindow(activity).dissmiss();
                }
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
            // A parse failure is logged and shows the failure toast; no popup is closed.
            e.printStackTrace();
            ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "加入购物车失败");
        }
        // Runs on every reply path, including a parse failure.
        addCartView.setEnabled(true);
    }
}
