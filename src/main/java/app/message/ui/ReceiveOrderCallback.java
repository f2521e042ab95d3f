package app.message.ui;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import g.a0.b.a.c.c_2;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirm-receipt reply. Status "0" shows a success toast. Other statuses only close the dialog.
 * The list is not changed here.
 */
public class ReceiveOrderCallback extends c_2 {
  public final OrderItemClickListener itemListener;

  public ReceiveOrderCallback(OrderItemClickListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override public void a(Call call, Exception error, int id) {
    // A network failure shows the exception's own message.
    ToastUtil.showToast(itemListener.fragment.activity, error.getMessage());
    DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
  }

  @Override public void a(String response, int id) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.optString("status").equals("0")) {
        ToastUtil.showToast(itemListener.fragment.activity, "收货成功");
      }
      DialogUtils.closeDialog(itemListener.fragment.getLoadingDialog());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
