/*
 * Handles the reply to the cancel request that CancelOrderClickListener starts. A status of "0"
 * removes the order at the listener's position from the fragment's list, refreshes the adapter and
 * dismisses the cancel dialog. Any other status, a body that is not JSON, or a network error shows
 * a failure toast instead. The loading dialog is closed on each path.
 */
package app.message.ui.waitpay;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback extends StringCallback {
    final CancelOrderClickListener cancelListener;

    CancelOrderCallback(CancelOrderClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
        DialogUtils.closeDialog(cancelListener.itemListener.fragment.loadingDialog);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing status never equals "0", so such a body takes the failure branch; only a
            // body that is not a JSON object reaches the catch.
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单成功");
                // position was captured when the cancel dialog opened, so the list must not have
                // been reloaded in between for the right order to be removed.
                cancelListener.itemListener.fragment.orders.remove(cancelListener.position);

                cancelListener.itemListener.fragment.adapter.notifyDataSetChanged();

                cancelListener.itemListener.fragment.cancelDialog.dismiss();

                if (cancelListener.itemListener.fragment.orders.size() == 0) {
                    cancelListener.itemListener.fragment.adapter.notifyDataSetChanged();
                }

                DialogUtils.closeDialog(cancelListener.itemListener.fragment.loadingDialog);
            } else {
                ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单失败");
                DialogUtils.closeDialog(cancelListener.itemListener.fragment.loadingDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单失败");
            DialogUtils.closeDialog(cancelListener.itemListener.fragment.loadingDialog);
        }
    }
}
