/*
 * Handles the reply to a delete-order request. Status "0" removes the row at the stored position
 * and refreshes the adapter. Any other status or a body that isn't JSON shows a failure toast, and
 * a network error shows a server-unreachable toast. The loading dialog is closed on each path.
 */
package app.message.ui.waitmention;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderCallback extends StringCallback {
    //外部类引用
    public final OrderMentionFragment fragment;
    public final int position;

    public DeleteOrderCallback(OrderMentionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(fragment.activity, "无法访问服务器");
        DialogUtils.closeDialog(fragment.loadingDialog);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ToastUtil.showToast(fragment.activity, "删除成功");
                // Removing by index shifts later rows up by one, and other callbacks index orders
                // by their stored positions.
                fragment.orders.remove(position);
                fragment.orderAdapter.notifyDataSetChanged();
                DialogUtils.closeDialog(fragment.loadingDialog);
            } else {
                ToastUtil.showToast(fragment.activity, "删除失败");
                DialogUtils.closeDialog(fragment.loadingDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, "删除失败");
            DialogUtils.closeDialog(fragment.loadingDialog);
        }
    }
}
