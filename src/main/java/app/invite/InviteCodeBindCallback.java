/*
 * Handles the server reply to an invite-code bind request by showing the outcome as a toast on the
 * given activity.
 */
package app.invite;

import com.dorvenix.sxd.user.activity.MyInviteCodeActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码绑定的回调
 */
public class InviteCodeBindCallback extends StringCallback {
    private final MyInviteCodeActivity activity;

    public InviteCodeBindCallback(MyInviteCodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Every transport failure gets the same network message, whatever the exception.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(MyInviteCodeActivity.getContext(activity), "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            String msg = jsonObject.optString("msg");
            // Status 0 means the bind succeeded, and any other status shows the server's msg text.
            // A reply that is not valid JSON is only printed, so the user sees no toast.
            if (status == 0) {
                ToastUtil.showToast(MyInviteCodeActivity.getContext(activity), "绑定成功");
            } else {
                ToastUtil.showToast(MyInviteCodeActivity.getContext(activity), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
