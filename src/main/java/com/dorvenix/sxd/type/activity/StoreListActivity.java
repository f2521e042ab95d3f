/*
 * Shows one store's page: its info header, a left list of goods tags linked to a right list of
 * goods grouped under those tags, and a bottom bar with the user's cart for this store. initView
 * reads the store and ware ids from the intent and fires separate requests for store info,
 * favorite state, goods and cart, whose responses arrive in any order. The first goods response
 * builds scrollBeans (a header row for each tag followed by its ware rows) and headerIndexes, then
 * creates both lists; later goods responses, after a sort change, only replace the rows. The right
 * list's scroll listener and the left list's click listener keep the two lists in step through
 * tagNames and headerIndexes, which share tag order. Cart totals, badge and checkout data are
 * refreshed by loadCart on resume, after popup edits and when other screens return; static helpers
 * at the end read and write the activity's fields for code that holds an instance.
 */
package com.dorvenix.sxd.type.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.type.GetServiceMsgBeanData;
import com.dorvenix.sxd.bean.type.ScrollBean;
import com.dorvenix.sxd.bean.type.StoreShopCartBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.type.adapter.ScrollLeftAdapter;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.GlideUtils;
import com.dorvenix.sxd.utils.ScreenUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.shoppingcart.adapter2.StoreOfferAdapter;
import app.shoppingcart.adapter2.StoreShopCartAdapter;
import app.store.callback.ScrollRightCartCallback;
import app.store.callback.ScrollRightProductCartCallback;
import app.store.callback.StoreListFavoriteCallback;
import app.base.AppStateHolder;
import app.base.SxdApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class StoreListActivity extends BaseActivity {

    @BindView(R.id.loadView)
    public SpinKitView loadView;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.rl_old_price)
    public RelativeLayout rlOldPrice;
    @BindView(R.id.rl_old_fright)
    public RelativeLayout rlOldFright;
    @BindView(R.id.toolbar)
    public Toolbar toolbaretail;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.siv_store_bg)
    public SmartImageView sivStoreBg;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_store_status)
    public TextView tvStoreStatus;
    @BindView(R.id.ll_star_store)
    public LinearLayout llStarStore;
    @BindView(R.id.ll_offer)
    public LinearLayout ll_offer;
    @BindView(R.id.btn_choose_address)
    public Button btn_choose_address;
    @BindView(R.id.ll_choose_address)
    public LinearLayout ll_choose_address;
    @BindView(R.id.tv_info_time)
    public TextView tvInfoTime;
    @BindView(R.id.text_star)
    public TextView textStar;
    @BindView(R.id.tv_item2)
    public TextView tvItem2;
    @BindView(R.id.tv_item3)
    public TextView tvItem3;
    @BindView(R.id.tv_search_home)
    public TextView tvSearchHome;
    @BindView(R.id.rv_left)
    public RecyclerView recLeft;
    @BindView(R.id.rv_right)
    public RecyclerView recRight;
    @BindView(R.id.siv_gouwuche_num)
    public SmartImageView sivGouwucheNum;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_freight)
    public TextView tvFreight;
    @BindView(R.id.tv_old_fright)
    public TextView tvOldFright;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.rv_offer)
    public RecyclerView rvOffer;
    @BindView(R.id.btn_jiesuan)
    public Button btnJiesuan;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_goods_root)
    public LinearLayout llGoodsRoot;
    @BindView(R.id.tv_goods_root_empty)
    public TextView tvGoodsRootEmpty;
    @BindView(R.id.ll_goods_root_empty)
    public LinearLayout llGoodsRootEmpty;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;
    @BindView(R.id.right_title)
    public TextView rightTitle;
    /**
     * Created once by setupLeftList; its selection follows left-list clicks, the scroll listener
     * on the right list, and the handler's initial jump to promoIndex.
     */
    public ScrollLeftAdapter leftAdapter;
    /**
     * Section adapter over scrollBeans; created on the first goods load and given new rows by
     * parseWareList after each sort change.
     */
    public ScrollRightAdapter adapterRight;
    /**
     * Reassigned from cartData.getResult() each time the cart popup is bound, so it holds the rows
     * shown in the most recently opened popup.
     */
    public List<StoreShopCartBeanData.ResultBean> cartItems;
    /**
     * Height of the floating rightTitle, read on each scroll-state change; it stays 0 until the
     * first one, so the first scroll pass pushes the title against a height of 0.
     */
    public int sectionTitleHeight = 0;
    /**
     * Index in scrollBeans of the first visible right-list row as last seen by the scroll
     * listener; starts at 0, which is always a header row once rows exist.
     */
    public int rightSectionPosition = 0;
    public boolean isCollected = false;
    /**
     * Layout manager of the right list with a span count of 1; the handler, the left-list click
     * and the scroll listener all scroll or query through it, so it must be set before any of them
     * run.
     */
    public GridLayoutManager mLayoutRight;
    /**
     * Replaced by every loadCart response and every popup bind; checkout reads getValidItems from
     * whichever instance is latest, and does nothing while this is still null.
     */
    public StoreShopCartAdapter storeShopCartAdapter;
    public Badge badgeView;
    /**
     * Store id from the "store_serviceId" extra, 0 when missing; every request on this screen
     * sends it.
     */
    public int serviceId;
    /**
     * String form of the "store_wareId" int extra, so a missing extra gives "0"; cleared to ""
     * while a sort is active and restored from the intent when sorting is turned off.
     */
    public String wareId;
    /**
     * Index of the tag the right list jumps to after the first load; reset to 0 in initView and
     * changed only by parseTagsAndWares when wareId is "0".
     */
    public int promoIndex;
    /**
     * Price sort sent to the goods request: "" for none, "1" or "2" as chosen by priceSortState.
     */
    public String priceSort;
    /**
     * Sales sort sent to the goods request: "" or "2", switched by tv_item3.
     */
    public String saleNumSort;
    public String keyword = "";
    public int pageIndex = 1;
    public int pageSize = 10;
    public String phone;
    /**
     * Set to this at the start of initView; the callbacks and popups use it, so nothing that reads
     * it may run before initView.
     */
    public Context context;
    public Dialog loadingDialog;

    /**
     * Runs on the main thread when setupRightList posts messageWhat, after the adapters have their
     * data: it swaps the loading spinner for the content, closes any loading dialog and jumps to
     * promoIndex. Example: tags [全部分类, 促销商品] with 4 wares under the first give headerIndexes [0,
     * 5]; promoIndex 1 selects the second left item and scrolls row 5 to the top. headerIndexes
     * must hold more than promoIndex entries.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                rl_main.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                if (loadingDialog != null && loadingDialog.isShowing())
                    DialogUtils.closeDialog(loadingDialog);
                // The left selection is skipped once the activity is gone; the scroll on the right
                // list below runs either way.
                if (!AppStateHolder.isActivityGone((Activity) context))
                    leftAdapter.setSelectedPosition(promoIndex);
                mLayoutRight.scrollToPositionWithOffset(headerIndexes.get(promoIndex), 0);
            }
        }
    };

    /**
     * The only message code the handler acts on; any other what value is ignored.
     */
    public int messageWhat = 800;
    /**
     * Cycles 0 → 1 → 2 → 0 on each tap of tv_item2: 0 means no price sort, 1 sends "1", 2 sends
     * "2". Turning on the sales sort forces it back to 0.
     */
    public int priceSortState = 0;
    /**
     * Passed to setResult on back. It becomes RESULT_CODE_LOCATION after any reload triggered by a returning
     * screen.
     */
    public int backResultCode = 100;
    /**
     * Result code from a goods detail screen that makes onActivityResult reload store info and
     * cart.
     */
    public int goodsResultCode = 177;
    /**
     * Request code used for both goods detail screens, so either one returning goodsResultCode
     * triggers the same reload.
     */
    public int goodsRequestCode = 61;
    /**
     * Gate for the add-to-cart button: 0 lets the request go out, 1, 2 and 3 each show a different
     * toast, and any other value does nothing. Set only through setStoreStatus.
     */
    public int storeStatus = 0;
    /**
     * True until the first goods response arrives; that response builds the tags and both lists,
     * and every later one goes through parseWareList instead.
     */
    public boolean isFirstLoad = true;

    public StoreListActivity() {
        new Handler();
        new Runnable() {
            @Override
            public void run() {
                loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "搜索中");
                if (keyword.equals("")) {
                    llItem.setVisibility(View.VISIBLE);
                    pageIndex = 1;
                    loadWares();
                } else {
                    llItem.setVisibility(View.GONE);
                    pageIndex = 1;
                    searchWares();
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_list;
    }

    @Override
    public void initView() {
        // Assigned first because everything below, including the response callbacks, uses context.
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Read before the requests below are built, since each of them sends serviceId.
        serviceId = getIntent().getIntExtra("store_serviceId", 0);
        // Concatenating the int extra with "" means an absent extra becomes "0", the value that
        // makes parseTagsAndWares choose promoIndex from the tag names.
        wareId = getIntent().getIntExtra("store_wareId", 0) + "";
        promoIndex = 0;
        priceSort = "";
        saleNumSort = "";
        // These lists must exist before any response arrives: parseTagsAndWares clears and refills
        // tagNames and scrollBeans, and buildServicePopup reads leftTitles.
        tagList = new ArrayList<>();
        new ArrayList<>();
        leftTitles = new ArrayList<>();
        cartItems = new ArrayList<>();
        tagNames = new ArrayList<>();
        scrollBeans = new ArrayList<>();
        // The badge is attached to the cart icon at its top-end corner with offsets of 1 and 3;
        // loadCart later sets its number to the cart's buy count.
        QBadgeView view = new QBadgeView(this);
        view.bindTarget(sivGouwucheNum);
        view.setBadgeGravity(Gravity.TOP | Gravity.END);
        view.setGravityOffset(1.0f, 3.0f, true);
        badgeView = view;
        // The four requests are independent and asynchronous; nothing on this screen orders their
        // responses, so each callback must cope with the others not having arrived yet.
        loadServiceMsg();
        checkCollection();
        loadWares();
        loadCart();
        // The search screen gets the store id under "SERVICEID", a different key from the one the
        // detail screen below receives.
        tvSearchHome.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, StoreSearchResultActivity.class);
            intent.putExtra("SERVICEID", serviceId);
            startActivity(intent);

        });
        // The store detail screen gets the id under "SERVICE_ID".
        tvStoreName.setOnClickListener(view1 -> {
            Intent intent;
            intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            startActivity(intent);
        });
        // The collapsing title is disabled so the toolbar's own title and alpha, driven by the
        // listener below, are what the user sees.
        setSupportActionBar(toolbaretail);
        toolbaretail.setTitleTextColor(Color.WHITE);
        toolbarLayout.setTitleEnabled(false);
        // Fades the toolbar across the collapse range. Example with a total range of 400: at
        // offset 0 the background alpha is 0, the toolbar alpha is (200 − 0) / 200 = 1 with white
        // star text and a dark status bar; at 300 the toolbar alpha is (300 − 200) / 200 = 0.5
        // with gray text; at 400 the background is fully white and the alpha is 1.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The background alpha grows linearly with the collapse ratio, from transparent at
                // 0 to opaque white at the full scroll range.
                int offset = Math.abs(verticalOffset);
                // toolbar 背景透明度随折叠距离渐变
                toolbaretail.setBackgroundColor(blendColorAlpha(ContextCompat.getColor(context,
                        R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Half the range is an integer division, so a range of 401 uses 200. At an offset
                // exactly equal to that half, neither branch runs and the previous look stays.
                if (offset < appBarLayout.getTotalScrollRange() / 2) {
                    toolbaretail.setTitle("");
                    toolbaretail.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (
                            appBarLayout.getTotalScrollRange() / 2));
                    textStar.setAlpha((appBarLayout.getTotalScrollRange() / 2 - offset * 1.0f) / (
                            appBarLayout.getTotalScrollRange() / 2));
                    textStar.setTextColor(Color.parseColor("#ffffff"));
                    textStar.setBackgroundResource(R.drawable.btn_stroke_white_half);
                    toolbaretail.setNavigationIcon(R.drawable.backtouying);
                    StatusBarUtil.setDarkMode(StoreListActivity.this);
                } else if (offset > appBarLayout.getTotalScrollRange() / 2) {
                    float alpha = (offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f /
                            (appBarLayout.getTotalScrollRange() / 2);
                    toolbaretail.setAlpha(alpha);
                    textStar.setAlpha(alpha);
                    textStar.setTextColor(Color.parseColor("#717171"));
                    textStar.setBackgroundResource(R.drawable.btn_stroke_gray);
                    toolbaretail.setNavigationIcon(R.drawable.back);
                    toolbaretail.setAlpha(alpha);
                    StatusBarUtil.setLightMode(StoreListActivity.this);
                }
            }
        });
    }

    /**
     * Only the alpha channel of color is used, and the result is always white. Example: opaque
     * white with a ratio of 0.5 gives alpha (int) 127.5 = 127.
     */
    public int blendColorAlpha(int color, float ratio) {
        int alpha = (int) (Color.alpha(color) * ratio);
        return Color.argb(alpha, 255, 255, 255);
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);

    }

    public CustomPopWindow cartPopWindow;
    public StoreShopCartBeanData cartData;
    /**
     * 0 while the cart popup is closed and 1 while it is open; the cart icon toggles on it, and
     * every close path resets it to 0.
     */
    public int cartExpanded = 0;

    /**
     * Inflates and binds a new popup each time. Its height is ScreenUtils.getDpi minus the status
     * bar height and the bottom bar height, and it is shown at the bottom, raised by the bottom
     * bar's height, so it ends just above the bar.
     */
    public final void showCartPopup() {
        View cartView = LayoutInflater.from(context).inflate(R.layout.pop_gouwuche, null);
        bindCartPopup(cartView);
        cartPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(cartView)
                .setAnimationStyle(R.style.popbottom_animation)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getDpi(context) - ScreenUtils.getStatusHeight(context) - ll_bottom.getHeight())
                .create();
        if (!cartPopWindow.isShowing()) {
            cartPopWindow.showAtLocation(ll_bottom, Gravity.BOTTOM, 0, ll_bottom.getHeight());
        }
    }

    /**
     * Needs cartData to be set, which is why onViewClicked opens the popup only when cartData is
     * non-null. cartItems always follows the latest cart response. Every path that dismisses the
     * popup also resets cartExpanded to 0, which keeps the cart icon's toggle in step.
     */
    public final void bindCartPopup(View v) {
        TextView tvOffer = v.findViewById(R.id.tv_offer);
        TextView tvClean = v.findViewById(R.id.tv_clean);
        RecyclerView recyclerView = (MaxHeightRecyclerView) v.findViewById(R.id.rv_goods);
        // The v_dimiss area closes the popup and resets the toggle so the next tap on the cart
        // icon opens it again.
        View view = v.findViewById(R.id.v_dimiss);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartExpanded = 0;
                cartPopWindow.dissmiss();
            }
        });
        tvOffer.setText(cartData.getLimit());
        // When the cart has no rows, no adapter or add, sub and delete listeners are attached, so
        // the list shows nothing, though the clear button still works.
        cartItems = cartData.getResult();
        if (cartItems != null && cartItems.size() > 0) {
            storeShopCartAdapter = new StoreShopCartAdapter(context, cartItems);
            recyclerView.setAdapter(storeShopCartAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(storeShopCartAdapter);
            // After each delete the cart is reloaded for totals and badge; when the adapter
            // reports 0 rows left, the popup also closes.
            storeShopCartAdapter.setDeleteListener(new StoreShopCartAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int size, int position, int id) {

                    loadCart();
                    if (size == 0) {
                        cartExpanded = 0;
                        cartPopWindow.dissmiss();
                    }
                }
            });
            // The add and sub listeners are built from this activity and the offer TextView from
            // this popup.
            storeShopCartAdapter.setAddListener(new StoreListActivity$CartAddListener(this, tvOffer));
            storeShopCartAdapter.setSubListener(new StoreListActivity$CartSubListener(this, tvOffer));
        }
        // Clearing asks for confirmation first; the delete request covers the whole store for this
        // user.
        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定清空该店铺的购物车吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.post().url("https://api.shop.example/shoppingCartApi/deleteShoppingCartByService")
                                .addParams("userId", SxdApplication.userId + "")
                                .addParams("serviceId", serviceId + "")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(context, "访问服务器错误");
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                // Any server response counts as success here: the shown rows are
                                // cleared, the cart reloads, and the popup closes with the toggle
                                // reset.
                                cartItems.clear();
                                loadCart();
                                cartExpanded = 0;
                                cartPopWindow.dissmiss();
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // The buttons are recolored after show(), because an AlertDialog creates its
                // buttons only when it is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Sends the current location with the store id; StoreInfoCallback handles the reply. It runs
     * at start and again whenever a returning screen may have changed the address or the cart.
     */
    public final void loadServiceMsg() {
        OkHttpUtils.post().url("https://api.shop.example/storeApi/getServiceMsg12020").tag(this)
                .addParams("latitudes", SxdApplication.latitude + "")
                .addParams("longitude", SxdApplication.longitude + "")
                .addParams("serviceId", serviceId + "")
                .build().execute(new StoreListActivity$StoreInfoCallback(this));
    }

    /**
     * Sets the favorite label and rebinds the click listener on llStarStore for the current state.
     * A logged-in user with no phone gets only a toast and no listener; a logged-out user gets a
     * listener that opens login with request 12; otherwise the server decides between "remove" and
     * "save".
     */
    public final void checkCollection() {
        if (SxdApplication.userId > 0) {
            if (SxdApplication.phone.isEmpty()) {
                ToastUtil.showToast(context, "请先前往 设置 绑定手机号");
                return;
            }
            //检查是否收藏
            OkHttpUtils.post().url("https://api.shop.example/storeApi/isCollection").tag(this)
                    .addParams("serviceId", serviceId + "")
                    .addParams("userId", SxdApplication.userId + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtil.showToast(context, "无法连接网络，请稍后重试");
                }

                @Override
                public void onResponse(String s, int i) {
                    try {
                        JSONObject object = new JSONObject(s);
                        // A missing field reads as false, so the user is shown the "save" path.
                        isCollected = object.optBoolean("isCollection", false);
                        if (isCollected) {
                            textStar.setText("已收藏");
                            llStarStore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OkHttpUtils.post()
                                            .url("https://api.shop.example/storeApi/serviceCollectionRemove").tag(this)
                                            .addParams("serviceId", serviceId + "")
                                            .addParams("userId", SxdApplication.userId + "")
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            ToastUtil.showToast(context, "取消收藏失败");
                                        }

                                        @Override
                                        public void onResponse(String s, int i) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                String msg = jsonObject.optString("e_msg");
                                                // Only an e_msg of "success" refreshes the state, by
                                                // re-running checkCollection so the label and
                                                // listener switch to "save"; any other reply leaves
                                                // both as they are.
                                                if (msg.equals("success")) {
                                                    ToastUtil.showToast(context, "取消收藏");
                                                    checkCollection();
                                                }
                                            } catch (JSONException e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            textStar.setText("收藏");
                            // Inside this lambda, this is the enclosing StringCallback;
                            // StoreListFavoriteCallback receives the activity and can call
                            // recheckCollection to switch the label back.
                            llStarStore.setOnClickListener(view -> OkHttpUtils.post()
                                    .url("https://api.shop.example/storeApi/serviceCollectionSave").tag(this)
                                    .addParams("serviceId", serviceId + "")
                                    .addParams("userId", SxdApplication.userId + "")
                                    .build().execute(new StoreListFavoriteCallback(StoreListActivity.this)));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showToast(context, "请先登录");
            llStarStore.setOnClickListener(v -> {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 12);
            });
        }

    }

    /**
     * Does nothing when no user is logged in, so the badge, totals and storeShopCartAdapter keep
     * their earlier values and checkout sees a null adapter.
     */
    public final void loadCart() {
        if (SxdApplication.userId != 0) {
            OkHttpUtils.post().url("https://api.shop.example/shoppingCartApi/listShoppingCartByServiceId")
                    .addParams("serviceId", serviceId + "")
                    .addParams("userId", SxdApplication.userId + "")
                    .addParams("latitudes", SxdApplication.latitude + "")
                    .addParams("longitude", SxdApplication.longitude + "")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtil.showToast(context, "网络未连接，请稍后重试");
                }

                @Override
                public void onResponse(String s, int i) {
                    // The body is parsed with fastjson into StoreShopCartBeanData and kept in
                    // cartData, which the cart popup and getCartData read.
                    cartData = JSON.parseObject(s, StoreShopCartBeanData.class);
                    String sumPrice = CalculateUtils.roundMoney(cartData.getSumPrice());
                    tvTotalMoney.setText("¥" + sumPrice);
                    // This adapter is attached to no view; it holds the latest rows so that
                    // checkout can read getValidItems without the popup being opened.
                    storeShopCartAdapter = new StoreShopCartAdapter(context, cartData.getResult());
                    // The old price is shown only when it differs from the sum by exact double
                    // comparison; e.g. a sum of 18.5 and an old price of 20 shows both.
                    if (cartData.getSumPrice() == (cartData.getOldPrice())) {
                        rlOldPrice.setVisibility(View.GONE);
                    } else {
                        String oldPrice = CalculateUtils.roundMoney(cartData.getOldPrice());
                        tvOldPrice.setText("¥" + oldPrice);
                        rlOldPrice.setVisibility(View.VISIBLE);
                    }
                    // Three freight cases: an old freight of 0 shows the free-delivery text
                    // whatever freight is; equal old and new freight, e.g. 5 and 5, shows one fee;
                    // different values, e.g. 5 and 3, show the new fee plus the old one in its own
                    // row.
                    if (cartData.getOldFreight() == 0) {
                        tvFreight.setText("免配送费");
                        rlOldFright.setVisibility(View.GONE);
                    } else if (cartData.getOldFreight() == cartData.getFreight()) {
                        String freight = CalculateUtils.roundMoney(cartData.getFreight());
                        tvFreight.setText("另需配送费¥" + freight);
                        rlOldFright.setVisibility(View.GONE);
                    } else {
                        String oldFreight = CalculateUtils.roundMoney(cartData.getOldFreight());
                        String freight = CalculateUtils.roundMoney(cartData.getFreight());
                        tvFreight.setText("另需配送费¥" + freight);
                        tvOldFright.setText("¥" + oldFreight);
                        rlOldFright.setVisibility(View.VISIBLE);
                    }
                    badgeView.setBadgeNumber(cartData.getBuyNum());
                    // With 0 items the icon and settle button switch to their gray resources;
                    // otherwise to the active ones.
                    if (cartData.getBuyNum() == 0) {
                        // Glide refuses to start a load for a destroyed activity, so the image
                        // swap is skipped once the activity is gone.
                        if (!AppStateHolder.isActivityGone(((Activity) context))) {
                            Glide.with(context).load(R.drawable.gouwuchehuise).into(sivGouwucheNum);
                            btnJiesuan.setBackgroundResource(R.drawable.btn_settle_gray_right);
                        }
                    } else {
                        if (!AppStateHolder.isActivityGone(((Activity) context))) {
                            Glide.with(context).load(R.drawable.xiangqinggouwuche).into(sivGouwucheNum);
                            btnJiesuan.setBackgroundResource(R.drawable.btn_settle_accounts);
                        }
                    }
                }
            });
        }
    }

    /**
     * Tag names in response order; tagNames[i] labels the left item i and the header at
     * headerIndexes[i], so the two lists must stay the same length and order.
     */
    public List<String> tagNames;
    public List<String> tagList;
    public List<String> tagCache;
    /**
     * Filled through setLeftTitles; buildServicePopup shows these as the offer row and hides the
     * row when the list is empty.
     */
    public List<String> leftTitles;

    /**
     * Sends the current sort fields and wareId; the user id goes as "" when logged out. The
     * response is routed by isFirstLoad, so one sort tap reloads only the rows and never the tags.
     */
    public final void loadWares() {
        String userIdParam = SxdApplication.userId != 0 ? SxdApplication.userId + "" : "";
        OkHttpUtils.post().url("https://api.shop.example/storeApi/getAllWareByServiceIdAndWareId").tag(this)
                .addParams("priceSort", priceSort)
                .addParams("saleNumSort", saleNumSort)
                .addParams("serviceId", serviceId + "")
                .addParams("wareId", wareId)
                .addParams("userId", userIdParam)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String s, int i) {
                if (isFirstLoad) {
                    parseTagsAndWares(s);
                    isFirstLoad = false;
                } else {
                    parseWareList(s);
                }
            }
        });
    }

    /**
     * Sends the keyword with pageIndex and pageSize for the current store.
     */
    public final void searchWares() {
        OkHttpUtils.post().url("https://api.shop.example/storeApi/listWareByKeyword").tag(this)
                .addParams("keyword", keyword)
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", pageSize + "")
                .addParams("serviceId", serviceId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String s, int i) {
            }
        });
    }

    /**
     * Written through setServiceMsg and read by buildServicePopup, which calls four getters on it,
     * so it must be set before that popup is built.
     */
    public GetServiceMsgBeanData serviceMsg;

    /**
     * Clears rows, tag names and header positions first, so a failed or non-success response
     * leaves empty lists and setupRightList shows the empty-store toast.
     */
    public final void parseTagsAndWares(String result) {
        //商品列表数据获取宝贝列表的数据，包括左边的和右边的
        scrollBeans.clear();
        tagNames.clear();
        headerIndexes.clear();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("msg");
            if (code.equals("success")) {
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                // promoIndex is chosen only when no specific ware was requested. Only tags 1 and 2
                // are examined: a length of exactly 2 checks index 1, a length of 3 or more checks
                // 1 and 2, and shorter lists leave promoIndex unchanged.
                if (wareId.equals("0")) {
                    if (jsonArray.length() > 1 && jsonArray.length() < 3) {
                        for (int a = 1; a < jsonArray.length(); a++) {
                            String name = jsonArray.optJSONObject(a).optString("tagName");
                            // 促销商品 ends the scan at once, while 最新商品 only records its index and
                            // keeps scanning, so a 促销商品 tag found later wins. Example: [A, 最新商品,
                            // 促销商品] gives 2, while [A, 促销商品, 最新商品] gives 1.
                            if (name.equals("促销商品")) {
                                promoIndex = a;
                                break;
                            }
                            if (name.equals("最新商品")) {
                                promoIndex = a;
                            }
                        }
                    } else if (jsonArray.length() >= 3) {
                        for (int a = 1; a < 3; a++) {
                            String name = jsonArray.optJSONObject(a).optString("tagName");
                            if (name.equals("促销商品")) {
                                promoIndex = a;
                                break;
                            }
                            if (name.equals("最新商品")) {
                                promoIndex = a;
                            }
                        }
                    }
                }
                // Each tag adds one header row, then one row for each of its wares. Example: a tag
                // with 3 wares and then a tag with 2 give H, w, w, w, H, w, w, so headerIndexes
                // becomes [0, 4].
                for (int a = 0; a < jsonArray.length(); a++) {
                    JSONObject object = jsonArray.optJSONObject(a);
                    String tagName = object.optString("tagName");
                    tagNames.add(tagName);
                    // tagNames was cleared at the start, so index a is the name added just above.
                    scrollBeans.add(new ScrollBean(true, tagNames.get(a)));
                    JSONArray dataArray = object.optJSONArray("wareList");
                    for (int b = 0; b < dataArray.length(); b++) {
                        JSONObject jsonObjectChild = dataArray.optJSONObject(b);
                        //商品列表数据
                        boolean isHot = jsonObjectChild.optBoolean("isHot");
                        double oldPrice = jsonObjectChild.optDouble("oldPrice");
                        // A missing discount becomes 0, which convert treats as "no old price to
                        // show".
                        double discount = Double.parseDouble(jsonObjectChild.optDouble("discount", 0) + "");
                        String unitNum = jsonObjectChild.optString("unitNum");
                        boolean canBuy = jsonObjectChild.optBoolean("canBuy");
                        String wareName = jsonObjectChild.optString("wareName");
                        String warePic = jsonObjectChild.optString("warePic");
                        String wareIcon = jsonObjectChild.optString("wareIcon");
                        int storeId = jsonObjectChild.optInt("storeId");
                        int saleNum = jsonObjectChild.optInt("saleNum");
                        int wareStatus = jsonObjectChild.optInt("wareStatus");
                        String unitType = jsonObjectChild.optString("unitType");
                        String wareDetail = jsonObjectChild.optString("wareDetail");
                        int positionId = jsonObjectChild.optInt("positionId");
                        String createTime = jsonObjectChild.optString("createTime");
                        double price = jsonObjectChild.optDouble("price");
                        int sortId = jsonObjectChild.optInt("sortId");
                        int stockId = jsonObjectChild.optInt("stockId");
                        String totalStock = jsonObjectChild.optString("totalStock");
                        int id = jsonObjectChild.optInt("id");
                        int isWeighing = jsonObjectChild.optInt("isWeighing");
                        int runStatus = jsonObjectChild.optInt("runStatus");
                        String servicePointName = jsonObjectChild.optString("servicePointName");
                        int status = jsonObjectChild.optInt("status");
                        int shoppingCartNum = jsonObjectChild.optInt("shoppingCartNum");
                        int limitPurchase = jsonObjectChild.optInt("limitPurchase");
                        double deduct = jsonObjectChild.optDouble("deduct");
                        double deductMoney = jsonObjectChild.optDouble("deductMoney");
                        // These four fields have explicit defaults, so an older response without
                        // them still builds rows: no bargain, no activity, no option attributes,
                        // no presale.
                        int hasBargain = jsonObjectChild.optInt("hasBargain", 0);
                        int haveActivity= jsonObjectChild.optInt("haveActivity", 0);
                        String serviceOptionAttributes = jsonObjectChild.optString("serviceOptionAttributes", "");
                        int preSaleDays = jsonObjectChild.optInt("preSaleDays", 0);
                        scrollBeans.add(new ScrollBean(new ScrollBean.WareListBean(isHot, oldPrice, discount,
                                unitNum, canBuy, wareName, warePic, wareIcon, storeId,
                                saleNum, wareStatus, unitType, wareDetail, positionId,
                                createTime, price, sortId, stockId, totalStock, id,
                                isWeighing, runStatus, servicePointName, status,
                                shoppingCartNum, limitPurchase, deduct, deductMoney,
                                hasBargain,haveActivity, serviceOptionAttributes, preSaleDays
                        )));
                    }
                }
            }
        } catch (JSONException e) {
            // Rows parsed before a malformed entry stay in scrollBeans, and the steps below still
            // run on them.
            e.printStackTrace();
        }
        // Header positions are recomputed from the rows so that index i always points at tag i's
        // header.
        for (int a = 0; a < scrollBeans.size(); a++) {
            if (scrollBeans.get(a).isHeader) {
                headerIndexes.add(a);
            }
        }
        // The left list must exist before setupRightList posts the handler message that selects
        // promoIndex on it.
        setupLeftList();
        setupRightList();

    }

    /**
     * Builds into a local list so that a failed or empty response leaves the current rows
     * untouched.
     */
    public final void parseWareList(String result) {
        List<ScrollBean> beans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("msg");
            if (code.equals("success")) {
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                for (int a = 0; a < jsonArray.length(); a++) {
                    JSONObject object = jsonArray.optJSONObject(a);
                    String name = object.optString("tagName");
                    // Header labels come from tagNames by position, not from this response's
                    // tagName, so the response is expected to list the same tags in the same order
                    // and count as the first load.
                    beans.add(new ScrollBean(true, tagNames.get(a)));
                    JSONArray dataArray = object.optJSONArray("wareList");
                    for (int b = 0; b < dataArray.length(); b++) {
                        JSONObject jsonObjectChild = dataArray.optJSONObject(b);
                        boolean isHot = jsonObjectChild.optBoolean("isHot");
                        double oldPrice = jsonObjectChild.optDouble("oldPrice");
                        double discount = Double.parseDouble(jsonObjectChild.optDouble("discount", 0) + "");
                        String unitNum = jsonObjectChild.optString("unitNum");
                        boolean canBuy = jsonObjectChild.optBoolean("canBuy");
                        String wareName = jsonObjectChild.optString("wareName");
                        String warePic = jsonObjectChild.optString("warePic");
                        String wareIcon = jsonObjectChild.optString("wareIcon");
                        int storeId = jsonObjectChild.optInt("storeId");
                        int saleNum = jsonObjectChild.optInt("saleNum");
                        int wareStatus = jsonObjectChild.optInt("wareStatus");
                        String unitType = jsonObjectChild.optString("unitType");
                        String wareDetail = jsonObjectChild.optString("wareDetail");
                        int positionId = jsonObjectChild.optInt("positionId");
                        String createTime = jsonObjectChild.optString("createTime");
                        double price = jsonObjectChild.optDouble("price");
                        int sortId = jsonObjectChild.optInt("sortId");
                        int stockId = jsonObjectChild.optInt("stockId");
                        String totalStock = jsonObjectChild.optString("totalStock");
                        int id = jsonObjectChild.optInt("id");
                        int isWeighing = jsonObjectChild.optInt("isWeighing");
                        int runStatus = jsonObjectChild.optInt("runStatus");
                        String servicePointName = jsonObjectChild.optString("servicePointName");
                        int status = jsonObjectChild.optInt("status");
                        int shoppingCartNum = jsonObjectChild.optInt("shoppingCartNum");
                        int limitPurchase = jsonObjectChild.optInt("limitPurchase");
                        double deduct = jsonObjectChild.optDouble("deduct");
                        double deductMoney = jsonObjectChild.optDouble("deductMoney");
                        int hasBargin = jsonObjectChild.optInt("hasBargain", 0);
                        int haveActivity= jsonObjectChild.optInt("haveActivity", 0);
                        String serviceOptionAttributes = jsonObjectChild.optString("serviceOptionAttributes", "");
                        int preSaleDays = jsonObjectChild.optInt("preSaleDays", 0);
                        beans.add(new ScrollBean(new ScrollBean.WareListBean(isHot, oldPrice, discount,
                                unitNum, canBuy, wareName, warePic, wareIcon, storeId,
                                saleNum, wareStatus, unitType, wareDetail, positionId,
                                createTime, price, sortId, stockId, totalStock, id,
                                isWeighing, runStatus, servicePointName, status,
                                shoppingCartNum, limitPurchase, deduct, deductMoney,
                                hasBargin, haveActivity,serviceOptionAttributes, preSaleDays
                        )));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty result keeps the old rows and only shows a toast.
        if (beans.size() == 0) {
            ToastUtil.showToast(context, "此店铺暂无上架商品");
            return;
        }
        // scrollBeans is refilled in place, so the list object the adapter and the scroll listener
        // hold stays the same.
        scrollBeans.clear();
        scrollBeans.addAll(beans);
        headerIndexes.clear();

        for (int a = 0; a < scrollBeans.size(); a++) {
            if (scrollBeans.get(a).isHeader) {
                headerIndexes.add(a);
            }
        }

        adapterRight.setNewData(scrollBeans);
        adapterRight.notifyDataSetChanged();
        // Click routing for ware rows: a ware with haveActivity 0 opens GoodsInfoActivity, any
        // other value opens ActivityGoodsInfoActivity, both with goodsRequestCode so a return with
        // goodsResultCode reloads. REORDER_TO_FRONT brings an instance already in the task forward
        // instead of starting a new one.
        adapterRight.setOnItemChildClickListener((adapter, view, position) -> {
            ScrollBean hm = (ScrollBean) adapter.getItem(position);
            SmartImageView view1 = (SmartImageView) view.findViewById(R.id.siv_good_image);
            switch (view.getId()) {
                case R.id.ll_item:
                    ScrollBean.WareListBean wareListBean = ((ScrollBean) adapter.getItem(position)).t;
                    if(wareListBean.getHaveActivity()==0){
                        Intent intent5 = new Intent(context, GoodsInfoActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent5.putExtra("store_wareId", wareListBean.getId());
                        intent5.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent5, goodsRequestCode);
                    }else{
                        Intent intent5 = new Intent(context, ActivityGoodsInfoActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent5.putExtra("store_wareId", wareListBean.getId());
                        intent5.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent5, goodsRequestCode);
                    }

                    break;
            }
        });
    }

    /**
     * Sets up the left list over tagNames (the same list object, so later changes to it show after
     * a refresh). The click listener is registered again on each call.
     */
    public final void setupLeftList() {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(R.layout.scroll_left, null);
            recLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
            recLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(tagNames);
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes both tagNames and headerIndexes, which share order, so the
                // right list scrolls the tag's header to the top.
                leftAdapter.setSelectedPosition(position);
                mLayoutRight.scrollToPositionWithOffset(headerIndexes.get(position), 0);
            }
        });

    }

    /**
     * Runs for the first goods response only, since parseTagsAndWares is called from no other
     * place; the scroll listener is therefore added once.
     */
    public final void setupRightList() {
        // With no rows the handler message is never sent, so the spinner stays and rl_main stays
        // hidden.
        if (scrollBeans.size() == 0) {
            ToastUtil.showToast(context, "此店铺暂无上架商品");
            return;
        }

        // One span gives a single-column list; this instance is kept for the handler, the
        // left-list click and the scroll listener.
        mLayoutRight = new GridLayoutManager(context, 1);

        if (adapterRight == null) {
            adapterRight = new ScrollRightAdapter(R.layout.scroll_right, R.layout.layout_right_title, null);
            recRight.setLayoutManager(mLayoutRight);
            recRight.setAdapter(adapterRight);
        } else {
            adapterRight.notifyDataSetChanged();
        }
        adapterRight.setNewData(scrollBeans);

        adapterRight.setOnItemChildClickListener((adapter, view, position) -> {
            ScrollBean hm = (ScrollBean) adapter.getItem(position);
            SmartImageView view1 = (SmartImageView) view.findViewById(R.id.siv_good_image);
            switch (view.getId()) {
                case R.id.ll_item:
                    ScrollBean.WareListBean wareListBean = ((ScrollBean) adapter.getItem(position)).t;
                    if(wareListBean.getHaveActivity()==0){
                        Intent intent5 = new Intent(context, GoodsInfoActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent5.putExtra("store_wareId", wareListBean.getId());
                        intent5.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent5, goodsRequestCode);
                    }else{
                        Intent intent5 = new Intent(context, ActivityGoodsInfoActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent5.putExtra("store_wareId", wareListBean.getId());
                        intent5.putExtra("store_serviceId", serviceId);
                        startActivityForResult(intent5, goodsRequestCode);
                    }
                    break;
            }
        });
        // Posting the jump lets it run after this method returns and the adapters have taken their
        // data.
        Message message = new Message();
        message.what = messageWhat;
        handler.sendMessage(message);

        // Row 0 is always a header, so the floating title starts as 全部 with its icon before any
        // scroll.
        if (scrollBeans.get(rightSectionPosition).isHeader) {
            rightTitle.setText("全部");
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.quanbushangpin);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTitle.setCompoundDrawables(drawable, null, null, null);
            rightTitle.setCompoundDrawablePadding(10);
        }
        // Keeps rightTitle acting as a sticky section header and keeps the left selection matching
        // the section at the top of the right list.
        recRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                sectionTitleHeight = rightTitle.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollBeans.get(rightSectionPosition).isHeader) {
                    View view1 = mLayoutRight.findViewByPosition(rightSectionPosition);
                    if (view1 != null) {
                        // Push-up effect when the row at rightSectionPosition is a header: with a
                        // title height of 40 and a header top of 60, the title moves to y 20; once
                        // the top is below 40, it sits at 0.
                        if (view1.getTop() >= sectionTitleHeight) {
                            rightTitle.setY((view1.getTop() - sectionTitleHeight));
                        } else {
                            rightTitle.setY(0);
                        }
                    }
                }
                int firstPosition = mLayoutRight.findFirstVisibleItemPosition();
                // Runs only when the first visible row changes. A header reaching the top updates
                // the title text and icon with the same mapping as convertHead; a ware row at the
                // top keeps the previous title.
                if (rightSectionPosition != firstPosition && firstPosition >= 0) {
                    rightSectionPosition = firstPosition;
                    rightTitle.setY(0);
                    if (rightSectionPosition < scrollBeans.size() && scrollBeans.get(rightSectionPosition).isHeader) {
                        if (scrollBeans.get(rightSectionPosition).header.equals("促销商品")) {
                            rightTitle.setText("促销");
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shangpincuxiao);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rightTitle.setCompoundDrawables(drawable, null, null, null);
                            rightTitle.setCompoundDrawablePadding(10);
                        } else if (scrollBeans.get(rightSectionPosition).header.equals("最新商品")) {
                            rightTitle.setText("新品");
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shangpinxinpin);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rightTitle.setCompoundDrawables(drawable, null, null, null);
                            rightTitle.setCompoundDrawablePadding(10);
                        } else if (scrollBeans.get(rightSectionPosition).header.equals("全部分类")) {
                            rightTitle.setText("全部");
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.quanbushangpin);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rightTitle.setCompoundDrawables(drawable, null, null, null);
                            rightTitle.setCompoundDrawablePadding(10);
                        } else if (scrollBeans.get(rightSectionPosition).header.equals("红包")) {
                            rightTitle.setText("红包");
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.dianpuhongbao);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            rightTitle.setCompoundDrawables(drawable, null, null, null);
                            rightTitle.setCompoundDrawablePadding(10);
                        } else {
                            rightTitle.setText(scrollBeans.get(rightSectionPosition).header);
                            rightTitle.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }

                // Maps the short title back to its tag name and selects the first matching left
                // item; e.g. 促销 becomes 促销商品, found at index 1, which selects and scrolls to item
                // 1. The return means the last-row check below runs only when no tag matches.
                for (int a = 0; a < tagNames.size(); a++) {
                    String titles = rightTitle.getText().toString();
                    if (titles.equals("促销")) {
                        titles = "促销商品";
                    } else if (titles.equals("新品")) {
                        titles = "最新商品";
                    } else if (titles.equals("全部")) {
                        titles = "全部分类";
                    }
                    if (tagNames.get(a).equals(titles)) {
                        leftAdapter.setSelectedPosition(a);
                        recLeft.scrollToPosition(a);
                        return;
                    }
                }

                // Last
                if (mLayoutRight.findLastCompletelyVisibleItemPosition() == scrollBeans.size() - 1) {
                    leftAdapter.setSelectedPosition(tagNames.size() - 1);
                }
            }
        });

    }

    /**
     * Positions in scrollBeans of the header rows; entry i is tag i's header. Rebuilt after every
     * goods parse.
     */
    public List<Integer> headerIndexes = new ArrayList<>();
    public List<ScrollBean> scrollBeans;
    /**
     * The option adapter of the open option popup; its selectedOptions are read when the user adds
     * to the cart.
     */
    public GoodOptionQuickAdapter optionAdapter;
    /**
     * The option popup currently built, if any; onBackPressed closes it before anything else.
     */
    public CustomPopWindow optionPopWindow;

    /**
     * Binds the two row kinds of scrollBeans: header rows through convertHead, ware rows through
     * convert. As an inner class it reads the activity's serviceId, storeStatus and popups
     * directly.
     */
    public class ScrollRightAdapter extends BaseSectionQuickAdapter<ScrollBean, BaseViewHolder> {
        public final StoreListActivity activity = StoreListActivity.this;

        public ScrollRightAdapter(int layoutResId, int sectionHeadResId, List<ScrollBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        public void convertHead(BaseViewHolder helper, ScrollBean item) {
            TextView tvTitle = helper.itemView.findViewById(R.id.right_title);
            if (item.header.equals("促销商品")) {
                tvTitle.setText("促销");
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpincuxiao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable, null, null, null);
                tvTitle.setCompoundDrawablePadding(10);
            } else if (item.header.equals("最新商品")) {
                tvTitle.setText("新品");
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shangpinxinpin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable, null, null, null);
                tvTitle.setCompoundDrawablePadding(10);
            } else if (item.header.equals("全部分类")) {
                tvTitle.setText("全部");
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.quanbushangpin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable, null, null, null);
                tvTitle.setCompoundDrawablePadding(10);
            } else if (item.header.equals("红包")) {
                tvTitle.setText("红包");
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.dianpuhongbao);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(drawable, null, null, null);
                tvTitle.setCompoundDrawablePadding(10);
            } else {
                tvTitle.setText(item.header);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, ScrollBean item) {
            ScrollBean.WareListBean wareListBean = item.t;
            TextView tvOldMoney = helper.getView(R.id.tv_old_price);
            TextView tvNum = helper.getView(R.id.tv_limit_purchase);
            TextView tvRedBag = helper.getView(R.id.tv_red_num);
            LinearLayout llHP = helper.getView(R.id.ll_special_offer);
            RelativeLayout rl_sold_out = helper.getView(R.id.rl_sold_out);
            // Hidden first and then shown only when totalStock is exactly the string "0".
            rl_sold_out.setVisibility(View.GONE);
            new RequestOptions().placeholder(R.drawable.morenshangpingtu);
            GlideUtils.loadIntoUseFitWidth(mContext, wareListBean.getWareIcon(), R.drawable.morenshangpingtu, (ImageView) helper.getView(R.id.siv_good_image));
            // The red-packet label appears when deduct is at least 0 and deductMoney is above 0;
            // e.g. deduct 0 with deductMoney 2.5 shows it, deductMoney 0 hides it.
            if(wareListBean.getDeduct()>=0&&wareListBean.getDeductMoney()>0){
                tvRedBag.setVisibility(View.VISIBLE);
                tvRedBag.setText("红包可抵" + CalculateUtils.killling(wareListBean.getDeductMoney()) + "元");
            }else {
                tvRedBag.setVisibility(View.GONE);
            }
            if (wareListBean.getTotalStock().equals("0")) {
                rl_sold_out.setVisibility(View.VISIBLE);
            }
            TextView preSaleDaysView = helper.getView(R.id.tv_pre_sale);
            if(wareListBean.getPreSaleDays()==0){
                preSaleDaysView.setVisibility(View.GONE);
            }else {
                preSaleDaysView.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_name, wareListBean.getWareName()).setText(R.id.tv_unit_type, "/" + wareListBean.getUnitType())
                    .setText(R.id.tv_sale_num, "销量:" + wareListBean.getSaleNum())
                    .setText(R.id.tv_price, CalculateUtils.killling(wareListBean.getPrice()));
            // A discount of 0 hides the old price; any other value shows it struck through.
            if (wareListBean.getDiscount() == 0) {
                tvOldMoney.setVisibility(View.GONE);
            } else {
                tvOldMoney.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_old_price, "¥" + CalculateUtils.killling(wareListBean.getOldPrice()));
                tvOldMoney.getPaint().setFlags(tvOldMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            //服务器返回的hasBargain数据
            if (wareListBean.getHasBargain() == 1) {
                llHP.setVisibility(View.VISIBLE);
            } else {
                llHP.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a limit is
            // shown.
            if (wareListBean.getLimitPurchase() == 0) {
                tvNum.setVisibility(View.INVISIBLE);
            } else {
                tvNum.setText("限购" + wareListBean.getLimitPurchase() + "份");
                tvNum.setVisibility(View.VISIBLE);
            }
            // Registers ll_item so that the activity's item-child listener receives the row click.
            helper.addOnClickListener(R.id.ll_item);
            SmartImageView view = helper.getView(R.id.siv_good_image);
            ImageButton imageButton = helper.getView(R.id.ib_addShoppingCar);

            // Checks in order: logged in, phone bound, then storeStatus. A logged-out tap opens
            // login with request 12, whose result 288 reloads the store info and cart.
            imageButton.setOnClickListener(view1 -> {
                if (SxdApplication.userId != 0) {
                    if (!SxdApplication.phone.isEmpty()) {
                        if (storeStatus == 0) {
                            // The button is disabled before the request and handed to
                            // ScrollRightProductCartCallback. On the option path it is re-enabled
                            // at once, since no request is sent until the popup is confirmed.
                            imageButton.setEnabled(false);
                            String op = wareListBean.getServiceOptionAttributes();
                            // A ware with no option attributes is added directly with quantity 1;
                            // otherwise the attributes are parsed as a JSON array of option beans
                            // and the option popup opens.
                            if (op == null || op.isEmpty()) {
                                OkHttpUtils.post().url("https://api.shop.example/shoppingCartApi/addShoppingCart2")
                                        .addParams("num", "1")
                                        .addParams("serviceId", serviceId + "")
                                        .addParams("stockId", wareListBean.getStockId() + "")
                                        .addParams("userId", SxdApplication.userId + "")
                                        .addParams("wareId", wareListBean.getId() + "")
                                        .build().execute(new ScrollRightProductCartCallback(this, imageButton, wareListBean, view));
                            } else {
                                List<WareServiceOptionBeanData.ResultBean> resultBeanList = JSON.parseArray(
                                        wareListBean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                                showOptionPopup(
                                        resultBeanList,
                                        wareListBean.getWareName(),
                                        CalculateUtils.killling(wareListBean.getPrice()),
                                        wareListBean.getUnitType(),
                                        wareListBean.getId(),
                                        wareListBean.getStockId(),
                                        view,
                                        wareListBean.getHasBargain(),
                                        wareListBean.getDiscount()

                                );
                                imageButton.setEnabled(true);
                            }
                        } else if (storeStatus == 1) {
                            ToastUtil.showToast(mContext, "未在配送范围内");

                        } else if (storeStatus == 2) {
                            ToastUtil.showToast(mContext, "未在营业时间内");

                        } else if (storeStatus == 3) {
                            ToastUtil.showToast(mContext, "商家已打烊");
                        }
                    } else {
                        ToastUtil.showToast(mContext, "请先前往 设置 绑定手机号");
                    }
                } else {
                    ToastUtil.showToast(mContext, "请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 12);
                }
            });

        }

        /**
         * Builds a full-screen popup centered on the bottom bar and keeps it in optionPopWindow so
         * the back key and the popup's own close views can close it.
         */
        public final void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> op, String name, String price, String unitType, int wareId, int stockId, ImageView view, int hasBargin, double discount) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_ware_option_shop_car, null);
            bindOptionPopup(popupView, op, name, price, unitType, wareId, stockId, view, hasBargin, discount);
            optionPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(popupView)
                    .setFocusable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
            if (!optionPopWindow.isShowing()) {
                optionPopWindow.showAtLocation(ll_bottom, Gravity.CENTER, 0, 0);
            }
        }

        /**
         * Fills the option popup: tapping the background or the cancel icon closes it, the option
         * list gets a new adapter, and the add button sends the chosen quantity and options.
         */
        public final void bindOptionPopup(View v, List<WareServiceOptionBeanData.ResultBean> op, String name, String price, String unitType, int wareId, int stockId, ImageView view, int hasBargain, double discount) {
            LinearLayout rootLL = v.findViewById(R.id.ll_root);
            TextView tvName = v.findViewById(R.id.tv_title);
            SmartImageView sivCancel = v.findViewById(R.id.siv_cancel);
            RecyclerView rvOption = (MaxHeightRecyclerView) v.findViewById(R.id.rv_option);
            AddSubLayout optionAddSubLayout = v.findViewById(R.id.add_sub_window_layout);
            TextView tvPrice = v.findViewById(R.id.tv_ware_money);
            TextView tvUnit = v.findViewById(R.id.tv_ware_unit);
            TextView tvAddCart = v.findViewById(R.id.btn_add_cart);
            rootLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionPopWindow.isShowing()) {
                        optionPopWindow.dissmiss();
                    }
                }
            });
            tvName.setText(name);
            sivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (optionPopWindow.isShowing()) {
                        optionPopWindow.dissmiss();
                    }
                }
            });
            optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvOption.setLayoutManager(linearLayoutManager);
            rvOption.setAdapter(optionAdapter);
            optionAdapter.setNewData(op);
            tvPrice.setText(price);
            tvUnit.setText("/" + unitType);

            // The quantity starts at 1 and is updated by the add/sub view; AtomicInteger gives the
            // lambdas a mutable holder.
            AtomicInteger num = new AtomicInteger(1);
            optionAddSubLayout.setAddSubListener(num1 -> num.set(num1));
            tvAddCart.setOnClickListener(v1 -> {
                tvAddCart.setEnabled(false);
                // Strips brackets, "null" entries and spaces from the printed selections; e.g. a
                // list printed as [3, null, 7] becomes 3,,7.
                String s = optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                // The button is disabled before the request, and ScrollRightCartCallback receives
                // it along with the bargain flag, the discount and the row image.
                OkHttpUtils.post().url("https://api.shop.example/shoppingCartApi/addShoppingCart2")
                        .addParams("num", num + "")
                        .addParams("serviceId", serviceId + "")
                        .addParams("stockId", stockId + "")
                        .addParams("userId", SxdApplication.userId + "")
                        .addParams("wareId", wareId + "")
                        .addParams("serviceOption", s)
                        .build().execute(new ScrollRightCartCallback(this, tvAddCart, hasBargain, discount, view)
                );
            });
        }
    }

    /**
     * Each static helper takes the activity instance and reads or writes one field, or calls one
     * method, on it.
     */
    public static Context getContext(StoreListActivity a) { return a.context; }
    public static void recheckCollection(StoreListActivity a) { a.checkCollection(); }
    public static StoreShopCartBeanData getCartData(StoreListActivity a) { return a.cartData; }
    public static void reloadCart(StoreListActivity a) { a.loadCart(); }
    public static void setCartExpanded(StoreListActivity a, int expanded) { a.cartExpanded = expanded; }
    public static CustomPopWindow getCartPopWindow(StoreListActivity a) { return a.cartPopWindow; }
    public static CustomPopWindow getOptionPopWindow(StoreListActivity a) { return a.optionPopWindow; }
    public static GetServiceMsgBeanData getServiceMsg(StoreListActivity a) { return a.serviceMsg; }
    public static void setServiceMsg(StoreListActivity a, GetServiceMsgBeanData msg) { a.serviceMsg = msg; }
    public static List<String> getTagList(StoreListActivity a) { return a.tagList; }
    public static void setTagList(StoreListActivity a, List<String> list) { a.tagList = list; }
    public static void setTagCache(StoreListActivity a, List<String> list) { a.tagCache = list; }
    public static List<String> getLeftTitles(StoreListActivity a) { return a.leftTitles; }
    public static void setLeftTitles(StoreListActivity a, List<String> list) { a.leftTitles = list; }
    public static void setPhone(StoreListActivity a, String phone) { a.phone = phone; }
    public static void setStoreStatus(StoreListActivity a, int status) { a.storeStatus = status; }
    public static StoreOfferAdapter getServiceTagAdapter(StoreListActivity a) { return a.serviceTagAdapter; }
    public static void setServiceTagAdapter(StoreListActivity a, StoreOfferAdapter adapter) { a.serviceTagAdapter = adapter; }
    /**
     * Binds an already-inflated view; the window itself is created and stored elsewhere through
     * setServiceInfoPopWindow.
     */
    public static void showServicePopup(StoreListActivity a, View v) { a.buildServicePopup(v); }
    public static CustomPopWindow getServiceInfoPopWindow(StoreListActivity a) { return a.serviceInfoPopWindow; }
    public static void setServiceInfoPopWindow(StoreListActivity a, CustomPopWindow window) { a.serviceInfoPopWindow = window; }

    /**
     * Must be set through setServiceInfoPopWindow before the close icon in buildServicePopup is
     * tapped, since that click dismisses it.
     */
    public CustomPopWindow serviceInfoPopWindow;


    public StoreOfferAdapter serviceTagAdapter;

    /**
     * Fills the store-info view from serviceMsg: each of the four text rows is hidden when its
     * string is empty, and the offer row shows leftTitles horizontally or is hidden when that list
     * is empty.
     */
    public final void buildServicePopup(View v) {
        ImageView sivCha = (SmartImageView) v.findViewById(R.id.siv_cha);
        TextView tvOne = v.findViewById(R.id.tv_text_one);
        TextView tvOneName = v.findViewById(R.id.tv_one);
        TextView tvTwo = v.findViewById(R.id.tv_text_two);
        TextView tvTwoName = v.findViewById(R.id.tv_two);
        TextView tvThree = v.findViewById(R.id.tv_text_three);
        TextView tvThreeName = v.findViewById(R.id.tv_three);
        TextView tvFour = v.findViewById(R.id.tv_text_four);
        TextView tvFourName = v.findViewById(R.id.tv_four);
        TextView tvFive = v.findViewById(R.id.tv_text_five);
        RecyclerView rv_five = v.findViewById(R.id.rv_five);

        LinearLayout llPhone = v.findViewById(R.id.ll_phone);
        LinearLayout llChat = v.findViewById(R.id.ll_chat);
        if (serviceMsg.getFreightString().isEmpty()) {
            tvOne.setVisibility(View.GONE);
            tvOneName.setVisibility(View.GONE);
        } else {
            tvOne.setVisibility(View.VISIBLE);
            tvOneName.setVisibility(View.VISIBLE);
            tvOneName.setText(serviceMsg.getFreightString());
        }
        if (serviceMsg.getHasBargain().isEmpty()) {
            tvTwo.setVisibility(View.GONE);
            tvTwoName.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
            tvTwoName.setVisibility(View.VISIBLE);
            tvTwoName.setText(serviceMsg.getHasBargain());
        }
        if (serviceMsg.getDiscount().isEmpty()) {
            tvThree.setVisibility(View.GONE);
            tvThreeName.setVisibility(View.GONE);
        } else {
            tvThree.setVisibility(View.VISIBLE);
            tvThreeName.setVisibility(View.VISIBLE);
            tvThreeName.setText(serviceMsg.getDiscount());
        }
        if (serviceMsg.getDeduct().isEmpty()) {
            tvFour.setVisibility(View.GONE);
            tvFourName.setVisibility(View.GONE);
        } else {
            tvFour.setVisibility(View.VISIBLE);
            tvFourName.setVisibility(View.VISIBLE);
            tvFourName.setText(serviceMsg.getDeduct());
        }
        if (leftTitles.size() != 0) {
            tvFive.setVisibility(View.VISIBLE);
            rv_five.setVisibility(View.VISIBLE);
            serviceTagAdapter = new StoreOfferAdapter(context, leftTitles);
            rv_five.setAdapter(serviceTagAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_five.setLayoutManager(manager);
        } else {
            tvFive.setVisibility(View.GONE);
            rv_five.setVisibility(View.GONE);
        }
        sivCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceInfoPopWindow.dissmiss();
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; phone comes from setPhone.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast when the client app is missing; otherwise sends a request
                // through wxApi to launch a release mini program at a fixed path.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ORIGINAL_ID";
                req.path = "classes/mine/question/question?load=app";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                SxdApplication.wxApi.sendReq(req);
            }
        });
    }

    @OnClick({R.id.siv_gouwuche_num, R.id.tv_item2, R.id.tv_item3, R.id.btn_jiesuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_gouwuche_num:
                // The cart popup toggles only after a cart response has arrived; before that, taps
                // are ignored.
                if (cartData != null) {
                    if (cartExpanded == 0) {
                        cartExpanded = 1;
                        showCartPopup();
                    } else {
                        cartExpanded = 0;
                        cartPopWindow.dissmiss();
                    }
                }
                break;
            case R.id.tv_item2:
                // Sequence of price taps: the first sets "1", the second "2", and the third clears
                // the sort and restores wareId from the intent. Either active state turns off any
                // sales sort and clears wareId before reloading.
                if (priceSortState == 0) {
                    priceSortState = 1;
                    priceSort = "1";
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiageshangsanjiao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvItem2.setCompoundDrawables(null, null, drawable, null);
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                    tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (saleNumSortFlag[0] == 1) {
                        tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        saleNumSortFlag[0] = 0;
                        saleNumSort = "";
                    }
                    wareId = "";
                    loadWares();
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    priceSort = "2";
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiagexiasanjiao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvItem2.setCompoundDrawables(null, null, drawable, null);
                    tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                    tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (saleNumSortFlag[0] == 1) {
                        tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        saleNumSortFlag[0] = 0;
                        saleNumSort = "";
                    }
                    wareId = "";
                    loadWares();
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiagesanjiao);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvItem2.setCompoundDrawables(null, null, drawable, null);
                    tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    priceSortState = 0;
                    priceSort = "";
                    tvItem2.setTextColor(ContextCompat.getColor(this, R.color.shaixuan_text));
                    wareId = getIntent().getIntExtra("store_wareId", 0) + "";
                    loadWares();
                }
                break;
            case R.id.tv_item3:
                // Turning the sales sort on sends "2", resets the price sort to none with its
                // label and icon, and clears wareId; turning it off restores wareId from the
                // intent. Both reset pageIndex to 1 and reload.
                switch (saleNumSortFlag[0]) {
                    case 0:
                        saleNumSort = "2";
                        tvItem3.setTextColor(ContextCompat.getColor(this, R.color.black));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        saleNumSortFlag[0] = 1;
                        priceSort = "";
                        priceSortState = 0;
                        tvItem2.setText("价格");
                        tvItem2.setTextColor(ContextCompat.getColor(this, R.color.shaixuan_text));
                        tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiagesanjiao);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvItem2.setCompoundDrawables(null, null, drawable, null);
                        pageIndex = 1;
                        wareId = "";
                        loadWares();
                        break;
                    case 1:
                        tvItem3.setTextColor(ContextCompat.getColor(this, R.color.shaixuan_text));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        saleNumSortFlag[0] = 0;
                        saleNumSort = "";
                        pageIndex = 1;
                        wareId = getIntent().getIntExtra("store_wareId", 0) + "";
                        loadWares();
                        break;
                }
                break;
            case R.id.btn_jiesuan:
                // Does nothing until a cart response has created the adapter, for example while
                // logged out.
                if (storeShopCartAdapter != null) {
                    List<Integer> list = new ArrayList<>();
                    List<StoreShopCartBeanData.ResultBean> listz = storeShopCartAdapter.getValidItems();
                    List<String> stringList = new ArrayList<>();
                    if (listz.size() != 0) {
                        // Collects the distinct presale-day values among the valid items. Example:
                        // values [0, 0, 2] give [0, 2]; a single value leads to order filling, two
                        // or more send the user to MainActivity instead.
                        list.add(listz.get(0).getPreSaleDays());
                        for ( StoreShopCartBeanData.ResultBean bean : listz) {
                            if(!list.contains(bean.getPreSaleDays())){
                                list.add(bean.getPreSaleDays());
                            }
                        }
                        if(list.size()==1){
                            for (int i = 0; i < listz.size(); i++) {
                                // Only items with a buy count above 0 are ordered; ids [12, 15]
                                // are joined into "12,15".
                                if (listz.get(i).getBuyNum() > 0) {
                                    stringList.add(listz.get(i).getId() + "");
                                }
                            }
                            String string = stringList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                            Intent intent1 = new Intent(context, FillOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("WARE_ID_LIST_STRING", string);
                            bundle.putString("STORE_ID", serviceId + "");
                            // With one distinct value, the first entry is the presale days for the
                            // whole order.
                            bundle.putInt("PRE_SALE_DAYS", list.get(0));
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                        }else{
                            Intent intent1 = new Intent(context, MainActivity.class);
                            // CLEAR_TOP brings an existing MainActivity forward and closes the
                            // activities above it; main_flag 2 is passed to it, and this screen
                            // finishes.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("main_flag", 2);
                            startActivity(intent1);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(context, "请先加入购物车");
                    }
                }
                break;
        }
    }

    /**
     * Request 11 is the address picker. Results 12 and 103 carry the address under different keys
     * and write it into HomeFragment's static address view. In every reload branch backResultCode
     * becomes RESULT_CODE_LOCATION, so the caller sees that something changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Checks run one after another, and each reload branch asks again for store info and cart.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 12 && data != null) {
            String locate = data.getStringExtra("locate");
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            loadServiceMsg();
            loadCart();
            HomeFragment.addressTextView.setText(locate);
        }
        if (requestCode == 11 && resultCode == 103 && data != null) {
            String currentAddress = data.getStringExtra("currentAddress");
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            loadServiceMsg();
            loadCart();
            HomeFragment.addressTextView.setText(currentAddress);
        }
        // A goods detail screen returning goodsResultCode marks the page as changed and reloads.
        if (requestCode == goodsRequestCode && resultCode == goodsResultCode) {
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            loadServiceMsg();
            loadCart();
        }
        // Login (request 12) returning 288 reloads store info and cart but leaves backResultCode
        // and the favorite state as they were.
        if (requestCode == 12 && resultCode == 288) {
            loadServiceMsg();
            loadCart();
        }
    }


    /**
     * One-element array holding the sales-sort state: 0 off, 1 on.
     */
    public final int[] saleNumSortFlag = {0};

    @Override
    public void onBackPressed() {
        if (optionPopWindow != null && optionPopWindow.isShowing()) {
            optionPopWindow.dissmiss();
            return;
        }
        // The result is set before super, so it is in place when the activity finishes.
        setResult(backResultCode);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        loadCart();
    }
}
