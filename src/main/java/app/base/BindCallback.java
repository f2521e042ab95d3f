/*
 * Handles the reply to an invite-code bind request sent from the main screen. A network error
 * shows a toast. A JSON reply with status 0 toasts success and closes the activity's invite popup,
 * and any other status shows the server's msg text.
 */
package app.base;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页弹窗绑定邀请码的回调
 */
public class BindCallback extends StringCallback {
    public final MainActivity activity;

    public BindCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(activity, "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when status is missing, so a reply without that key also counts as
            // success.
            if (jsonObject.optInt("status") == 0) {
                ToastUtil.showToast(activity, "绑定成功");
                activity.invitePopWindow.dissmiss();
            } else {
                ToastUtil.showToast(activity, jsonObject.optString("msg"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged, and the user sees no toast.
            e.printStackTrace();
        }
    }
}
