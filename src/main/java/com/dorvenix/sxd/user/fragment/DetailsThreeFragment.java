/*
 * Shows a paged list of withdraw-apply records in a RecyclerView, with pull-to-refresh and
 * load-more handled by a SmartRefreshLayout. initData fills the query fields and calls loadData
 * for page 1. Only once that call answers does the fragment attach its refresh and load-more
 * listeners, which reuse the same endpoint and parameters. The page counter, the last parsed
 * response and a single lazily built adapter are shared by all three request paths, and bound
 * views that have become null make late callbacks exit early.
 */
package com.dorvenix.sxd.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dorvenix.sxd.bean.user.WithdrawDetailsBeanData;
import com.dorvenix.sxd.user.adapter.WithdrawDetailsQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @ClassName DetailsThreeFragment
 */
public class DetailsThreeFragment extends BaseFragment {

    /**
     * Sent as "type", "current" and "size" on every request. Refresh sets page back to 1;
     * load-more steps it up and steps it back down on failure.
     */
    public int page, type, pageSize;

    /**
     * Kept from onCreateView so onDestroyView can release the bindings; unbinding sets the view
     * fields to null.
     */
    public Unbinder unbinder;

    /**
     * Holds withdraw-apply data. Every response overwrites it, so only the last
     * parsed page is kept.
     */
    public WithdrawDetailsBeanData withdrawDetails;

    /**
     * Null until the first accepted response, from either loadData or a refresh. Load-more
     * responses are ignored while it is null.
     */
    public WithdrawDetailsQuickAdapter adapter;

    /**
     * Becomes null after unbind, which the response callbacks test before touching the list.
     */
    @Nullable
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The values must exist before loadData builds its parameters; the first request is for page 1
     * with 15 rows and type 10.
     */
    @Override
    public void initData() {
        super.initData();
        type = 10;
        page = 1;
        pageSize = 15;
        loadData();
    }

    /**
     * Asynchronous: the first page, the adapter and the gesture listeners all appear only when the
     * callback runs.
     */
    public final void loadData() {
        PostFormBuilder request = OkHttpUtils.post();
        request.url("https://api.mall.example/userCenter/withdrawApplyLog");
        request.addParams("type", "" + type);
        request.addParams("current", "" + page);
        request.addParams("size", "" + pageSize);
        request.build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // If either view is gone, the fragment's view was destroyed while the
                        // request was pending, so the response is dropped.
                        if (rvDetails == null || refreshLayout == null) {
                            return;
                        }
                        withdrawDetails = JSON.parseObject(response, WithdrawDetailsBeanData.class);
                        // A body is accepted only when msg equals "success", status is 0 and
                        // result is non-null.
                        if (withdrawDetails != null && withdrawDetails.getMsg().equals("success") && withdrawDetails.getStatus() == 0
                                && withdrawDetails.getResult() != null) {
                            // The first accepted response creates the adapter and wires a vertical
                            // LinearLayoutManager; later ones only replace the data.
                            if (adapter == null) {
                                adapter = new WithdrawDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                adapter.setNewData(withdrawDetails.getResult().getRecords());
                                LinearLayoutManager manager = new LinearLayoutManager(activity);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvDetails.setLayoutManager(manager);
                                rvDetails.setAdapter(adapter);
                            } else {
                                adapter.setNewData(withdrawDetails.getResult().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            // A new empty-state view is inflated and set each time a response is
                            // accepted.
                            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.details_empty_view, null);
                            adapter.setEmptyView(emptyView);
                        }
                        // the refresh and load-more listeners are registered once the first page has answered
                        refresh();
                        loadMore();
                    }

                    // The failure path also registers the refresh and load-more listeners, so
                    // after a failed first request either gesture can load the list again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast shows the exception message after the fixed text.
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试" + e.getMessage());
                        if (refreshLayout != null) {
                            refresh();
                            loadMore();
                        }
                    }
                });
    }

    /**
     * Appends the next page to the adapter. The page counter is restored on any failure, so the
     * next swipe requests the same page again.
     */
    public final void loadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // Bumped before the request so it carries the next page: from 1, "current" is sent
                // as 2.
                page++;
                PostFormBuilder request = OkHttpUtils.post();
                request.url("https://api.mall.example/userCenter/withdrawApplyLog");
                request.addParams("type", "" + type);
                request.addParams("current", "" + page);
                request.addParams("size", "" + pageSize);
                request.build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                withdrawDetails = JSON.parseObject(response, WithdrawDetailsBeanData.class);
                                if (withdrawDetails != null && withdrawDetails.getResult() != null && adapter != null) {
                                    // A page with no records means the end of the list: the layout
                                    // goes into its no-more-data state and a toast is shown.
                                    if (withdrawDetails.getResult().getRecords().size() == 0) {
                                        adapter.addData(withdrawDetails.getResult().getRecords());
                                        layout.finishLoadMoreWithNoMoreData();
                                        ToastUtil.showToast(activity, "没有更多了");
                                    } else {
                                        adapter.addData(withdrawDetails.getResult().getRecords());
                                        layout.finishLoadMore();
                                    }
                                } else {
                                    // With no parsed result or no adapter yet, the attempt counts
                                    // as failed, and page drops back; for example, 2 returns to 1.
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
     * Reloads from page 1 and replaces the list, applying the same acceptance test as loadData.
     */
    public final void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Set before the parameters are built, so "current" is always 1 for a refresh.
                page = 1;
                PostFormBuilder request = OkHttpUtils.post();
                request.url("https://api.mall.example/userCenter/withdrawApplyLog");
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
                                // Only the list view is checked here, which guards against a
                                // response arriving after unbind.
                                if (rvDetails == null) {
                                    return;
                                }
                                withdrawDetails = JSON.parseObject(response, WithdrawDetailsBeanData.class);
                                if (withdrawDetails != null && withdrawDetails.getMsg().equals("success") && withdrawDetails.getStatus() == 0
                                        && withdrawDetails.getResult() != null) {
                                    if (adapter == null) {
                                        adapter = new WithdrawDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                        adapter.setNewData(withdrawDetails.getResult().getRecords());
                                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rvDetails.setLayoutManager(manager);
                                        rvDetails.setAdapter(adapter);
                                    } else {
                                        adapter.setNewData(withdrawDetails.getResult().getRecords());
                                        adapter.notifyDataSetChanged();
                                    }
                                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.details_empty_view, null);
                                    adapter.setEmptyView(emptyView);
                                }
                                // Reached for rejected bodies as well as accepted ones, so the
                                // refresh indicator always completes once a body has been parsed.
                                layout.finishRefresh();
                            }
                        });
            }
        });
    }

}
