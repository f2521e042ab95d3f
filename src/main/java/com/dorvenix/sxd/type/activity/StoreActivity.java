/*
 * Builds a single store's page: the header with the store's details and collection star, a
 * category list on the left, a paged goods list on the right, and a cart bar with a badge, totals
 * and a checkout button. initView reads serviceId and store_wareId from the intent, then
 * loadPageData starts four independent POST requests whose responses fill these fields and views
 * in whatever order they arrive. A category tap or a sort button rewrites tagId, priceSort,
 * saleNumSort or wareId and calls loadWareList, which restarts at page 1; pulling up calls
 * loadWarePage, which appends the next page. cartData and cartAdapter from loadShoppingCart feed
 * the badge, the cart popup and checkout, while stateCode from loadStoreDetail decides whether
 * StoreRightAdapter's add button may add goods. Screens opened for a result (address, login, goods
 * detail) trigger reloads in onActivityResult, and onBackPressed hands backResultCode back to the
 * opener.
 */
package com.dorvenix.sxd.type.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.type.GetServiceMsgBeanData;
import com.dorvenix.sxd.bean.type.StoreLeftBeanData;
import com.dorvenix.sxd.bean.type.StoreRightBeanData;
import com.dorvenix.sxd.bean.type.StoreShopCartBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.type.adapter.StoreLeftAdapter;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.GlideUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.AppStateHolder;
import app.base.SxdApplication;
import app.store.callback.StoreAddCartCallback;
import app.store.callback.StoreClearCartClickListener;
import app.store.callback.StoreFavoriteCallback;
import app.store.callback.StoreRightAddCartCallback;
import app.store.callback.StoreUnfavoriteCallback;
import app.shoppingcart.adapter2.StoreOfferAdapter;
import app.shoppingcart.adapter2.StoreShopCartAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class StoreActivity extends BaseActivity {

    /**
     * Set to this in initView. It is used for toasts, intents, Glide loads and adapters, and is
     * cast back to Activity for the AppStateHolder.isActivityGone checks before images load.
     */
    public Context context;

    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.siv_store_bg)
    public SmartImageView sivStoreBg;//店铺背景
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;//店铺名字
    @BindView(R.id.ll_star_store)
    public LinearLayout llStarStore;//收藏
    @BindView(R.id.text_star)
    public TextView textStar;//收藏字体
    @BindView(R.id.ll_offer)
    public LinearLayout ll_offer;

    @BindView(R.id.ll_item)
    public LinearLayout llItem;
    @BindView(R.id.tv_item2)
    public TextView tvItem2;//价格排序
    @BindView(R.id.tv_item3)
    public TextView tvItem3;//销量排序

    @BindView(R.id.rv_left)
    public RecyclerView recLeft;
    @BindView(R.id.rv_right)
    public RecyclerView recRight;//展示布局
    @BindView(R.id.right_title)
    public TextView rightTitle;

    public GridLayoutManager gridManager;
    public StoreLeftAdapter leftAdapter;
    /**
     * Created by the first non-empty goods response and reused after that. loadWarePage calls it
     * directly, so it expects loadWareList to have filled it first.
     */
    public StoreRightAdapter rightAdapter;

    /**
     * Replaced by the store detail response's pic list. Only the first entry is shown, as the
     * header background.
     */
    public List<String> pics;
    /**
     * Null until the first store detail response with a non-empty result. bindOfferPopup reads it,
     * and it can only run after that response has set the offer-row listener.
     */
    public GetServiceMsgBeanData serviceMsg;
    /**
     * Labels from the store detail. A non-empty list shows the offer row and also feeds the fifth
     * row of the offer popup.
     */
    public List<String> labels;

    /**
     * Index into leftItems of the highlighted category. loadWareList reads
     * leftItems.get(selectedLeftIndex) to build the right-hand title, so it must stay within
     * leftItems' size.
     */
    public int selectedLeftIndex;
    /**
     * String form of the store_wareId extra, which is "0" when the extra is missing. It is sent
     * with every goods-list request; turning on price or sales sorting sets it to "", and turning
     * a sort off restores it from the intent.
     */
    public String wareId;
    /**
     * Empty when sales sorting is off, and "2" while the sales button is active. It is sent
     * unchanged as the saleNumSort parameter.
     */
    public String saleNumSort;
    /**
     * Mirrors priceSortState: "" for state 0, "1" for state 1 and "2" for state 2. Sent as the
     * priceSort parameter of both goods-list requests.
     */
    public String priceSort;
    /**
     * Category id sent to the goods list. It is 0 from initView until a category row is tapped,
     * and then holds that row's getId().
     */
    public int tagId;
    /**
     * discountFilter, minMoney and maxMoney are set to "" in initView and are not changed
     * elsewhere in this class. They are still sent as the isDiscount, minMoney and maxMoney
     * parameters.
     */
    public String discountFilter;
    public String minMoney;
    public String maxMoney;

    /**
     * Store id from the store_serviceId extra, 0 when absent. Every request here sends it, and so
     * does every intent that opens a store-specific screen.
     */
    public int serviceId;

    /**
     * Categories from the tag response, in server order. Rows in leftAdapter and indexes such as
     * selectedLeftIndex refer to positions in this list.
     */
    public List<StoreLeftBeanData.ResultBean> leftItems;
    /**
     * Backing list of rightAdapter. loadWareList replaces it with each page-1 response, and
     * loadWarePage appends later pages to it. The click listeners look goods up in it by adapter
     * position.
     */
    public List<StoreRightBeanData.ResultBean> rightItems;

    public StoreLeftBeanData leftData;
    public StoreRightBeanData rightData;
    /**
     * Latest parsed cart response, null until the first successful loadShoppingCart. The cart icon
     * does nothing while it is null, and the cart popup reads its limit text and items.
     */
    public StoreShopCartBeanData cartData;
    /**
     * Recreated each time the option popup is bound. The add-to-cart button reads its
     * selectedOptions when tapped.
     */
    public GoodOptionQuickAdapter optionAdapter;

    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbaretail;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBar;

    @BindView(R.id.siv_gouwuche_num)
    public SmartImageView sivGouwucheNum;//购物车数量
    /**
     * QBadgeView bound to the cart icon in initView. Each cart response sets its number to
     * getBuyNum().
     */
    public Badge badge;//购物车角标

    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;//总金额
    /**
     * Whether goods can be added to the cart: 0 allows it, 2 means outside opening hours with no
     * booking, and 3 means runStatus was -1. Only the logged-in branch of loadStoreDetail writes
     * it; otherwise it keeps its previous value, starting at 0.
     */
    public int stateCode = 0;

    @BindView(R.id.btn_jiesuan)
    public Button btnJiesuan;//结算
    /**
     * Items shown in the cart popup. It is refreshed from cartData each time the popup is built,
     * and getCartItems exposes it.
     */
    public List<StoreShopCartBeanData.ResultBean> cartItems;//购物车数据

    /**
     * Full-screen popup for choosing a ware's options. It is not focusable, so the back key
     * reaches onBackPressed, which closes this popup before leaving the screen.
     */
    public CustomPopWindow cartPopWindow;//规格弹窗
    /**
     * 1 while the cart list popup from the cart icon is considered open, and 0 otherwise. Every
     * path in this class that dismisses that popup resets it to 0, so the next icon tap opens it
     * again instead of closing it.
     */
    public int cartPopupShowing = 0;

    /**
     * Page currently requested by the goods list. loadWareList resets it to 1. A load-more pull
     * increments it before loadWarePage, and a failed page decrements it again, so a retry asks
     * for the same page.
     */
    public int pageIndex = 1;
    public int pageSize = 16;
    /**
     * Three-step price sort cycle driven by tv_item2: 0 means off, 1 means priceSort "1" with the
     * up-triangle icon, and 2 means priceSort "2" with the down-triangle icon. Any other value
     * falls to the reset branch.
     */
    public int priceSortState = 0;
    /**
     * Returned to the caller from onBackPressed. It changes to RESULT_CODE_LOCATION once the location or a goods
     * page has caused a reload here.
     */
    public int backResultCode = 100;
    /**
     * When a goods detail screen opened with goodsRequestCode finishes with this result code, the
     * location is reread and the store detail and cart are reloaded.
     */
    public int goodsResultCode = 177;
    /**
     * Request code used for both goods detail screens, GoodsInfoActivity and
     * ActivityGoodsInfoActivity, from either goods-list listener.
     */
    public int goodsRequestCode = 61;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.tv_old_fright)
    public TextView tvOldFright;//原配送费
    @BindView(R.id.tv_freight)
    public TextView tvFreight;//配送费
    @BindView(R.id.rl_old_fright)
    public RelativeLayout rlOldFright;//原配送费RelativeLayout
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;//原价
    @BindView(R.id.rl_old_price)
    public RelativeLayout rlOldPrice;//原价RelativeLayout
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Adapter for the horizontal label list. Both the offer row and the offer popup create a new
     * one and store it here.
     */
    public StoreOfferAdapter offerAdapter;
    @BindView(R.id.rv_offer)
    public RecyclerView rvOffer;

    /**
     * Bottom popup showing the store's offers, phone and chat. A new one is built on each tap of
     * the offer row, and the popup's close button dismisses whichever one is stored here.
     */
    public CustomPopWindow offerPopWindow;//活动弹窗

    @BindView(R.id.ll_choose_address)
    public LinearLayout ll_choose_address;
    @BindView(R.id.btn_choose_address)
    public Button btn_choose_address;

    /**
     * llGoodsRoot and llGoodsRootEmpty are shown in turn by loadStoreDetail: the goods area while
     * buying is possible, or the empty panel with tvGoodsRootEmpty's message (closed, shut for the
     * day, or log in).
     */
    @BindView(R.id.ll_goods_root)
    public LinearLayout llGoodsRoot;
    @BindView(R.id.ll_goods_root_empty)
    public LinearLayout llGoodsRootEmpty;
    @BindView(R.id.loadView)
    public SpinKitView loadView;
    @BindView(R.id.tv_goods_root_empty)
    public TextView tvGoodsRootEmpty;

    @BindView(R.id.tv_info_time)
    public TextView tvInfoTime;//营业时间提示
    @BindView(R.id.tv_store_status)
    public TextView tvStoreStatus;//营业状态
    @BindView(R.id.tv_search_home)
    public TextView tvSearchHome;
    @BindView(R.id.line)
    public View line;

    /**
     * Store phone number from the store detail. The popup's phone row dials it.
     */
    public String mobile;

    /**
     * Collection state from the last check. checkCollection uses it to choose the star text and
     * which request a tap on the star sends.
     */
    public boolean collected = false;//是否已收藏

    @Override
    public int getLayoutId() {
        return R.layout.activity_store;
    }


    /**
     * Setup order: read the intent extras, reset the filters and lists, bind the badge, start the
     * four loads, then wire listeners and the toolbar. The badge must exist before loadPageData,
     * because the cart response writes into it.
     */
    @Override
    public void initView() {
        context = this;
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        serviceId = getIntent().getIntExtra("store_serviceId", 0);
        // The int extra is turned into a string because wareId is also set to "" by the sort
        // buttons. With no extra this gives "0".
        wareId = getIntent().getIntExtra("store_wareId", 0) + "";

        selectedLeftIndex = 0;
        discountFilter = "";//是否选择特价(默认不选)
        priceSort = "";//价格排序(默认不选)
        saleNumSort = "";//销售量排序(默认不选)
        tagId = 0;//分类id
        minMoney = "";
        maxMoney = "";
        pics = new ArrayList<>();//图片数组
        labels = new ArrayList<>();//标签数组
        cartItems = new ArrayList<>();//购物车数据
        leftItems = new ArrayList<>();//左边分类数据
        rightItems = new ArrayList<>();//右边展示数据

        // The badge sits at the cart icon's top-right, offset by 1 and 3 (the true flag marks
        // these as dp). It is in place before any cart response sets a number.
        QBadgeView qBadgeView = new QBadgeView(this);//初始化角标
        qBadgeView.bindTarget(sivGouwucheNum);//数量锚点
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);//右上角
        qBadgeView.setGravityOffset(1, 3, true);//设置偏移
        badge = qBadgeView;//数量控件
        loadPageData();//加载页面数据
        initListeners();//监听器

        // The toolbar is set up last. Its offset listener only changes colours and alpha as the
        // app bar collapses.
        initToolbar();//初始化顶部标题栏

    }

    @Override
    public void initStatusBar() {
        // 0x00000000 is fully transparent, so the collapsing header image shows behind the status
        // bar.
        StatusBarUtil.setTranslucentForCoordinatorLayout(StoreActivity.this, 0x00000000);
    }

    /**
     * Handles results from four kinds of child screens. Each branch rereads latitude and longitude
     * from the mapInfo preferences into SxdApplication before reloading, so the store detail and
     * cart requests send the new location.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 12 from the address screen (request 11) carries "locate". The location text on
        // HomeFragment is updated as well, through its static tvLocation.
        if (requestCode == 11 && resultCode == 12 && data != null) {
            String locate = data.getStringExtra("locate");
            SharedPreferences sharedPreferences = context.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
            SxdApplication.latitude = sharedPreferences.getString("latitudes", "");
            SxdApplication.longitude = sharedPreferences.getString("longitude", "");
            // RESULT_CODE_LOCATION tells the screen that opened this one that location-dependent data has changed.
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            // The store detail is reloaded because delivery range and the stateCode that gates
            // adding to the cart depend on the location.
            loadStoreDetail();
            loadShoppingCart();
            HomeFragment.tvLocation.setText(locate);
        }
        // Result 103 from the same address screen carries "currentAddress" instead. Apart from
        // that it is handled exactly like result 12.
        if (requestCode == 11 && resultCode == 103 && data != null) {
            String currentAddress = data.getStringExtra("currentAddress");
            SharedPreferences sharedPreferences = context.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
            SxdApplication.latitude = sharedPreferences.getString("latitudes", "");
            SxdApplication.longitude = sharedPreferences.getString("longitude", "");
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            loadStoreDetail();
            loadShoppingCart();
            HomeFragment.tvLocation.setText(currentAddress);
        }
        // A goods detail screen finishing with goodsResultCode gets the same location reread and
        // reload, without touching HomeFragment.
        if (requestCode == goodsRequestCode && resultCode == goodsResultCode) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
            SxdApplication.latitude = sharedPreferences.getString("latitudes", "");
            SxdApplication.longitude = sharedPreferences.getString("longitude", "");
            backResultCode = StoreTypeActivity.RESULT_CODE_LOCATION;
            loadStoreDetail();
            loadShoppingCart();
        }
        // Request 12 comes from LoginActivity, opened from the login prompts in this class. Result
        // 288 reloads everything that depends on userId; the goods list is not reloaded.
        if (requestCode == 12 && resultCode == 288) {
            loadStoreDetail();
            checkCollection();
            loadShoppingCart();
        }
    }

    /**
     * Back first closes an open option popup and stays on the page. Otherwise it sets
     * backResultCode as the result for the opener before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (cartPopWindow != null && cartPopWindow.isShowing()) {
            cartPopWindow.dissmiss();
            return;
        }
        setResult(backResultCode);
        super.onBackPressed();
    }

    /**
     * Reloads the cart every time the screen comes to the front, so changes made on goods or order
     * screens show up in the badge and totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadShoppingCart();
    }

    /**
     * Starts four independent requests. Their callbacks may complete in any order and each updates
     * its own fields, except that the tag response goes on to request the goods list.
     */
    public final void loadPageData() {
        loadStoreDetail();//加载店铺信息
        checkCollection();//收藏状态
        loadTags();//加载分类标签和商品
        loadShoppingCart();//加载购物车
    }

    /**
     * The search box and the store name open other screens and pass the store id, under different
     * extra keys: SERVICEID for search and SERVICE_ID for the detail screen.
     */
    public final void initListeners() {

        tvSearchHome.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreSearchResultActivity.class);
            intent.putExtra("SERVICEID", serviceId);
            startActivity(intent);
        });

        tvStoreName.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreDetailActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            startActivity(intent);
        });

        // Pull-to-refresh is off; only load-more is used. Each load-more moves to the next page
        // before requesting it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadWarePage();
            }
        });
    }

    /**
     * The collapsing layout's own title is disabled. The toolbar title, background, icons and star
     * button are driven by hand from the app bar offset.
     */
    public final void initToolbar() {
        setSupportActionBar(toolbaretail);
        toolbaretail.setTitleTextColor(0xFFFFFFFF);

        toolbarLayout.setTitleEnabled(false);

        // 根据折叠偏移量渐变标题栏的背景、透明度和图标
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 (expanded) down to minus getTotalScrollRange()
            // (collapsed). The background alpha grows linearly with its absolute value through
            // scaleAlpha.
            int absVerticalOffset = Math.abs(verticalOffset);

            int withinAlpha = scaleAlpha(
                    ContextCompat.getColor(context, R.color.white),
                    Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());

            toolbaretail.setBackgroundColor(withinAlpha);

            // Example with a scroll range of 400, so half is 200. An offset of -100 takes this
            // branch with alpha (200-100)/200 = 0.5, white star text and the light back icon. An
            // offset of -300 takes the next branch with alpha (300-200)/200 = 0.5, grey text and
            // the dark icon. At exactly 200 neither branch runs and the previous look stays.
            if (absVerticalOffset < appBarLayout.getTotalScrollRange() / 2) {
                toolbaretail.setTitle("");

                toolbaretail.setAlpha((float) (appBarLayout.getTotalScrollRange() / 2 - absVerticalOffset) / (appBarLayout.getTotalScrollRange() / 2));
                textStar.setAlpha((float) (appBarLayout.getTotalScrollRange() / 2 - absVerticalOffset) / (appBarLayout.getTotalScrollRange() / 2));
                textStar.setTextColor(Color.parseColor("#ffffff"));
                textStar.setBackgroundResource(R.drawable.btn_stroke_white_half);
                toolbaretail.setNavigationIcon(R.drawable.backtouying);
                StatusBarUtil.setDarkMode(StoreActivity.this);
            } else if (absVerticalOffset > appBarLayout.getTotalScrollRange() / 2) {
                // The fade-in uses the same half range as the fade-out above, so the toolbar
                // passes through zero alpha at the midpoint while its icon and colours switch.
                toolbaretail.setAlpha((float) (absVerticalOffset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2));
                textStar.setAlpha((float) (absVerticalOffset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2));
                textStar.setTextColor(Color.parseColor("#717171"));
                textStar.setBackgroundResource(R.drawable.btn_stroke_gray);
                toolbaretail.setNavigationIcon(R.drawable.back);
                toolbaretail.setAlpha((float) (absVerticalOffset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2));
                StatusBarUtil.setLightMode(StoreActivity.this);
            }
        });

    }

    /**
     * Keeps the colour fixed at white and scales only the alpha. With R.color.white at alpha 255
     * and fraction 0.5, alpha = (int)127.5 = 127, so the result is argb(127, 255, 255, 255).
     */
    public int scaleAlpha(int endColor, float fraction) {
        int alpha = (int) (android.graphics.Color.alpha(endColor) * fraction);
        int red = 255;
        int green = 255;
        int blue = 255;
        return android.graphics.Color.argb(alpha, red, green, blue);
    }

    /**
     * 获取店铺详情
     */
    public final void loadStoreDetail() {
        // Requests the store detail for serviceId, sending the current SxdApplication latitude and
        // longitude so the server can judge delivery range. A failure only shows a toast and
        // leaves the views unchanged.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/storeApi/getServiceMsg12020");
        formBuilder.addParams("latitudes", SxdApplication.latitude + "");
        formBuilder.addParams("longitude", SxdApplication.longitude + "");
        formBuilder.addParams("serviceId", serviceId + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(context, "获取店铺信息失败");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String json, int i) {
                        try {
                            // optString returns "" when there is no result key, so a reply without
                            // a result changes nothing on screen.
                            String result = new JSONObject(json).optString("result");
                            if (!result.isEmpty()) {
                                serviceMsg = JSON.parseObject(result, GetServiceMsgBeanData.class);
                                // The header picture is the first entry, loaded only when pics has
                                // at least one item. The load is skipped once the activity is gone,
                                // since the response can arrive after the screen has closed.
                                pics = serviceMsg.getPic();
                                if (pics != null && !pics.isEmpty() && !AppStateHolder.isActivityGone((Activity) context)) {
                                    Glide.with(context).load(pics.get(0)).into(sivStoreBg);
                                }
                                // The detail bean's getters supply the name, labels, phone and the
                                // three status values that pick the view state below.
                                discounts = serviceMsg.getDiscountList();
                                tvStoreName.setText(serviceMsg.getName());
                                labels = serviceMsg.getLabelList();
                                mobile = serviceMsg.getMobile();
                                int runStatus = serviceMsg.getRunStatus();
                                boolean runTime = serviceMsg.getRunTime();//当前时间是否在营业时间内
                                boolean canAppointment = serviceMsg.isCanAppointment();
                                // Logged in: runStatus, runTime, canAppointment and isPtInPoly
                                // choose the message, which goods panel shows and stateCode.
                                // Examples: runStatus 0, in hours and in range gives stateCode 0
                                // with goods shown; runStatus 0, out of hours and no booking gives
                                // stateCode 2 with the empty panel.
                                if (SxdApplication.userId > 0) {
                                    if (runStatus == 0) {
                                        if (runTime) {
                                            // A null isPtInPoly is treated like 0, meaning outside
                                            // the delivery area. Goods stay visible and stateCode
                                            // stays 0, and the address chooser is offered.
                                            if (serviceMsg.getIsPtInPoly() == null || serviceMsg.getIsPtInPoly() == 0) {
                                                tvInfoTime.setText("未在配送范围内");
                                                llGoodsRoot.setVisibility(View.VISIBLE);
                                                llGoodsRootEmpty.setVisibility(View.GONE);
                                                tvGoodsRootEmpty.setText("未在配送范围内");
                                                stateCode = 0;
                                                ll_choose_address.setVisibility(View.VISIBLE);
                                                // The button opens HomeAddressActivity with request
                                                // code 11. Both of its result codes handled in
                                                // onActivityResult reload the detail with the new
                                                // location.
                                                btn_choose_address.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(context, HomeAddressActivity.class);
                                                        intent.putExtra("MAIN_FLAG", 1);
                                                        startActivityForResult(intent, 11);
                                                    }
                                                });
                                            } else {
                                                tvInfoTime.setText("现在下单，最快10分钟送达");
                                                llGoodsRoot.setVisibility(View.VISIBLE);
                                                llGoodsRootEmpty.setVisibility(View.GONE);
                                                stateCode = 0;
                                                ll_choose_address.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Outside opening hours, canAppointment decides
                                            // whether the store takes bookings. If it does, goods
                                            // stay visible and the status badge reads as bookable.
                                            if (canAppointment) {
                                                if (serviceMsg.getIsPtInPoly() == null || serviceMsg.getIsPtInPoly() == 0) {
                                                    tvInfoTime.setText("未在配送范围内");
                                                    llGoodsRoot.setVisibility(View.VISIBLE);
                                                    llGoodsRootEmpty.setVisibility(View.GONE);
                                                    tvGoodsRootEmpty.setText("未在配送范围内");
                                                    stateCode = 0;
                                                    tvStoreStatus.setText("可预订");
                                                    ll_choose_address.setVisibility(View.VISIBLE);
                                                    btn_choose_address.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            Intent intent = new Intent(context, HomeAddressActivity.class);
                                                            intent.putExtra("MAIN_FLAG", 1);
                                                            startActivityForResult(intent, 11);
                                                        }
                                                    });
                                                } else {
                                                    tvInfoTime.setText("24小时接受预订中");
                                                    llGoodsRoot.setVisibility(View.VISIBLE);
                                                    llGoodsRootEmpty.setVisibility(View.GONE);
                                                    stateCode = 0;
                                                    ll_choose_address.setVisibility(View.GONE);
                                                    tvStoreStatus.setText("可预订");
                                                }
                                            } else {
                                                // No bookings outside hours: the goods area is
                                                // hidden, the status badge gets the red background,
                                                // and stateCode 2 makes the add button show the
                                                // matching toast.
                                                tvInfoTime.setText("未在营业时间内");
                                                llGoodsRoot.setVisibility(View.GONE);
                                                llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                                tvGoodsRootEmpty.setText("未在营业时间内");
                                                tvStoreStatus.setText("歇业中");
                                                tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                                stateCode = 2;
                                            }
                                        }
                                    } else if (runStatus == -1) {
                                        // runStatus -1 hides the goods the same way but sets
                                        // stateCode 3. Values other than 0 and -1 leave the views
                                        // and stateCode as they were.
                                        tvInfoTime.setText("商家已打烊");
                                        llGoodsRoot.setVisibility(View.GONE);
                                        llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                        tvGoodsRootEmpty.setText("商家已打烊");
                                        tvStoreStatus.setText("歇业中");
                                        tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                        stateCode = 3;
                                    }
                                } else {
                                    // Logged out: the goods area is always replaced by a login
                                    // prompt, and stateCode is not touched. The messages below
                                    // only describe the store's status, using the same rules as
                                    // the logged-in branch.
                                    llGoodsRoot.setVisibility(View.GONE);
                                    llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                    tvGoodsRootEmpty.setText("请先登录");
                                    // Login is started with request code 12. A result of 288 then
                                    // reloads the detail, collection state and cart.
                                    tvGoodsRootEmpty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(context, LoginActivity.class);
                                            startActivityForResult(intent, 12);
                                        }
                                    });
                                    if (runStatus == 0) {
                                        if (runTime) {
                                            if (serviceMsg.getIsPtInPoly() == null || serviceMsg.getIsPtInPoly() == 0) {
                                                tvInfoTime.setText("未在配送范围内");
                                            } else {
                                                tvInfoTime.setText("现在下单，最快10分钟送达");
                                            }
                                        } else {
                                            if (canAppointment) {
                                                tvInfoTime.setText("24小时接受预订中");
                                                tvStoreStatus.setText("可预订");
                                            } else {
                                                tvInfoTime.setText("未在营业时间内");
                                                tvStoreStatus.setText("歇业中");
                                                tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                            }
                                        }
                                    } else if (runStatus == -1) {
                                        tvInfoTime.setText("商家已打烊");
                                        tvStoreStatus.setText("歇业中");
                                        tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                    }

                                }

                                // The offer row appears only when the store has labels, and its
                                // listener is set on every detail response. A null label list
                                // would fail at size().
                                if (labels.size() != 0) {
                                    ll_offer.setVisibility(View.VISIBLE);
                                    offerAdapter = new StoreOfferAdapter(context, labels);
                                    rvOffer.setAdapter(offerAdapter);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    rvOffer.setLayoutManager(mLayoutManager);
                                } else {
                                    ll_offer.setVisibility(View.GONE);
                                }
                                // Each tap inflates a fresh popup view, fills it from the current
                                // serviceMsg and builds a new offerPopWindow anchored to the
                                // bottom of ll_offer.
                                ll_offer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        View contentView = LayoutInflater.from(activityContext).inflate(R.layout.pop_store_activity, null);
                                        bindOfferPopup(contentView);
                                        offerPopWindow = new CustomPopWindow.PopupWindowBuilder(activityContext)
                                                .setView(contentView)
                                                .setBgDarkAlpha(0.7f)                    // 控制亮度
                                                .enableBackgroundDark(true)              //弹出popWindow时，背景是否变暗
                                                .setAnimationStyle(R.style.popbottom_animation)
                                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置弹窗的宽高
                                                .create();
                                        if (!offerPopWindow.isShowing()) {
                                            offerPopWindow.showAsBottom(ll_offer);
                                        }
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fills the offer popup from serviceMsg. Four text rows (freight, bargain, discount, deduct)
     * each appear only when their string is non-empty, and the label row only when labels is
     * non-empty. Each getter is expected to return a non-null string, since isEmpty() is called on
     * it.
     */
    public final void bindOfferPopup(View contentView) {
        SmartImageView sivBack = (SmartImageView) contentView.findViewById(R.id.siv_cha);//关闭
        TextView tv_text_one = (TextView) contentView.findViewById(R.id.tv_text_one);//1
        TextView tv_one = (TextView) contentView.findViewById(R.id.tv_one);//1
        TextView tv_text_two = (TextView) contentView.findViewById(R.id.tv_text_two);//2
        TextView tv_two = (TextView) contentView.findViewById(R.id.tv_two);//2
        TextView tv_text_three = (TextView) contentView.findViewById(R.id.tv_text_three);//3
        TextView tv_three = (TextView) contentView.findViewById(R.id.tv_three);//3
        TextView tv_text_four = (TextView) contentView.findViewById(R.id.tv_text_four);//4
        TextView tv_four = (TextView) contentView.findViewById(R.id.tv_four);//4
        TextView tv_text_five = (TextView) contentView.findViewById(R.id.tv_text_five);//5
        RecyclerView rvOffer = (RecyclerView) contentView.findViewById(R.id.rv_five);//5
        LinearLayout llPhone = (LinearLayout) contentView.findViewById(R.id.ll_phone);//电话
        LinearLayout llChat = (LinearLayout) contentView.findViewById(R.id.ll_chat);//客服

        if (serviceMsg.getFreightString().isEmpty()) {
            tv_text_one.setVisibility(View.GONE);
            tv_one.setVisibility(View.GONE);
        } else {
            tv_text_one.setVisibility(View.VISIBLE);
            tv_one.setVisibility(View.VISIBLE);
            tv_one.setText(serviceMsg.getFreightString());
        }

        if (serviceMsg.getHasBargain().isEmpty()) {
            tv_text_two.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
        } else {
            tv_text_two.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.VISIBLE);
            tv_two.setText(serviceMsg.getHasBargain());
        }

        if (serviceMsg.getDiscount().isEmpty()) {
            tv_text_three.setVisibility(View.GONE);
            tv_three.setVisibility(View.GONE);
        } else {
            tv_text_three.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);
            tv_three.setText(serviceMsg.getDiscount());
        }

        if (serviceMsg.getDeduct().isEmpty()) {
            tv_text_four.setVisibility(View.GONE);
            tv_four.setVisibility(View.GONE);
        } else {
            tv_text_four.setVisibility(View.VISIBLE);
            tv_four.setVisibility(View.VISIBLE);
            tv_four.setText(serviceMsg.getDeduct());
        }

        // A new StoreOfferAdapter is created here too, replacing the one the offer row stored in
        // offerAdapter.
        if (labels.size() != 0) {
            tv_text_five.setVisibility(View.VISIBLE);
            rvOffer.setVisibility(View.VISIBLE);
            offerAdapter = new StoreOfferAdapter(context, labels);
            rvOffer.setAdapter(offerAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOffer.setLayoutManager(mLayoutManager);
        } else {
            tv_text_five.setVisibility(View.GONE);
            rvOffer.setVisibility(View.GONE);
        }

        // offerPopWindow is assigned just after this method returns but before any tap can happen,
        // so the close listener finds the window it belongs to.
        sivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offerPopWindow.dissmiss();
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the store's number filled in and does not
                // place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Customer service opens a WeChat mini program through SxdApplication.wxApi.
                // Without the WeChat app installed, only a toast is shown.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // The mini program is identified by its original id in userName, and path selects
                // the page to open. MINIPTOGRAM_TYPE_RELEASE targets the released build.
                req.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始id
                req.path = "classes/mine/question/question?load=app";//拉起小程序页面的路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                SxdApplication.wxApi.sendReq(req);

            }
        });

    }

    /**
     * 查询收藏状态
     */
    public final void checkCollection() {
        // Three outcomes: logged out, the star opens login; logged in without a bound phone, only
        // a toast is shown and the star's listener is left unchanged; otherwise the collection
        // check runs and the star is rewired to match its answer.
        if (SxdApplication.userId > 0) {
            if (SxdApplication.phone.isEmpty()) {
                ToastUtil.showToast(context, "请先前往 设置 绑定手机号");
            } else {
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.shop.example/storeApi/isCollection");
                formBuilder.addParams("serviceId", serviceId + "");
                formBuilder.addParams("userId", SxdApplication.userId + "");
                formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.showToast(context, "无法连接网络，请稍后重试");
                            }

                            @Override
                            public void onResponse(String json, int i) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A missing isCollection key counts as not collected. A body
                                    // that is not JSON at all is only logged.
                                    collected = jsonObject.optBoolean("isCollection", false);
                                    if (collected) {
                                        textStar.setText("已收藏");
                                        // The click listener is replaced on each check, so it
                                        // always matches the current state.

                                        llStarStore.setOnClickListener(v -> {
                                            // Removing from the collection goes through
                                            // StoreUnfavoriteCallback, which receives this
                                            // activity. refreshCollection is the public hook that
                                            // re-runs this check.
                                            PostFormBuilder removeForm = OkHttpUtils.post();
                                            removeForm.url("https://app.shop.example/storeApi/serviceCollectionRemove");
                                            removeForm.addParams("serviceId", serviceId + "");
                                            removeForm.addParams("userId", SxdApplication.userId + "");
                                            removeForm.build().execute(new StoreUnfavoriteCallback(StoreActivity.this));
                                        });
                                    } else {
                                        textStar.setText("收藏");
                                        llStarStore.setOnClickListener(v -> {
                                            // Adding to the collection is the mirror request,
                                            // handled by StoreFavoriteCallback.
                                            PostFormBuilder saveForm = OkHttpUtils.post();
                                            saveForm.url("https://app.shop.example/storeApi/serviceCollectionSave");
                                            saveForm.addParams("serviceId", serviceId + "");
                                            saveForm.addParams("userId", SxdApplication.userId + "");
                                            saveForm.build().execute(new StoreFavoriteCallback(StoreActivity.this));

                                        });
                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            ToastUtil.showToast(context, "请先登录");
            // With no user the star opens LoginActivity for request 12, the same code the other
            // login prompts use.
            llStarStore.setOnClickListener(v -> {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 12);
            });
        }
    }


    /**
     * 获取店铺分类标签
     */
    public final void loadTags() {
        // The tag list response goes to parseStoreInfo, which also starts the first goods-list
        // request. If the request fails, no goods are ever requested.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/storeApi/listTagByServiceId");
        formBuilder.addParams("serviceId", serviceId + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        parseStoreInfo(json);
                    }
                });
    }


    /**
     * 加载购物车
     */
    public final void loadShoppingCart() {
        // Skipped entirely when userId is 0, so a logged-out user keeps the cart bar as laid out.
        // The location is sent because the freight values in the reply depend on it.
        if (SxdApplication.userId != 0) {
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/shoppingCartApi/listShoppingCartByServiceId");
            formBuilder.addParams("serviceId", serviceId + "");
            formBuilder.addParams("userId", SxdApplication.userId + "");
            formBuilder.addParams("latitudes", SxdApplication.latitude + "");
            formBuilder.addParams("longitude", SxdApplication.longitude + "");
            formBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtil.showToast(context, "网络未连接，请稍后重试");
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String json, int i) {
                            // The whole response body maps onto StoreShopCartBeanData: sum, old
                            // price, freight, buy count, limit text and the item list.
                            cartData = JSON.parseObject(json, StoreShopCartBeanData.class);

                            String money = CalculateUtils.roundMoney(cartData.getSumPrice());
                            tvTotalMoney.setText("¥" + money);

                            // cartAdapter is rebuilt from every cart response even while no popup
                            // is showing, because checkout reads getValidItems from it. Until the
                            // first response it is null and checkout does nothing.
                            cartAdapter = new StoreShopCartAdapter(context, cartData.getResult());
                            // The struck-out original price appears only when it differs from the
                            // current sum, for example a sum of 30 against an old price of 36.
                            if (cartData.getSumPrice() == cartData.getOldPrice()) {
                                rlOldPrice.setVisibility(View.GONE);
                            } else {
                                String oldPrice = CalculateUtils.roundMoney(cartData.getOldPrice());
                                tvOldPrice.setText("¥" + oldPrice);
                                rlOldPrice.setVisibility(View.VISIBLE);
                            }

                            // Freight has three cases: an old freight of 0 shows free delivery;
                            // equal old and current freight show one amount; otherwise the current
                            // amount shows with the old amount in its own struck-out row.
                            if (cartData.getOldFreight() == 0) {
                                tvFreight.setText("免配送费");
                                rlOldFright.setVisibility(View.GONE);
                            } else if (cartData.getOldFreight() == cartData.getFreight()) {
                                String freight = CalculateUtils.roundMoney(cartData.getFreight());
                                tvFreight.setText("另需配送费" + "¥" + freight);
                                rlOldFright.setVisibility(View.GONE);
                            } else {
                                String oldFreight = CalculateUtils.roundMoney(cartData.getOldFreight());
                                String freight = CalculateUtils.roundMoney(cartData.getFreight());
                                tvFreight.setText("另需配送费" + "¥" + freight);
                                tvOldFright.setText("¥" + oldFreight);
                                rlOldFright.setVisibility(View.VISIBLE);
                            }


                            //购物车角标
                            badge.setBadgeNumber(cartData.getBuyNum());
                            // An empty cart (buy count 0) gets the grey cart icon and grey
                            // checkout button, and a non-empty one the active images.
                            // isActivityGone prevents Glide from loading into a screen that has
                            // already closed.
                            if (cartData.getBuyNum() == 0) {
                                if (!AppStateHolder.isActivityGone((Activity) context)) {
                                    Glide.with(context).load(Integer.valueOf(R.drawable.gouwuchehuise)).into(sivGouwucheNum);
                                    btnJiesuan.setBackgroundResource(R.drawable.btn_settle_gray_right);
                                }
                            } else {
                                if (!AppStateHolder.isActivityGone((Activity) context)) {
                                    Glide.with(context).load(Integer.valueOf(R.drawable.xiangqinggouwuche)).into(sivGouwucheNum);
                                    btnJiesuan.setBackgroundResource(R.drawable.btn_settle_accounts);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Adapter for the cart items from the latest cart response. Checkout and the cart popup both
     * use it.
     */
    public StoreShopCartAdapter cartAdapter;
    public List<String> discounts;

    /**
     * 解析左侧分类并加载右侧商品
     */
    public final void parseStoreInfo(String json) {
        // Parses the tag response. A non-empty result fills the left list, selects row 0 and loads
        // the goods; an empty result leaves both lists untouched.
        leftData = JSON.parseObject(json, StoreLeftBeanData.class);

        if (leftData != null) {
            leftItems = leftData.getResult();
            if (leftItems.size() > 0) {
                // The adapter and layout manager are attached only once. Later tag responses reuse
                // them and only swap in the new data.
                if (leftAdapter == null) {

                    leftAdapter = new StoreLeftAdapter(R.layout.scroll_left, null);

                    recLeft.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    recLeft.setAdapter(leftAdapter);

                } else {
                    leftAdapter.notifyDataSetChanged();
                }
                leftAdapter.setNewData(leftItems);
                // Row 0 is highlighted, but tagId itself is not changed here. The first goods
                // request sends whatever tagId holds, 0 after initView.
                leftAdapter.setSelectedPosition(0);

                loadWareList();

                // A tap stores the index for the right-hand title and switches tagId. It reloads
                // from page 1.
                leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // selectedLeftIndex must be set before loadWareList, because its response
                    // reads the tag name at that index to build the title.
                    selectedLeftIndex = position;
                    leftAdapter.setSelectedPosition(position);
                    tagId = leftItems.get(position).getId();
                    loadWareList(); //更新右侧列表
                });
            }
        }
    }

    /**
     * 获取左边分类右边列表(展现内容)
     */
    public final void loadWareList() {
        // Every call starts a new list. pageIndex goes back to 1, the request asks for page 1 with
        // pageSize 16, and the response replaces rightItems instead of appending.
        pageIndex = 1;
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/storeApi/listWareByServicePoint");
        formBuilder.addParams("serviceId", serviceId + "");
        formBuilder.addParams("tagId", tagId + "");
        formBuilder.addParams("priceSort", priceSort + "");
        formBuilder.addParams("saleNumSort", saleNumSort + "");
        formBuilder.addParams("isDiscount", discountFilter + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("pageIndex", 1 + "");
        formBuilder.addParams("minMoney", minMoney + "");
        formBuilder.addParams("maxMoney", maxMoney + "");
        formBuilder.addParams("wareId", wareId + "");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        // rightItems is replaced by the new result. An empty result keeps the old
                        // title but clears the adapter if it exists.
                        rightData = JSON.parseObject(json, StoreRightBeanData.class);
                        rightItems = rightData.getResult();

                        // An empty result shows a toast and empties the adapter.
                        if (rightItems.size() == 0) {
                            ToastUtil.showToast(context, "此分类暂无上架商品");
                            if (rightAdapter != null) {
                                rightAdapter.setNewData(rightItems);
                            }
                        } else {
                            // A one-column grid manager is created per response, but it is only
                            // attached when the adapter is first created.
                            gridManager = new GridLayoutManager(context, 1);

                            if (rightAdapter == null) {
                                rightAdapter = new StoreRightAdapter(R.layout.scroll_right, null);
                                recRight.setLayoutManager(gridManager);
                                recRight.setAdapter(rightAdapter);
                            } else {
                                rightAdapter.notifyDataSetChanged();
                            }
                            rightAdapter.setNewData(rightItems);
                            /*Item商品*/
                            rightAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                                // getHaveActivity picks the detail screen: 0 opens
                                // GoodsInfoActivity with the ware and store ids, and any other
                                // value opens ActivityGoodsInfoActivity with only the ware id.
                                // Both return through goodsRequestCode.
                                if (rightItems.get(position).getHaveActivity() == 0) {
                                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", rightItems.get(position).getId()); //商品wareId
                                    intent.putExtra("store_serviceId", serviceId);
                                    startActivityForResult(intent, goodsRequestCode);
                                } else {

                                    Intent intent = new Intent(context, ActivityGoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", rightItems.get(position).getId()); //商品wareId
                                    startActivityForResult(intent, goodsRequestCode);
                                }

                            });

                            String tagName = leftItems.get(selectedLeftIndex).getTagName();

                            int titleType = -1;
                            // Four category names map to a title type 0–3, each with its own label
                            // and icon. Any other name is shown as it is, with no icon.
                            switch (tagName) {
                                case "红包":
                                    titleType = 3;
                                    break;
                                case "促销商品":
                                    titleType = 0;
                                    break;
                                case "最新商品":
                                    titleType = 1;
                                    break;
                                case "全部分类":
                                    titleType = 2;
                                    break;
                                default:
                                    break;
                            }
                            switch (titleType) {
                                case 0:
                                    rightTitle.setText("促销");
                                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shangpincuxiao);
                                    // setCompoundDrawables draws a drawable using its bounds, so
                                    // the bounds are set to its intrinsic minimum size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    rightTitle.setCompoundDrawables(drawable, null, null, null);
                                    rightTitle.setCompoundDrawablePadding(10);
                                    break;
                                case 1:
                                    rightTitle.setText("新品");
                                    Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.shangpinxinpin);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    rightTitle.setCompoundDrawables(drawable1, null, null, null);
                                    rightTitle.setCompoundDrawablePadding(10);
                                    break;
                                case 2:
                                    rightTitle.setText("全部");
                                    Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.quanbushangpin);
                                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                    rightTitle.setCompoundDrawables(drawable2, null, null, null);
                                    rightTitle.setCompoundDrawablePadding(10);
                                    break;
                                case 3:
                                    rightTitle.setText("红包");
                                    Drawable drawable3 = ContextCompat.getDrawable(context, R.drawable.dianpuhongbao);
                                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                                    rightTitle.setCompoundDrawables(drawable3, null, null, null);
                                    rightTitle.setCompoundDrawablePadding(10);
                                    break;
                                default:
                                    // The default case also clears any icon left by an earlier
                                    // special category.
                                    rightTitle.setText(leftItems.get(selectedLeftIndex).getTagName());
                                    rightTitle.setCompoundDrawables(null, null, null, null);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 加载下一页商品
     */
    public final void loadWarePage() {
        // Sends the same filters as loadWareList but with the current pageIndex, which onLoadMore
        // has already increased. For example, the second pull asks for page 3 with 16 items per
        // page.
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example/storeApi/listWareByServicePoint");
        formBuilder.addParams("serviceId", serviceId + "");
        formBuilder.addParams("tagId", tagId + "");
        formBuilder.addParams("priceSort", priceSort + "");
        formBuilder.addParams("saleNumSort", saleNumSort + "");
        formBuilder.addParams("isDiscount", discountFilter + "");
        formBuilder.addParams("pageSize", pageSize + "");
        formBuilder.addParams("pageIndex", pageIndex + "");
        formBuilder.addParams("minMoney", minMoney + "");
        formBuilder.addParams("maxMoney", maxMoney + "");
        formBuilder.addParams("wareId", wareId + "");
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                        // Undoing the increment makes the next pull ask for the same page again.
                        // finishLoadMore(false) ends the footer animation as failed.
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        StoreRightBeanData pageData = JSON.parseObject(json, StoreRightBeanData.class);
                        // A non-empty page is appended to rightItems, which rightAdapter displays,
                        // so notifyDataSetChanged redraws the grown list. An empty page only shows
                        // the no-more toast and leaves pageIndex as it is.
                        if (pageData.getResult().size() != 0) {
                            rightItems.addAll(pageData.getResult());
                            rightAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(context, "没有更多了");
                        }
                        // The item listener is set again with the same routing as in loadWareList.
                        // Positions beyond the first page index into the appended rightItems.
                        rightAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                            if (rightItems.get(position).getHaveActivity() == 0) {
                                Intent intent = new Intent(context, GoodsInfoActivity.class);
                                intent.putExtra("store_wareId", rightItems.get(position).getId()); //商品wareId
                                intent.putExtra("store_serviceId", serviceId);
                                startActivityForResult(intent, goodsRequestCode);
                            } else {
                                Intent intent = new Intent(context, ActivityGoodsInfoActivity.class);
                                intent.putExtra("store_wareId", rightItems.get(position).getId()); //商品wareId
                                startActivityForResult(intent, goodsRequestCode);
                            }

                        });
                        // Ends the load-more footer on any response, whether or not the page had
                        // items.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Binds the option view before creating the window, so all listeners exist when it appears.
     * The window fills the screen, is centred over ll_bottom and is not focusable, so
     * onBackPressed is what closes it on the back key.
     */
    public final void openOptionWindow(List<WareServiceOptionBeanData.ResultBean> optionData, String wareName,
                                 String wareMoney, String wareUnit, int wareId, int stockId, ImageView smIcon, int hasBargain, double
                                         discount) {
        View optionWindow = LayoutInflater.from(context).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionPopup(optionWindow, optionData, wareName, wareMoney, wareUnit, wareId, stockId, smIcon, hasBargain, discount);
        cartPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(optionWindow)
                .setFocusable(false)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .create();
        if (!cartPopWindow.isShowing()) {
            cartPopWindow.showAtLocation(ll_bottom, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Binds the option popup for one ware: title, option list, price with unit, quantity stepper
     * and add button. The add button posts the chosen options with the quantity.
     */
    public final void bindOptionPopup(View currentView, List<WareServiceOptionBeanData.ResultBean> optionData, String wareName,
                                 String wareMoney, String wareUnit, int wareId, int stockId, ImageView smIcon, int hasBargain, double
                                         discount) {
        LinearLayout llRoot = (LinearLayout) currentView.findViewById(R.id.ll_root);
        TextView tvTitle = (TextView) currentView.findViewById(R.id.tv_title);
        SmartImageView sivCancel = (SmartImageView) currentView.findViewById(R.id.siv_cancel);
        RecyclerView rvOption = (MaxHeightRecyclerView) currentView.findViewById(R.id.rv_option);
        AddSubLayout addSubLayout = (AddSubLayout) currentView.findViewById(R.id.add_sub_window_layout);
        TextView tvMoney = (TextView) currentView.findViewById(R.id.tv_ware_money);
        TextView tvWareUnit = (TextView) currentView.findViewById(R.id.tv_ware_unit);
        TextView btnAddCart = (TextView) currentView.findViewById(R.id.btn_add_cart);

        // ll_root is the popup's full-screen root, so a tap outside the inner content closes the
        // option popup, just like the cancel icon.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartPopWindow.isShowing()) {
                    cartPopWindow.dissmiss();
                }
            }
        });
        tvTitle.setText(wareName);
        sivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartPopWindow.isShowing()) {
                    cartPopWindow.dissmiss();
                }
            }
        });
        // A fresh GoodOptionQuickAdapter per popup means option choices from an earlier ware do
        // not carry over.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOption.setLayoutManager(mLayoutManager);
        rvOption.setAdapter(optionAdapter);
        optionAdapter.setNewData(optionData);

        tvMoney.setText(wareMoney);
        tvWareUnit.setText("/" + wareUnit);

        // The quantity starts at 1 and follows the stepper through setAddSubListener. A mutable
        // holder is used so the lambdas can change and read it; num + "" sends its current int
        // value.
        final AtomicInteger num = new AtomicInteger(1);
        addSubLayout.setAddSubListener(currentCount -> num.set(currentCount));

        btnAddCart.setOnClickListener(v -> {
            // The button is disabled before the request and passed to StoreAddCartCallback
            // together with the bargain flag, discount and icon view. Re-enabling it is left to
            // that callback.
            btnAddCart.setEnabled(false);

            // Turns the text form of the selected options into a bare comma list. For example,
            // "[3, 7]" loses its brackets and spaces and becomes "3,7"; any "null" text is also
            // removed.
            String replace = optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");

            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
            formBuilder.addParams("num", num + "");
            formBuilder.addParams("serviceId", serviceId + "");
            formBuilder.addParams("stockId", stockId + "");
            formBuilder.addParams("userId", SxdApplication.userId + "");
            formBuilder.addParams("wareId", wareId + "");
            formBuilder.addParams("serviceOption", replace);
            formBuilder.build().execute(new StoreAddCartCallback(StoreActivity.this, btnAddCart, hasBargain, discount, smIcon));
        });
    }


    /**
     * Handles the two sort buttons, the cart icon and checkout. Each sort change ends in
     * loadWareList, which restarts the list at page 1.
     */
    @OnClick({R.id.tv_item2, R.id.tv_item3, R.id.siv_gouwuche_num, R.id.btn_jiesuan})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_item2:
                // Each tap moves the price sort forward one step: 0 to 1 (ascending icon), 1 to 2
                // (descending icon), 2 back to 0, which restores the neutral icon and the intent's
                // wareId.
                switch (priceSortState) {
                    case 0:
                        priceSortState = 1;
                        priceSort = "1";
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiageshangsanjiao);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvItem2.setCompoundDrawables(null, null, drawable, null);
                        tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                        tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        // Price sort and sales sort are never active together. Choosing a price
                        // order turns off the sales button and clears saleNumSort.
                        if (item3Toggled[0] == 1) {
                            tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                            tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            item3Toggled[0] = 0;
                            saleNumSort = "";
                        }
                        // wareId is cleared while a price order is active and restored from the
                        // intent when the cycle returns to 0.
                        wareId = "";
                        loadWareList();
                        break;
                    case 1:
                        priceSortState = 2;
                        priceSort = "2";
                        tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                        Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.jiagexiasanjiao);
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        tvItem2.setCompoundDrawables(null, null, drawable2, null);
                        tvItem2.setTextColor(ContextCompat.getColor(context, R.color.black));
                        tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        if (item3Toggled[0] == 1) {
                            tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                            tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            item3Toggled[0] = 0;
                            saleNumSort = "";
                        }
                        wareId = "";
                        loadWareList();
                        break;
                    default:
                        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.jiagesanjiao);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tvItem2.setCompoundDrawables(null, null, drawable1, null);
                        tvItem2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        priceSortState = 0;
                        priceSort = "";
                        tvItem2.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                        wareId = getIntent().getIntExtra("store_wareId", 0) + "";
                        loadWareList();
                        break;
                }
                break;
            case R.id.tv_item3:
                // The sales button is an on/off toggle stored in item3Toggled[0]. Turning it on
                // sets saleNumSort "2" and resets the price button to state 0 with its neutral
                // text and icon.
                switch (item3Toggled[0]) {
                    case 0:
                        tvItem3.setTextColor(ContextCompat.getColor(context, R.color.black));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        item3Toggled[0] = 1;
                        saleNumSort = "2";
                        priceSort = "";
                        priceSortState = 0;
                        tvItem2.setText("价格");
                        tvItem2.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.jiagesanjiao);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tvItem2.setCompoundDrawables(null, null, drawable1, null);
                        pageIndex = 1;
                        wareId = "";
                        loadWareList();
                        break;
                    case 1:
                        tvItem3.setTextColor(ContextCompat.getColor(context, R.color.shaixuan_text));
                        tvItem3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        item3Toggled[0] = 0;
                        saleNumSort = "";
                        pageIndex = 1;
                        // Turning sales sort off restores the intent's wareId, matching the price
                        // button's reset branch.
                        wareId = getIntent().getIntExtra("store_wareId", 0) + "";
                        loadWareList();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.siv_gouwuche_num:
                // The cart icon does nothing until a cart response has arrived. Otherwise
                // cartPopupShowing decides whether this tap opens the cart list or closes it.
                if (cartData != null) {

                    if (cartPopupShowing == 0) {
                        cartPopupShowing = 1;
                        LayoutInflater.from(context).inflate(R.layout.pop_gouwuche, null);
                        // The popup is as tall as the screen minus the bottom bar and is shown at
                        // the bottom, offset by the bar's height. The bar, with its total and
                        // checkout button, stays visible and tappable below it.
                        CommonPopWindow cartWindow = CommonPopWindow.newBuilder()
                                .setView(R.layout.pop_gouwuche)
                                .setFocusable(false)
                                .setAnimationStyle(R.style.popbottom_animation)
                                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, CommonPopWindow.getScreenHeight(context) - ll_bottom.getHeight())
                                .setViewOnClickListener((popup, contentView, layoutResId) -> {

                                    TextView tv_offer = (TextView) contentView.findViewById(R.id.tv_offer);//满减
                                    TextView tvClean = (TextView) contentView.findViewById(R.id.tv_clean);//清空购物车
                                    RecyclerView rvGoods = (MaxHeightRecyclerView) contentView.findViewById(R.id.rv_goods);

                                    // The dim area above the list closes the popup. It resets
                                    // cartPopupShowing first so the icon opens it again next time.
                                    View vDimiss = contentView.findViewById(R.id.v_dimiss);
                                    vDimiss.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            cartPopupShowing = 0;
                                            CommonPopWindow.dismiss();
                                        }
                                    });

                                    tv_offer.setText(cartData.getLimit());

                                    // cartItems always follows the latest cart response.
                                    cartItems = cartData.getResult();

                                    // The item list and its listeners are set up only when the
                                    // cart has items. The clear button below is wired either way.
                                    if (cartItems != null && cartItems.size() > 0) {
                                        cartAdapter = new StoreShopCartAdapter(context, cartItems);
                                        rvGoods.setAdapter(cartAdapter);
                                        RecyclerView.LayoutManager recShopManage1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                                        rvGoods.setLayoutManager(recShopManage1);
                                        rvGoods.setAdapter(cartAdapter);
                                        // Every delete, add or subtract reloads the cart so the
                                        // badge, totals and cartData follow the change. size is
                                        // what the adapter reports after the change.
                                        cartAdapter.setDeleteListener(new StoreShopCartAdapter.OnDeleteListener() {
                                            @Override
                                            public void onDelete(int size, int position, int id) {
                                                loadShoppingCart();
                                                // An empty cart closes the popup. The cart is
                                                // reloaded in every case.
                                                if (size == 0){
                                                    cartPopupShowing = 0;
                                                    CommonPopWindow.dismiss();
                                                }
                                            }
                                        });
                                        cartAdapter.setAddListener(new StoreShopCartAdapter.OnAddListener() {
                                            @Override
                                            public void onAdd(int position, int id, int stockId, int size) {
                                                loadShoppingCart();
                                                if (size == 0){
                                                    cartPopupShowing = 0;
                                                    CommonPopWindow.dismiss();
                                                }
                                                // The limit text is read from cartData again after
                                                // 500 ms, by which time the reload started above may
                                                // have replaced cartData.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_offer.setText(cartData.getLimit());
                                                    }
                                                },500);

                                            }
                                        });
                                        cartAdapter.setSubListener(new StoreShopCartAdapter.OnSubListener() {
                                            @Override
                                            public void onSub(int position, int id, int stockId, int size) {
                                                loadShoppingCart();
                                                if (size == 0){
                                                    cartPopupShowing = 0;
                                                    CommonPopWindow.dismiss();
                                                }
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_offer.setText(cartData.getLimit());
                                                    }
                                                },500);
                                            }
                                        });
                                    }
                                    tvClean.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Clearing asks for confirmation first.
                                            // StoreClearCartClickListener receives the activity,
                                            // and cancelling does nothing.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                            builder.setTitle("提示");
                                            builder.setMessage("确定清空该店铺的购物车吗？");
                                            builder.setPositiveButton("确定", new StoreClearCartClickListener(StoreActivity.this));
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });
                                            AlertDialog alertDialog = builder.create();
                                            alertDialog.show();
                                            // getButton only returns the dialog's buttons once it
                                            // has been shown, so the black text colour is applied
                                            // after show().
                                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                                        }
                                    });

                                })
                                .build(context);
                        cartWindow.showAtLocation(ll_bottom, Gravity.BOTTOM, 0, ll_bottom.getHeight());
                    } else {
                        // A second tap on the icon while the popup is marked open closes it and
                        // clears the flag.
                        cartPopupShowing = 0;
                        CommonPopWindow.dismiss();
                    }
                }
                break;
            case R.id.btn_jiesuan:
                // Checkout works on cartAdapter.getValidItems from the latest cart response. An
                // empty list only shows a toast.
                if (cartAdapter != null) {
                    List<Integer> preSaleDaysList = new ArrayList<>();//购物车中商品的预售天数
                    List<StoreShopCartBeanData.ResultBean> validItems = cartAdapter.getValidItems();
                    List<String> wareIds = new ArrayList<>();
                    if (validItems.size() == 0) {
                        ToastUtil.showToast(context, "请先加入购物车");
                    } else {
                        // Collects each distinct pre-sale day count among the items. Example:
                        // items with 0, 0 and 3 days give [0, 3], size 2; items all with 0 give
                        // [0], size 1.
                        preSaleDaysList.add(validItems.get(0).getPreSaleDays());
                        for (StoreShopCartBeanData.ResultBean si : validItems) {
                            if (!preSaleDaysList.contains(si.getPreSaleDays())) {
                                preSaleDaysList.add(si.getPreSaleDays());
                            }
                        }

                        // All items share one pre-sale count: the ids of items with a buy count
                        // above 0 are joined like "12,15" and sent to FillOrderActivity together
                        // with the store id and that count.
                        if (preSaleDaysList.size() == 1) {
                            for (int i = 0; i < validItems.size(); i++) {
                                if (validItems.get(i).getBuyNum() > 0) {
                                    wareIds.add("" + validItems.get(i).getId());
                                }
                            }
                            String replace = wareIds.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                            Intent intent = new Intent(context, FillOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("WARE_ID_LIST_STRING", replace);
                            bundle.putString("STORE_ID", serviceId + "");//店铺id
                            bundle.putInt("PRE_SALE_DAYS", preSaleDaysList.get(0));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (preSaleDaysList.size() > 1) {
                            Intent intent = new Intent(activityContext, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("main_flag", 2);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Element 0 holds the sales sort toggle, 0 off and 1 on. onViewClicked reads and writes it,
     * including when the price button turns it off.
     */
    public final int[] item3Toggled = new int[] {0};

    /**
     * Static accessors for code that holds a StoreActivity: context, store id, cart items, the
     * option popup and its flag, and the cart and collection reloads.
     */
    public static Context getContext(StoreActivity a) { return a.context; }
    public static int getServiceId(StoreActivity a) { return a.serviceId; }
    public static List<StoreShopCartBeanData.ResultBean> getCartItems(StoreActivity a) { return a.cartItems; }
    public static CustomPopWindow getCartPopWindow(StoreActivity a) { return a.cartPopWindow; }
    public static void setCartPopupShowing(StoreActivity a, int showing) { a.cartPopupShowing = showing; }
    public static void refreshCart(StoreActivity a) { a.loadShoppingCart(); }
    public static void refreshCollection(StoreActivity a) { a.checkCollection(); }

    /**
     * 右侧列表适配器
     */
    public class StoreRightAdapter extends BaseQuickAdapter<StoreRightBeanData.ResultBean, BaseViewHolder> {

        /**
         * Explicit handle to the enclosing activity for code that receives this adapter, such as
         * StoreRightAddCartCallback.
         */
        public final StoreActivity activity = StoreActivity.this;

        public StoreRightAdapter(int layoutResId, @Nullable List<StoreRightBeanData.ResultBean> data) {

            // Created with null data. Items arrive later through setNewData in loadWareList.
            super(layoutResId, data);
        }

        /**
         * Binds one goods row. Recycled rows keep old view state, so every badge, label and price
         * row is set to visible or hidden explicitly on each bind.
         */
        @Override
        public void convert(BaseViewHolder helper, final StoreRightBeanData.ResultBean item) {

            TextView tvOldPrice = helper.getView(R.id.tv_old_price);
            TextView tvLimitPurchase = helper.getView(R.id.tv_limit_purchase);
            RelativeLayout rlSoldOut = helper.getView(R.id.rl_sold_out);
            LinearLayout llSpecialOffer = helper.getView(R.id.ll_special_offer);
            TextView tvRedNum = helper.getView(R.id.tv_red_num);

            // The sold-out overlay is hidden first and shown again only when getTotalStock() is 0,
            // so a recycled row does not keep another ware's overlay.
            rlSoldOut.setVisibility(View.GONE);
            new RequestOptions().placeholder(R.drawable.morenshangpingtu);

            GlideUtils.loadIntoUseFitWidth(mContext, item.getWareIcon(), R.drawable.morenshangpingtu, (ImageView) helper.getView(R.id.siv_good_image));

            // The red-packet line needs both a deduct value of at least 0 and a deduct money above
            // 0. Anything else hides it.
            if (item.getDeduct() >= 0) {
                if (item.getDeductMoney() > 0) {
                    tvRedNum.setVisibility(View.VISIBLE);
                    String killling = CalculateUtils.killling(item.getDeductMoney());
                    tvRedNum.setText("红包可抵" + killling + "元");
                } else {
                    tvRedNum.setVisibility(View.GONE);
                }
            } else {
                tvRedNum.setVisibility(View.GONE);
            }

            if (item.getTotalStock() == 0) {
                rlSoldOut.setVisibility(View.VISIBLE);
            }

            TextView tvPreSale = helper.getView(R.id.tv_pre_sale);
            int preSaleDays = item.getPreSaleDays();
            // Goods with a pre-sale count other than 0 show the pre-sale tag.
            if (preSaleDays == 0){
                tvPreSale.setVisibility(View.GONE);
            }else {
                tvPreSale.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tv_name, item.getWareName());//名称
            helper.setText(R.id.tv_unit_type, "/" + item.getUnitType());//单位
            helper.setText(R.id.tv_sale_num, "销量:" + item.getSaleNum());//销量
            helper.setText(R.id.tv_price, CalculateUtils.killling(item.getPrice()));//现价
            // A discount of 0 hides the old price with INVISIBLE, which keeps its space in the
            // layout. Otherwise the old price shows with a strike-through added to the text paint.
            if (item.getDiscount() == 0) {
                tvOldPrice.setVisibility(View.INVISIBLE);
            } else {
                tvOldPrice.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_old_price, "¥"+CalculateUtils.killling(item.getOldPrice()));
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
            }
            // getHasBargain() == 1 shows the special-offer badge; any other value hides it.
            if (item.getHasBargain() == 1) {
                llSpecialOffer.setVisibility(View.VISIBLE);
            } else {
                llSpecialOffer.setVisibility(View.GONE);
            }
            // A purchase limit of 0 means no limit and hides the label. Otherwise it shows the
            // number of units allowed.
            if (item.getLimitPurchase() == 0) {
                tvLimitPurchase.setVisibility(View.INVISIBLE);
            } else {
                tvLimitPurchase.setText("限购" + item.getLimitPurchase() + "份");
                tvLimitPurchase.setVisibility(View.VISIBLE);
            }

            // Registers ll_item as a child click target. Without this, the
            // setOnItemChildClickListener routing in loadWareList and loadWarePage would not fire
            // for row taps.
            helper.addOnClickListener(R.id.ll_item);

            SmartImageView goodIcon = helper.getView(R.id.siv_good_image);
            ImageButton ibAddShopCar = helper.getView(R.id.ib_addShoppingCar);

            /**
             *  添加购物车
             */
            ibAddShopCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks are made in order: logged in, then a bound phone, then stateCode.
                    // Only stateCode 0 reaches the add request; 1, 2 and 3 show a toast, and any
                    // other value does nothing.
                    if (SxdApplication.userId != 0) {
                        if ((!SxdApplication.phone.isEmpty())) {
                            if (stateCode == 0) {

                                // The button is disabled before either path. For goods without
                                // options it is handed to StoreRightAddCartCallback; for goods
                                // with options it is re-enabled once the popup is open.
                                ibAddShopCar.setEnabled(false);

                                // Goods with no option attributes are added directly with quantity
                                // 1. Otherwise the attribute string is parsed as a JSON array of
                                // option beans and the option popup takes over.
                                if (item.getServiceOptionAttributes() == null || item.getServiceOptionAttributes().isEmpty()) {

                                    PostFormBuilder formBuilder = OkHttpUtils.post();
                                    formBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
                                    formBuilder.addParams("num", "1");
                                    formBuilder.addParams("serviceId", serviceId + "");
                                    formBuilder.addParams("stockId", item.getStockId() + "");
                                    formBuilder.addParams("userId", SxdApplication.userId + "");
                                    formBuilder.addParams("wareId", item.getId() + "");
                                    formBuilder.build().execute(new StoreRightAddCartCallback(StoreRightAdapter.this, ibAddShopCar, item, goodIcon));
                                } else {
                                    List<WareServiceOptionBeanData.ResultBean> optionBeans = JSON.parseArray(item.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);

                                    // The price text shown in the popup is the
                                    // CalculateUtils.killling form of getPrice(), the same text
                                    // this row uses.
                                    openOptionWindow(optionBeans, item.getWareName(), CalculateUtils.killling(item.getPrice()), item.getUnitType(), item
                                            .getId(), item.getStockId(), goodIcon, item.getHasBargain(), item.getDiscount());
                                    ibAddShopCar.setEnabled(true);
                                }
                            } else if (stateCode == 1) {
                                ToastUtil.showToast(mContext, "未在配送范围内");
                            } else if (stateCode == 2) {
                                ToastUtil.showToast(mContext, "未在营业时间内");
                            } else if (stateCode == 3) {
                                ToastUtil.showToast(mContext, "商家已打烊");
                            }
                        } else {
                            ToastUtil.showToast(mContext, "请先前往 设置 绑定手机号");
                        }
                    } else {
                        // Not logged in: the add button opens LoginActivity with request code 12,
                        // as the other login prompts on this screen do.
                        ToastUtil.showToast(mContext, "请先登录");
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivityForResult(intent, 12);
                    }
                }
            });
        }
    }
}
