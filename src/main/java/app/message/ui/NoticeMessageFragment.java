/*
 * Lists the user's messages of one fixed type, fetched page by page with form POST requests, and
 * offers pull-to-refresh and load-more. The initial load, the refresh listener and the load-more
 * listener each send userId, type, page and pageSize, and route the JSON reply into
 * bizMessageList. That method uses the shared page field to choose between rebuilding the list
 * (page 1) and appending to it (any later page). The views and the list come from
 * createContentView, which has to run before any reply is handled.
 */
package app.message.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.MsgBeanData;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.adapter.MessageAdapter;
import app.ui.base.BaseFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoticeMessageFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public MessageAdapter adapter;
    public LinearLayout emptyView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Allocated in createContentView, cleared on a page-1 reply and extended by later pages.
     */
    public List<MsgBeanData.DataBean> messageList;

    /**
     * The single page counter shared by every request path and by bizMessageList.
     */
    public int page = 1;
    public int pageSize = 15;
    /**
     * Sent as the type form field; paired with pageSize as the limit field.
     */
    public String type = "3";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After this, visibility changes may trigger loads.
        isPrepare = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment reloads from page 1.
        if (!hidden) {
            page = 1;
            loadMessage();
        }
    }

    public boolean isPrepare = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hints received before onCreate do nothing, because the flag is still false.
        if (!isPrepare) {
            return;
        }
        if (isVisibleToUser) {
            page = 1;
            loadMessage();
        }

    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public View createContentView() {
        // The list and views have to exist before loadMessage, since its reply is applied to them.
        View view = View.inflate(activity, R.layout.fragment_msg_one, null);
        recyclerView = view.findViewById(R.id.rv_home);
        emptyView = view.findViewById(R.id.ll_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        messageList = new ArrayList<>();

        loadMessage();

        initRefresh();

        return view;
    }

    public final void initRefresh() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The callback's refreshLayout parameter shadows the field, so the handler calls
                // below act on the RefreshLayout argument.
                page = 1;
                // With page at 1, the reply replaces everything currently shown.
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://api.service.example/userWare/getUserMessage");
                formBuilder.addParams("userId", SxdApplication.userId + "");
                formBuilder.addParams("type", type);
                formBuilder.addParams("page", page + "");
                formBuilder.addParams("limit", pageSize + "");
                formBuilder.build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                        // Ends the refresh animation as failed and leaves the list as it was.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bizMessageList(response);
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Incremented before the form is built, so the request carries the new value; for
                // example, 1 becomes 2 after the first page.
                page++;
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://api.service.example/userWare/getUserMessage");
                formBuilder.addParams("userId", SxdApplication.userId + "");
                formBuilder.addParams("type", type);
                formBuilder.addParams("page", page + "");
                formBuilder.addParams("limit", pageSize + "");
                formBuilder.build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                        // Undoes the increment, so a retry requests the same page instead of
                        // skipping one.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Finishing the load first lets a later no-more-data call in
                        // bizMessageList take effect after it.
                        refreshLayout.finishLoadMore();
                        bizMessageList(response);

                    }
                });
            }
        });

    }


    //获取消息数据
    public final void loadMessage() {
        // Sends the current page as is; visibility and hide/show handlers set it to 1 before
        // calling.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.service.example/userWare/getUserMessage");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.addParams("type", type);
        formBuilder.addParams("page", page + "");
        formBuilder.addParams("limit", pageSize + "");
        formBuilder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure only shows a toast; nothing else changes.
                ToastUtil.showToast(activity, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                bizMessageList(response);
            }
        });
    }

    public final void bizMessageList(String json) {
        MsgBeanData jsonBean = JSON.parseObject(json, MsgBeanData.class);
        // page is read at reply time, so it holds whatever value the field has when the reply
        // arrives.
        if (page == 1) {
            messageList.clear();
            if (jsonBean.getData().size() != 0) {
                messageList.addAll(jsonBean.getData());
                // A non-empty first page gets a fresh adapter and a vertical layout manager.
                adapter = new MessageAdapter(activity, messageList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else if (jsonBean.getData().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (jsonBean.getData().size() != 0) {
                // Later pages add to the list the adapter was given and refresh the adapter.
                messageList.addAll(jsonBean.getData());
                adapter.notifyDataSetChanged();
            } else if (jsonBean.getData().size() == 0) {
                // When a later page is empty, the user sees a toast and load-more is marked
                // finished with no more data.
                ToastUtil.showToast(activity, "没有更多了");
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
