package app.store.callback;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreActivity.StoreActivityFavorite;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreFavoriteCallback extends StringCallback {
    public final StoreActivityFavorite favoriteTask;

    public StoreFavoriteCallback(StoreActivityFavorite favoriteTask) {
        this.favoriteTask = favoriteTask;
    }

    /**
     * Shows a failure toast; nothing is refreshed.
     */
    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(StoreActivity.getContext(favoriteTask.activity), "收藏失败");
    }

    /**
     * Success needs e_msg to equal "success" exactly; otherwise the reply is silently ignored,
     * with no toast and no refresh.
     */
    @Override
    public void onResponse(String s, int i) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            if (object.optString("e_msg").equals("success")) {
                ToastUtil.showToast(StoreActivity.getContext(favoriteTask.activity), "收藏成功");
                StoreActivity.refreshCollection(favoriteTask.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
