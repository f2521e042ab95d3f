package app.message.ui.waitmention;

import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status "0" shows a success toast and a parse error shows the exception's message. Other statuses
 * are silent, and the order list is not reloaded.
 */
public class ReceiveOrderCallback extends StringCallback {
    //外部类引用
    public final OrderMentionFragment fragment;

    public ReceiveOrderCallback(OrderMentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Shows the exception's own message on failure.
        ToastUtil.showToast(fragment.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ToastUtil.showToast(fragment.activity, "收货成功");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, e.getMessage());
        }
    }
}
