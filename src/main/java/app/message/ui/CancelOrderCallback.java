/*
 * Processes the server reply to a cancel-order request sent by CancelOrderClickListener. A status
 * of "0" removes the order at the listener's position from the fragment's list, refreshes the
 * adapter and dismisses the cancel dialog. Any other status or an unparseable body shows a failure
 * toast and leaves the list untouched. Every outcome closes the loading dialog.
 */
package app.message.ui;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderCallback extends StringCallback {
  public final CancelOrderClickListener cancelListener;

  public CancelOrderCallback(CancelOrderClickListener cancelOrderClickListener) {
    this.cancelListener = cancelOrderClickListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
    DialogUtils.closeDialog(cancelListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // optString turns a numeric 0 into "0" as well, while a missing status gives a value that
      // never equals "0".
      if (jsonObject.optString("status").equals("0")) {
        ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单成功");
        // position is an int, so List.remove(int) removes by index; the index must still point at
        // the order that was cancelled.
        cancelListener.itemListener.fragment.orders.remove(cancelListener.position);
        cancelListener.itemListener.fragment.getOrderAdapter().notifyDataSetChanged();
        cancelListener.itemListener.fragment.getCancelDialog().dismiss();
        if (cancelListener.itemListener.fragment.orders.size() == 0) {
          cancelListener.itemListener.fragment.getOrderAdapter().notifyDataSetChanged();
        }
        DialogUtils.closeDialog(cancelListener.itemListener.fragment.getLoadingDialog());
      } else {
        ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单失败");
        DialogUtils.closeDialog(cancelListener.itemListener.fragment.getLoadingDialog());
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtil.showToast(cancelListener.itemListener.fragment.activity, "取消订单失败");
      DialogUtils.closeDialog(cancelListener.itemListener.fragment.getLoadingDialog());
    }
  }
}
