/*
 * Shows a paged list of comments for one ware, fetched by POST from a remote endpoint into a
 * RecyclerView with pull-to-refresh and load-more. initView reads the ware id from the intent,
 * wires the title bar, requests the first page and installs the refresh listeners. Every request
 * goes through loadComments, whose asynchronous callback hands the body to parseComments.
 * pageIndex is the shared state: page 1 replaces the list and adapter, higher pages append to
 * comments, and a failed request steps the page back.
 */
package com.dorvenix.sxd.home.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.CommentAllBeanData;
import com.dorvenix.sxd.utils.ToastUtil;

import app.shop.promo.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentAllActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_noComment)
    public TextView tv_noComment;
    /**
     * Not bound by annotation; initView finds it by id, as it does refreshLayout.
     */
    public LinearLayout llEmpty;
    public int pageIndex = 1;
    public int pageSize = 10;

    public CommentAdapter adapter;
    public Context context;
    public int wareId;
    public List<CommentAllBeanData.ResultBean> comments;

    public RefreshLayout refreshLayout;

    /**
     * Expects the response to parse to an object whose result list is present, since size() is
     * called on it directly.
     */
    public final void parseComments(String response) {
        CommentAllBeanData data = JSON.parseObject(response, CommentAllBeanData.class);
        if (pageIndex == 1) {
            if (data.getResult().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // comments is the list passed to the adapter. Later pages call addAll on this same
                // list object and then notifyDataSetChanged.
                comments = data.getResult();
                adapter = new CommentAdapter(context, comments);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
            }
        } else {
            //上拉加载,判断是否有更多评论
            if (data.getResult().size() == 0) {
                ToastUtil.showToast(context, "没有更多了");
            } else {
                comments.addAll(data.getResult());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * pageIndex, pageSize and wareId are read when the request is built and are sent as string
     * parameters. The result arrives later on the callback, so parseComments sees whatever
     * pageIndex holds at that time.
     */
    public final void loadComments() {
        OkHttpUtils.post()
                .url("https://api.shop.example/userWare/wareCommentList")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .addParams("wareId", wareId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page again. For example, a failed page 3 leaves pageIndex at 2,
                        // and the next pull requests page 3 again; page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.showToast(context, "无法访问服务器");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        parseComments(response);
                    }
                });
    }

    @Override
    public void initView() {
        // Stored before loadComments because the callbacks use context for toasts and for the
        // adapter.
        context = this;
        comments = new ArrayList<>();
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // The ware id comes from the int extra named comment; 0 is used when the intent lacks it.
        wareId = getIntent().getIntExtra("comment", 0);
        initTitleBar();
        loadComments();
        initRefresh();
    }

    public final void initTitleBar() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    public final void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes parseComments rebuild the adapter from the fresh first
                // page rather than append to the old list.
                pageIndex = 1;
                loadComments();
                // Closes the refresh indicator after 1000 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request, so loadComments fetches the next page; onError
                // rolls this back on failure.
                pageIndex++;
                loadComments();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_all;
    }
}
