/*
 * Shows the user's orders in a paged RecyclerView, loading pages from the listOrder endpoint and
 * rebuilding or extending the adapter in handleOrderList. The current page lives in pageIndex:
 * pull-to-refresh, resume, becoming visible and the userNewOrder broadcast reset it to 1, and
 * load-more advances it. The row listeners and pay callbacks share its state through package-level
 * accessors: the orders list, the loading and cancel dialogs, the cancel type and the pending
 * order id. Payment results return through alipayHandler and nbcbHandler, which both open
 * PayResultActivity.
 */
package app.message.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.NbcbPayResult;
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.adapter.UserOrderListQuickAdapter;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.ui.base.BaseFragment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OrderListFragment extends BaseFragment {

  public RecyclerView recyclerView;
  public SpinKitView loadingView;
  public RefreshLayout refreshLayout;

  /**
   * 1-based page number sent with each list request; each request keeps its own copy and compares
   * it with this field when the reply arrives.
   */
  public int pageIndex = 1;
  /**
   * A reply with fewer rows than this is not treated as the end; only an empty later page shows
   * the no-more toast.
   */
  public int pageSize = 20;
  /**
   * Sent as the list filter type; nothing in this class changes it.
   */
  public String orderType = "TYPE_ORDER_ALL";
  /**
   * Replaced by the server's list on page 1 and appended to on later pages. Row listeners index
   * into it by adapter position, so it must stay in step with the adapter.
   */
  public List<OrderBean.ResultBean> orders;
  public UserOrderListQuickAdapter orderAdapter;
  public CustomPopWindow popWindow;
  public AlertDialog cancelDialog;
  //订单取消类型,默认为错拍
  public String cancelType = "TYPE_MISTAKE";
  //保存订单的 id
  public int pendingOrderId;
  //广播接收者,订单变化就刷新订单列表
  public OrderReceiver receiver;

  //等待点击支付,确认取消等操作执行完的对话框关闭
  public Dialog loadingDialog;
  /**
   * Registered with NbcbCashierMgr in createContentView. It parses the text of msg.obj as
   * NbcbPayResult and reports it with pendingOrderId, which NbcbPayCallback stored before starting
   * the cashier.
   */
  public Handler nbcbHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      NbcbPayResult result = JSON.parseObject(msg.obj.toString(), NbcbPayResult.class);
      String returnStr = result.getResult();
      Intent intent = new Intent(activity, PayResultActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("resultStatus", returnStr);
      bundle.putInt("orderId", pendingOrderId);
      bundle.putString("paySource", "NBCB");
      intent.putExtras(bundle);
      activity.startActivity(intent);
    }
  };

  @Override public View createContentView() {
    View contentView = View.inflate(activity, R.layout.fragment_order_all, null);
    recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_home);
    Button btnDetail = (Button) contentView.findViewById(R.id.btn_order_detail);
    Button btnTh = (Button) contentView.findViewById(R.id.btn_order_tuikuan);
    Button btnOK = (Button) contentView.findViewById(R.id.btn_order_confirm);
    loadingView = (SpinKitView) contentView.findViewById(R.id.loadView);
    refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
    // The list starts empty so it is not null before the first reply arrives.
    orders = new ArrayList<>();

    // Registering here ties the cashier to this fragment's nbcbHandler before any bank payment can
    // start.
    NbcbCashierMgr.getInstance().setHandler(nbcbHandler);
    initEmpty();
    loadOrders();
    setRefreshListeners();
    return contentView;
  }

  @Override public void initData() {
    super.initData();
  }

  public final void setRefreshListeners() {
    //监听下拉刷新和上拉加载
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh goes back to page 1, whose reply replaces the whole list.
        setPageIndex(1);
        refreshOrders();
        // finishRefresh(1000) ends the spinner after a fixed delay, independent of when the
        // request completes.
        refreshlayout.finishRefresh(1000);
      }
    });

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances first so loadOrders asks for the next page; onError steps it back on
        // failure.
        incrementPageIndex();
        refreshOrders();
        refreshlayout.finishLoadMore(1000);
      }
    });
  }

  private void incrementPageIndex() {
    pageIndex++;
  }

  private void decrementPageIndex() {
    pageIndex--;
  }

  private void setPageIndex(int num) {
    pageIndex = num;
  }

  private void refreshOrders() {
    loadOrders();
  }

  /**
   * Each action replaces the loading dialog when it starts, and callbacks close whichever one is
   * current when their reply arrives.
   */
  Dialog getLoadingDialog() {
    return loadingDialog;
  }

  void setLoadingDialog(Dialog loadingDialog) {
    this.loadingDialog = loadingDialog;
  }

  UserOrderListQuickAdapter getOrderAdapter() {
    return orderAdapter;
  }

  AlertDialog getCancelDialog() {
    return cancelDialog;
  }

  void setCancelDialog(AlertDialog cancelDialog) {
    this.cancelDialog = cancelDialog;
  }

  String getCancelType() {
    return cancelType;
  }

  void setCancelType(String cancelType) {
    this.cancelType = cancelType;
  }

  void setPendingOrderId(int pendingOrderId) {
    this.pendingOrderId = pendingOrderId;
  }

  /**
   * AlipayRunnable calls this from its background thread; sendMessage makes handleMessage run on
   * the looper thread the handler was created on.
   */
  Handler getAlipayHandler() {
    return alipayHandler;
  }

  @Override public void onStart() {
    super.onStart();
    // The null check stops repeated onStart calls from registering a second receiver.
    if (receiver == null) {
      receiver = new OrderReceiver();
      activity.registerReceiver(receiver, new IntentFilter("userNewOrder"));
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Becoming visible again resets to page 1 and reloads, so changes made while hidden are shown.
    if (hidden == false) {
      setPageIndex(1);
      loadOrders();
    }
  }

  //加载所有的orders
  public final void loadOrders() {
    PostFormBuilder formBuilder = OkHttpUtils.post();
    formBuilder.url("https://api.shop.example/orderApiController/listOrder");
    formBuilder.addParams("pageIndex", "" + pageIndex);
    formBuilder.addParams("pageSize", "" + pageSize);
    formBuilder.addParams("type", "" + orderType);
    formBuilder.addParams("userId", "" + SxdApplication.userId);
    // The requested page is captured because pageIndex may change before the reply arrives.
    final int requestPage = pageIndex;
    formBuilder.build().execute(new StringCallback() {
      @Override public void onError(Call call, Exception error, int id) {
        ToastUtil.showToast(activity, "无法访问网络，请稍后再试");
        // The page is stepped back only if nothing has moved pageIndex since this request and it
        // is above 1. For example, load-more moves 1 to 2, the request fails, pageIndex returns to
        // 1, and the next load-more asks for page 2 again.
        if (requestPage == pageIndex && pageIndex > 1) {
          decrementPageIndex();
        }
      }

      @Override public void onResponse(String response, int id) {
        // A later-page reply that arrives after the list went back to page 1 is stale.
        if (requestPage > 1 && pageIndex == 1) {
          return;
        }
        handleOrderList(response);
      }
    });
  }

  /**
   * On page 1 it replaces orders and hands the list to the adapter, creating the adapter and
   * layout manager on first use, and sets a fresh empty view. On later pages it appends non-empty
   * results or shows a no-more toast for an empty page. A null result changes only the list and
   * spinner visibility. Item listeners are attached only when the list has rows.
   */
  public final void handleOrderList(String response) {
    OrderBean orderBean = JSON.parseObject(response, OrderBean.class);
    recyclerView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);

    if (orderBean.getResult() != null) {
      if (pageIndex == 1) {
        orders = orderBean.getResult();
        if (orderAdapter == null) {
          // The adapter is built around the same list object, so a later addAll on orders needs
          // only notifyDataSetChanged.
          orderAdapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
          recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
          recyclerView.setAdapter(orderAdapter);
          orderAdapter.setNewData(orders);
        } else {
          orderAdapter.setNewData(orders);
          orderAdapter.notifyDataSetChanged();
        }
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.order_empty_view, null);
        orderAdapter.setEmptyView(emptyView);
      } else {
        if (orderBean.getResult().size() != 0) {
          if (orderAdapter != null) {
            orders.addAll(orderBean.getResult());
            orderAdapter.notifyDataSetChanged();
          } else {
            orders.addAll(orderBean.getResult());
            orderAdapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setNewData(orders);
          }
        } else if (orderBean.getResult().size() == 0) {
          ToastUtil.showToast(activity, "没有更多了");
        }
      }
    }

    if (orders != null && orders.size() != 0) {
      // Listeners are set again on every reply that has rows, replacing the earlier ones.
      orderAdapter.setOnItemChildClickListener(new OrderItemClickListener(this));
      orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent = new Intent();
          intent.putExtra("orderId", "" + orders.get(position).getId());
          intent.setClass(activity, com.dorvenix.sxd.user.activity.OrderDetailActivity.class);
          activity.startActivity(intent);
        }
      });
    }
  }

  //显示二维码和预留手机号的弹窗
  public final void showPickCodePopup(String pickCode, String pickPhone) {
    // The popup is shown full-screen and non-focusable, centred over the list. popWindow keeps it
    // so the dismiss taps in fillPickCodeView can close it.
    View view = LayoutInflater.from(activity).inflate(R.layout.pop_pick_code, null);
    fillPickCodeView(view, pickCode, pickPhone);

    popWindow =
        new CustomPopWindow.PopupWindowBuilder(activity).setView(view).setFocusable(false).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).create();
    popWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
  }

  //生成二维码并显示
  @SuppressLint("SetTextI18n") public final void fillPickCodeView(View view, String pickCode, String pickPhone) {
    // 600 is the size argument of the generated QR bitmap.
    Bitmap bitmap = com.king.zxing.util.CodeUtils.createQRCode(pickCode, 600);
    SmartImageView qrCodeIv = (SmartImageView) view.findViewById(R.id.siv_qrcode);
    LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_main);
    qrCodeIv.setImageBitmap(bitmap);
    ImageButton ibCancel = (ImageButton) view.findViewById(R.id.ib_cancel);
    TextView phoneTv = (TextView) view.findViewById(R.id.tv_code_phone);
    phoneTv.setText("预留手机号:" + pickPhone);
    // Both the close icon and a tap on the main layout dismiss the same popup.
    ibCancel.setOnClickListener(v -> popWindow.dissmiss());

    llMain.setOnClickListener(v -> popWindow.dissmiss());
  }

  public final void initEmpty() {
  }

  //广播接收者,用于接受订单改变的消息
  public class OrderReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Any broadcast with the userNewOrder action reloads the list from page 1.
      setPageIndex(1);
      refreshOrders();
    }
  }

  /**
   * 支付宝异步支付的handler，通知结果
   */
  @SuppressLint("HandlerLeak") public Handler alipayHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      // Only what 1 is handled, which is the code AlipayRunnable posts. The SDK's result map in
      // msg.obj is wrapped in PayResult, and the order id comes from the message data.
      switch (msg.what) {
        case 1: {
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          int orderId = msg.getData().getInt("orderId");
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();

          //支付结果界面显示
          Intent intent = new Intent(activity, PayResultActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("resultStatus", resultStatus);
          bundle.putInt("orderId", orderId);
          bundle.putString("paySource", "ALPAY");
          intent.putExtras(bundle);
          activity.startActivity(intent);
          break;
        }
        default:
          break;
      }
    }
  };

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregisters the receiver added in onStart and clears the field so a later onStart can
    // register it again.
    if (receiver != null) {
      activity.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Every resume resets to page 1 and reloads, so returning from another screen shows the
    // current orders.
    setPageIndex(1);
    loadOrders();
  }
}
