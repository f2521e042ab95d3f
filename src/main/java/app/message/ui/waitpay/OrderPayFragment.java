/*
 * Shows the user's unpaid orders as a paged list and routes payment results to PayResultActivity.
 * loadOrders posts a page request whose reply goes to showOrders, which replaces the list on page
 * 1 and appends later pages. pageIndex goes back to 1 on resume, on becoming visible, on
 * pull-to-refresh and on the userNewOrder broadcast, and load-more raises it. The public fields
 * are shared state that the listener and callback classes in this package read and write directly.
 * Two handlers turn Alipay and Nbcb results into a PayResultActivity launch carrying the status,
 * the order id and a source tag.
 */
package app.message.ui.waitpay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.NbcbPayResult;
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.adapter.UserOrderListQuickAdapter;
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

public class OrderPayFragment extends BaseFragment {

    /**
     * 1-based; it is the page the current or next request asks for.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public String orderType = "TYPE_ORDER_WAIT_PAY";

    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    /**
     * Each page-1 reply replaces this with a new list object, so helper classes must read it
     * through the fragment rather than keep an old reference.
     */
    public List<OrderBean.ResultBean> orders;
    public UserOrderListQuickAdapter adapter;
    public SpinKitView loadView;

    public AlertDialog cancelDialog;

    /**
     * Starting reason, kept until the cancel dialog sets another.
     */
    public String cancelReason = "TYPE_MISTAKE";
    public Dialog loadingDialog;


    //刷新订单的广播
    public NewOrderReceiver newOrderReceiver;

    /**
     * Set by NbcbPayCallback and read by nbcbHandler when it builds the extras for the result
     * screen.
     */
    public int payOrderId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering pairs with the null check in onStart, so at most
        // one receiver is registered at a time.
        if (null != newOrderReceiver) {
            activity.unregisterReceiver(newOrderReceiver);
            newOrderReceiver=null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view reloads from page 1, dropping any later pages loaded before.
            pageIndex = 1;
            loadOrders();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning from the result or detail screens shows the
        // current unpaid list.
        pageIndex = 1;
        loadOrders();

    }

    @Override
    public void onStart() {
        super.onStart();
        //创建广播
        if (null==newOrderReceiver){
            newOrderReceiver = new NewOrderReceiver();
            activity.registerReceiver(newOrderReceiver, new IntentFilter("userNewOrder"));
        }
    }

    @Override
    public View createContentView() {

        View inflate = View.inflate(activity, R.layout.fragment_order_pay, null);
        recyclerView = inflate.findViewById(R.id.rv_home);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        loadView = inflate.findViewById(R.id.loadView);
        //加载数据
        orders = new ArrayList<>();
        initData2();
        // The cashier gets nbcbHandler here, before any payment can start from the list.
        NbcbCashierMgr.getInstance().setHandler(nbcbHandler);
        loadOrders();
        bindRefreshListeners();

        return inflate;
    }

    public final void bindRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadOrders();
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises pageIndex before the request, and onError in loadOrders steps
                // it back if that page fails.
                pageIndex++;
                loadOrders();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends pageIndex, pageSize, orderType and SxdApplication.userId as strings. On failure a
     * toast is shown, the list stays as it was and a later page is stepped back to be asked again.
     */
    public final void loadOrders() {
        // The page number at send time is kept so that the callbacks can tell whether pageIndex
        // moved while the request was out.
        final int requestPage = pageIndex;
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/orderApiController/listOrder")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .addParams("type", orderType + "")
                .addParams("userId", SxdApplication.userId + "")
                .build()//构建
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(activity, "访问服务器失败");
                        // Example: load-more sets pageIndex to 3 and the request fails, so
                        // pageIndex returns to 2 and the next load-more asks for 3 again. If a
                        // refresh has already reset it to 1, it is left alone.
                        if (requestPage == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        // A later-page reply that arrives after the list went back to page 1 is stale.
                        if (requestPage > 1 && pageIndex == 1) {
                            return;
                        }
                        // showOrders picks between replacing and appending by the current
                        // pageIndex, not by requestPage.
                        showOrders(string);
                    }

                });

    }


    public final void showOrders(String string) {
        OrderBean orderBean = JSON.parseObject(string, OrderBean.class);

        recyclerView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        //准备数据集合
        if (orderBean.getResult() != null) {
            // On page 1 the server's list replaces orders and goes to the adapter. A new adapter
            // is created with its layout manager if none exists yet; otherwise the existing one
            // gets it through setNewData.
            if (pageIndex == 1) {
                orders = orderBean.getResult();
                if (adapter == null) {
                    adapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(orders);
                } else {
                    adapter.setNewData(orders);
                    adapter.notifyDataSetChanged();
                }

                // A fresh empty view is inflated and set on every page-1 reply; the adapter shows
                // it when there are no rows.
                View view = LayoutInflater.from(activity).inflate(R.layout.order_empty_view, null);
                adapter.setEmptyView(view);
            } else {
                if (orderBean.getResult().size() != 0) {
                    if (adapter != null) {
                        // If the adapter's data is a different list from orders, orders is
                        // extended too, so the positions the click listeners use match the rows.
                        // If they are the same list, addData alone appends the page once.
                        if (adapter.getData() != orders) {
                            orders.addAll(orderBean.getResult());
                        }
                        adapter.addData(orderBean.getResult());
                    } else {
                        orders.addAll(orderBean.getResult());
                        adapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(orders);
                    }
                } else {
                    // An empty later page only shows a toast, and pageIndex keeps its raised
                    // value.
                    ToastUtil.showToast(activity, "没有更多了");
                }
            }
        }

        // Both click listeners are set again on each reply that leaves orders non-empty. The item
        // click opens the detail screen for orders.get(position).
        if (orders != null && orders.size() != 0) {

            adapter.setOnItemChildClickListener(new OrderItemClickListener(this));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orders.get(position).getId() + "");
                    intent.setClass(activity, OrderDetailActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     * 刷新订单的广播接收器
     */
    public class NewOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            loadOrders();
        }
    }

    public Handler nbcbHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // msg.obj is turned into text and parsed as NbcbPayResult. Its result field becomes
            // resultStatus, and the order id comes from payOrderId.
            NbcbPayResult nbcbPayResult = JSON.parseObject(msg.obj.toString(), NbcbPayResult.class);
            String resultStatus = nbcbPayResult.getResult();
            Intent intent = new Intent(activity, PayResultActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", resultStatus);
            bundle.putInt("orderId", payOrderId);
            bundle.putString("paySource", "NBCB");

            intent.putExtras(bundle);

            activity.startActivity(intent);

        }
    };

    public final void initData2() {

    }


    @SuppressLint("HandlerLeak")
    public Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1, as sent by AlipayTaskRunnable, is handled. The obj map is wrapped
                // in PayResult, and the order id comes from the message's Bundle rather than from
                // a field.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Bundle data = msg.getData();
                    int orderId = data.getInt("orderId");
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(activity, PayResultActivity.class);

                    Bundle bundle = new Bundle();

                    bundle.putString("resultStatus", resultStatus);
                    bundle.putInt("orderId", orderId);
                    // The paySource value "ALPAY" tells this flow apart from nbcbHandler's "NBCB".
                    bundle.putString("paySource", "ALPAY");

                    intent.putExtras(bundle);

                    activity.startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

}
