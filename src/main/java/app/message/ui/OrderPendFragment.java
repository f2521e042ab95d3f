/*
 * Shows the signed-in user's orders awaiting acceptance in a paged, pull-to-refresh list, and
 * handles the buttons on each order. createContentView finds the views and starts the first
 * loadOrders call. Refresh, load-more, the fragment becoming visible again and the userNewOrder
 * broadcast all go back through loadOrders, which posts pageIndex, pageSize, orderType and the
 * user id and hands the reply to renderOrders. renderOrders parses the JSON, replaces or extends
 * the shared orders list depending on pageIndex, and binds click listeners that look up orders by
 * position. The item buttons delete, confirm receipt of or cancel an order through further POSTs,
 * or open the detail, comment, after-sale or store screens.
 */
package app.message.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待受理订单
 */
public class OrderPendFragment extends BaseFragment {
    /**
     * Pages are 1-based. renderOrders reads this field when the response arrives, not when the
     * request is sent: 1 replaces the list, anything higher appends to it. A later-page reply
     * that arrives after a reset to page 1 is dropped.
     */
    public int pageIndex = 1;
    /**
     * Rows requested per page in every loadOrders call; the reload after a successful cancel asks
     * for 20 instead.
     */
    public int pageSize = 10;
    /**订单类型*/
    public String orderType = "TYPE_ORDER_WAIT_ACCEPTANCE";
    /**
     * Reason sent with a cancel request. It lives on the fragment, not the dialog, so it starts as
     * TYPE_MISTAKE and keeps the last dialog's choice for the next one.
     */
    public String cancelType = "TYPE_MISTAKE";//取消类型
    /**
     * Orders on screen. renderOrders replaces it on page 1 and appends to it on later pages, and
     * every click handler looks rows up in it by adapter position at click time.
     */
    public List<OrderBean.ResultBean> orders;
    /**
     * The cancel dialog most recently shown; both its close button and a successful cancel dismiss
     * it through this field.
     */
    public AlertDialog cancelDialog;
    /**
     * Created on the first reply whose result is non-null, whichever page that is, and reused
     * after that.
     */
    public UserOrderListQuickAdapter adapter;

    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SpinKitView loadView;
    /**
     * Non-null only between onStart registering it and onDestroy unregistering it.
     */
    public OrderReceiver receiver;

    /**
     * Fires on the userNewOrder broadcast registered in onStart and reloads page 1, so the list is
     * replaced rather than appended to.
     */
    public class OrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            pageIndex = 1;
            loadOrders();
        }
    }

    /**
     * Left empty; createContentView calls it once, after the views are found.
     */
    public final void initViews() {

    }

    @Override
    public View createContentView() {
        View viewContent = View.inflate(activity, R.layout.fragment_order_pend, null);
        recyclerView = (RecyclerView) viewContent.findViewById(R.id.rv_home);
        refreshLayout = (RefreshLayout) viewContent.findViewById(R.id.refreshLayout);
        loadView = (SpinKitView) viewContent.findViewById(R.id.loadView);

        // Starts as an empty list so the append path and the size check in renderOrders have a
        // list even before the first reply.
        orders = new ArrayList<>();

        initViews();
        //加载数据
        loadOrders();
        // loadOrders only starts the request; the list is filled later, when renderOrders runs on
        // the reply.
        initRefreshListeners();
        return viewContent;
    }
    public final void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes renderOrders replace the list instead of appending to it.
                pageIndex = 1;
                loadOrders();
                // Closes the header after 1000 ms whether or not the reply has come back.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request goes out; if that request fails, the
                // error handler in loadOrders steps back one page.
                pageIndex++;
                loadOrders();
                // As with finishRefresh above, the footer closes on a timer, not on the reply.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Posts the current page, page size, orderType and user id. The callbacks compare requestPage,
     * the page this call asked for, with pageIndex, which may have changed by the time the reply
     * arrives.
     */
    public final void loadOrders() {

        PostFormBuilder params = OkHttpUtils.post();
        params.url("https://api.shop.example/orderApiController/listOrder");
        params.addParams("pageIndex", pageIndex + "");
        params.addParams("pageSize", pageSize + "");
        params.addParams("type", orderType);
        params.addParams("userId", SxdApplication.userId + "");
        // Captured so the callbacks can tell which page they answer. Example: load-more sets
        // pageIndex to 2, then a pull-to-refresh sets it to 1; the page-2 reply sees requestPage 2
        // and pageIndex 1 and is ignored.
        final int requestPage = pageIndex;
        params.build().execute(new StringCallback() {
            @Override
            public void onResponse(String result, int id) {
                // A later-page reply that arrives after the list went back to page 1 is stale.
                if (requestPage > 1 && pageIndex == 1) {
                    return;
                }
                renderOrders(result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure the list is left as it is and a later page is asked again.
                ToastUtil.showToast(activity, "访问服务器失败");
                // Example: a failed request for page 3 while pageIndex is still 3 drops pageIndex
                // to 2, so the next load-more asks for 3 again. A failed page-1 request changes
                // nothing.
                if (requestPage == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
            }
        });

    }

    /**
     * 渲染订单列表
     */
    public final void renderOrders(String result) {
        // Parses the whole body into OrderBean. A null result leaves orders and the adapter as
        // they were, and the only change is swapping the spinner for the list.
        OrderBean listscore = JSON.parseObject(result, OrderBean.class);
        recyclerView.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        if (listscore.getResult() != null) {
            if (pageIndex == 1) {//刷新数据
                // The parsed list becomes the backing list itself, replacing the earlier one
                // rather than being copied into it.
                orders = listscore.getResult();
                // The first page-1 reply builds the adapter and a vertical layout manager; later
                // page-1 replies only hand the new list to the existing adapter.
                if (adapter == null) {
                    adapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(orders);
                } else {
                    adapter.setNewData(orders);
                    adapter.notifyDataSetChanged();
                }

                // A new empty view is inflated and set on each page-1 render, so a first page with
                // no orders shows it instead of a blank list.
                @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(activity).inflate(R.layout.order_empty_view, null);
                adapter.setEmptyView(emptyView);

            } else {//加载更多数据
                // An empty later page leaves the list unchanged and shows a "no more" toast.
                if (listscore.getResult().size() != 0) {
                    if (adapter != null) {
                        orders.addAll(listscore.getResult());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reached when a later page is the first non-null reply, for example after
                        // page 1 failed. The adapter is then built around the rows appended so
                        // far.
                        orders.addAll(listscore.getResult());
                        adapter = new UserOrderListQuickAdapter(R.layout.item_order_all, orders);
                        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(orders);
                    }
                } else {
                    ToastUtil.showToast(activity, "没有更多了");
                }
            }

        }

        // Listeners are bound only when there is at least one order, and they are bound again on
        // each render. They read the orders field when clicked, so they see the current list.
        if (orders != null)
            if (orders.size() != 0) {
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        //删除订单
                        if (view.getId() == R.id.btn_order_del) {
                            // Delete: posts the clicked row's id and, on success, removes that row
                            // locally without reloading.
                            PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                            //网络请求----------------------------
                            formRequestBuilder.url("https://api.shop.example/orderApiController/deleteOrder");
                            formRequestBuilder.addParams("orderId", orders.get(position).getId() + "");
                            formRequestBuilder.build().execute(new StringCallback() {
                                @Override
                                public void onResponse(String result, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.optString("status");
                                        // Only status "0" counts as success. The row at the
                                        // position captured at click time is then removed, and the
                                        // adapter redraws.
                                        if (status.equals("0")) {
                                            ToastUtil.showToast(activity, "删除成功");
                                            orders.remove(position);
                                            //刷新适配器
                                            OrderPendFragment.this.adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showToast(activity, "删除失败");
                                        }
                                    } catch (JSONException e) {
                                        // A body that isn't valid JSON counts as a failed delete.
                                        e.printStackTrace();
                                        ToastUtil.showToast(activity, "删除失败");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtil.showToast(activity, "无法访问服务器");
                                }
                            });
                        }
                        //评价
                        else if (view.getId() == R.id.btn_order_confirm_comment) {
                            Intent intent = new Intent(activity, OrderCommentActivity.class);
                            //传对象
                            Bundle bundle = new Bundle();
                            // The whole row object goes to the comment screen as a Serializable
                            // extra under commentGoodsBean.
                            bundle.putSerializable("commentGoodsBean", orders.get(position));
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        //收货
                        else if (view.getId() == R.id.btn_order_confirm) {
                            // Confirming receipt shows a toast only on status "0". The list is
                            // neither reloaded nor changed, and any other status shows nothing.
                            PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                            //网络请求----------------------------
                            formRequestBuilder.url("https://api.shop.example/orderApiController/receivingOrder");
                            formRequestBuilder.addParams("orderId", orders.get(position).getId() + "");
                            formRequestBuilder.build().execute(new StringCallback() {
                                @Override
                                public void onResponse(String result, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String status = jsonObject.optString("status");
                                        if (status.equals("0")) {
                                            ToastUtil.showToast(activity, "收货成功");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Parse errors here and network errors below both show the
                                        // exception's own message.
                                        ToastUtil.showToast(activity, e.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtil.showToast(activity, e.getMessage());
                                }
                            });
                        }
                        //退款
                        else if (view.getId() == R.id.btn_order_tuikuan) {
                            // The after-sale screen opens with no order data attached.
                            Intent intent = new Intent(activity, AfterSaleActivity.class);
                            activity.startActivity(intent);
                        }
                        //取消订单
                        else if (view.getId() == R.id.btn_order_cancel) {
                            // Each click builds a new dialog from cancel_dialog, with four reason
                            // buttons, a confirm text view (tv_addressAdd) and a close button.
                            @SuppressLint("InflateParams") View view_tag = LayoutInflater.from(activity).inflate(R.layout.cancel_dialog, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            final RadioButton radioButton1 = (RadioButton) view_tag.findViewById(R.id.TYPE_MISTAKE);
                            final RadioButton radioButton2 = (RadioButton) view_tag.findViewById(R.id.TYPE_REPEAT);
                            final RadioButton radioButton3 = (RadioButton) view_tag.findViewById(R.id.TYPE_DONT_WANT);
                            final RadioButton radioButton4 = (RadioButton) view_tag.findViewById(R.id.TYPE_OTHER);

                            ImageButton ib_cancel = (ImageButton) view_tag.findViewById(R.id.ib_cancel);
                            TextView tv_addressAdd = (TextView) view_tag.findViewById(R.id.tv_addressAdd);
                            tv_addressAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The checks run in order, and each checked button overwrites
                                    // cancelType, so the last one checked wins. With none checked,
                                    // the value from the previous dialog, or TYPE_MISTAKE at
                                    // first, is sent.
                                    if (radioButton1.isChecked()) {
                                        cancelType = "TYPE_MISTAKE";
                                    }
                                    if (radioButton2.isChecked()) {
                                        cancelType = "TYPE_REPEAT";
                                    }
                                    if (radioButton3.isChecked()) {
                                        cancelType = "TYPE_DONT_WANT";
                                    }
                                    if (radioButton4.isChecked()) {
                                        cancelType = "TYPE_OTHER";
                                    }
                                    //网络请求，取消该订单
                                    PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                                    //网络请求----------------------------
                                    formRequestBuilder.url("https://api.shop.example/orderApiController/cancelOrder12020");
                                    // The order id is read from the row at the position clicked,
                                    // when confirm is pressed.
                                    formRequestBuilder.addParams("orderId", orders.get(position).getId() + "");
                                    formRequestBuilder.addParams("type", cancelType);
                                    formRequestBuilder.build().execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String result, int id) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String status = jsonObject.optString("status");
                                                if (status.equals("0")) {
                                                    ToastUtil.showToast(activity, "取消订单成功");

                                                    /**刷新全部订单信息**/
                                                    PostFormBuilder formRequestBuilder_ = OkHttpUtils.post();
                                                    // After a successful cancel, the list is refilled
                                                    // from page 1 of TYPE_ORDER_ALL with 20 rows, not
                                                    // from orderType and pageSize. pageIndex is left as
                                                    // it was.
                                                    formRequestBuilder_.url("https://api.shop.example/orderApiController/listOrder");
                                                    formRequestBuilder_.addParams("pageIndex", "1");
                                                    formRequestBuilder_.addParams("pageSize", "20");
                                                    formRequestBuilder_.addParams("type", "TYPE_ORDER_ALL");
                                                    formRequestBuilder_.addParams("userId", SxdApplication.userId + "");
                                                    formRequestBuilder_.build().execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            ToastUtil.showToast(activity, "访问服务器失败");
                                                        }


                                                        @Override
                                                        public void onResponse(String result, int id) {
                                                            OrderBean listscore = JSON.parseObject(result, OrderBean.class);
                                                            List<OrderBean.ResultBean> newOrders = listscore.getResult();
                                                            // The list is cleared and refilled in place, so the
                                                            // reply replaces every row shown before the adapter
                                                            // is told to redraw.
                                                            orders.clear();
                                                            orders.addAll(newOrders);
                                                            //刷新适配器
                                                            OrderPendFragment.this.adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                    // The dialog closes as soon as the reload is sent,
                                                    // not when it returns. On a failed cancel it stays
                                                    // open so another reason can be tried.
                                                    cancelDialog.dismiss();
                                                } else {
                                                    ToastUtil.showToast(activity, "取消订单失败");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                ToastUtil.showToast(activity, "取消订单失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtil.showToast(activity, "无法连接服务器");
                                        }
                                    });

                                }
                            });
                            // The close button only dismisses the dialog; nothing is sent.
                            ib_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelDialog.dismiss();
                                }
                            });

                            builder.setView(view_tag);
                            // Stored in the field so both the confirm callback and the close
                            // button can dismiss it.
                            cancelDialog = builder.create();
                            cancelDialog.show();
                            // After show, the window is stretched to full width, sized to its
                            // content height, pinned to the bottom and stripped of padding and
                            // background, so the dialog sits along the bottom edge.
                            Window window = cancelDialog.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                decorView.setPadding(0, 0, 0, 0);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                if (attributes != null) {
                                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    attributes.gravity = Gravity.BOTTOM;
                                    cancelDialog.getWindow().setBackgroundDrawable(null);
                                    window.setAttributes(attributes);
                                }
                            }
                        }
                        //详情
                        else if (view.getId() == R.id.btn_order_detail) {
                            Intent intent = new Intent();
                            // The detail screen receives the order id as a string extra under
                            // orderId.
                            intent.putExtra("orderId", orders.get(position).getId() + "");
                            intent.setClass(activity, OrderDetailActivity.class);
                            activity.startActivity(intent);
                        }
                        //点击进入店铺
                        else if (view.getId() == R.id.ll_store) {
                            // Both branches pass the order's servicePointId under the same
                            // store_serviceId key; only the screen opened differs by API level.
                            if (Build.VERSION.SDK_INT >= 23) {
                                //安卓6.0及以上跳转店铺列表
                                Intent intent = new Intent(activity, StoreListActivity.class);
                                //传订单店铺id给店铺列表
                                intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                                activity.startActivity(intent);
                            } else {
                                //小于安卓6.0跳转单个店铺
                                Intent intent = new Intent(activity, StoreActivity.class);
                                intent.putExtra("store_serviceId", orders.get(position).getServicePointId());
                                activity.startActivity(intent);
                            }

                        } else if (view.getId() == R.id.ll_click) {
                            // Tapping the ll_click area opens the same detail screen as the detail
                            // button.
                            Intent intent = new Intent();
                            intent.putExtra("orderId", orders.get(position).getId() + "");
                            intent.setClass(activity, OrderDetailActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                });
                // A tap on the row outside the child views also opens the order's details.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list reloads each time the fragment becomes visible again; hiding it does nothing.
        if (!hidden) {
            // Resets to page 1 so the reload replaces the list.
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset mean each registration is matched by a single unregister.
        if(receiver != null){
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers only once. Later onStart calls find the receiver already set and skip, until
        // onDestroy clears it.
        if(receiver == null){
            receiver = new OrderReceiver();
            activity.registerReceiver(receiver,new IntentFilter("userNewOrder"));
        }
    }
}
