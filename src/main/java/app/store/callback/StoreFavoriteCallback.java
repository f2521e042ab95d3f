/*
 * Handles the reply to a request that adds the store to favourites. Only an e_msg of exactly
 * "success" shows the success toast and refreshes the activity's favourite state. Any other reply
 * does nothing visible, and a network error shows the favourite-failed toast.
 */
package app.store.callback;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreFavoriteCallback extends StringCallback {
    public final StoreActivity activity;

    public StoreFavoriteCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreActivity.getContext(activity), "收藏失败");
    }

    @Override
    public void onResponse(String s, int i) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            // optString returns an empty string when e_msg is missing, so this comparison cannot
            // fail on null and simply treats the reply as not a success.
            if (object.optString("e_msg").equals("success")) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "收藏成功");
                StoreActivity.refreshCollection(activity);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }
}
