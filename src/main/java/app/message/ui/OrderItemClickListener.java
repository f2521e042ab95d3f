/*
 * Dispatches taps on the buttons inside each order row, choosing by the tapped view's id and
 * reading the order from fragment.orders at the given position. Delete, pay and cancel open
 * dialogs whose listeners (DeleteOrderListener, PayOptionListener, CancelOrderClickListener) carry
 * this object and the position on to the network call and its callback. Confirm-receipt posts
 * directly, and the other buttons start activities or show the pick-up code popup. The helper
 * classes reach the fragment through the public fragment field.
 */
package app.message.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.OrderCommentActivity;
import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

  /**
   * The listeners and callbacks built from this object reach the fragment's order list, dialogs
   * and activity through this field.
   */
  public final OrderListFragment fragment;

  public OrderItemClickListener(OrderListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.btn_order_del:
      {
        // Nothing is sent yet; the delete POST happens in DeleteOrderListener.onClick, which the
        // box calls as its dialog click listener.
        DialogUtils.createDialogBox(fragment.activity, "确认删除订单吗？", new DeleteOrderListener(this, position));
        break;
      }
      case R.id.btn_order_show_code:
      {
        // An order with an empty pick-up code shows no popup at all.
        if (fragment.orders.get(position).getOrderCode().isEmpty()) {
          return;
        }
        // The popup draws the code as a QR image next to the reserved phone number.
        fragment.showPickCodePopup(fragment.orders.get(position).getOrderCode(),
            fragment.orders.get(position).getPhone());
        break;
      }
      case R.id.btn_order_confirm_comment:
      {
        Intent intent = new Intent(fragment.activity, OrderCommentActivity.class);
        Bundle bundle = new Bundle();
        // The whole order bean goes to the comment screen as a Serializable extra under
        // commentGoodsBean.
        bundle.putSerializable("commentGoodsBean", fragment.orders.get(position));
        intent.putExtras(bundle);
        fragment.activity.startActivity(intent);
        break;
      }
      case R.id.btn_order_confirm_pay:
      {
        // Each label's index in this array is the value PayOptionListener branches on, so
        // reordering it changes which payment route a label starts.
        final String[] items = { "青禾钱包", "微信", "支付宝", "宁波银行" };
        // A one-element array lets the anonymous choice listener record the tapped index and
        // PayOptionListener read it later through the same reference. It starts at 0 to match the
        // preselected first item.
        final int[] which = { 0 };
        AlertDialog dialog = new AlertDialog.Builder(fragment.activity).setTitle("请选择支付方式")
            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int buttonIndex) {
                which[0] = buttonIndex;
              }
            })
            .setPositiveButton("确定", new PayOptionListener(this,which,position))
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int buttonIndex) {

              }
            })
            .create();
        dialog.show();
        // AlertDialog creates its buttons only when shown, which is why the colours are set after
        // show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        break;
      }
      case R.id.btn_order_confirm:
      {
        // The loading dialog stored here is closed by ReceiveOrderCallback on every outcome.
        fragment.setLoadingDialog(DialogUtils.createWeiboLoadingDialog(fragment.activity, "确认中"));
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/orderApiController/receivingOrder");
        formBuilder.addParams("orderId", "" + fragment.orders.get(position).getId());
        formBuilder.build().execute(new ReceiveOrderCallback(this));
        break;
      }
      case R.id.btn_order_tuikuan:
      {
        Intent intent = new Intent(fragment.activity, com.dorvenix.sxd.user.activity.AfterSaleActivity.class);
        fragment.activity.startActivity(intent);
        break;
      }
      case R.id.btn_order_cancel:
      {
        View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.cancel_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

        RadioButton typeMistake = (RadioButton) dialogView.findViewById(R.id.TYPE_MISTAKE);
        RadioButton typeRepeat = (RadioButton) dialogView.findViewById(R.id.TYPE_REPEAT);
        RadioButton typeDontWant = (RadioButton) dialogView.findViewById(R.id.TYPE_DONT_WANT);
        RadioButton typeOther = (RadioButton) dialogView.findViewById(R.id.TYPE_OTHER);
        ImageButton ibCancel = (ImageButton) dialogView.findViewById(R.id.ib_cancel);
        TextView tvDetermine = (TextView) dialogView.findViewById(R.id.tv_addressAdd);
        // Each checked button overwrites cancelType; if none is checked, the fragment keeps its
        // earlier value, which is TYPE_MISTAKE by default.
        tvDetermine.setOnClickListener(v -> {
          if (typeMistake.isChecked()) {
            fragment.setCancelType("TYPE_MISTAKE");
          }
          if (typeRepeat.isChecked()) {
            fragment.setCancelType("TYPE_REPEAT");
          }
          if (typeDontWant.isChecked()) {
            fragment.setCancelType("TYPE_DONT_WANT");
          }
          if (typeOther.isChecked()) {
            fragment.setCancelType("TYPE_OTHER");
          }
          // The confirm tap calls CancelOrderClickListener directly, so the cancel request starts
          // only after the reason has been stored.
          new CancelOrderClickListener(this, position).onClick(v);
        });

        ibCancel.setOnClickListener(new DismissDialogListener(this));
        builder.setView(dialogView);
        // The dialog is kept on the fragment so DismissDialogListener and CancelOrderCallback can
        // close it later.
        fragment.setCancelDialog(builder.create());
        fragment.getCancelDialog().show();
        Window dialogWindow = fragment.getCancelDialog().getWindow();
        if (dialogWindow != null) {
          // Clearing the decor view's padding removes the default inset, so the full-width setting
          // below reaches the screen edges.
          dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
          WindowManager.LayoutParams lp = dialogWindow.getAttributes();
          if (lp != null) {
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口显示在底部
            lp.gravity = Gravity.BOTTOM;
            //将属性设置给窗体
            fragment.getCancelDialog().getWindow().setBackgroundDrawable(null);
            dialogWindow.setAttributes(lp);
          }
        }
        break;
      }
      case R.id.btn_order_detail:
      {
        Intent intent = new Intent(fragment.activity, com.dorvenix.sxd.user.activity.OrderDetailActivity.class);
        intent.putExtra("orderId", "" + fragment.orders.get(position).getId());
        fragment.activity.startActivity(intent);
        break;
      }
      case R.id.ll_store:
      {
        // Devices on API 23 or later open StoreListActivity and older ones open StoreActivity;
        // both receive the order's service point id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          Intent intent = new Intent(fragment.activity, StoreListActivity.class);
          intent.putExtra("store_serviceId", fragment.orders.get(position).getServicePointId());
          fragment.activity.startActivity(intent);
        } else {
          Intent intent = new Intent(fragment.activity, StoreActivity.class);
          intent.putExtra("store_serviceId", fragment.orders.get(position).getServicePointId());
          fragment.activity.startActivity(intent);
        }
        break;
      }
      // Tapping the row's own click area opens order details the same way as btn_order_detail.
      case R.id.ll_click:
      {
        Intent intent = new Intent(fragment.activity, com.dorvenix.sxd.user.activity.OrderDetailActivity.class);
        intent.putExtra("orderId", "" + fragment.orders.get(position).getId());
        fragment.activity.startActivity(intent);
        break;
      }
      default:
        break;
    }
  }
}
