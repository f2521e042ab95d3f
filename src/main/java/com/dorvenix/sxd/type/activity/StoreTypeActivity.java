/*
 * Shows nearby stores for the category given by the SORT_ID extra. The screen has a horizontal row
 * of category tabs, three toggling sort tabs, a pop-up grid of all categories, pull-to-refresh and
 * paged load-more. initView clears the filters, requests the category titles and wires the
 * listeners. The title response picks the starting tab, sets sortIds and triggers the first
 * loadStores. Every store fetch posts the shared fields sortIds, keyword, sortType, pageIndex and
 * pageSize, plus the application's latitude and longitude, to one endpoint. Any change of tab or
 * category resets pageIndex to 1 before loading.
 */
package com.dorvenix.sxd.type.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.type.FatherWareSortBeanData;
import com.dorvenix.sxd.bean.type.StoreTypeBeanData;
import com.dorvenix.sxd.type.adapter.StoreAllTypeQuickAdapter;
import com.dorvenix.sxd.type.adapter.StoreTypeQuickAdapter;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SmoothScrollLayoutManager;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MyGridView;

import app.base.SxdApplication;
import app.shoppingcart.adapter2.StoreTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StoreTypeActivity extends BaseActivity {

    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.gv_search)
    public MyGridView gvSearch;
    @BindView(R.id.load_view)
    public SpinKitView loadView;
    @BindView(R.id.ll_display)
    public LinearLayout llDisplay;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_store_type)
    public RecyclerView rvStoreType;
    @BindView(R.id.ll_empty_store)
    public LinearLayout llEmptyStore;
    @BindView(R.id.tv_item1)
    public TextView tvItem1;
    @BindView(R.id.tv_item2)
    public TextView tvItem2;
    @BindView(R.id.tv_item3)
    public TextView tvItem3;
    @BindView(R.id.tv_item4)
    public TextView tvItem4;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.ll_show)
    public LinearLayout llShow;
    @BindView(R.id.siv_more)
    public SmartImageView sivMore;
    @BindView(R.id.rv_type_title)
    public RecyclerView rvTypeTitle;


    public Context context;
    /**
     * Toggle flags for the three sort tabs. A value of 1 means that tab's sortType is active.
     * Switching one tab on sets the other two to 0.
     */
    public int item1Checked, item2Checked, item3Checked;
    /**
     * Message code the handler treats as the end of loading. It is sent after every loadStores
     * response, failed or not, and when the location is missing.
     */
    public int errorWhat = 800;
    /**
     * One-based page number sent to the server. Load-more increments it, and rolls it back on a
     * network error or a non-zero status.
     */
    public int pageIndex = 1;
    public int pageSize = 15;
    /**
     * Rows shown by storeAdapter. showStoreList replaces this list and load-more appends to it.
     */
    public List<StoreTypeBeanData.ResultBean> storeList;
    public StoreTypeAdapter storeAdapter;
    public StoreTypeBeanData storeTypeData;
    public Dialog loadingDialog;
    /**
     * Category id from the SORT_ID extra, sent as id when the titles are loaded. The value "0"
     * forces the inserted first tab.
     */
    public String sortId;
    public String keyword;//搜索关键词
    public String sortType;//排序方式
    /**
     * Ware-sort ids of the selected tab, sent as sortIds. They are empty for the inserted first
     * tab and for the SORT_ID "0" case.
     */
    public String sortIds;

    /**
     * Both objects are parsed from the same title response. Only sortData gets the extra first
     * entry, so popup position p matches title position p + 1.
     */
    public FatherWareSortBeanData sortData;
    public FatherWareSortBeanData allSortData;

    public StoreTypeQuickAdapter titleAdapter;
    /**
     * Index into sortData's list, which is the server's index plus one to skip the inserted entry.
     */
    public int selectedSortIndex;

    public CustomPopWindow morePopWindow;
    public StoreAllTypeQuickAdapter allTypeAdapter;
    /**
     * Request code used to start either store screen. A result of RESULT_CODE_LOCATION makes
     * onActivityResult reload the coordinates.
     */
    public static int REQUEST_CODE_STORE = 156;
    public static int RESULT_CODE_LOCATION = 155;


    /**
     * Bound to the thread that created the activity. For errorWhat it shows the content, hides the
     * spinner and closes loadingDialog if it is showing.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == errorWhat) {
                llDisplay.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }
        }
    };

    @Override
    public void initView() {

        context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sortId = getIntent().getStringExtra("SORT_ID");
        sortIds = "";
        selectedSortIndex = 0;
        // Starts the title request. The first store list loads from that response, not from here.
        resetState();
        setListeners();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_type;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears keyword, sortType and the tab flags, then starts the title request and attaches the
     * sort-tab listeners. Tab colours and bold text are not reset here.
     */
    public final void resetState() {
        keyword = "";
        sortType = "";
        item1Checked = 0;
        item2Checked = 0;
        item3Checked = 0;

        loadSortTitles();
        initFilterTabs();
    }

    public final void setListeners() {

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreTypeActivity.this.finish();
            }
        });

        sivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allSortData exists only after the title request has succeeded, so taps before
                // that do nothing.
                if (allSortData == null) {
                    return;
                }
                View contentView = LayoutInflater.from(context).inflate(R.layout.pop_all_type, null);
                initMorePopup(contentView);
                morePopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .setAnimationStyle(R.style.popmenu_animation)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                // The popup opens below viewLine. morePopWindow is kept so that the popup's item,
                // cancel and dim-area handlers can dismiss it.
                morePopWindow.showAsDropDown(viewLine);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

                // Refresh always restarts at page 1 and replaces the list through showStoreList.
                pageIndex = 1;

                // Uses the same endpoint and parameters as loadStores, but skips the location
                // check and sends no errorWhat message. A network error ends the refresh with
                // false.
                OkHttpUtils.post()
                        .url("https://app.shop.example/storeApi/listStoreWareBySortId2")
                        .tag(this)
                        .addParams("sortIds", sortIds)
                        .addParams("keyword", keyword)
                        .addParams("sortType", sortType)
                        .addParams("latitudes", SxdApplication.latitude)
                        .addParams("longitude", SxdApplication.longitude)
                        .addParams("pageIndex", pageIndex + "")
                        .addParams("pageSize", pageSize + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "网络无法连接，请稍后重试");
                                layout.finishRefresh(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                showStoreList(response);
                                layout.finishRefresh();
                            }
                        });
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

                // Incremented before the request so that pageIndex names the page being fetched.
                // For example, from 2 it asks for page 3, and drops back to 2 on error or a
                // non-zero status.
                pageIndex++;

                OkHttpUtils.post()
                        .url("https://app.shop.example/storeApi/listStoreWareBySortId2")
                        .tag(this)
                        .addParams("sortIds", sortIds)
                        .addParams("keyword", keyword)
                        .addParams("sortType", sortType)
                        .addParams("latitudes", "" + SxdApplication.latitude)
                        .addParams("longitude", "" + SxdApplication.longitude)
                        .addParams("pageIndex", pageIndex + "")
                        .addParams("pageSize", pageSize + "")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "网络无法连接，请稍后重试");
                                pageIndex--;
                                layout.finishLoadMore(false);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Unlike refresh, the rows are appended to storeList and the
                                // existing adapter is notified rather than rebuilt.
                                storeTypeData = JSON.parseObject(response, StoreTypeBeanData.class);
                                if (!TextUtils.isEmpty(storeTypeData.getStatus() + "")) {
                                    if (storeTypeData.getStatus() == 0) {
                                        // An empty page only shows a no-more toast; pageIndex
                                        // stays advanced.
                                        if (storeTypeData.getResult() != null && storeTypeData.getResult().size() > 0) {
                                            storeList.addAll(storeTypeData.getResult());
                                            storeAdapter.notifyDataSetChanged();
                                            // Reinstalls the same store handler as showStoreList.
                                            // API 23 and up opens StoreListActivity, older
                                            // versions open StoreActivity, each with the store's
                                            // serviceId.
                                            storeAdapter.setListener(new StoreTypeAdapter.OnStoreClickListener() {
                                                @Override
                                                public void onStoreSelected(int areaId, int position, int serviceId) {
                                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        Intent intent = new Intent(context, StoreListActivity.class);
                                                        intent.putExtra("store_serviceId", serviceId);
                                                        startActivityForResult(intent, REQUEST_CODE_STORE);
                                                    }else {
                                                        Intent intent = new Intent(context, StoreActivity.class);
                                                        intent.putExtra("store_serviceId", serviceId);
                                                        startActivityForResult(intent, REQUEST_CODE_STORE);
                                                    }
                                                }
                                            });
                                        } else {
                                            ToastUtil.showToast(context, "没有更多了");
                                        }
                                    } else {
                                        pageIndex--;
                                    }
                                }
                                // Load-more is ended as a success for every parsed response,
                                // including a non-zero status.
                                layout.finishLoadMore();


                            }
                        });
            }

        });


        // Search goes through SearchClickListener, which filters out repeated taps before opening
        // SearchActivity.
        tvSearch.setOnClickListener(new SearchClickListener(StoreTypeActivity.this));
    }

    /**
     * Each of the three tabs toggles. The first tap sets sortType to "1", "2" or "3", turns that
     * tab black and bold, greys the other two and clears their flags. A second tap clears sortType
     * and resets only that tab's own style. Every tap reloads page 1 with the current sortIds.
     */
    public final void initFilterTabs() {
        // The fourth tab is hidden and gets no listener.
        tvItem4.setVisibility(View.GONE);
        tvItem1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                if (item1Checked == 0) {//未点击过
                    sortType = "1";
                    tvItem1.setTextColor(ContextCompat.getColor(context, R.color.black));
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem1.getPaint().setFakeBoldText(true);
                    tvItem2.getPaint().setFakeBoldText(false);
                    tvItem3.getPaint().setFakeBoldText(false);
                    // loadStores reads sortType when it is called, so sortType is set first. The
                    // flags are updated right after, before any response can arrive.
                    loadStores(sortIds);
                    item1Checked = 1;
                    item2Checked = 0;
                    item3Checked = 0;
                } else {
                    tvItem1.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem1.getPaint().setFakeBoldText(false);
                    sortType = "";
                    loadStores(sortIds);
                    item1Checked = 0;

                }
            }
        });
        tvItem2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                if (item2Checked == 0) {//未点击过
                    sortType = "2";
                    tvItem1.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                    tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem1.getPaint().setFakeBoldText(false);
                    tvItem2.getPaint().setFakeBoldText(true);
                    tvItem3.getPaint().setFakeBoldText(false);
                    loadStores(sortIds);
                    item1Checked = 0;
                    item2Checked = 1;
                    item3Checked = 0;
                } else {
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem2.getPaint().setFakeBoldText(false);
                    sortType = "";
                    loadStores(sortIds);
                    item2Checked = 0;

                }
            }
        });
        tvItem3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageIndex = 1;
                if (item3Checked == 0) {//未点击过
                    sortType = "3";
                    tvItem1.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem3.setTextColor(ContextCompat.getColor(context, R.color.black));
                    tvItem1.getPaint().setFakeBoldText(false);
                    tvItem2.getPaint().setFakeBoldText(false);
                    tvItem3.getPaint().setFakeBoldText(true);
                    loadStores(sortIds);
                    item1Checked = 0;
                    item2Checked = 0;
                    item3Checked = 1;
                } else {
                    tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                    tvItem3.getPaint().setFakeBoldText(false);
                    sortType = "";
                    loadStores(sortIds);
                    item3Checked = 0;

                }
            }
        });
    }

    /**
     * Fetches the categories for sortId. The response decides which tab is selected, which ids go
     * into sortIds and which store load runs.
     */
    public final void loadSortTitles() {
        OkHttpUtils.post()
                .url("https://app.shop.example/sort/listSortByIndexSortId2")//组装网络请求
                .tag(this)
                .addParams("id", sortId)//请求参数，可以有多个
                .build()         //构造请求
                .execute(new StringCallback() { //执行请求
                    //请求连接失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If the titles fail, the stores still load: page 1 with empty ids.
                        ToastUtil.showToast(context, "网络未连接,请稍后重试");
                        pageIndex = 1;
                        loadStores("");
                    }

                    //请求连接成功
                    @Override
                    public void onResponse(String response, int id) {
                        sortData = JSON.parseObject(response, FatherWareSortBeanData.class);
                        // Parsed a second time so that allSortData keeps the server list without
                        // the inserted entry.
                        allSortData = JSON.parseObject(response, FatherWareSortBeanData.class);
                        // Inserts a first tab labelled for all merchants, with empty ids and index
                        // 0. This shifts every server entry one place to the right.
                        FatherWareSortBeanData.ResultBean.WareSortListBean allBean = new FatherWareSortBeanData.ResultBean.WareSortListBean("全部商家", "", 0);
                        sortData.getResult().getWareSortList().add(0, allBean);
                        // After the insertion the size is at least 1. The row is built only when
                        // the server sent at least one category.
                        if (sortData.getResult().getWareSortList().size() > 1) {//大于一才展示横向列表
                            titleAdapter = new StoreTypeQuickAdapter(R.layout.item_store_type, null);
                            SmoothScrollLayoutManager scrollLayoutManager = new SmoothScrollLayoutManager(context);
                            scrollLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvTypeTitle.setLayoutManager(scrollLayoutManager);
                            titleAdapter.setNewData(sortData.getResult().getWareSortList());
                            // getIndex is the server's position of the current category, and the
                            // plus one skips the inserted tab. For example, index 2 selects tab 3
                            // and takes its ids.
                            selectedSortIndex = sortData.getResult().getIndex() + 1;
                            titleAdapter.setSelectedPosition(selectedSortIndex);
                            sortIds = sortData.getResult().getWareSortList().get(selectedSortIndex).getWareSortIds();
                            if (!sortId.equals("0")) {
                                loadStores(sortIds);
                            }
                            rvTypeTitle.setAdapter(titleAdapter);
                            // Past the first tab the row scrolls to the item after the selection.
                            // For example, selected 3 scrolls to position 4.
                            if (selectedSortIndex == 0) {
                                rvTypeTitle.smoothScrollToPosition(selectedSortIndex);
                            } else {
                                rvTypeTitle.smoothScrollToPosition(selectedSortIndex + 1);
                            }

                            titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    pageIndex = 1;
                                    // position indexes sortData's list, which includes the
                                    // inserted first tab with empty ids.
                                    sortIds = sortData.getResult().getWareSortList().get(position).getWareSortIds();
                                    titleAdapter.setSelectedPosition(position);
                                    loadStores(sortIds);
                                }
                            });
                        } else {
                            // With no server categories the row is not rebuilt. Stores load from
                            // page 1 with empty ids.
                            if (titleAdapter != null) {
                                titleAdapter.setSelectedPosition(0);
                            }
                            rvTypeTitle.smoothScrollToPosition(0);
                            pageIndex = 1;
                            loadStores("");
                        }
                        // A SORT_ID of "0" forces the first entry and a load with empty sortIds.
                        // When the title list is built, the branch above skips its own load here.
                        if (sortId.equals("0")) {
                            if (titleAdapter != null) {
                                titleAdapter.setSelectedPosition(0);
                            }
                            rvTypeTitle.smoothScrollToPosition(0);
                            pageIndex = 1;
                            sortIds = "";
                            loadStores("");
                        }
                    }
                });
    }

    /**
     * The argument, not the field, is sent as sortIds. Callers pass either the field or "".
     */
    public final void loadStores(String sortIds) {

        // The coordinates come from SxdApplication and must be non-null here. If either is empty,
        // the method ends the loading state, shows a toast and sends nothing.
        if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
            Message msg = new Message();
            msg.what = errorWhat;
            handler.sendMessage(msg);
            ToastUtil.showToast(context, "请检查并确保已经打开了定位");
            return;
        }

        OkHttpUtils.post()
                .url("https://app.shop.example/storeApi/listStoreWareBySortId2")
                .tag(this)
                .addParams("sortIds", sortIds)
                .addParams("keyword", keyword)
                .addParams("sortType", sortType)
                .addParams("latitudes", "" + SxdApplication.latitude)
                .addParams("longitude", "" + SxdApplication.longitude)
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试" + e.getMessage());

                        Message msg = new Message();
                        msg.what = errorWhat;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showStoreList(response);

                        // errorWhat is sent on success too, because the handler uses it only to
                        // end the loading state.
                        Message msg = new Message();
                        msg.what = errorWhat;
                        handler.sendMessage(msg);

                    }
                });
    }

    /**
     * Handles a page-1 response. It replaces storeList, then either builds a new adapter with a
     * vertical layout manager or shows the empty view with a toast.
     */
    public final void showStoreList(String response) {
        storeTypeData = JSON.parseObject(response, StoreTypeBeanData.class);

        if (!TextUtils.isEmpty(storeTypeData.getStatus() + "")) {
            if (storeTypeData.getStatus() == 0) {
                // storeList is replaced only when status is 0. With any other status the list is
                // cleared.
                storeList = storeTypeData.getResult();
            } else {
                storeList = new ArrayList<>();
            }
        }

        // Status 0 with a null result leaves storeList null, which leads to the empty view.
        if (storeList != null && storeList.size() > 0) {
            llEmptyStore.setVisibility(View.GONE);
            rvStoreType.setVisibility(View.VISIBLE);
            // A new adapter is made on each page-1 load. Load-more appends through the
            // storeAdapter set here.
            storeAdapter = new StoreTypeAdapter(context, storeList);
            rvStoreType.setAdapter(storeAdapter);
            LinearLayoutManager storeLayoutManger = new LinearLayoutManager(context);
            storeLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
            rvStoreType.setLayoutManager(storeLayoutManger);
            storeAdapter.setListener(new StoreTypeAdapter.OnStoreClickListener() {
                @Override
                public void onStoreSelected(int areaId, int position, int serviceId) {

                    // Both store screens are started for REQUEST_CODE_STORE, so a location change
                    // made there comes back through onActivityResult.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(context, StoreListActivity.class);
                        intent.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent, REQUEST_CODE_STORE);
                    }else {
                        Intent intent = new Intent(context, StoreActivity.class);
                        intent.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent, REQUEST_CODE_STORE);
                    }
                }
            });

        } else {
            ToastUtil.showToast(context, "附近暂无符合的店铺");
            llEmptyStore.setVisibility(View.VISIBLE);
            rvStoreType.setVisibility(View.GONE);

        }

    }


    /**
     * Fills a four-column grid in a new popup view from allSortData. That list has no inserted
     * entry, so popup position p is title position p + 1.
     */
    public final void initMorePopup(View contentView) {
        RecyclerView rvAllTypes = contentView.findViewById(R.id.rv_type);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);

        allTypeAdapter = new StoreAllTypeQuickAdapter(R.layout.item_store_all_type, null);
        rvAllTypes.setLayoutManager(mGridLayoutManager);
        rvAllTypes.setAdapter(allTypeAdapter);
        allTypeAdapter.setNewData(allSortData.getResult().getWareSortList());
        allTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pageIndex = 1;
                sortIds = allSortData.getResult().getWareSortList().get(position).getWareSortIds() + "";
                // For example, popup item 0 highlights title 1, the first server category.
                titleAdapter.setSelectedPosition(position + 1);
                // The first item scrolls the row to position 0. Any other item scrolls to the
                // highlighted title.
                if (position == 0) {
                    rvTypeTitle.smoothScrollToPosition(position);
                    rvTypeTitle.smoothScrollToPosition(position);
                } else {
                    rvTypeTitle.smoothScrollToPosition(position + 1);
                }
                loadStores(sortIds);
                if (morePopWindow != null) {
                    morePopWindow.dissmiss();
                }
            }
        });

        // Both the cancel row and the dim area close the popup without changing any filter.
        LinearLayout llCancel = contentView.findViewById(R.id.ll_cancel);
        View vDimiss = contentView.findViewById(R.id.v_dimiss);

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopWindow != null) {
                    morePopWindow.dissmiss();
                }
            }
        });

        vDimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopWindow != null) {
                    morePopWindow.dissmiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A store screen that returns RESULT_CODE_LOCATION has stored coordinates in the mapInfo
        // preferences. They are copied into the application fields that every fetch reads, with ""
        // for a missing key. No reload is started here.
        if (requestCode == REQUEST_CODE_STORE && resultCode == RESULT_CODE_LOCATION) {
            SharedPreferences sp = StoreTypeActivity.this.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
            SxdApplication.latitude = sp.getString("latitudes", "");
            SxdApplication.longitude = sp.getString("longitude", "");
        }
    }

}
