/*
 * Handles the reply to the quantity-one add-to-cart POST that AddCartClickListener sends for a
 * grid item without service options. It reads the JSON status, shows a matching toast through the
 * adapter's context, and re-enables the item's cart button, which the listener disabled before
 * sending.
 */
package app.shop.promo;

import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//@formatter:off
public class AddCartCallback extends StringCallback {
    /**
     * Gives both the adapter, for the toast context, and the view holder whose cart button is
     * re-enabled.
     */
    public final AddCartClickListener listener;
    public AddCartCallback(AddCartClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request shows the network-error toast and re-enables the button, so the user
        // can tap again.
        ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "网络未连接，请稍后重试");
        listener.holder.addCartButton.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a status field defaults to -10, which matches no branch and so gets
            // the generic failure toast.
            int status = jsonObject.optInt("status", -10);
            if (status == 0) {
                ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "加入购物车成功");
            } else if (status == -1) {
                ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "库存不足,加入失败");
            } else if (status == -2) {
                // Status -2 shows the server's own message text instead of a fixed string.
                ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), jsonObject.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "加入购物车失败");
            }
        } catch (JSONException e) {
            // An unparseable response shows the failure toast, and the button below is still
            // re-enabled.
            e.printStackTrace();
            ToastUtil.showToast(SearchGridViewAdapter.getContext(listener.adapter), "加入购物车失败");
        }
        listener.holder.addCartButton.setEnabled(true);
    }
}
