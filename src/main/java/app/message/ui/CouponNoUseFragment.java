/*
 * Shows the user's not-yet-used coupons as a paged list, fetched over HTTP and rendered into a
 * RecyclerView. page is the state every path shares. Pull-to-refresh, onResume and the
 * exchange-success event set it to 1, load-more increments it, and a failed request steps it back.
 * loadCoupons sends it, and renderCoupons reads it to decide between replacing the list and
 * appending to it. createContentView must run first, since it finds the views, creates the empty
 * coupon list, registers with EventBus and installs the refresh listeners.
 */
package app.message.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponNoUseFragment extends BaseFragment {

    public Context context;

    /**
     * 1-based index of the last page requested. It is read again when the response arrives, so it
     * decides how that response is rendered.
     */
    public int page = 1;
    /**
     * Sent as pageSize on every request.
     */
    public int pageSize = 10;
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    /**
     * Starts as an empty list in createContentView and is replaced by the page-1 result; later
     * pages are appended to whichever list it holds at that time.
     */
    public List<UserCouponBeanData.ResultBean> coupons;
    /**
     * Null until the first non-empty page. renderCoupons creates it there, or on a later page if
     * page 1 came back empty.
     */
    public CouponListQuickAdapter adapter;
    public LinearLayout noCouponLayout;
    

    public final void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                loadCoupons();
                // finishRefresh(1000) closes the indicator after a fixed 1000 ms, not when the
                // asynchronous request ends, so it may close before or after the list changes.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request is sent; onError steps it back if the request
                // fails.
                page++;
                loadCoupons();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Sends pageIndex, pageSize, type TYPE_NOT_USED and userId as string form fields. A failed
     * request shows a toast and steps a page above one back so it can be requested again.
     */
    public final void loadCoupons() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.coupons.example/couponApi/listCouponByType");
        formBuilder.addParams("pageIndex", page + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("type", "TYPE_NOT_USED");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(CouponNoUseFragment.this.context, "访问服务器失败");
                        // Example: load-more moves page from 2 to 3 and the request fails. page
                        // returns to 2, and the next load-more asks for page 3 again. Page 1 never
                        // goes lower.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        
                        renderCoupons(response);
                    }
                });
    }

    public final void renderCoupons(String response) {
        // fastjson parses the whole response into UserCouponBeanData. The page value checked below
        // is the one current when the response arrives.
        UserCouponBeanData userCouponBeanData = JSON.parseObject(response, UserCouponBeanData.class);
        // On page 1, a missing or empty result swaps the list for the no-coupon layout. Otherwise
        // the result replaces coupons, and a fresh adapter and layout manager are installed, which
        // drops any earlier pages.
        if (page == 1) {
            if (userCouponBeanData.getResult() == null || userCouponBeanData.getResult().size() == 0) {
                recyclerView.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
                coupons = userCouponBeanData.getResult();
                // Built with item_coupon_nouse and mode 0; the used and overdue lists pass 1 and 2
                // to the same adapter class.
                adapter = new CouponListQuickAdapter(R.layout.item_coupon_nouse, coupons, 0);
                adapter.openLoadAnimation(1);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // On later pages an empty result only shows a toast. page is not stepped back here, so
            // a further load-more asks for the next index.
            if (userCouponBeanData.getResult() == null || userCouponBeanData.getResult().size() == 0) {
                ToastUtil.showToast(context, "没有更多了");
            } else {
                coupons.addAll(userCouponBeanData.getResult());
                recyclerView.setVisibility(View.VISIBLE);
                noCouponLayout.setVisibility(View.GONE);
                // Reached when page 1 came back empty and no adapter exists yet, so the appended
                // rows are shown through a newly built adapter.
                if (adapter == null) {
                    adapter = new CouponListQuickAdapter(R.layout.item_coupon_nouse, coupons, 0);
                    adapter.openLoadAnimation(1);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The child-click listener is installed again after every render that leaves coupons
        // non-empty, on whichever adapter is current at that moment.
        if (coupons != null && coupons.size() != 0) {
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        // Only the use button is handled. It brings MainActivity to the top,
                        // clearing the activities above it in its task, and passes main_flag 0;
                        // other child clicks do nothing.
                        case R.id.btn_use_coupon:
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("main_flag", 0);
                            context.startActivity(intent);
                            break;
                    }

                }
            });

        }
    }

    public final void initViews() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    // 兑换成功后重新加载第一页
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getRefundData(String string) {
        // Because delivery is sticky, a String posted before registration is still handed over
        // when createContentView registers. MAIN delivery runs this on the main thread. Any string
        // other than the exact literal is ignored.
        if (string.equals("exchangeSuccess")) {
            page = 1;
            loadCoupons();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createContentView, so a recreated view can register this
        // fragment again; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1.
        page = 1;
        // createContentView starts no request, so this call also performs the first load.
        loadCoupons();
    }

    @Override
    public View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_coupon_nouse, null);
        context = getActivity();
        recyclerView = view.findViewById(R.id.rv_home);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Created here so that appending a later page has a list even before any page 1 has
        // succeeded.
        coupons = new ArrayList<>();
        noCouponLayout = view.findViewById(R.id.ll_no_coupon);
        EventBus.getDefault().register(this);
        initViews();
        // Runs after refreshLayout is found, since the listeners are set on it.
        setRefreshListeners();

        return view;
    }

}
