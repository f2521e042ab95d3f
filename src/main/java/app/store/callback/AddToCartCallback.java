/*
 * Handles the string reply to an add-to-cart request made from StoreSearchResultActivity, turning
 * the JSON status into a toast. The type and discount given at construction decide which success
 * message appears, and on success the activity's pop-up window is closed if it is showing. The
 * trigger view is re-enabled after every outcome, including network errors and unparseable
 * replies, so a caller that disables it while the request runs gets it back.
 */
package app.store.callback;

import android.widget.TextView;

import com.dorvenix.sxd.type.activity.StoreSearchResultActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartCallback extends StringCallback {

    private final StoreSearchResultActivity activity;
    private final TextView triggerView;
    /**
     * When the success message is chosen, a type of 1 takes priority over the discount.
     */
    private final int type;
    private final double discount;

    public AddToCartCallback(StoreSearchResultActivity activity, TextView triggerView, int type, double discount) {
        this.activity = activity;
        this.triggerView = triggerView;
        this.type = type;
        this.discount = discount;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "网络未连接，请稍后重试");
        triggerView.setEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing status field defaults to -10, which falls through to the generic failure
            // toast.
            int status = jsonObject.optInt("status",-10);
            if (status == 0) {
                // Type 1 always gets its own message. Otherwise a discount of 0 or 10 counts as no
                // discount and gets the plain success text, while any other value, e.g. 8.5, gets
                // the discount notice.
                if (type==1){
                    ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "特价商品不参与其他活动");
                } else if (discount==0||discount==10){
                    ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "加入购物车成功");
                } else {
                    ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "折扣商品不参与店铺满减");
                }
                if (StoreSearchResultActivity.getPopWindow(activity).isShowing()) {
                    StoreSearchResultActivity.getPopWindow(activity).dissmiss();
                }

            } else if (status == -1) {
                ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "库存不足,加入失败" );
            } else if (status ==-2) {
                // Only this status shows text taken from the server's message field.
                ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), jsonObject.optString("message"));
            } else if (status == -3) {
                ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "商品已失效，请刷新后重试");
            } else {
                ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "加入购物车失败");
            }

        } catch (JSONException e) {
            // Malformed JSON is reported as a generic add-to-cart failure instead of being thrown
            // on.
            e.printStackTrace();
            ToastUtil.showToast(StoreSearchResultActivity.getContext(activity), "加入购物车失败");
        }
        // Runs after the try/catch, so the view is re-enabled whether parsing succeeded or not.
        triggerView.setEnabled(true);
    }
}
