/*
 * Shows the user's overdue coupons as a paged list in a RecyclerView. page is shared state.
 * Pull-to-refresh and onResume set it to 1, load-more increments it, and a failed request steps a
 * page above one back. loadCoupons sends it with type TYPE_OVERDUE, and renderCoupons reads it to
 * either replace the list with the first page or append a later page. createContentView finds the
 * views, creates the empty list and installs the listeners, and must run before any of these.
 */
package app.message.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.user.adapter.CouponListQuickAdapter;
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

public class CouponOverdueFragment extends BaseFragment {

    public Context context;

    /**
     * 1-based index of the last page requested, checked in renderCoupons when the response
     * arrives.
     */
    public int page = 1;
    public int pageSize = 10;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    /**
     * Empty list until page 1 succeeds. It is then replaced by that result, and later pages are
     * appended to it.
     */
    public List<UserCouponBeanData.ResultBean> coupons;
    public CouponListQuickAdapter adapter;
    public LinearLayout noCouponLayout;

    public final void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadCoupons();
                // The indicator closes after a fixed 1000 ms, not when the asynchronous request
                // finishes.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before sending; onError undoes this on failure.
                page++;
                loadCoupons();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    public final void loadCoupons() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.coupons.example/couponApi/listCouponByType");
        formBuilder.addParams("pageIndex", page + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("type", "TYPE_OVERDUE");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Steps back only above 1. For example, a failed page 3 leaves page at 2,
                        // so the next load-more asks for 3 again. The toast here uses activity
                        // rather than context.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast(activity, "访问服务器失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        renderCoupons(response);
                    }
                });
    }

    public final void renderCoupons(String response) {
        UserCouponBeanData userCouponBeanData = JSON.parseObject(response, UserCouponBeanData.class);
        // Page 1 either shows the no-coupon layout for an empty result, or replaces coupons and
        // builds a new adapter with item_coupon_old and mode 2 plus a vertical layout manager,
        // discarding any earlier pages.
        if (page == 1) {
            if (userCouponBeanData.getResult().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
                coupons = userCouponBeanData.getResult();
                adapter = new CouponListQuickAdapter(R.layout.item_coupon_old, coupons, 2);
                adapter.openLoadAnimation(1);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // An empty later page only shows a toast. page stays advanced, so the next load-more
            // requests the following index.
            if (userCouponBeanData.getResult().size() == 0) {
                ToastUtil.showToast(context, "没有更多了");
            } else {
                coupons.addAll(userCouponBeanData.getResult());
                recyclerView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
                // No adapter exists yet if page 1 was empty, so one is built here around the
                // appended list.
                if (adapter == null) {
                    adapter = new CouponListQuickAdapter(R.layout.item_coupon_old, coupons, 2);
                    adapter.openLoadAnimation(1);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }


    }

    public final void initViews() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page.
        page = 1;
        // The first load also comes from here, since createContentView sends no request.
        loadCoupons();
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_coupon_old, null);
        context = getActivity();
        recyclerView = view.findViewById(R.id.rv_home);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Created up front so that appending a later page works even before page 1 has succeeded.
        coupons = new ArrayList<>();
        noCouponLayout = view.findViewById(R.id.ll_no_coupon);
        initViews();
        setRefreshListeners();

        return view;
    }

}
