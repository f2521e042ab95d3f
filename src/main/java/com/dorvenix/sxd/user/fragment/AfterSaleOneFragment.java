/*
 * Shows a paged list of orders fetched from the refundApi/orderList endpoint, each row holding a
 * nested list of that order's wares with a refund button. initData sends the first request and
 * attaches the refresh listeners. Pull-to-refresh resets page to 1 and load-more increments it,
 * and both call requestOrders. A successful reply goes to renderOrders, which either rebuilds the
 * adapter or appends to results. The page and results fields are shared by the listeners, the
 * network callbacks and rendering, so each request keeps a copy of its own page number to detect
 * replies that arrive out of order.
 */
package com.dorvenix.sxd.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.AfterSaleOneBean;
import com.dorvenix.sxd.user.activity.RequestRefundActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AfterSaleOneFragment extends BaseFragment {

    public AfterSaleOneQuickAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public SpinKitView loadView;
    public RefreshLayout refreshLayout;
    //页码
    public int page = 1;
    //每页的个数
    public int pageSize = 5;
    /**
     * Rows behind the outer adapter. initData creates it empty, a non-empty page-1 reply replaces
     * it with the parsed list, and later pages grow it with addAll.
     */
    public List<AfterSaleOneBean.ResultBean> results;

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_aftersale_one, null);
        // initData, setupRefresh and renderOrders all use the four views found here, so this
        // lookup has to run before any of them.
        recyclerView = view.findViewById(R.id.rv_home);
        emptyView = view.findViewById(R.id.ll_empty);
        loadView = view.findViewById(R.id.loadView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initView();
        return view;
    }

    public final void initView() {
    }

    @Override
    public void initData() {
        super.initData();
        // The list must exist before the first reply arrives, because the empty branch of
        // renderOrders calls clear on it.
        results = new ArrayList<>();
        requestOrders();
        // The listeners are attached after the first request has gone out. Both reuse
        // requestOrders, which reads page when it sends.
        setupRefresh();
    }

    public final void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestOrders();
                // The header animation ends after a 1000 ms delay whether or not the request has
                // finished. The rows change only when the reply is rendered.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the call, so during the request it holds the page being
                // fetched. onError undoes this if the request fails.
                page++;
                requestOrders();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends page, pageSize and userId as form strings. A response that a refresh overtook (page
     * went back to 1), or a refresh response that a load-more overtook, is dropped.
     */
    public final void requestOrders() {
        // This copy of the page being requested is compared with the live field in both callbacks.
        final int requestedPage = page;
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/refundApi/orderList");
        formBuilder.addParams("pageIndex", page + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure a toast is shown, the list is left unchanged and a later page
                        // is asked again.
                        ToastUtil.showToast(activity, "无法访问服务器");
                        // Rollback needs both conditions: nothing has moved page since the send,
                        // and page is above 1. For example, a load-more for page 3 fails while
                        // page is still 3, so page drops to 2 and the next load-more asks for 3
                        // again. A failed page-1 request changes nothing.
                        if (requestedPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Load-more replies racing each other are not dropped. For example,
                        // load-more sends page 2, then a second load-more sends page 3; the reply
                        // for page 2 arrives with page now 3, neither value is 1, so it is
                        // rendered and appended.
                        if (requestedPage != page && (requestedPage == 1 || page == 1)) {
                            return;
                        }
                        renderOrders(s);
                    }
                });
    }

    /**
     * 赋值
     */
    public final void renderOrders(String response) {
        // The branch below tests the live page field, not the page this reply was requested for.
        AfterSaleOneBean afterSaleBean = JSON.parseObject(response, AfterSaleOneBean.class);
        // Page 1, or a later page before any adapter exists, replaces everything with a new adapter
        // and layout manager over the returned list. Any later page appends instead.
        if (page == 1 || adapter == null) {
            if (afterSaleBean.getResult().size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // results now refers to the parsed list, which is also the list given to the new
                // adapter, so later addAll calls extend what is on screen.
                results = afterSaleBean.getResult();
                adapter = new AfterSaleOneQuickAdapter(R.layout.item_after_app, results);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            } else {
                // An empty first page removes the old rows and notifies an existing adapter before
                // the empty view is shown.
                results.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (afterSaleBean.getResult().size() != 0) {
                results.addAll(afterSaleBean.getResult());
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page shows only a toast saying there is no more, and page keeps
                // its raised value.
                ToastUtil.showToast(activity, "没有更多了");
            }
        }
        // The spinner is hidden after every parsed reply, whichever branch ran.
        loadView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 退货单适配器
     */
    public class AfterSaleOneQuickAdapter extends BaseQuickAdapter<AfterSaleOneBean.ResultBean, BaseViewHolder> {

        public AfterSaleOneQuickAdapter(int layoutResId, @Nullable List<AfterSaleOneBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, final AfterSaleOneBean.ResultBean item) {
            helper.setText(R.id.tv_after_orderCode, item.getOrderCode())
                    .setText(R.id.tv_createTime, item.getCreateTime());
            // Each bind builds a new child adapter and layout manager over this order's ware list
            // and binds them to the nested RecyclerView inside the row.
            AfterSaleOnleChildAdapter quickAdapter = new AfterSaleOnleChildAdapter(R.layout.item_after_sale_app, item.getWareList());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(quickAdapter);
            // This fires for views registered with addOnClickListener in the child adapter, which
            // here is the refund button. position is an index into this order's ware list, which
            // is reached through the final item.
            quickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(AfterSaleOneQuickAdapter.this.mContext, RequestRefundActivity.class);
                        Bundle bundle = new Bundle();
                        // The tapped ware goes to RequestRefundActivity as a Serializable extra
                        // under the key AfterSaleBean.
                        bundle.putSerializable("AfterSaleBean",item.getWareList().get(position));
                        intent.putExtras(bundle);
                        AfterSaleOneQuickAdapter.this.mContext.startActivity(intent);
                }
            });
        }
    }

    public class AfterSaleOnleChildAdapter extends BaseQuickAdapter<AfterSaleOneBean.ResultBean.WareListBean, BaseViewHolder> {

        public AfterSaleOnleChildAdapter(int layoutResId, @Nullable List<AfterSaleOneBean.ResultBean.WareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AfterSaleOneBean.ResultBean.WareListBean item) {
            holder.setText(R.id.tv_name, item.getName());
            // The price text is a currency sign followed by the CalculateUtils.roundMoney result.
            // The quantity is joined with an empty string so the text setter receives a
            // CharSequence.
            holder.setText(R.id.tv_singleprice, "¥" + CalculateUtils.roundMoney(item.getWarePrice()))
                    .setText(R.id.tv_num, item.getNum() + "");
            Glide.with(mContext)
                    .load(item.getWarePic())
                    .into((SmartImageView) holder.getView(R.id.siv_image));
            // Registering the button lets taps on it reach the item-child listener set in the
            // outer adapter's convert.
            holder.addOnClickListener(R.id.btn_order_tuikuan);
        }
    }
}
