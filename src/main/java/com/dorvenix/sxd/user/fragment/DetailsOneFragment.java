/*
 * Shows a paged list of wallet log records in a RecyclerView, with pull-to-refresh and load-more
 * handled by a SmartRefreshLayout. initData sets the query fields, and loadData fetches the first
 * page. Only after that first request answers, whether it succeeded or failed, are the refresh and
 * load-more listeners attached. Every request posts type, current and size to the same endpoint,
 * and all paths share the page counter, the last parsed response and one lazily created adapter.
 * Responses that arrive after the views are unbound return early, because unbinding nulls the
 * bound fields.
 */
package com.dorvenix.sxd.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.WalletLogBeanData;
import com.dorvenix.sxd.user.adapter.RedEnvelopeDetailsQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @ClassName DetailsOneFragment
 */
public class DetailsOneFragment extends BaseFragment {

    /**
     * Query state read by every request path: page goes out as "current" and pageSize as "size".
     * The refresh listener resets page to 1, and the load-more listener moves it forward.
     */
    public int page, type, pageSize;

    public Unbinder unbinder;

    /**
     * Replaced by each parsed response, so it only ever holds the most recent page.
     */
    public WalletLogBeanData walletLog;

    /**
     * Built by the first accepted response, either from loadData or from a refresh. Load-more
     * appends to it only once it exists.
     */
    public RedEnvelopeDetailsQuickAdapter adapter;

    @BindView(R.id.rv_details)
    public RecyclerView rvDetails;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;//刷新加载;

    @Override
    public View createContentView() {
        View contentView = View.inflate(activity, R.layout.fragment_details, null);
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * After unbind, rvDetails and refreshLayout are null, and pending callbacks rely on that to
     * bail out.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The fields must be set before loadData, because the request parameters are read from them;
     * the first call asks for page 1 with 15 rows.
     */
    @Override
    public void initData() {
        super.initData();
        type = 0;
        page = 1;
        pageSize = 15;
        loadData();
    }

    /**
     * Adds parameters as strings ("" + int). The callback runs later, so this method returns
     * before any data or listeners exist.
     */
    public final void loadData() {
        PostFormBuilder request = OkHttpUtils.post();
        request.url("https://api.mall.example/userCenter/walletLog");
        request.addParams("type", "" + type);
        request.addParams("current", "" + page);
        request.addParams("size", "" + pageSize);
        request.build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A null view field means the view was unbound while the request was in
                        // flight, so nothing is touched.
                        if (rvDetails == null) {
                            return;
                        }
                        walletLog = JSON.parseObject(response, WalletLogBeanData.class);
                        // A body is accepted only when msg is "success", status is 0 and a result
                        // is present; otherwise the list keeps its current contents.
                        if (walletLog != null && walletLog.getMsg().equals("success") && walletLog.getStatus() == 0
                                && walletLog.getResult() != null) {
                            // The first accepted page also installs a vertical LinearLayoutManager
                            // and attaches the adapter; later pages only swap the data.
                            if (adapter == null) {
                                adapter = new RedEnvelopeDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                adapter.setNewData(walletLog.getResult().getRecords());
                                LinearLayoutManager manager = new LinearLayoutManager(activity);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvDetails.setLayoutManager(manager);
                                rvDetails.setAdapter(adapter);
                            } else {
                                adapter.setNewData(walletLog.getResult().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            // A fresh empty view is inflated and set on each accepted response.
                            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.details_empty_view, null);
                            adapter.setEmptyView(emptyView);
                        }
                        // the refresh and load-more listeners are registered once the first page has answered
                        refresh();
                        loadMore();
                    }

                    // The error callback also registers the listeners, so after a failed first
                    // request the list can still be refreshed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast text has the exception message appended to it.
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试" + e.getMessage());
                        if (refreshLayout != null) {
                            refresh();
                            loadMore();
                        }
                    }
                });
    }

    /**
     * Each gesture asks for page + 1. Any failure undoes the increment, so the next attempt asks
     * for the same page again.
     */
    public final void loadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // Increment first so the request carries the next page: with page 2 showing,
                // "current" becomes 3.
                page++;
                PostFormBuilder request = OkHttpUtils.post();
                request.url("https://api.mall.example/userCenter/walletLog");
                request.addParams("type", "" + type);
                request.addParams("current", "" + page);
                request.addParams("size", "" + pageSize);
                request.build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                walletLog = JSON.parseObject(response, WalletLogBeanData.class);
                                if (walletLog != null && walletLog.getResult() != null && adapter != null) {
                                    // An empty record list ends paging: the layout enters its
                                    // no-more-data state and a toast is shown.
                                    if (walletLog.getResult().getRecords().size() == 0) {
                                        adapter.addData(walletLog.getResult().getRecords());
                                        layout.finishLoadMoreWithNoMoreData();
                                        ToastUtil.showToast(activity, "没有更多了");
                                    } else {
                                        adapter.addData(walletLog.getResult().getRecords());
                                        layout.finishLoadMore();
                                    }
                                } else {
                                    // A missing result or adapter is treated as a failure, so page
                                    // goes back; for example, 3 returns to 2.
                                    layout.finishLoadMore(false);
                                    page--;
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(activity, "网络未连接,请稍后重试");
                                layout.finishLoadMore(false);
                                page--;
                            }
                        });
            }
        });
    }

    /**
     * Re-requests page 1 and replaces the adapter's contents, using the same acceptance check as
     * loadData.
     */
    public final void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Reset before the parameters are added, so the request always asks for the first
                // page.
                page = 1;
                PostFormBuilder request = OkHttpUtils.post();
                request.url("https://api.mall.example/userCenter/walletLog");
                request.addParams("type", "" + type);
                request.addParams("current", "" + page);
                request.addParams("size", "" + pageSize);
                request.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(activity, "网络未连接，请稍后重试" + e.getMessage());
                                layout.finishRefresh(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (rvDetails == null) {
                                    return;
                                }
                                walletLog = JSON.parseObject(response, WalletLogBeanData.class);
                                if (walletLog != null && walletLog.getMsg().equals("success") && walletLog.getStatus() == 0
                                        && walletLog.getResult() != null) {
                                    if (adapter == null) {
                                        adapter = new RedEnvelopeDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                        adapter.setNewData(walletLog.getResult().getRecords());
                                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rvDetails.setLayoutManager(manager);
                                        rvDetails.setAdapter(adapter);
                                    } else {
                                        adapter.setNewData(walletLog.getResult().getRecords());
                                        adapter.notifyDataSetChanged();
                                    }
                                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.details_empty_view, null);
                                    adapter.setEmptyView(emptyView);
                                }
                                // Called whether or not the body passed the status check, so a
                                // rejected response still ends the refresh animation.
                                layout.finishRefresh();
                            }
                        });
            }
        });
    }
}
