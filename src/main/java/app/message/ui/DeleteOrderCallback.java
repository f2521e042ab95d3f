/*
 * Handles the delete-order reply. Status "0" removes the order at the listener's position from the
 * fragment's list and refreshes the adapter, while any other status or a body that is not a JSON
 * object shows a delete-failure toast. Network errors show a connection toast. Every path closes
 * the loading dialog opened by DeleteOrderListener.
 */
package app.message.ui;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderCallback extends StringCallback {
  public final DeleteOrderListener deleteListener;

  public DeleteOrderCallback(DeleteOrderListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  @Override public void onError(Call call, Exception error, int id) {
    ToastUtil.showToast(deleteListener.itemListener.fragment.activity, "网络未连接，请稍后重试");
    DialogUtils.closeDialog(deleteListener.itemListener.fragment.getLoadingDialog());
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.optString("status").equals("0")) {
        ToastUtil.showToast(deleteListener.itemListener.fragment.activity, "删除成功");
        // List.remove(int) removes by index here, so the position must still match the order that
        // was deleted.
        deleteListener.itemListener.fragment.orders.remove(deleteListener.position);
        deleteListener.itemListener.fragment.getOrderAdapter().notifyDataSetChanged();
        DialogUtils.closeDialog(deleteListener.itemListener.fragment.getLoadingDialog());
      } else {
        ToastUtil.showToast(deleteListener.itemListener.fragment.activity, "删除失败");
        DialogUtils.closeDialog(deleteListener.itemListener.fragment.getLoadingDialog());
      }
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtil.showToast(deleteListener.itemListener.fragment.activity, "删除失败");
      DialogUtils.closeDialog(deleteListener.itemListener.fragment.getLoadingDialog());
    }
  }
}
