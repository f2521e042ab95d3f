/*
 * Drives a category browsing screen: a banner carousel, a horizontal row of first-level
 * categories, a vertical list of second-level categories and a paged ware list on the right.
 * initData loads banners and categories. A category response fills both lists, applies the
 * server's selected indices and calls loadWares, whose response goes through showWares into the
 * ware adapter. Category taps, pull-to-refresh and load-more all read the shared sortIds, keyword
 * and pageIndex fields, so these must match the current selection. A Handler message swaps the
 * loading spinner for the content, and add-to-cart either posts directly or opens an option popup
 * first.
 */
package com.dorvenix.sxd.type.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.home.ResultBeanData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.type.SortRightWareBeanData;
import com.dorvenix.sxd.bean.type.SortTypeBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.activity.StoreTypeActivity;
import com.dorvenix.sxd.type.adapter.SortLeftAdapter;
import com.dorvenix.sxd.type.adapter.SortTypeFirstQuickAdapter;
import com.dorvenix.sxd.type.adapter.SortWareQuickAdapter;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.RoundImageView;
import com.dorvenix.sxd.utils.SmoothScrollLayoutManager;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;
import com.dorvenix.sxd.widget.MyGridView;

import app.base.SxdApplication;
import app.type.cart.AddToCartCallback;
import app.ui.base.BaseFragment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WareTypeFragment extends BaseFragment {

    @BindView(R.id.fake_status_bar)
    public View fakeStatusBar;

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.rv_type_title)
    public RecyclerView rvTypeTitle;
    @BindView(R.id.line)
    public View viewLine;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    /**
     * 二级分类
     */
    @BindView(R.id.rv_sort_left)
    public RecyclerView rvSortLeft;
    /**
     * 右侧商品分类
     */
    @BindView(R.id.rv_right)
    public RecyclerView rvRight;
    @BindView(R.id.gv_search)
    public MyGridView gvSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    public TextView etSearch;
    @BindView(R.id.ll_show)
    public LinearLayout llShow;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.ll_display)
    public LinearLayout llDisplay;
    @BindView(R.id.load_view_child)
    public SpinKitView loadViewChild;



    /**
     * 分类数据
     */
    public SortTypeBeanData sortTypeData;
    /**
     * First-level categories from the latest category response; the title row's click listener
     * indexes this list by adapter position.
     */
    public List<SortTypeBeanData.ResultBean.FirstSortLevelBean.WareSortListBeanX> firstSortList;
    public SortTypeFirstQuickAdapter sortTypeFirstAdapter;
    public SortLeftAdapter sortLeftAdapter;
    /**
     * Second-level categories from the same response. secondIndex and left-list click positions
     * index into this list, and each entry's sortFather is matched against first-level ids to
     * highlight its parent title.
     */
    public List<SortTypeBeanData.ResultBean.SecondSortLevelBean.WareSortListBean> secondSortList;
    public SortRightWareBeanData sortRightWareData;
    /**
     * Wares shown on the right, replaced by showWares. Click handlers index this list by adapter
     * position, so it must stay in step with the adapter's rows.
     */
    public List<SortRightWareBeanData.ResultBean> sortRightWares;
    /**
     * Kept so a carousel click position can be mapped back to its banner, because the image list
     * is built in the same order.
     */
    public List<ResultBeanData.ResultBean> banners;//banner集合对象


    public SortWareQuickAdapter wareAdapter;

    /**
     * Read from the type_position argument. loadSortTypes sends it as the category id after
     * turning -1 into 0.
     */
    public int typePosition;//商品类型


    /**
     * Ware sort ids of the selected second-level category, sent with every ware request. initData
     * starts it empty, and the category response or a category tap replaces it.
     */
    public String sortIds;
    /**
     * Search keyword sent with ware requests; resetKeywordAndLoad sets it to the empty string
     * before the first load.
     */
    public String keyword;
    /**
     * One-based page of the ware list. Category changes and refresh set it to 1, and load-more
     * increments it first and steps back on failure or an empty page. For example, after a failed
     * load of page 3 it is 2 again, so the next attempt asks for page 3.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Longitude at the time of the last ware load. On show, onHiddenChanged reloads page 1 when
     * the application's longitude differs from it, for example after the location changed while
     * the fragment was hidden.
     */
    public String lastLongitude;
    /**
     * Allows a failed category request to retry once automatically; only initData sets it back to
     * 0.
     */
    public int retryCount = 0;
    public Unbinder unbinder;
    /**
     * Selected first-level and second-level positions, taken from the index values in the category
     * response.
     */
    public int titleIndex;
    public int secondIndex;
    /**
     * Set when a category request fails and cleared when one succeeds. While it is set, showing
     * the fragment or pulling to refresh loads categories again instead of only wares.
     */
    public boolean reloadPending;
    /**
     * Type position the categories were last loaded for; onHiddenChanged compares it with the
     * argument to skip a reload when nothing changed.
     */
    public int lastTypePosition;
    /**
     * Option popup for the latest add-to-cart with options. Each showOptionPopup call replaces it,
     * and the dismiss listeners read this field at click time.
     */
    public CustomPopWindow popWindow;
    public GoodOptionQuickAdapter optionAdapter;

    /**
     * Static access to a fragment's current popup, which is null until showOptionPopup has run.
     */
    public static CustomPopWindow getPopWindow(WareTypeFragment fragment) { return fragment.popWindow; }

    /**
     * Message codes for messageHandler. Only contentMessageWhat changes the view, by revealing the
     * content and hiding the spinner; a sortMessageWhat message reaches the handler without
     * effect.
     */
    public int sortMessageWhat=800;
    public int contentMessageWhat=801;

    @Override
    public View createContentView() {
        // Inflates with the host activity; the unbinder from the bind call is kept for release in
        // onDestroyView.
        View view = View.inflate(activity, R.layout.fragment_ware_type, null);
        unbinder = ButterKnife.bind(this, view);
        // No generated binding exists for this fragment, so the @BindView fields are found here.
        fakeStatusBar = view.findViewById(R.id.fake_status_bar);
        banner = view.findViewById(R.id.banner);
        rvTypeTitle = view.findViewById(R.id.rv_type_title);
        viewLine = view.findViewById(R.id.line);
        rl_main = view.findViewById(R.id.rl_main);
        rvSortLeft = view.findViewById(R.id.rv_sort_left);
        rvRight = view.findViewById(R.id.rv_right);
        gvSearch = view.findViewById(R.id.gv_search);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        etSearch = view.findViewById(R.id.et_search);
        llShow = view.findViewById(R.id.ll_show);
        llSearch = view.findViewById(R.id.ll_search);
        llDisplay = view.findViewById(R.id.ll_display);
        loadViewChild = view.findViewById(R.id.load_view_child);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is assigned in createContentView, so this relies on that method having run for
        // the current view.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When shown again, reloads only what changed while hidden: categories when the type
        // argument differs or a failed load is pending, and page 1 of wares when the longitude
        // moved.
        if (!hidden) {
            // The arguments must hold an Integer under type_position; a missing value throws when
            // the cast unboxes it.
            typePosition = (int) getArguments().get("type_position");

            if (typePosition != lastTypePosition) {
                loadSortTypes();
                lastTypePosition = typePosition;
            }
            // A pending reload after an earlier failure repeats loadSortTypes even when the type
            // is unchanged.
            if (reloadPending) {
                loadSortTypes();
            }

            // Reloads with the current sortIds at page 1. lastLongitude is updated once the
            // request has started, not when it succeeds.
            if (!SxdApplication.longitude.equals(lastLongitude)) {
                pageIndex = 1;
                loadWares(sortIds);
                lastLongitude = SxdApplication.longitude;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * fragment. Network callbacks send messages to it to toggle between spinner and content.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                if (msg.what == contentMessageWhat ) {
                    llShow.setVisibility(View.VISIBLE);
                   loadViewChild.setVisibility(View.GONE);
                }
        }
    };

    @Override
    public void initData() {
        super.initData();
        fakeStatusBar.setBackgroundColor(Color.WHITE);
        // Both lastTypePosition and lastLongitude are seeded here so that the first
        // onHiddenChanged does not repeat the loads this method is starting.
        typePosition = (int) getArguments().get("type_position");
        lastTypePosition = typePosition;
        lastLongitude = SxdApplication.longitude;
        sortIds = "";
        // Resets retry and selection state, so each initData again allows one automatic category
        // retry.
        retryCount = 0;
        titleIndex = 0;
        secondIndex = 0;
        reloadPending = false;

        // The banner request runs independently of the category and ware requests; a banner
        // failure only hides the carousel.
        loadBannerWare();//banner

        // The keyword is cleared before the category load because the ware request that load
        // triggers sends keyword.
        resetKeywordAndLoad();
        // Attaches refresh, load-more and search listeners. These read sortIds, keyword and
        // pageIndex when they fire, not when they are attached.
        bindListeners();
    }
    //    当前页的事件监听
    public final void bindListeners() {
        // Pull-to-refresh requests the first ware page again for the current selection and
        // keyword. Both callbacks finish the refresh indicator, passing false on a network error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refresh) {
                pageIndex = 1;
                PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                formRequestBuilder.url("https://api.store.example/storeApi/listStoreWareBySortId12020");
                // Inside the anonymous listener, this is the OnRefreshListener, so the listener
                // object becomes the request tag.
                formRequestBuilder.tag(this);
                formRequestBuilder.addParams("sortIds", sortIds);
                formRequestBuilder.addParams("keyword", keyword);
                formRequestBuilder.addParams("latitudes", SxdApplication.latitude);
                formRequestBuilder.addParams("longitude", SxdApplication.longitude);
                formRequestBuilder.addParams("pageIndex", pageIndex + "");
                formRequestBuilder.addParams("pageSize", pageSize + "");
                formRequestBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(activity, "网络无法连接，请稍后重试");
                                refresh.finishRefresh(false);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                // If the last category load failed, categories are reloaded
                                // instead; on success that sets sortIds and fetches page 1 itself.
                                // Otherwise showWares replaces the list with this response.
                                if (reloadPending) {
                                    loadSortTypes();
                                } else {
                                    showWares(s);
                                }
                                refresh.finishRefresh();
                            }
                        });

            }
        });

        // Fetches the next page and appends it. pageIndex is raised before the request and lowered
        // again on every failure path so that the same page is asked for next time.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refresh) {
                pageIndex++;
                PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                formRequestBuilder.url("https://api.store.example/storeApi/listStoreWareBySortId12020");
                formRequestBuilder.tag(this);
                formRequestBuilder.addParams("sortIds", sortIds);
                formRequestBuilder.addParams("keyword", keyword);
                formRequestBuilder.addParams("latitudes", SxdApplication.latitude + "");
                formRequestBuilder.addParams("longitude", SxdApplication.longitude + "");
                formRequestBuilder.addParams("pageIndex", pageIndex + "");
                formRequestBuilder.addParams("pageSize", pageSize + "");
                formRequestBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(activity, "网络无法连接，请稍后重试");
                                pageIndex--;
                                refresh.finishLoadMore(false);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                // Unlike showWares, this path appends to the adapter and sends no
                                // spinner message.
                                sortRightWareData = JSON.parseObject(s, SortRightWareBeanData.class);
                                if (!TextUtils.isEmpty(sortRightWareData.getStatus() + "")) {
                                    final int status = sortRightWareData.getStatus();
                                    if (status == 0) {
                                        if (sortRightWareData.getResult() != null && sortRightWareData.getResult().size() > 0) {
                                            wareAdapter.addData(sortRightWareData.getResult());
                                            // The click listener is installed again for each
                                            // appended page. It reads sortRightWares by position:
                                            // haveActivity 0 opens the plain detail page with ware
                                            // and store ids, and any other value opens the
                                            // activity detail page with only the ware id.
                                            wareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    if (sortRightWares.get(position).getHaveActivity() == 0) {
                                                        Intent intent = new Intent(activity, GoodsInfoActivity.class);
                                                        intent.putExtra("store_wareId", sortRightWares.get(position).getId());
                                                        intent.putExtra("store_serviceId", sortRightWares.get(position).getStoreId());
                                                        activity.startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(activity, ActivityGoodsInfoActivity.class);
                                                        intent.putExtra("store_wareId", sortRightWares.get(position).getId());
                                                        activity.startActivity(intent);
                                                    }

                                                }
                                            });
                                            refresh.finishLoadMore();
                                        } else {
                                            // An empty or missing result means the last page was
                                            // reached. pageIndex steps back and further load-more
                                            // is blocked until loadWares calls
                                            // setNoMoreData(false).
                                            ToastUtil.showToast(activity, "没有更多了");
                                            pageIndex--;
                                            refresh.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        // A non-zero status keeps the existing rows and marks the
                                        // load as failed.
                                        pageIndex--;
                                        refresh.finishLoadMore(false);
                                    }
                                }

                            }
                        });

            }
        });

        // Taps on the search field go through SearchClickListener, which holds this fragment so it
        // can start SearchActivity from it.
        etSearch.setOnClickListener(new SearchClickListener(WareTypeFragment.this));
    }

    /**
     * Requests the category tree for typePosition and the current location. On success it rebuilds
     * both category lists and their click handlers, then loads wares for the selected second-level
     * category.
     */
    public final void loadSortTypes() {
        // A position of -1 is sent as id 0 and also stored as 0.
        if (typePosition == -1) {
            typePosition = 0;

        }
        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
        formRequestBuilder.url("https://api.store.example/storeApi/listSortByIndexSortId12020");
        formRequestBuilder.tag(this);
        formRequestBuilder.addParams("id", typePosition + "");
        formRequestBuilder.addParams("latitudes", SxdApplication.latitude + "");
        formRequestBuilder.addParams("longitude", SxdApplication.longitude + "");
        formRequestBuilder.build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                        ToastUtil.showToast(activity, "网络未连接,请稍后重试");
                        // Retries once: the first failure starts a second request and raises
                        // retryCount, and later failures only show the toast. reloadPending is set
                        // in every case, and a successful retry clears it again.
                        if (retryCount == 0) {
                            loadSortTypes();
                            retryCount += 1;
                        }
                        reloadPending = true;
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Sends sortMessageWhat, which messageHandler does not act on; the spinner
                        // is handled by the ware load started below.
                        Message message = new Message();
                        message.what=sortMessageWhat;
                        messageHandler.sendMessage(message);
                        reloadPending = false;
                        sortTypeData = JSON.parseObject(s, SortTypeBeanData.class);
                        // A response with no body or without either level leaves the previous
                        // lists and selection in place.
                        if (sortTypeData == null || sortTypeData.getResult().getFirstSortLevel() == null || sortTypeData.getResult().getSecondSortLevel() == null) {
                            return;
                        }
                        firstSortList = sortTypeData.getResult().getFirstSortLevel().getWareSortList();
                        secondSortList = sortTypeData.getResult().getSecondSortLevel().getWareSortList();

                        //一级标题
                        sortTypeFirstAdapter = new SortTypeFirstQuickAdapter(R.layout.item_sort_top, null);
                        // Every successful response builds new adapters and layout managers, so
                        // any selection held by the old adapters is discarded. The title row
                        // scrolls horizontally.
                        LinearLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvTypeTitle.setLayoutManager(linearLayoutManager);
                        rvTypeTitle.setAdapter(sortTypeFirstAdapter);
                        sortTypeFirstAdapter.setNewData(firstSortList);

                        // The server's index decides the initial highlight. For example, index 2
                        // highlights the third title, and the row is later scrolled to it.
                        titleIndex = sortTypeData.getResult().getFirstSortLevel().getIndex();
                        sortTypeFirstAdapter.setSelectedPosition(titleIndex);

                        //二级分类
                        //一级分类对应的二级分类
                        sortLeftAdapter = new SortLeftAdapter(R.layout.item_sort_left, null);
                        LinearLayoutManager leftLayoutManager = new SmoothScrollLayoutManager(activity);
                        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvSortLeft.setLayoutManager(leftLayoutManager);
                        rvSortLeft.setAdapter(sortLeftAdapter);
                        sortLeftAdapter.setNewData(secondSortList);
                        // secondIndex both highlights a left row and selects the sort ids below,
                        // so it must be a valid position in secondSortList.
                        secondIndex = sortTypeData.getResult().getSecondSortLevel().getIndex();
                        sortLeftAdapter.setSelectedPosition(secondIndex);

                        // Page 1 of wares for the selected second-level entry is loaded before
                        // both lists scroll to their selected rows.
                        sortIds = sortTypeData.getResult().getSecondSortLevel().getWareSortList().get(secondIndex).getWareSortIds();
                        pageIndex = 1;
                        loadWares(sortIds);
                        rvTypeTitle.smoothScrollToPosition(titleIndex);
                        rvSortLeft.smoothScrollToPosition(secondIndex);


                        // 一级分类点击逻辑
                        sortTypeFirstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A first-level tap moves the left list to that category's
                                // second-level rows. selectByFatherId marks rows by the tapped id,
                                // and the list scrolls to the position that findPositionByFatherId
                                // returns.
                                pageIndex = 1;
                                sortTypeFirstAdapter.setSelectedPosition(position);
                                sortLeftAdapter.setSelectedPosition(firstSortList.get(position).getSortFather());
                                sortLeftAdapter.selectByFatherId(firstSortList.get(position).getId());
                                rvSortLeft.smoothScrollToPosition(sortLeftAdapter.findPositionByFatherId(firstSortList.get(position).getId()));

                                //通过一级分类的id查找二级分类
                                List<SortTypeBeanData.ResultBean.SecondSortLevelBean.WareSortListBean> secondLevelSorts = sortTypeData.getResult().getSecondSortLevel().getWareSortList();
                                // Row that findPositionByFatherId returns for this first-level id.
                                // secondLevelSorts.get() needs it to be in range.
                                int secondPosition=sortLeftAdapter.findPositionByFatherId(firstSortList.get(position).getId());
                                // Replaces sortIds, so refresh and load-more follow the new
                                // selection, and loads page 1 for that row.
                                sortIds = secondLevelSorts.get(secondPosition).getWareSortIds();
                                loadWares(sortIds);//一级分类对应的二级分类对应的所有商品
                            }
                        });
//                二级分类点击逻辑
                        sortLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A second-level tap sets sortIds from the tapped row, highlights
                                // and scrolls to its parent title by sortFather id, then loads
                                // page 1.
                                pageIndex = 1;
                                sortIds = sortTypeData.getResult().getSecondSortLevel().getWareSortList().get(position).getWareSortIds();
                                sortTypeFirstAdapter.selectById(secondSortList.get(position).getSortFather());
                                rvTypeTitle.smoothScrollToPosition(sortTypeFirstAdapter.findPositionById(secondSortList.get(position).getSortFather()));
                                sortLeftAdapter.setSelectedPosition(position);
                                loadWares(sortIds);//二级分类对应的所有商品

                            }
                        });

                    }
                });
    }
    /**
     * Clears the search keyword and reloads categories; the category response then loads the first
     * ware page with the empty keyword.
     */
    public final void resetKeywordAndLoad() {
        keyword = "";
        loadSortTypes();
    }

    //banner数据
    public final void loadBannerWare() {

        // Requests banners with constant type, sort and client parameters, using the application's
        // default postcode as cityId.
        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
        formRequestBuilder.url("https://api.store.example/index/getBannerWare12020");
        formRequestBuilder.addParams("type", "2");
        formRequestBuilder.addParams("sortId", "0");
        formRequestBuilder.addParams("clientType", "1");
        formRequestBuilder.addParams("cityId", SxdApplication.defaultPostcode);
        formRequestBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                        // On failure the carousel and its divider line are hidden so no empty
                        // banner area remains.
                        banner.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        loadBanners(s);

                    }
                });

    }
    /**点击分类加载所对应的右侧商品
     * 点击上部及左侧分类标题执行分类右侧内容刷新方法
     */
    public final void showWares(String s) {
        // contentMessageWhat is posted before parsing, so the spinner that loadWares showed is
        // hidden whatever the response holds.
        Message message = new Message();
        message.what = contentMessageWhat;
          messageHandler.sendMessage(message);

        sortRightWareData = JSON.parseObject(s, SortRightWareBeanData.class);
        if (!TextUtils.isEmpty(sortRightWareData.getStatus() + "")) {
            final int status = sortRightWareData.getStatus();
            if (status == 0) {
                // Status 0 takes the result as it is, and it may be null. A null list skips all
                // adapter work below and leaves the old rows on screen.
                sortRightWares = sortRightWareData.getResult();
            } else {
                // A non-zero status clears the list.
                sortRightWares = new ArrayList<>();
            }
        }
            //填充右侧商品数据
            if (sortRightWares != null) {
                // The adapter and its layout manager are created for the first non-null list and
                // reused afterwards, so later calls only replace the data.
                if (wareAdapter == null) {
                    wareAdapter = new SortWareQuickAdapter(R.layout.item_sort_ware, null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvRight.setLayoutManager(layoutManager);
                    rvRight.setAdapter(wareAdapter);
                    rvRight.setNestedScrollingEnabled(false);
                    wareAdapter.setNewData(sortRightWares);

                } else {
                    wareAdapter.setNewData(sortRightWares);
                    wareAdapter.notifyDataSetChanged();
                }
                //右侧商品数据为空时
                if (getActivity() != null) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.sort_goods_empty_view, null);
                    wareAdapter.setEmptyView(view);
                }



            // One listener for row child clicks is installed again on each call. It branches on
            // the clicked view id between the cart button and the whole row.
            wareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.ib_addShoppingCar) {
                        final ImageButton addToCart = (ImageButton) view.findViewById(R.id.ib_addShoppingCar);

                        SmartImageView good_image = (SmartImageView) adapter.getViewByPosition(rvRight, position, R.id.siv_good_image);

                        // Adding to the cart needs a logged-in user (userId not 0) and a bound
                        // phone number. Otherwise a toast is shown, and a missing login also opens
                        // LoginActivity.
                        if (SxdApplication.userId != 0) {
                            if (!SxdApplication.phone.isEmpty()) {
                                // The button stays disabled while a request is pending and every
                                // outcome below enables it again; a disabled view delivers no
                                // clicks, so taps during the request are not handled.
                                addToCart.setEnabled(false);
                                /**
                                 * 存在可选规格和可选加料时，展示商品规格和可选加料
                                 */
                                if (sortRightWares.get(position).getServiceOptionAttributes()!= null && !sortRightWares.get(position).getServiceOptionAttributes().isEmpty()) {
                                    List<WareServiceOptionBeanData.ResultBean> optionList =
                                            JSON.parseArray(sortRightWares.get(position).getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                                    showOptionPopup(optionList, sortRightWares.get(position).getWareName(),
                                            CalculateUtils.killling(sortRightWares.get(position).getPrice()),
                                            sortRightWares.get(position).getUnitType(),sortRightWares.get(position).getId(),sortRightWares.get(position).getStoreId(),sortRightWares.get(position).getStockId(),
                                            sortRightWares.get(position).getHasBargain(),sortRightWares.get(position).getDiscount(),good_image);
                                    addToCart.setEnabled(true);

                                } else {
                                    // Without options, posts a quantity of 1 with the ware's
                                    // store, stock and ware ids for the current user.
                                    PostFormBuilder formRequestBuilder = OkHttpUtils.post();
                                    formRequestBuilder.url("https://api.store.example/shoppingCartApi/addShoppingCart2");
                                    formRequestBuilder.addParams("num", "1");
                                    formRequestBuilder.addParams("serviceId", sortRightWares.get(position).getStoreId() + "");
                                    formRequestBuilder.addParams("stockId", sortRightWares.get(position).getStockId() + "");
                                    formRequestBuilder.addParams("userId", SxdApplication.userId + "");
                                    formRequestBuilder.addParams("wareId", sortRightWares.get(position).getId() + "");
                                    formRequestBuilder.build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int i) {
                                                    ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                                                    addToCart.setEnabled(true);
                                                }

                                                @Override
                                                public void onResponse(String s, int i) {
                                                    try {
                                                        JSONObject resultJsonObject = new JSONObject(s);
                                                        // A missing status reads as -10 and ends in the
                                                        // generic failure toast. Status 0 adds the ware,
                                                        // adds a notice for bargain wares (hasBargain 1) or
                                                        // a discount other than 0 and 10, animates the image
                                                        // into the cart button and raises the badge.
                                                        // Statuses -1, -2 and -3 show stock, server-message
                                                        // and expired-ware toasts.
                                                        int status = resultJsonObject.optInt("status", -10);
                                                        if (status == 0) {
                                                            if (sortRightWares.get(position).getHasBargain() == 1) {
                                                                ToastUtil.showToast(activity, "特价商品不参与其他活动");
                                                            }else if(sortRightWares.get(position).getDiscount() !=0 && sortRightWares.get(position).getDiscount() !=10) {
                                                                ToastUtil.showToast(activity,"折扣商品不参与店铺满减");
                                                            }
                                                            AnimatorUtils.doCartAnimator(activity, good_image, MainActivity.cartButton, rl_main, null);
                                                            MainActivity.increaseCartBadge();
                                                        }else if(status == -1){
                                                            ToastUtil.showToast(activity,"库存不足,加入失败");
                                                        }else if(status == -2){
                                                            ToastUtil.showToast(activity,resultJsonObject.optString("message"));
                                                        }else if(status == -3){
                                                            ToastUtil.showToast(activity,"商品已失效，请刷新后重试");
                                                        }else{
                                                            ToastUtil.showToast(activity, "加入购物车失败");
                                                        }
                                                    } catch (JSONException e) {
                                                        // A body that is not valid JSON counts as a failed
                                                        // add.
                                                        e.printStackTrace();
                                                        ToastUtil.showToast(activity, "加入购物车失败");
                                                    }
                                                    addToCart.setEnabled(true);
                                                }
                                            });
                                }
                            } else {
                                ToastUtil.showToast(activity, "请先前往 设置 绑定手机号");
                            }
                        } else {
                            ToastUtil.showToast(activity, "请先登录");
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (view.getId() == R.id.ll_item)

                    {
                    // Row taps open the plain detail page with ware and store ids when
                    // haveActivity is 0, and otherwise the activity detail page with only the ware
                    // id.
                    if (sortRightWares.get(position).getHaveActivity() == 0) {
                        Intent intent = new Intent(activity, GoodsInfoActivity.class);
                        intent.putExtra("store_wareId", sortRightWares.get(position).getId());
                        intent.putExtra("store_serviceId", sortRightWares.get(position).getStoreId());
                        activity.startActivity(intent);
                    }else{
                        Intent intent = new Intent(activity, ActivityGoodsInfoActivity.class);
                        intent.putExtra("store_wareId", sortRightWares.get(position).getId());
                        activity.startActivity(intent);
                    }


                }
                }
            });



        }




    }
    /**
     * 加载分类对应的商品
     * @param sortIds
     */
    public final void loadWares(String sortIds) {

        // Hides the content and shows the spinner until a response, an error or a missing location
        // posts contentMessageWhat. Clearing noMoreData lets load-more work again for the new
        // list.
        llShow.setVisibility(View.GONE);
        loadViewChild.setVisibility(View.VISIBLE);
        refreshLayout.setNoMoreData(false);
//        若经纬度不存在则直接返回
        if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
            Message message = new Message();
            message.what = contentMessageWhat;
            messageHandler.sendMessage(message);
            ToastUtil.showToast(activity, "请检查并确保已经打开了定位");
            return;
        }
        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
        formRequestBuilder.url("https://api.store.example/storeApi/listStoreWareBySortId12020");
        // The request is tagged with the fragment, and the sortIds parameter is sent rather than
        // the field. Every caller in this class resets pageIndex to 1 first.
        formRequestBuilder.tag(this);
        formRequestBuilder.addParams("sortIds", sortIds);
        formRequestBuilder.addParams("keyword", keyword);
        formRequestBuilder.addParams("latitudes", SxdApplication.latitude + "");
        formRequestBuilder.addParams("longitude", SxdApplication.longitude + "");
        formRequestBuilder.addParams("pageIndex", pageIndex + "");
        formRequestBuilder.addParams("pageSize", pageSize + "");
        formRequestBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On error the old rows stay, and the message below reveals them again.
                        ToastUtil.showToast(activity, "网络未连接，请稍后重试");

                        Message message = new Message();
                        message.what = contentMessageWhat;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        showWares(s);

                    }
                });

    }

    /**
     * banner图片加载器
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The context must be an Activity for this cast. Loading is skipped once the activity
            // is finishing or destroyed, because Glide rejects loads for a destroyed activity.
            if (!isActivityGone((Activity) context)) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }
    /**
     * Shows the carousel only when msg is success and the list is not empty; otherwise the
     * carousel and its divider are hidden.
     */
    public final void loadBanners(String s) {

        ResultBeanData resultBeanData = JSON.parseObject(s, ResultBeanData.class);
        if (resultBeanData.getMsg().equals("success")) {
            banners = resultBeanData.getResult();
            if (banners.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                List<String> banList = new ArrayList<String>();
                // Photo URLs are collected in banner order, so a click position indexes banners
                // directly.
                for (int i = 0; i < banners.size(); i++) {
                    banList.add(banners.get(i).getPhoto());
                }

                /**
                 * 轮播图广告设置
                 */
                banner.setImageLoader(new BannerImageLoader());
                banner.setBannerAnimation(Transformer.Default);
                banner.setImages(banList);
                banner.isAutoPlay(true);
                // Pages advance every 3000 ms; start is called only after loader, images, timing
                // and click listener have been set.
                banner.setDelayTime(3000);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Dispatches on bannerType; a type that matches no branch does nothing.
                        if (banners.get(position).getBannerType().equals("SORT")) {
                            Intent intent = new Intent(activity, StoreTypeActivity.class);
                            intent.putExtra("SORT_ID", banners.get(position).getSortId());
                            activity.startActivity(intent);
                        } else if (banners.get(position).getBannerType().equals("INVITATION")) {
                            Intent intent = new Intent(activity, InviteActivity.class);
                            activity.startActivity(intent);
                        } else if (banners.get(position).getBannerType().equals("WARE")) {
                            // A WARE banner does nothing while latitude is empty. Otherwise
                            // haveActivity chooses the plain or the activity detail page, as in
                            // the ware list.
                            if (SxdApplication.latitude.isEmpty() || SxdApplication.latitude.isEmpty()) {
                                return;
                            }
                            if (banners.get(position).getHaveActivity() == 0) {
                                Intent intent = new Intent(activity, GoodsInfoActivity.class);
                                intent.putExtra("store_wareId",  banners.get(position).getWareId());
                                intent.putExtra("store_serviceId", banners.get(position).getServicePointId());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, ActivityGoodsInfoActivity.class);
                                intent.putExtra("store_wareId", banners.get(position).getWareId());
                                activity.startActivity(intent);
                            }


                        } else if (banners.get(position).getBannerType().equals("SERVICE_POINT")) {
                            // On API 23 and above a service point opens the store list; below that
                            // it opens the single store screen. Both receive the service point id.
                            if (Build.VERSION.SDK_INT >= 23) {
                                Intent intent = new Intent(activity, StoreListActivity.class);
                                intent.putExtra("store_serviceId", banners.get(position).getServicePointId());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, StoreActivity.class);
                                intent.putExtra("store_serviceId", banners.get(position).getServicePointId());
                                activity.startActivity(intent);
                            }


                        } else if (banners.get(position).getBannerType().equals("BANNER_ACTIVITY")) {
                            Intent intent = new Intent(activity, BannerDoingActivity.class);
                            // The banner id is passed as a string and the user id as a number.
                            intent.putExtra("BANNER_ID", banners.get(position).getId() + "");
                            intent.putExtra("USER_ID", SxdApplication.userId );
                            activity.startActivity(intent);

                        } else if (banners.get(position).getBannerType().equals("LIVE_BROADCAST")) {
                            // A live banner launches the release build of a WeChat mini program at
                            // a constant page path, and only when the WeChat app is installed.
                            if (SxdApplication.wxApi.isWXAppInstalled()) {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID";  //小程序原始id
                                req.path = "classes/live/live";                            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                SxdApplication.wxApi.sendReq(req);
                            } else {
                                ToastUtil.showToast(activity, "未安装微信客户端");
                            }

                        } else if (banners.get(position).getBannerType().equals("NEW_PAGE")) {
                            // parameters holds the address that the web screen loads.
                            Intent intent = new Intent(activity, AgentWebActivity.class);
                            intent.putExtra("WEB_URL", banners.get(position).getParameters());
                            activity.startActivity(intent);

                        }else if (banners.get(position).getBannerType().equals("shareWeApp")) {
                            // The banner photo is loaded as a bitmap first. The share is sent from
                            // onResourceReady, so nothing is shared if the image never loads.
                            RequestBuilder< Bitmap > requestOptionsGlideRequest = Glide.with(activity).asBitmap();
                            requestOptionsGlideRequest.load(banners.get(position).getPhoto());
                            requestOptionsGlideRequest.into(new SimpleTarget< Bitmap >() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap > transition) {
                                    ShareParams shareParams = new ShareParams();
                                    shareParams.setShareType(10);
                                    shareParams.setTitle(banners.get(position).getBannerName());
                                    shareParams.setText(banners.get(position).getBannerName());
                                    shareParams.setUrl("http://www.store.example");
                                    shareParams.setImageData(bitmap);
                                    shareParams.setMiniProgramWithShareTicket(false);
                                    shareParams.setMiniProgramType(0);//0-正式版  1-开发版  2-体验版
                                    shareParams.setMiniProgramImageData(bitmap);
                                    // The mini program path comes from the banner's parameters,
                                    // and the same bitmap serves as both share image and mini
                                    // program cover.
                                    shareParams.setMiniProgramPath(banners.get(position).getParameters());
                                    shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
                                    JShareInterface.share(Wechat.Name, shareParams, null);


                                }
                            });




                        }
                    }
                });

                banner.start();

            } else {
                banner.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }

        } else {
            banner.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }
    /**
     * 判断Activity：生命结束周期终点
     * @param activity
     * @return
     */
    public static boolean isActivityGone(Activity activity) {
        // && binds tighter than ||, so isDestroyed, which exists only from API 17, is called only
        // on those versions. A null activity counts as gone.
        return activity == null || activity.isFinishing() || android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }
//  商品选项规格

    public final void showOptionPopup(final List<WareServiceOptionBeanData.ResultBean> optionList, final String wareName, final String wareMoney, final String unit, final int wareId, final int serviceId, final int stockId,
                                 final int hasBargain, final double discount,   final ImageView siv) {
        // bindOptionPopup runs before popWindow is replaced; this works because its dismiss
        // listeners read popWindow only when clicked. The popup fills the screen and is not
        // focusable.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionPopup(view, optionList, wareName, wareMoney, unit,wareId,serviceId,stockId,hasBargain,discount,siv);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(view)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!popWindow.isShowing()) {
            View rootView = view.getRootView();
            popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    public final void bindOptionPopup(View view, List<WareServiceOptionBeanData.ResultBean> list, String wareName, String wareMoney, final String unit, final int wareId, final int serviceId, final int stockId,
                                 final int hasBargain, final double discount,   ImageView ivcart) {
        // Tapping the root layout or the cancel icon dismisses the current popWindow if it is
        // showing.
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rv_option = (MaxHeightRecyclerView) view.findViewById(R.id.rv_option);
        ImageView siv_cancel = (SmartImageView) view.findViewById(R.id.siv_cancel);
       AddSubLayout addSubLayout = (AddSubLayout) view.findViewById(R.id.add_sub_window_layout);
        TextView tv_ware_money = (TextView) view.findViewById(R.id.tv_ware_money);
        TextView tv_ware_unit = (TextView) view.findViewById(R.id.tv_ware_unit);
        TextView tvdone =(TextView) view.findViewById(R.id.btn_add_cart);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });


        tv_title.setText(wareName);
        siv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
       // A new option adapter replaces the field on each call; its selectedOptions is read when
       // the add button is tapped.
       optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_option.setLayoutManager(layoutManager);
        rv_option.setAdapter(optionAdapter);
        optionAdapter.setNewData(list);
        tv_ware_money.setText(wareMoney);
        // The unit is shown after a slash, so a unit of kg shows /kg next to the price.
        tv_ware_unit.setText("/"+unit);

        // Quantity starts at 1 and follows the AddSubLayout. An AtomicInteger is used because
        // lambdas can only capture effectively final locals, and its toString gives the current
        // value that is sent as num.
        AtomicInteger selectNumber = new AtomicInteger(1);
        addSubLayout.setAddSubListener(transferCount -> selectNumber.set(transferCount));
        tvdone.setOnClickListener(view1 -> {
            // The done button is disabled before posting and passed to AddToCartCallback together
            // with the quantity.
            tvdone.setEnabled(false);
            // Strips brackets, the word null and spaces from the printed selection. For example,
            // if selectedOptions prints as [null, 12, 15], the parameter becomes ,12,15.
            String serviceoption=optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)","");
            PostFormBuilder formRequestBuilder = OkHttpUtils.post();
            formRequestBuilder.url("https://api.store.example/shoppingCartApi/addShoppingCart2");
            formRequestBuilder.addParams("num", selectNumber+"");
            formRequestBuilder.addParams("serviceId", serviceId+"");
            formRequestBuilder.addParams("stockId", stockId+"");
            formRequestBuilder.addParams("userId", SxdApplication.userId + "");
            formRequestBuilder.addParams("wareId", wareId+"");
            formRequestBuilder.addParams("serviceOption", serviceoption);
            formRequestBuilder.build()
                    .execute(new AddToCartCallback(this,tvdone,hasBargain,discount, ivcart,selectNumber));
        });




    }

}
