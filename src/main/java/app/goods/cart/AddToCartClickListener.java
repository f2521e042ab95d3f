/*
 * Posts the chosen quantity and the current service, stock, user and ware ids to the
 * add-shopping-cart endpoint. On success it opens FillOrderActivity with the returned cart id, the
 * store id and the pre-sale days. The click disables the button and every reply path re-enables
 * it. Non-zero statuses map to the same toasts as the other add-to-cart callbacks and close
 * CommonPopWindow.
 */
package app.goods.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jiguang.dy.Protocol;

import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.SxdApplication;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartClickListener implements View.OnClickListener {

    public final GoodsInfoActivity activity;
    public final Button button;
    /**
     * Only element 0 is used. Because the array is held rather than a copied value, the quantity
     * is read at click time, so later changes to nums[0] are what get sent.
     */
    public final int[] nums;

    public AddToCartClickListener(GoodsInfoActivity goodsInfoActivity, Button button, int[] nums) {
        this.activity = goodsInfoActivity;
        this.button = button;
        this.nums = nums;
    }

    @Override
    public void onClick(View v) {
        // Disabled first, so further taps do nothing until a reply or an error re-enables it.
        button.setEnabled(false);
        // All ids are read from the activity at click time and sent as decimal strings.
        OkHttpUtils.post()
                .url("https://app.shop.example/shoppingCartApi/addShoppingCart2")
                .addParams("num", nums[0] + "")
                .addParams("serviceId", GoodsInfoActivity.getServiceId(activity) + "")
                .addParams("stockId", GoodsInfoActivity.getStockId(activity) + "")
                .addParams("userId", SxdApplication.userId + "")
                .addParams("wareId", GoodsInfoActivity.getWareId(activity) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "服务器走丢了");
                        button.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status defaults to -10 and falls through to the generic
                            // failure toast.
                            int status = jsonObject.optInt("status", -10);
                            if (status == 0) {
                                JSONObject result = jsonObject.optJSONObject("result");
                                // The server's result.id is passed unchanged to the order screen
                                // as WARE_ID_LIST_STRING.
                                String wareIdListString = result.optString("id");
                                // The bargain note takes precedence over the discount note. A
                                // discount of 0 or 10 shows neither, while 8 shows the
                                // full-reduction note.
                                if (GoodsInfoActivity.getGoodsBean(activity).getHasBargain() == 1) {
                                    ToastUtil.showToast(Protocol.mContext, "特价商品不参与其他活动");
                                } else if (GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 0 && GoodsInfoActivity.getGoodsBean(activity).getDiscount() != 10) {
                                    ToastUtil.showToast(Protocol.mContext, "折扣商品不参与店铺满减");
                                }
                                // The order screen is started before the cart reload and popup
                                // dismissal. Its bundle carries three extras.
                                Intent intent = new Intent(GoodsInfoActivity.getContext(activity), FillOrderActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("WARE_ID_LIST_STRING", wareIdListString);
                                bundle.putString("STORE_ID", GoodsInfoActivity.getServiceId(activity) + "");
                                // The getPreSaleDays value is passed unchanged as PRE_SALE_DAYS.
                                bundle.putInt("PRE_SALE_DAYS", GoodsInfoActivity.getPreSaleDays(activity));
                                intent.putExtras(bundle);
                                GoodsInfoActivity.getContext(activity).startActivity(intent);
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
                            // An unparseable body is logged and shows the failure toast; the popup
                            // stays open.
                            e.printStackTrace();
                            ToastUtil.showToast(GoodsInfoActivity.getContext(activity), "加入购物车失败");
                        }
                        // Reached after every status branch and after a parse failure, so the
                        // button is always re-enabled once a reply arrives.
                        button.setEnabled(true);
                    }
                });
    }
}
