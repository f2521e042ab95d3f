/*
 * Shows a paged wallet-log list with pull-to-refresh and load-more, fetched by form POST with a
 * fixed type of 5, a 1-based page number and a page size of 15. initData requests the first page,
 * and when that request returns, the refresh and load-more listeners are installed on the refresh
 * layout. Refresh resets the page to 1 and replaces the adapter's data, while load-more advances
 * the page and appends. The page counter, the last parsed response and the adapter are shared by
 * all three request paths, and each path puts the page back when its request does not succeed.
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
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.WalletLogBeanData;
import com.dorvenix.sxd.user.adapter.RedEnvelopeDetailsQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class DetailsTwoFragment extends BaseFragment {


    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView; the
     * first-page and refresh response callbacks test rvDetails for null to skip work after the
     * view is gone.
     */
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    private int type;
    private WalletLogBeanData walletLogBean;
    /**
     * Created by the first accepted first-page response from loadData or refresh; until then
     * load-more cannot append and rolls its page back.
     */
    RedEnvelopeDetailsQuickAdapter adapter;
    /**
     * 1-based number of the page last loaded, sent as current; load-more raises it before its
     * request and lowers it again if the request does not succeed.
     */
    private int page;
    private int pageSize;

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_details, null);
    }

    @Override
    public void initData() {
        super.initData();
        // The type value, page 1 and 15 records per page must be set here before loadData builds
        // its request from them.
        type = 5;
        page = 1;
        pageSize =15;
        loadData();
    }
    private void loadMore() {
        // Each scroll-to-bottom asks for page + 1. For example, after pages 1 and 2 it asks for
        // current=3, and on a network error or unusable response page drops back to 2, so the next
        // attempt asks for 3 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                page++;
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.shop.example/userCenter/walletLog");
                formBuilder.addParams("type", type + "");
                formBuilder.addParams("current", page + "");
                formBuilder.addParams("size", pageSize + "");
                formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(activity, "网络未连接,请稍后重试");
                                layout.finishLoadMore(false);
                                page--;
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    // A parse failure is treated like a missing response and takes
                                    // the rollback branch below.
                                    walletLogBean = JSON.parseObject(s, WalletLogBeanData.class);
                                } catch (Exception e) {
                                    walletLogBean = null;
                                }
                                if (walletLogBean != null && walletLogBean.getResult() != null && adapter != null) {
                                    // An empty page marks the end of the list so the footer stops
                                    // asking for more, and page keeps the empty page's number.
                                    if (walletLogBean.getResult().getRecords().size() == 0) {
                                        adapter.addData(walletLogBean.getResult().getRecords());

                                        layout.finishLoadMoreWithNoMoreData();
                                        ToastUtil.showToast(activity, "没有更多了");
                                    } else {
                                        adapter.addData(walletLogBean.getResult().getRecords());
                                        layout.finishLoadMore();
                                    }
                                } else {
                                    layout.finishLoadMore(false);
                                    page--;
                                }
                            }
                        });
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has created the content view, and the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvDetails and refreshLayout, which some of the pending network callbacks
        // check before touching the views.
        unbinder.unbind();
    }
    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // The old page is kept so a failed refresh can restore it. For example, after
                // loading pages 1 to 4, a failed refresh puts page back to 4 and the next
                // load-more requests page 5, while a successful one leaves it at 1.
                final int previousPage = page;
                page=1;
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.shop.example/userCenter/walletLog");
                formBuilder.addParams("type", type + "");
                formBuilder.addParams("current", page + "");
                formBuilder.addParams("size", pageSize + "");
                formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(activity, "网络未连接，请稍后重试" + e.getMessage());
                                layout.finishRefresh(false);
                                page = previousPage;
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                if (rvDetails == null) {
                                    return;
                                }
                                walletLogBean = JSON.parseObject(s, WalletLogBeanData.class);
                                // A response counts only when msg is success, status is 0 and a
                                // result is present. Otherwise the list is left unchanged and page
                                // is restored.
                                if (walletLogBean != null && walletLogBean.getMsg().equals("success") && walletLogBean.getStatus() == 0 && walletLogBean.getResult() != null) {
                                    // The first accepted load creates the adapter and attaches it
                                    // with a vertical LinearLayoutManager; later loads only
                                    // replace its data.
                                    if (adapter == null) {
                                        adapter = new RedEnvelopeDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                        adapter.setNewData(walletLogBean.getResult().getRecords());
                                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                        rvDetails.setLayoutManager(manager);
                                        rvDetails.setAdapter(adapter);
                                    } else {
                                        adapter.setNewData(walletLogBean.getResult().getRecords());
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The empty layout is inflated anew and given to the adapter
                                    // after every accepted refresh.
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.details_empty_view, null);

                                    adapter.setEmptyView(view);
                                } else {
                                    page = previousPage;
                                }
                                // The refresh indicator is ended as successful even when the
                                // response was rejected; only a network error ends it as failed.
                                layout.finishRefresh();
                            }
                        });
            }
        });
    }
    /**
     * Requests page 1. The refresh and load-more listeners are installed once this request
     * returns, whether it fails or returns a response.
     */
    private void loadData() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/userCenter/walletLog");
        formBuilder.addParams("type", type + "");
        formBuilder.addParams("current", page + "");
        formBuilder.addParams("size", pageSize + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试" + e.getMessage());
                        // Listeners are installed after a failure too, so the user can still pull
                        // to retry, but only while the views are still bound.
                        if (refreshLayout != null) {
                            refresh();
                            loadMore();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // If the view was destroyed before the response arrived, nothing is shown
                        // and the refresh and load-more listeners are not installed.
                        if (rvDetails == null) {
                            return;
                        }
                        walletLogBean = JSON.parseObject(s, WalletLogBeanData.class);
                        if (walletLogBean != null && walletLogBean.getMsg().equals("success") && walletLogBean.getStatus() == 0 && walletLogBean.getResult() != null) {
                            if (adapter == null) {
                                adapter = new RedEnvelopeDetailsQuickAdapter(R.layout.item_red_envelope_details, null);
                                adapter.setNewData(walletLogBean.getResult().getRecords());
                                LinearLayoutManager manager = new LinearLayoutManager(activity);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvDetails.setLayoutManager(manager);
                                rvDetails.setAdapter(adapter);
                            } else {
                                adapter.setNewData(walletLogBean.getResult().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            View view = getLayoutInflater().inflate(R.layout.details_empty_view, null);
                            adapter.setEmptyView(view);
                        }
                        // Reached whether or not the response was accepted, so a rejected first
                        // page still leaves the list open to refresh. Because the listeners are
                        // set only once the first request has returned, pull and load-more send no
                        // request before then.
                        refresh();
                        loadMore();
                    }
                });
    }
}
