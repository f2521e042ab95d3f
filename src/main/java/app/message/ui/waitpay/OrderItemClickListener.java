/*
 * Dispatches taps on the buttons inside each order row, using the row position to look up the
 * order in fragment.orders. By view id it deletes the order, confirms receipt, or opens the
 * comment, after-sale, detail or store screen. It can also open one of two dialogs: a
 * payment-method chooser whose confirm button runs PayMethodClickListener, or a bottom-anchored
 * cancel dialog that sets fragment.cancelReason and then runs CancelOrderClickListener. The
 * callback classes reach back through this listener's fragment field.
 */
package app.message.ui.waitpay;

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
import com.dorvenix.sxd.user.activity.AfterSaleActivity;
import com.dorvenix.sxd.user.activity.OrderCommentActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.utils.DialogUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

class OrderItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The fragment holds all state the helper classes share: orders, the dialogs, cancelReason and
     * payOrderId.
     */
    final OrderPayFragment fragment;

    OrderItemClickListener(OrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch reads fragment.orders.get(position) at tap time, so position must still
        // index the list on screen.
        if (view.getId() == R.id.btn_order_del) {//删除订单
            fragment.loadingDialog = DialogUtils.createWeiboLoadingDialog(fragment.activity, "删除中");
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/orderApiController/deleteOrder")
                    .addParams("orderId", fragment.orders.get(position).getId() + "");
            builder.build()//构建
                    .execute(new DeleteOrderCallback(this, position));
        } else if (view.getId() == R.id.btn_order_confirm_comment) {//评论
            Intent intent = new Intent(fragment.activity, OrderCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("commentGoodsBean", fragment.orders.get(position));
            intent.putExtras(bundle);
            fragment.activity.startActivity(intent);
        } else if (view.getId() == R.id.btn_order_confirm_pay) {//支付
            // The index picked here is the payment type: 0 wallet, 1 WeChat, 2 Alipay, 3 Nbcb,
            // matching the branches in PayMethodClickListener.
            final String items[] = {"禾木钱包", "微信", "支付宝", "宁波银行"};
            // The anonymous choice listener cannot change a local int, so a one-element array
            // holds the choice. It starts at 0 like the preselected item, so confirming without
            // tapping an item pays by wallet.
            final int[] type = {0};
            final AlertDialog dialog1 = new AlertDialog.Builder(fragment.activity)
                    .setTitle("请选择支付方式")
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            type[0] = which;
                        }
                    }).setPositiveButton("确定", new PayMethodClickListener(this, type, position)) //确定按钮的监听
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();
            dialog1.show();
            // The buttons are restyled only after show(), once the dialog has built its views.
            dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } else if (view.getId() == R.id.btn_order_confirm) {//确认收货
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/orderApiController/receivingOrder")
                    .addParams("orderId", fragment.orders.get(position).getId() + "");
            builder.build()//构建
                    .execute(new ReceiveGoodsCallback(this));
        } else if (view.getId() == R.id.btn_order_tuikuan) {//申请售后
            Intent intent = new Intent(fragment.activity, AfterSaleActivity.class);
            fragment.activity.startActivity(intent);
        } else if (view.getId() == R.id.btn_order_cancel) {

            View dialog = LayoutInflater.from(fragment.activity).inflate(R.layout.cancel_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            final RadioButton mistakeButton = (RadioButton) dialog.findViewById(R.id.TYPE_MISTAKE);
            final RadioButton repeatButton = (RadioButton) dialog.findViewById(R.id.TYPE_REPEAT);
            final RadioButton dontWantButton = (RadioButton) dialog.findViewById(R.id.TYPE_DONT_WANT);
            final RadioButton otherButton = (RadioButton) dialog.findViewById(R.id.TYPE_OTHER);
            ImageButton closeDialog = (ImageButton) dialog.findViewById(R.id.ib_cancel);
            TextView addAddress = (TextView) dialog.findViewById(R.id.tv_addressAdd);

            // The four checks run in order and each match overwrites cancelReason. If several are
            // checked the last one wins; if none is checked the earlier value stays.
            addAddress.setOnClickListener(v -> {
                if (mistakeButton.isChecked()) {
                    fragment.cancelReason = "TYPE_MISTAKE";
                }
                if (repeatButton.isChecked()) {
                    fragment.cancelReason = "TYPE_REPEAT";
                }
                if (dontWantButton.isChecked()) {
                    fragment.cancelReason = "TYPE_DONT_WANT";
                }
                if (otherButton.isChecked()) {
                    fragment.cancelReason = "TYPE_OTHER";
                }
                // The cancel request starts directly from here, with the tapped view passed on;
                // CancelOrderClickListener does not use it.
                new CancelOrderClickListener(this, position).onClick(v);
            });
            closeDialog.setOnClickListener(new CloseCancelDialogClickListener(this));
            builder.setView(dialog);
            // The dialog is kept on the fragment so that CancelOrderCallback and
            // CloseCancelDialogClickListener can dismiss it.
            fragment.cancelDialog = builder.create();
            fragment.cancelDialog.show();
            Window window = fragment.cancelDialog.getWindow();
            if (window != null) {
                // 去掉Dialog顶部默认的padding
                window.getDecorView().setPadding(0, 0, 0, 0);

                // The window attributes change after show() and take effect through setAttributes:
                // full width, content height, pinned to the bottom edge, with no background
                // drawable.
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    fragment.cancelDialog.getWindow().setBackgroundDrawable(null);
                    window.setAttributes(lp);
                }
            }
        } else if (view.getId() == R.id.btn_order_detail) {
            Intent intent = new Intent();
            intent.putExtra("orderId", fragment.orders.get(position).getId() + "");
            intent.setClass(fragment.activity, OrderDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if (view.getId() == R.id.ll_store) {
            // On API 23 and later the store list screen opens; older devices get StoreActivity.
            // Both receive the order's service point id.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent(fragment.activity, StoreListActivity.class);
                intent.putExtra("store_serviceId", fragment.orders.get(position).getServicePointId());
                fragment.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.activity, StoreActivity.class);
                intent.putExtra("store_serviceId", fragment.orders.get(position).getServicePointId());
                fragment.activity.startActivity(intent);
            }
        } else if (view.getId() == R.id.ll_click) {
            Intent intent = new Intent();
            intent.putExtra("orderId", fragment.orders.get(position).getId() + "");
            intent.setClass(fragment.activity, OrderDetailActivity.class);
            fragment.activity.startActivity(intent);
        }
    }
}
