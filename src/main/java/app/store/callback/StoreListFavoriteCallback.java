/*
 * Handles the reply to a request that adds a store to favourites from the store list screen. Only
 * an e_msg of exactly "success" shows the success toast and makes the activity check its favourite
 * state again. Any other reply is silent, and a network error shows the favourite-failed toast.
 */
package app.store.callback;

import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListFavoriteCallback extends StringCallback {
    public final StoreListActivity activity;

    public StoreListFavoriteCallback(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreListActivity.getContext(activity), "收藏失败");
    }

    @Override
    public void onResponse(String s, int i) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            // A missing e_msg reads as an empty string, so such replies are ignored rather than
            // throwing.
            if (object.optString("e_msg").equals("success")) {
                ToastUtil.showToast(StoreListActivity.getContext(activity), "收藏成功");
                StoreListActivity.recheckCollection(activity);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and no toast or recheck follows.
            e.printStackTrace();
        }
    }
}
