/*
 * Reports the result of a delete request for one order row with a toast. On success it removes
 * that row from the fragment's orders and refreshes the adapter. On any other status, a network
 * error or a reply that is not JSON, the list is left unchanged. Each of these four outcomes also
 * closes the fragment's loadingDialog.
 */
package app.message.ui.waitpay;

import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the deleteOrder response for the row at position. Only status "0" removes the row
 * locally.
 */
class DeleteOrderCallback extends StringCallback {
    final OrderItemClickListener itemListener;
    /**
     * Adapter position of the row that was clicked. It is fixed when the callback is built and is
     * never checked again against the current list.
     */
    final int position;

    DeleteOrderCallback(OrderItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network failure only the toast and the dialog close happen, and orders is not
        // touched.
        ToastUtil.showToast(itemListener.fragment.activity, "无法访问服务器");
        DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
    }

    @Override
    public void onResponse(String string, int id) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A reply with no status field does not throw here. optString gives a value that fails
            // the equals check, so the reply is treated as a failure.
            String status = jsonObject.optString("status");
            if (status.equals("0")) {
                ToastUtil.showToast(itemListener.fragment.activity, "删除成功");
                // Removes by the index captured at click time, so this assumes orders has not been
                // reloaded or reordered since.
                itemListener.fragment.orders.remove(position);
                itemListener.fragment.adapter.notifyDataSetChanged();
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
            } else {
                ToastUtil.showToast(itemListener.fragment.activity, "删除失败");
                DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(itemListener.fragment.activity, "删除失败");
            DialogUtils.closeDialog(itemListener.fragment.loadingDialog);
        }
    }

}
