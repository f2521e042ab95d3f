/*
 * Shows the favorite stores of SxdApplication.userId as a paged list that can be refreshed,
 * extended, opened and pruned. initView creates the list and sends the first request.
 * Pull-to-refresh and onResume reset pageIndex to 1, load more raises it, and each of these goes
 * through requestStoreList. A reply that is still current reaches parseStoreList, which replaces
 * the list and builds a new adapter for page 1 or appends for later pages. It then attaches click
 * handlers that open a store or ask the server to remove it. pageIndex, listGeneration,
 * collectionList and adapter are shared by all of these paths.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.StarStoreListBeanData;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.adapter.FavoriteStoreQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import com.hjq.bar.OnTitleBarListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏店铺
 */
public class FavoriteStoreActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    public int pageIndex =1;
    /**
     * Tag for the current page-1 load. Each request captures the value it was sent under and
     * compares it with this field when it answers.
     */
    private int listGeneration;
    /**
     * Sent with every request but never checked against the reply size. The end of the list is
     * detected only by an empty later page.
     */
    public int pageSize =10 ;
    public StarStoreListBeanData storeListData;
    /**
     * The list handed to the adapter. Refresh clears it, later pages append to it and a successful
     * removal deletes from it, each followed by notifyDataSetChanged.
     */
    public List<StarStoreListBeanData.CollectionListBean> collectionList;
    public TitleBar titleBar;
    public FavoriteStoreQuickAdapter adapter;
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_store;
    }

    @Override
    public void initView() {
        context = this;
        titleBar = findViewById(R.id.titlebar);
        // initData creates collectionList before the listeners that clear or append to it are
        // registered.
        initData();
        initListeners();
    }

    public final void initData() {
        collectionList = new ArrayList<>();
        //请求收藏的店铺列表
        requestStoreList();
    }

    public final void initListeners() {
        //设置标题栏监听
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                FavoriteStoreActivity.this.finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying first empties the visible list at once instead of waiting
                // for the reply.
                collectionList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                requestStoreList();
                // The refresh animation ends on a fixed 1000 ms delay, not on the reply, which
                // updates the list whenever it arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex moves forward before the request. If that page fails, onError in
                // requestStoreList steps it back so the next pull asks for the same page again.
                pageIndex++;
                requestStoreList();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Numbers are sent as strings through +"". On failure a toast is shown, and a failed later
     * page is taken back off pageIndex. Replies sent before the list went back to page 1 are ignored.
     */
    public final void requestStoreList() {
        if (pageIndex == 1) {
            // Example: two page-1 requests in a row raise listGeneration to 1 and then 2. The
            // reply tagged 1 is dropped, and so is any later-page reply sent under generation 1.
            listGeneration++;
        }
        final int generation = listGeneration;
        // requestedPage lets onError tell whether pageIndex has moved since this request was sent.
        final int requestedPage = pageIndex;
        PostFormBuilder storeListBuilderForm = OkHttpUtils.post();
        storeListBuilderForm.url("https://app.shop.example/storeApi/serviceCollectionList");
        storeListBuilderForm.addParams("pageIndex",pageIndex+"");
        storeListBuilderForm.addParams("pageSize",pageSize+"");
        storeListBuilderForm.addParams("userId", SxdApplication.userId+"");
        storeListBuilderForm.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: load more moves pageIndex from 2 to 3 and page 3 fails. The generation
                // is unchanged, 3 > 1 and pageIndex is still 3, so it returns to 2. After a reset
                // to page 1 in between, the generation differs and nothing is undone. A failed
                // page 1 is never undone.
                if (generation == listGeneration && requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                com.dorvenix.sxd.utils.ToastUtil.showToast(context,"获取收藏店铺列表失败");
            }
            @Override
            public void onResponse(String response, int id) {
                // Only replies are filtered by generation; a stale failure still shows its toast
                // in onError.
                if (generation != listGeneration) {
                    return;
                }
                // parseStoreList reads the current pageIndex, not requestedPage, to choose between
                // replacing and appending.
                parseStoreList(response);
            }
        });


    }

    public final void parseStoreList(String response) {
        storeListData = JSON.parseObject(response, StarStoreListBeanData.class);
        // Only a reply whose e_msg equals "success!" changes anything. Any other value leaves the
        // list, views and listeners as they were and shows nothing.
        if (storeListData.getE_msg().equals("success!")) {
            List<StarStoreListBeanData.CollectionListBean> pageList =  storeListData.getCollectionList();

            // Page 1 replaces the whole list and binds a new adapter; later pages append to the
            // existing one.
            if (pageIndex == 1) {
                if (pageList.size()!=0) {
                    recyclerview.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // collectionList now refers to the reply's own list, and the new adapter is
                    // built on that same field, so later edits through collectionList are what the
                    // adapter is notified about.
                    collectionList = storeListData.getCollectionList();
                    adapter = new FavoriteStoreQuickAdapter(R.layout.item_my_favorite_store,collectionList);
                    recyclerview.setAdapter(adapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerview.setLayoutManager(layoutManager);
                }else {
                    // An empty first page swaps in llEmpty and leaves adapter and collectionList
                    // as they were.
                    recyclerview.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                if (pageList.size()!=0) {
                    collectionList.addAll(storeListData.getCollectionList());
                    // This is the adapter built by the last non-empty page-1 load, or one built
                    // here if there was none.
                    if (adapter == null) {
                        adapter = new FavoriteStoreQuickAdapter(R.layout.item_my_favorite_store,collectionList);
                        recyclerview.setAdapter(adapter);
                        recyclerview.setLayoutManager(new LinearLayoutManager(context));
                        recyclerview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty later page only shows a toast. pageIndex stays at that page number,
                    // so the next load more asks for the one after it.
                    ToastUtil.showToast(context,"没有更多了");
                }
            }
            // Listeners are set again after every non-empty reply, replacing earlier ones on the
            // same adapter or attaching them to a newly built one.
            if (storeListData.getCollectionList().size() > 0) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // API levels below M (23) open StoreActivity and the rest open
                        // StoreListActivity. Both receive the clicked store's id as
                        // store_serviceId, read from collectionList at click time.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            Intent intent = new Intent(context, StoreActivity.class);
                            intent.putExtra("store_serviceId",collectionList.get(position).getStoreId());
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, StoreListActivity.class);
                            intent.putExtra("store_serviceId",collectionList.get(position).getStoreId());
                            context.startActivity(intent);
                        }
                    }
                });
                // A child click removes the store from favorites on the server. Only a success
                // reply changes the local list, and then the clicked store is dropped without
                // reloading.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        PostFormBuilder storeListBuilderForm = OkHttpUtils.post();
                        storeListBuilderForm.url("https://app.shop.example/storeApi/serviceCollectionRemove");
                        // The store object is captured now so the success handler removes this
                        // same entry even if positions shift before the reply.
                        final StarStoreListBeanData.CollectionListBean store = collectionList.get(position);
                        storeListBuilderForm.addParams("serviceId",store.getStoreId() + "");
                        storeListBuilderForm.addParams("userId", SxdApplication.userId+"");
                        storeListBuilderForm.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                com.dorvenix.sxd.utils.ToastUtil.showToast(context,"取消收藏失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String e_msg = jsonObject.optString("e_msg");
                                    // This reply is matched on "success", without the "!" that
                                    // parseStoreList expects.
                                    if (e_msg.equals("success")){
                                        com.dorvenix.sxd.utils.ToastUtil.showToast(context,"取消收藏成功");
                                        collectionList.remove(store);
                                        // The field is named through FavoriteStoreActivity.this
                                        // because the onItemChildClick parameter called adapter
                                        // shadows it here.
                                        FavoriteStoreActivity.this.adapter.notifyDataSetChanged();
                                    }else {
                                        com.dorvenix.sxd.utils.ToastUtil.showToast(context,"取消收藏失败");
                                    }

                                } catch (JSONException e) {
                                    // A body that is not JSON is only logged; no toast is shown
                                    // and the list is unchanged.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1, which starts a new generation, so replies
        // still pending from before are dropped.
        pageIndex = 1;
        requestStoreList();
    }
}
