/*
 * Shows a paged list of refund records fetched from the refundApi/listRefund endpoint, ten per
 * request. initData sends the first request and attaches the refresh listeners. Pull-to-refresh
 * sets page to 1 and load-more raises it, and both call requestRefunds. The callback drops replies
 * that arrive out of order, then renderRefunds either builds a new adapter or appends to results.
 * Tapping a row opens RefundDetailsActivity with that record's id. page and results are shared by
 * the listeners, the network callbacks, rendering and the click handler.
 */
package com.dorvenix.sxd.user.fragment;

import android.content.Intent;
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
import com.dorvenix.sxd.bean.user.AfterSaleTwoBean;
import com.dorvenix.sxd.user.activity.RefundDetailsActivity;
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

public class AfterSaleTwoFragment extends BaseFragment {

    /**
     * Rows behind the refund adapter. The row click handler also reads this list to look up the
     * tapped record's id, so the handler must see the same list the adapter shows.
     */
    public List<AfterSaleTwoBean.ResultBean> results;
    public AfterSaleTwoQuickAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public SpinKitView loadView;
    public RefreshLayout refreshLayout;
    //页码
    public int page = 1;
    //每页的个数
    public int pageSize = 10;

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_aftersale_two, null);
        // These views are looked up once here and used later by initData, setupRefresh and
        // renderRefunds.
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
        // Created before the first request so that an empty first reply has a list to clear.
        results = new ArrayList<>();

        requestRefunds();

        setupRefresh();
    }

    public final void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestRefunds();
                // The refresh animation stops after one second on its own timer, separate from
                // when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page names the page in flight from here on; a failed request lowers it again in
                // onError.
                page++;
                requestRefunds();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends page, pageSize and userId as form strings. A response that a refresh overtook (page went
     * back to 1), or a refresh response that a load-more overtook, is dropped.
     */
    public final void requestRefunds() {
        // The page this request asked for, checked against the live field when the reply or error
        // comes back.
        final int requestedPage = page;
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/refundApi/listRefund");
        formBuilder.addParams("pageIndex", page + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(activity, "无法访问服务器");
                        // Only a later page whose number is still current is rolled back. For
                        // example, a failed request for page 2 with page still 2 returns page to
                        // 1, so the next load-more retries page 2.
                        if (requestedPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Drops a reply for page 1 once page has moved on, and any earlier page's
                        // reply after a refresh. For example, a request for page 4 answered after
                        // a refresh, with page now 1, is ignored.
                        if (requestedPage != page && (requestedPage == 1 || page == 1)) {
                            return;
                        }
                        renderRefunds(s);
                    }
                });
    }

    /**
     * 退货记录的适配器
     */
    public class AfterSaleTwoQuickAdapter extends BaseQuickAdapter<AfterSaleTwoBean.ResultBean, BaseViewHolder> {

        public AfterSaleTwoQuickAdapter(int layoutResId, @Nullable List<AfterSaleTwoBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, AfterSaleTwoBean.ResultBean item) {
            holder.setText(R.id.tv_name, item.getWareName());
            holder.setText(R.id.tv_singleprice, "¥" + CalculateUtils.roundMoney(item.getWarePrice()))
                    .setText(R.id.tv_num, item.getNum() + "")
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_order_code, item.getOrderCode())
                    .setText(R.id.tv_refund_price, "¥" + CalculateUtils.roundMoney(item.getPrice()));
            Glide.with(mContext)
                    .load(item.getPic())
                    .into((SmartImageView) holder.getView(R.id.siv_image));
            // Status 0 shows the awaiting-review text and 1 shows the success text. Any other
            // value, for example 2, falls to the rejection text.
            if (item.getRefundStatus() == 0){
                holder.setText(R.id.tv_title,"提交申请\n您的退款已申请成功，待客服审核中");
            }else if (item.getRefundStatus() ==1){
                holder.setText(R.id.tv_title,"申请成功\n您的退款已申请成功，请留意自己的账户");
            }else {
                holder.setText(R.id.tv_title,"申请失败\n很抱歉，您的退款申请未通过,请重新核实信息后再次申请");
            }
        }
    }

    /**
     * 赋值
     */
    public final void renderRefunds(String response) {
        AfterSaleTwoBean afterSaleTwoBean = JSON.parseObject(response, AfterSaleTwoBean.class);
        // This uses the current page field. A later page also takes this branch while no adapter
        // exists yet.
        if (page == 1 || adapter == null) {
            if (afterSaleTwoBean.getResult().size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                results = afterSaleTwoBean.getResult();
                adapter = new AfterSaleTwoQuickAdapter(R.layout.item_after_record, results);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                // The click listener is attached only when a new adapter is built. It reads the
                // results field at tap time, so rows appended later resolve to the right record by
                // position.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(activity, RefundDetailsActivity.class);
                        intent.putExtra("REFUND_ID", results.get(position).getId());
                        activity.startActivity(intent);
                    }
                });
            } else {
                // An empty first page removes the previous rows and tells any existing adapter
                // before the empty view is shown.
                results.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (afterSaleTwoBean.getResult().size() != 0) {
                results.addAll(afterSaleTwoBean.getResult());
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page only shows the no-more toast, and page stays at its raised
                // value.
                ToastUtil.showToast(activity, "没有更多了");
            }
        }
        // The spinner is hidden after every parsed reply, whichever branch ran.
        loadView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
