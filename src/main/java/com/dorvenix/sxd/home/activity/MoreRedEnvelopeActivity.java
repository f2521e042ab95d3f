/*
 * Shows a vertical, paged list of red-packet wares over a background image, with a cart badge and
 * a title-bar link to the user's red packets. initView loads the background, binds the badge
 * (shared through a static field), enables only load-more and shows the spinner, then
 * loadRedPacketData fetches the first page. When that page parses, the adapter is created or
 * refreshed, item clicks are wired, and setupLoadMore installs the listener that requests the next
 * page and appends it. pageIndex is shared by both requests and is rolled back when a load-more
 * fails. onDestroy clears the static badge only while it still belongs to this screen's button.
 */
package com.dorvenix.sxd.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.HomeRedPacketBeanData;
import com.dorvenix.sxd.home.adapter.MoreRedPacketQuickAdapter;
import com.dorvenix.sxd.user.activity.MyRedEnvelopeActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

/**
 * 更多红包专区
 */
public class MoreRedEnvelopeActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.refresh_layout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;
    @BindView(R.id.load_view)
    public SpinKitView loadView;
    @BindView(R.id.ib_shoppingCar)
    public ImageButton fabShoppingCar;
    @BindView(R.id.siv_bg)
    public SmartImageView sivBg;
    /**
     * Holds the first-page response. The item click handler looks up items by position in this
     * object's result list.
     */
    public HomeRedPacketBeanData redPacketData;
    public static int shoppingCarCount;
    public static Badge badgeView;
    public MoreRedPacketQuickAdapter adapter;
    /**
     * One-based page number. It is raised before each load-more request and lowered on failure.
     * For example, page 1 loads first, load-more sends 2, and an error returns it to 1, so the
     * next attempt sends 2 again.
     */
    public int pageIndex = 1;
    /**
     * Sent with every request as the number of wares per page.
     */
    public int pageSize = 10;


    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_area;
    }

    @Override
    public void initStatusBar() {

        // Makes the status bar transparent over the title bar and switches its icons to light
        // mode.
        StatusBarUtil.setTransparentForImageView(this, titlebar);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        //加载红包专区背景图
        Glide.with(activityContext).load("https://images.shop.example/files/cdh/hongbaozhuanquditu.png")
                .into(sivBg);
        QBadgeView badgeView = new QBadgeView(activityContext.getApplicationContext());
        badgeView.bindTarget(fabShoppingCar);
        MoreRedEnvelopeActivity.badgeView = badgeView;
        // The count is reset to 0 right here, so the else branch sets the badge to 0.
        shoppingCarCount = 0;   //  默认为0
        if (shoppingCarCount > 0) {
            badgeView.setBadgeNumber(shoppingCarCount).setGravityOffset(2.0F, true);  //设置显示数字
        } else {
            badgeView.setBadgeNumber(0).setGravityOffset(2.0F, true);  //设置显示数字
        }
        // Only load-more is enabled. Its listener is not installed until the first page loads
        // successfully.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        // The spinner stays visible until the first request either succeeds or fails.
        loadView.setVisibility(View.VISIBLE);

        loadRedPacketData();
        initListeners();
    }

    public final void initListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

                Intent intent = new Intent(activityContext, MyRedEnvelopeActivity.class);
                // The user's own red packets open through BaseActivity's startActivityChecked with
                // the flag true.
                startActivityChecked(intent, true);

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        fabShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and closes any activities
                // above it. main_flag 2 is passed along to it, and this screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_flag", 2);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * 加载更多的红包专区商品数据
     */
    public final void setupLoadMore() {

        // Each call replaces the previous listener. It is called after every successful first-page
        // load.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                // Raised before the request so that the next page is asked for; both failure paths
                // undo this.
                pageIndex++;
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://api.shop.example/index/redPacketWare13000");
                // Coordinates come from SxdApplication's fields, not from the "mapInfo"
                // preferences that MorePromotionActivity reads.
                formBuilder.addParams("latitudes", "" + SxdApplication.latitude);
                formBuilder.addParams("longitude", "" + SxdApplication.longitude);
                formBuilder.addParams("pageIndex", "" + pageIndex);
                formBuilder.addParams("pageSize", "" + pageSize);
                formBuilder.addParams("cityId", SxdApplication.defaultPostcode);
                formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(activityContext, "网络未连接,请稍后重试");
                                // finishLoadMore(false) ends the loading indicator as a failure,
                                // so the user can pull again.
                                refreshlayout.finishLoadMore(false);//失败
                                pageIndex--;
                            }

                            @Override
                            public void onResponse(String response, int i) {

                                HomeRedPacketBeanData redPacketBeanData = JSON.parseObject(response, HomeRedPacketBeanData.class);
                                if (redPacketBeanData == null || redPacketBeanData.getResult() == null) {
                                    refreshlayout.finishLoadMore(false);//失败
                                    pageIndex--;
                                } else {
                                    // An empty page marks the end. Adding an empty list leaves the
                                    // adapter's data unchanged.
                                    if (redPacketBeanData.getResult().size() == 0) {
                                        // 已经到底了
                                        adapter.addData(redPacketBeanData.getResult());
                                        refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                        ToastUtil.showToast(activityContext, "没有更多了");
                                    } else {
                                        // Non-empty pages are appended after the existing items.
                                        adapter.addData(redPacketBeanData.getResult());
                                        refreshlayout.finishLoadMore();
                                    }
                                }

                            }
                        });
            }
        });
    }


    /**
     * 加载红包专区基本页面数据
     */
    public final void loadRedPacketData() {

        // The first request uses the current pageIndex, which is 1 on first load.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/index/redPacketWare13000");
        formBuilder.addParams("latitudes", "" + SxdApplication.latitude);
        formBuilder.addParams("longitude", "" + SxdApplication.longitude);
        formBuilder.addParams("cityId", SxdApplication.defaultPostcode);
        formBuilder.addParams("pageIndex", "" + pageIndex);
        formBuilder.addParams("pageSize", "" + pageSize);
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        ToastUtil.showToast(activityContext, "网络未连接,请稍后重试");
                        // On error, the spinner is hidden and no adapter or load-more listener is
                        // set up.
                        loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int i) {

                        // Stored in the field so that the click handler can read the same list
                        // later.
                        redPacketData = JSON.parseObject(response, HomeRedPacketBeanData.class);
                        if (redPacketData != null && redPacketData.getResult() != null) {

                            // The adapter is created with the result list, and a vertical
                            // LinearLayoutManager is attached once.
                            if (adapter == null) {
                                adapter = new MoreRedPacketQuickAdapter(R.layout.item_more_red_packet, redPacketData.getResult());
                                LinearLayoutManager lm = new LinearLayoutManager(activityContext);
                                lm.setOrientation(LinearLayoutManager.VERTICAL);

                                rvMain.setLayoutManager(lm);
                                rvMain.setAdapter(adapter);

                            } else {
                                adapter.setNewData(redPacketData.getResult());
                                adapter.notifyDataSetChanged();
                            }
                            // The handler is reinstalled on every successful first-page load.
                            adapter.setOnItemClickListener((adapter, view, position) -> {

                                HomeRedPacketBeanData.ResultBean resultBean = redPacketData.getResult().get(position);

                                // A haveActivity of 0 opens the regular goods page with the ware
                                // and store ids. Any other value opens the activity goods page
                                // with only the ware id.
                                if (resultBean.getHaveActivity() == 0) {
                                    // 普通商品
                                    Intent intent = new Intent(activityContext, GoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", redPacketData.getResult().get(position).getId());
                                    intent.putExtra("store_serviceId", redPacketData.getResult().get(position).getStoreId());
                                    startActivity(intent);
                                } else {
                                    // 活动商品
                                    Intent intent = new Intent(activityContext, ActivityGoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", redPacketData.getResult().get(position).getId());
                                    startActivity(intent);
                                }


                            });

                            // Load-more is enabled only after a first page has parsed
                            // successfully.
                            setupLoadMore();//开启加载更多
                            // The layout is inflated without a parent and then handed to the
                            // adapter as its empty view.
                            View emptyView = getLayoutInflater().inflate(R.layout.view_red_goods_empty, null);
                            adapter.setEmptyView(emptyView);

                        }

                        // Reached on every response, whether parsed or not, so the spinner never
                        // stays up after a reply arrives.
                        loadView.setVisibility(View.GONE);

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Checking the target view keeps a badge that another instance has since installed.
        if (badgeView != null && badgeView.getTargetView() == fabShoppingCar) {
            badgeView = null;
        }
        super.onDestroy();
    }

}
