/*
 * Handles the reply to a cancel-order request for one row. Status "0" removes that row from
 * fragment.orders, refreshes the adapter and closes the cancel-reason sheet. Any other status, a
 * body that isn't JSON, or a network error only shows a failure toast. The loading dialog is
 * closed on every path.
 */
package app.message.ui.waitmention;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderCallback extends StringCallback {
    //外部类引用
    public final OrderMentionFragment fragment;
    public final int position;

    /**
     * position is used directly as the index to remove, so it must still point at the same order
     * when the reply arrives.
     */
    public CancelOrderCallback(OrderMentionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(fragment.activity, "网络未连接，请稍后重试");
        DialogUtils.closeDialog(fragment.loadingDialog);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            // optString gives an empty string when status is missing, so an absent field counts as
            // failure instead of throwing.
            if (status.equals("0")) {
                ToastUtil.showToast(fragment.activity, "取消订单成功");
                fragment.orders.remove(position);
                fragment.orderAdapter.notifyDataSetChanged();
                fragment.cancelDialog.dismiss();
                if (fragment.orders.size() == 0) {
                    fragment.orderAdapter.notifyDataSetChanged();
                }
                DialogUtils.closeDialog(fragment.loadingDialog);
            } else {
                ToastUtil.showToast(fragment.activity, "取消订单失败");
                DialogUtils.closeDialog(fragment.loadingDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(fragment.activity, "取消订单失败");
            DialogUtils.closeDialog(fragment.loadingDialog);
        }
    }
}
