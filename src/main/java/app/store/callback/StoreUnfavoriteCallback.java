/*
 * Handles the reply to a request that removes the store from favourites. Only an e_msg of exactly
 * "success" shows the confirmation toast and refreshes the favourite state. Any other reply is
 * silent, and a network error shows the unfavourite-failed toast.
 */
package app.store.callback;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreUnfavoriteCallback extends StringCallback {
    public final StoreActivity activity;

    public StoreUnfavoriteCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreActivity.getContext(activity), "取消收藏失败");
    }

    @Override
    public void onResponse(String s, int i) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            // A missing e_msg reads as an empty string, so the reply is treated as a failure
            // without an exception.
            if (object.optString("e_msg").equals("success")) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "取消收藏");
                StoreActivity.refreshCollection(activity);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and no refresh follows.
            e.printStackTrace();
        }
    }
}
