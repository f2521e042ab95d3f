/*
 * Handles the confirm-receipt reply posted from OrderItemClickListener. Status "0" shows a success
 * toast, while any other status shows nothing. Network and JSON errors show the exception's own
 * message, and the loading dialog closes on every path.
 */
package app.message.ui;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOrderCallback extends StringCallback {
  public final OrderItemClickListener itemListener;

  public ReceiveOrderCallback(OrderItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(itemListener.fragment.activity, error.getMessage());
    DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // The order list is not refreshed here, so the row keeps its old state until the next
      // reload.
      if (jsonObject.optString("status").equals("0")) {
        ToastUtil.showToast(itemListener.fragment.activity, "收货成功");
      }
      DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtil.showToast(itemListener.fragment.activity, e.getMessage());
      DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
    }
  }
}
