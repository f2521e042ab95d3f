/*
 * Shows the user's orders of the type held in orderType, loaded page by page from a server by form
 * POST, in a RecyclerView whose row buttons delete an order, confirm receipt, or open comment,
 * after-sale, detail and store screens. createContentView finds the views, asks for the first
 * page, then installs pull-to-refresh and load-more listeners. fetchOrders posts the shared
 * pageIndex, and handleOrderList either replaces the list (page 1) or appends to it (later pages).
 * Pull-to-refresh, the fragment becoming visible again and a "userNewOrder" broadcast each reset
 * pageIndex to 1 and reload. The broadcast receiver is registered in onStart and unregistered in
 * onDestroy.
 */
package app.message.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.AfterSaleActivity;
import com.dorvenix.sxd.user.activity.OrderCommentActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.adapter.UserOrderListQuickAdapter;
import com.dorvenix.sxd.utils.DialogUtils;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page-one handling hands the orders list to the adapter, and later pages append to that same list
 * before notifying, so the list and the rows stay in step.
 */
public class OrderCommentFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public UserOrderListQuickAdapter orderAdapter;
    /**
     * Replaced by the server's list on each page-1 reply and extended in place by later pages.
     * Click handlers index into it by adapter position.
     */
    public List<OrderBean.ResultBean> orders;
    /**
     * Null whenever no receiver is registered. onStart registers only while it is null, and
     * onDestroy unregisters it and sets it back to null.
     */
    public OrderReceiver receiver;
    public RefreshLayout refreshLayout;
    public SpinKitView loadingView;
    /**
     * One-based page number sent with each request. For example, two load-mores after the first
     * page make it 3, and a failed request for the current page steps it back by one.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Sent as the "type" form field. Nothing in this class changes it.
     */
    public String orderType = "TYPE_ORDER_WAIT_EVALUATE";

    /**
     * Holds the loading dialog of the most recent delete tap, which both delete callbacks close.
     */
    public Dialog dialog;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, and returned as the fragment's content.
        View view = View.inflate(activity,
                R.layout.fragment_order_comment, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_home);
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        loadingView = (SpinKitView)view.findViewById(R.id.loadView);

        // Created before the first request, so the append path for later pages always has a list,
        // even before any page-1 reply.
        orders = new ArrayList<>();
        setupViews();
        // The first page is requested before the refresh listeners exist. Its reply is handled
        // later, in the request callback.
        fetchOrders();
        initRefreshListeners();
        return view;
    }

    public final void initRefreshListeners(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes handleOrderList replace the list rather than append to
                // it.
                pageIndex = 1;
                fetchOrders();
                // Ends the refresh animation after 1000 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. If the call fails while this
                // page is still current, onError moves it back.
                pageIndex++;
                fetchOrders();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends the current page, page size, order type and user id as form fields. A failed call
     * shows a toast, leaves the list unchanged and steps a later page back so it is asked again.
     */
    public final void fetchOrders(){
        PostFormBuilder formRequest = OkHttpUtils.post();
        formRequest.url("https://shop.example/orderApiController/listOrder");
        formRequest.addParams("pageIndex", ""+pageIndex);
        formRequest.addParams("pageSize", ""+pageSize);
        formRequest.addParams("type", orderType+"");
        formRequest.addParams("userId", SxdApplication.userId+"");
        // Captures the page this request is for, so the callbacks can tell whether pageIndex has
        // moved since. For example, page 3 is sent, a refresh sets pageIndex to 1, and the page-3
        // reply then arrives: requestPage is 3 and pageIndex is 1, so the reply is dropped.
        final int requestPage = pageIndex;
        formRequest.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(activity,"访问服务器失败");
                        // Steps back only if nothing has changed the page since sending. A failed
                        // page 2 while pageIndex is still 2 returns it to 1. A failed page 1 never
                        // goes below 1, and a failure after a refresh already reset the page
                        // leaves it alone.
                        if (requestPage == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A later-page reply that arrives after the list went back to page 1 is stale.
                        if (requestPage > 1 && pageIndex == 1) {
                            return;
                        }
                        handleOrderList(response);
                    }
                });
    }

    public final void handleOrderList(String response){
        // The reply is parsed into OrderBean. A null result list leaves orders and the adapter
        // untouched.
        OrderBean bean = JSON.parseObject(response,OrderBean.class);
        // The spinner is hidden and the list shown for any parsed reply, including one without
        // results.
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (bean.getResult()!=null){
            if (pageIndex==1){
                orders = bean.getResult();
                // The adapter and its vertical layout manager are attached only the first time a
                // result arrives.
                if (orderAdapter == null){
                    orderAdapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.setNewData(orders);
                }else {
                    orderAdapter.setNewData(orders);
                    orderAdapter.notifyDataSetChanged();
                }
                // The empty view is set again after each page-1 load, so an empty first page shows
                // it.
                View empty = LayoutInflater.from(activity).inflate(R.layout.order_empty_view, null);
                orderAdapter.setEmptyView(empty);
            }else{
                // On later pages an empty result is taken as the end of the data. pageIndex is not
                // stepped back here, so the next load-more asks for the page after it.
                if (bean.getResult().size()!=0){
                    if (orderAdapter!=null){
                        orders.addAll(bean.getResult());
                        orderAdapter.notifyDataSetChanged();
                    }else {
                        // Reached when no page-1 reply has created the adapter yet. The appended
                        // rows then become its first data.
                        orders.addAll(bean.getResult());
                        orderAdapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(orderAdapter);
                        orderAdapter.setNewData(orders);
                    }
                }else {
                    ToastUtil.showToast(activity,"没有更多了");
                }
            }

        }
        // Row listeners are set again after every reply that leaves orders non-empty. Each handler
        // reads orders at tap time.
        if (orders!=null && orders.size()!=0){
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                    // The tapped child view's id selects the action for the order at that
                    // position.
                    if (view.getId() == R.id.btn_order_del) {
                        // The loading dialog stays up until one of the delete callbacks closes it.
                        dialog = DialogUtils.createWeiboLoadingDialog(activity, "删除中");
                        PostFormBuilder formRequest = OkHttpUtils.post();
                        formRequest.url("https://shop.example/orderApiController/deleteOrder");
                        // Deletes by the id of the order at the position tapped. The same position
                        // is used to remove the row afterwards.
                        formRequest.addParams("orderId", orders.get(position).getId() + "");
                        formRequest.build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showToast(activity,"网络未连接，请稍后重试");
                                        DialogUtils.closeDialog(dialog);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String state = jsonObject.optString("status");
                                            // Only a "status" of "0" counts as success. A missing
                                            // status gives an empty string from optString and is
                                            // reported as a failure.
                                            if (state.equals("0")){
                                                ToastUtil.showToast(activity,"删除成功");
                                                // Removes the row at the tap-time position and
                                                // redraws the whole list.
                                                orders.remove(position);
                                                orderAdapter.notifyDataSetChanged();
                                            }else {
                                                ToastUtil.showToast(activity,"删除失败");
                                            }
                                            // The dialog is closed on every outcome: network
                                            // error, either status, or unparsable JSON.
                                            DialogUtils.closeDialog(dialog);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(activity,"删除失败");
                                            DialogUtils.closeDialog(dialog);
                                        }
                                    }
                                });

                    } else if (view.getId() == R.id.btn_order_confirm_comment) {
                        Intent intent = new Intent(activity, OrderCommentActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole order bean goes to the comment screen as a Serializable extra
                        // under "commentGoodsBean".
                        bundle.putSerializable("commentGoodsBean",orders.get(position));
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (view.getId() == R.id.btn_order_confirm) {
                        // Confirming receipt only shows a toast on success. The list is not
                        // reloaded here.
                        PostFormBuilder formRequest = OkHttpUtils.post();
                        formRequest.url("https://shop.example/orderApiController/receivingOrder");
                        formRequest.addParams("orderId", orders.get(position).getId() + "");
                        formRequest.build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showToast(activity,e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            String state = jsonObject.optString("status");
                                            // A status other than "0" produces no message at all.
                                            if (state.equals("0")){
                                                ToastUtil.showToast(activity,"收货成功");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(activity,e.getMessage());
                                        }
                                    }
                                });
                    } else if (view.getId() == R.id.btn_order_tuikuan) {
                        Intent intent = new Intent(activity, AfterSaleActivity.class);
                        // The after-sale screen opens without any order data.
                        activity.startActivity(intent);

                    } else if (view.getId() == R.id.btn_order_detail) {
                        Intent intent = new Intent();
                        // The detail screen gets the order id as a string extra "orderId". The
                        // ll_click branch and whole-row taps do the same.
                        intent.putExtra("orderId", orders.get(position).getId() + "");
                        intent.setClass(activity, OrderDetailActivity.class);
                        activity.startActivity(intent);

                    } else if (view.getId() == R.id.ll_store) {
                        // On API level 23 and above the store opens in StoreListActivity, and
                        // below that in StoreActivity. Both receive the order's servicePointId
                        // under "store_serviceId".
                        if (Build.VERSION.SDK_INT>=23) {
                            Intent intent = new Intent(activity, StoreListActivity.class);
                            intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, StoreActivity.class);

                            intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                            activity.startActivity(intent);
                        }

                    } else if (view.getId() == R.id.ll_click) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orders.get(position).getId() + "");
                        intent.setClass(activity, OrderDetailActivity.class);
                        activity.startActivity(intent);

                    }
                }
            });

            // A tap anywhere on the row opens the same detail screen as the detail button.
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orders.get(position).getId()+"");
                    intent.setClass(activity, OrderDetailActivity.class);
                    activity.startActivity(intent);

                }
            });

        }
    }

    /**
     * Does nothing. createContentView calls it before the first fetch.
     */
    public final void setupViews() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onStart registered a receiver. Clearing it lets the null check in
        // onStart register a new one.
        if (receiver!=null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            //订单界面重新显示的时候，刷新订单数据
            pageIndex = 1;
            fetchOrders();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, so the null check keeps a second receiver
        // from being registered. The receiver stays registered through onStop until onDestroy.
        if (receiver == null) {
            receiver = new OrderReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("userNewOrder");
            // Registered on the hosting activity for the "userNewOrder" action only.
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    public class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each "userNewOrder" broadcast reloads from page 1, so handleOrderList replaces the
            // current list.
            pageIndex = 1;
            fetchOrders();
        }
    }
}
