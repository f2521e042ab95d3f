/*
 * Shows the user's orders of the TYPE_ORDER_WAIT_MENTION type in a paged RecyclerView. Each row
 * can delete, cancel, pay, confirm receipt, show a pick-up QR code or open details. Paging state
 * is the shared pageIndex: resume, un-hide, pull-to-refresh and the userNewOrder broadcast each
 * set it to 1 and call requestOrders, while load-more increments it. bindOrderList then replaces
 * the list on page 1 and appends on later pages. Row actions post forms and pass the reply to
 * separate callback classes, which read and change this fragment's public orders, orderAdapter,
 * loadingDialog and cancelDialog fields directly. Alipay results come back through payHandler.
 */
package app.message.ui.waitmention;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.AfterSaleActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.user.activity.OrderCommentActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.adapter.UserOrderListQuickAdapter;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderMentionFragment extends BaseFragment {
    /**
     * 1-based page number. requestOrders reads it when the form is built, and both reply handlers
     * compare against it later.
     */
    public int pageIndex=1;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    /**
     * Reassigned to the server's list on each page-1 bind rather than cleared and refilled. The
     * pay, cancel and delete callbacks index into this field by the row position they were given.
     */
    public List<OrderBean.ResultBean> orders;
    public UserOrderListQuickAdapter orderAdapter;
    /**
     * Registered in onStart and unregistered in onDestroy; the null checks in both keep at most
     * one registration.
     */
    public NewOrderReceiver receiver;
    public SpinKitView loadView;
    public CustomPopWindow popWindow;
    /**
     * Set each time the cancel sheet opens. CancelOrderCallback dismisses it only after a
     * successful cancel.
     */
    public AlertDialog cancelDialog;
    //选中的取消订单类型
    public String cancelType = "TYPE_MISTAKE";
    //开启加载的小动画窗口
    public Dialog loadingDialog;

    /**
     * Handles only what == 1. The AliPayCallback thread puts the SDK result map in obj and the
     * order id in the data Bundle, and both are passed to PayResultActivity.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Unchecked cast: obj must be the Map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    int orderId= msg.getData().getInt("orderId");
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(activity, PayResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultStatus", resultStatus);
                    bundle.putInt("orderId", orderId);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Requests whichever page pageIndex holds when this runs, so callers must set pageIndex first.
     * On failure a toast appears, the list is left as it was and a later page is asked again.
     */
    public final void requestOrders() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://shop.example/orderApiController/listOrder");
        formBuilder.addParams("pageIndex", pageIndex + "");
        formBuilder.addParams("pageSize", 10 + "");
        formBuilder.addParams("type", "TYPE_ORDER_WAIT_MENTION" + "");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        // Records which page this request is for, so the reply handlers can tell whether pageIndex
        // moved while the request was in flight.
        final int requestedPage = pageIndex;
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activity, "访问服务器失败");
                // Undoes the load-more step only if nothing changed pageIndex meanwhile. Example:
                // load-more moves 2 to 3, the page-3 request fails, and pageIndex is still 3, so
                // it drops to 2 and the next load-more asks for 3 again. Page 1 is never
                // decremented.
                if (requestedPage == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int i) {
                // A later-page reply that arrives after the list went back to page 1 is stale.
                if (requestedPage > 1 && pageIndex == 1) {
                    // Example: page 2 is requested, then a refresh sets pageIndex to 1 before the
                    // page-2 reply arrives. requestedPage is 2 and pageIndex is 1, so the reply
                    // returns here without appending.
                    return;
                }
                // bindOrderList chooses between replacing and appending from the current
                // pageIndex, not from requestedPage.
                bindOrderList(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver onStart actually registered. Clearing the field lets a later
        // onStart register a new one.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from page 1; hiding does nothing.
        if (!hidden) {
            pageIndex = 1;
            requestOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the loaded pages and starts over at page 1.
        pageIndex = 1;
        requestOrders();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stops a repeated onStart from registering a second receiver while one is still
        // registered.
        if (receiver == null) {
            receiver = new NewOrderReceiver();
            activity.registerReceiver(receiver, new IntentFilter("userNewOrder"));
        }
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_order_pay,null);
        //RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_home);
        //刷新控件
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        //小动画
        loadView = (SpinKitView) view.findViewById(R.id.loadView);
        // Starts empty, so a later-page bind can append even before any page-1 reply has arrived.
        orders = new ArrayList<>();
        setupViews();
        // The first load uses pageIndex as it stands, which is its initial 1 unless something
        // changed it earlier.
        requestOrders();
        setRefreshListeners();
        return view;
    }

    public final void setRefreshListeners(){
        // finishRefresh(1000) ends the spinner after a fixed delay, whether or not the reply has
        // arrived.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            pageIndex = 1;
            requestOrders();
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshlayout -> {
            // Incremented before the request; onError in requestOrders steps it back if the
            // request fails.
            pageIndex++;
            requestOrders();
            refreshlayout.finishLoadMore(1000);
        });
    }

    public final void bindOrderList(String responseString){
        // Parsed with fastjson into OrderBean; the rest of the method works only on its result
        // list.
        OrderBean orderBean= JSON.parseObject(responseString,OrderBean.class);
        // The list is shown and the loading animation hidden on every bound reply, even one whose
        // result is null.
        recyclerView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);

        //设置订单列表
        if(orderBean.getResult()!=null){
            // Page 1 replaces the whole list. The adapter is created on first use and reused after
            // that.
            if (pageIndex ==1) {
                orders=orderBean.getResult();
                if (orderAdapter == null) {
                    orderAdapter=new UserOrderListQuickAdapter(R.layout.item_order_all,orders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.setNewData(orders);
                } else {
                    orderAdapter.setNewData(orders);
                    orderAdapter.notifyDataSetChanged();
                }
                // A fresh empty view is inflated and set on each page-1 bind.
                View view = LayoutInflater.from(activity).inflate(R.layout.order_empty_view,null);
                orderAdapter.setEmptyView(view);
            } else {
                // An empty later page only shows a no-more toast. pageIndex is not stepped back,
                // so after an empty page 3 the next load-more asks for page 4.
                if (orderBean.getResult().size()==0) {
                    ToastUtil.showToast(activity,"没有更多了");
                } else {
                    if (orderAdapter!=null) {
                        orders.addAll(orderBean.getResult());
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        // Reached when a later page binds before any page-1 reply created the
                        // adapter; it appends to whatever orders holds.
                        orders.addAll(orderBean.getResult());
                        orderAdapter=new UserOrderListQuickAdapter(R.layout.item_order_all,orders);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(orderAdapter);
                        orderAdapter.setNewData(orders);
                    }

                }
            }
        }

        //设置适配器接口
        if(orders==null||orders.size()==0){
            // With no rows, no listeners are set; they are set again on each bind that has rows.
            return;
        }

        // position is the adapter row index and is used directly as an index into orders. Each
        // branch picks an action by the clicked child's view id.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.btn_order_del) {
                //删除订单
                loadingDialog= DialogUtils.createWeiboLoadingDialog(activity,"删除中");

                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://shop.example/orderApiController/deleteOrder");
                // The delete callback gets the same position so it can remove that row when the
                // server answers status 0.
                formBuilder.addParams("orderId", "" + orders.get(position).getId());
                formBuilder.build().execute(new DeleteOrderCallback(this, position));
            } else if (view.getId()==R.id.btn_order_show_code) {
                //显示提货码
                if (!orders.get(position).getOrderCode().isEmpty()) {
                    // Opens only when the order has a non-empty pick-up code. The code becomes the
                    // QR image, and the phone is shown under it.
                    showPickCodePopup(orders.get(position).getOrderCode(), orders.get(position).getPhone());
                }
            } else if (view.getId()==R.id.btn_order_confirm_comment) {
                //评价订单
                Intent intent = new Intent(activity, OrderCommentActivity.class);
                Bundle bundle = new Bundle();
                // The whole order bean goes to the comment screen as a Serializable extra.
                bundle.putSerializable("commentGoodsBean", orders.get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (view.getId()==R.id.btn_order_confirm_pay) {
                //确认支付
                String[] modes = {"微信", "支付宝"};
                // One-element array so the choice lambda can record the selection. It starts at 0
                // to match the preselected first mode, so confirming without touching the list
                // picks the first option.
                final int[] which = {0};
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("请选择支付方式")
                        .setSingleChoiceItems(modes, 0, (dialog1, which1) -> which[0] = which1)
                        .setPositiveButton("确定", (dialog12, which12) -> {
                            loadingDialog = DialogUtils.createWeiboLoadingDialog(activity, "支付中...");

                            // 0 takes the WeChat path and 1 the Alipay path. Both post the order
                            // code with a type flag and differ only in the app check and the
                            // callback.
                            if (which[0] == 0) {
                                // The loading dialog is already open, so each not-installed branch
                                // closes it itself.
                                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                                    ToastUtil.showToast(activity, "未安装微信客户端");
                                    DialogUtils.closeDialog(loadingDialog);
                                } else {
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orders.get(position).getOrderCode());
                                    formBuilder.addParams("type", "WX");
                                    formBuilder.build().execute(new WxPayCallback(this, position));
                                }
                            } else if (which[0] == 1) {
                                if (!MyOrderActivity.isAlipayInstalled(activity)) {
                                    ToastUtil.showToast(activity, "未安装支付宝客户端");
                                    DialogUtils.closeDialog(loadingDialog);
                                } else {
                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://shop.example/payApi/payOrder");
                                    formBuilder.addParams("orderCode", orders.get(position).getOrderCode());
                                    formBuilder.addParams("type", "AL");

                                    formBuilder.build().execute(new AliPayCallback(this, position));
                                }
                            }
                        })
                        .setNegativeButton("取消", (dialog13, which13) -> {

                        })
                        .create();
                dialog.show();
                // AlertDialog returns its buttons only once shown, so the colours are set after
                // show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            } else if (view.getId()==R.id.btn_order_confirm) {
                //确认收货
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://shop.example/orderApiController/receivingOrder");
                formBuilder.addParams("orderId", "" + orders.get(position).getId());
                // No loading dialog is opened for this request.
                formBuilder.build().execute(new ReceiveOrderCallback(this));
            } else if (view.getId()==R.id.btn_order_tuikuan) {
                //退货或退款
                Intent intent = new Intent(activity, AfterSaleActivity.class);
                activity.startActivity(intent);
            } else if (view.getId()==R.id.btn_order_cancel) {
                // 取消订单
                //加载布局
                View cancelView= LayoutInflater.from(activity).inflate(R.layout.cancel_dialog,null);
                AlertDialog.Builder cancelBuilder=new AlertDialog.Builder(activity);

                // These four buttons map one to one onto the cancelType strings sent as the type
                // parameter.
                RadioButton rb_TYPE_MISTAKE=(RadioButton)cancelView.findViewById(R.id.TYPE_MISTAKE);
                RadioButton rb_TYPE_REPEAT=(RadioButton)cancelView.findViewById(R.id.TYPE_REPEAT);
                RadioButton rb_TYPE_DONT_WANT=(RadioButton)cancelView.findViewById(R.id.TYPE_DONT_WANT);
                RadioButton rb_TYPE_OTHER=(RadioButton)cancelView.findViewById(R.id.TYPE_OTHER);

                ImageButton closeBtn = (ImageButton) cancelView.findViewById(R.id.ib_cancel);
                TextView tvSure = (TextView) cancelView.findViewById(R.id.tv_addressAdd);

                //确认取消订单
                tvSure.setOnClickListener(v -> {
                    //读取用户选中的取消类型
                    if (rb_TYPE_MISTAKE.isChecked()) {
                        cancelType = "TYPE_MISTAKE";
                    }
                    if (rb_TYPE_REPEAT.isChecked()) {
                        cancelType = "TYPE_REPEAT";
                    }
                    if (rb_TYPE_DONT_WANT.isChecked()) {
                        cancelType = "TYPE_DONT_WANT";
                    }
                    if (rb_TYPE_OTHER.isChecked()) {
                        cancelType = "TYPE_OTHER";
                    }

                    // cancelType now holds the checked button's value. The checks run in order, so
                    // a later checked button would win, and with none checked the value from the
                    // previous cancel is kept.
                    loadingDialog= DialogUtils.createWeiboLoadingDialog(activity,"取消中");

                    PostFormBuilder formBuilder = OkHttpUtils.post();
                    formBuilder.url("https://shop.example/orderApiController/cancelOrder12020");
                    formBuilder.addParams("orderId", "" + orders.get(position).getId());
                    formBuilder.addParams("type", cancelType);
                    // A failed cancel leaves the sheet open, because CancelOrderCallback dismisses
                    // it only on status 0.
                    formBuilder.build().execute(new CancelOrderCallback(this, position));
                });
                //关闭按钮
                closeBtn.setOnClickListener(v -> cancelDialog.dismiss());

                cancelBuilder.setView(cancelView);
                // Kept in the field so both the close button and CancelOrderCallback dismiss this
                // same dialog.
                cancelDialog = cancelBuilder.create();
                cancelDialog.show();

                // Zero padding, full width, content height and bottom gravity make the dialog sit
                // as a sheet along the bottom edge. Clearing the background drops the default
                // dialog frame.
                Window window = cancelDialog.getWindow();
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();

                    if (lp != null) {
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.BOTTOM;
                        cancelDialog.getWindow().setBackgroundDrawable(null);
                        window.setAttributes(lp);
                    }
                }
            } else if (view.getId()==R.id.btn_order_detail) {
                //订单详情
                Intent intent = new Intent();
                // orderId goes to the detail screen as a String extra, while PayResultActivity
                // receives it as an int.
                intent.putExtra("orderId", "" + orders.get(position).getId());
                intent.setClass(activity, OrderDetailActivity.class);
                activity.startActivity(intent);
            } else if (view.getId()==R.id.ll_store) {
                //查看地点
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23 and up open the store list screen, and older versions the
                    // single-store screen. Both get the order's service point id.
                    Intent intent = new Intent(activity, StoreListActivity.class);
                    intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, StoreActivity.class);
                    intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                    activity.startActivity(intent);
                }
            } else if (view.getId()==R.id.ll_click) {
                // 跳转至订单详情
                Intent intent = new Intent();
                intent.putExtra("orderId", "" + orders.get(position).getId());
                intent.setClass(activity, OrderDetailActivity.class);
                activity.startActivity(intent);
            }
        });

        // A plain row tap opens the same detail screen as the detail button and the ll_click area.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转至订单详情
            Intent intent = new Intent();
            intent.putExtra("orderId", "" + orders.get(position).getId());
            intent.setClass(activity, OrderDetailActivity.class);
            activity.startActivity(intent);
        });
    }

    public final void setupViews() {

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Each call builds a new full-screen popup and stores it in popWindow. The close listeners set
     * in fillPickCodeView read that field only when clicked, so they dismiss the popup assigned
     * here.
     */
    public final void showPickCodePopup(String code, String phone) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_pick_code, null);
        fillPickCodeView(contentView, code, phone);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        popWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("SetTextI18n")
    public final void fillPickCodeView(View contentView, String code, String phone) {
        // The QR bitmap is built from the pick-up code at 600 pixels on a side.
        Bitmap bitmap = com.king.zxing.util.CodeUtils.createQRCode(code, 600);
        SmartImageView smartImageView = (SmartImageView) contentView.findViewById(R.id.siv_qrcode);
        LinearLayout ll_main= (LinearLayout) contentView.findViewById(R.id.ll_main);
        smartImageView.setImageBitmap(bitmap);

        ImageButton closeBtn = (ImageButton) contentView.findViewById(R.id.ib_cancel);
        TextView code_phone= (TextView) contentView.findViewById(R.id.tv_code_phone);

        code_phone.setText("预留手机号:"+phone);

        closeBtn.setOnClickListener(v -> popWindow.dissmiss());
        // Tapping the main area closes the popup, as the close button does.
        ll_main.setOnClickListener(v -> popWindow.dissmiss());
    }

    public class NewOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The userNewOrder broadcast reloads from page 1, the same as a pull-to-refresh.
            pageIndex = 1;
            requestOrders();
        }
    }
}
