/*
 * Hosts the shopping cart screen: a store-by-store cart list, a strip of unused coupons and a grid
 * of recommended goods, each filled by its own HTTP request whose reply updates bound views. The
 * cart reloads on first load, on resume, when the fragment is shown again and after a successful
 * add. Coupons load on first load and when shown again, and recommended goods on resume. From the
 * grid, goods are added to the cart directly or, when they have options, through a popup built by
 * showOptionWindow and bindOptionWindow. Views are unbound in onDestroyView, so reply handlers
 * check getView() before touching them.
 */
package com.dorvenix.sxd.shoppingcart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.home.BookMarkBeanData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.home.adapter.SelectedGoodsQuickAdapter;
import com.dorvenix.sxd.shoppingcart.adapter.ShoppingCartListQuickAdapter;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.adapter.ShoppingCartCouponListQuickAdapter;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.SxdApplication;
import app.ui.base.BaseFragment;
import app.cart.callback.ShoppingCartAddCallback;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends BaseFragment {


    @BindView(R.id.fake_status_bar)
    public View fakeStatusBar;
    @BindView(R.id.siv_goto_coupon)
    public SmartImageView sivGotoCoupon;
    @BindView(R.id.rv_coupon)
    public RecyclerView rvCoupon;
    @BindView(R.id.ll_coupon)
    public LinearLayout llCoupon;
    @BindView(R.id.rv_shopping_car)
    public RecyclerView rvShoppingCar;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.load_view)
    public SpinKitView loadView;

    /**
     * Page number sent with the cart request; each reload resets it to 1.
     */
    public int cartPageIndex = 1;
    /**
     * Up to 99 cart rows are requested in one page.
     */
    public int cartPageSize = 99;
    /**
     * Cart rows, one per store. The adapter shows this list and child clicks index it by position,
     * so replacing the list must be followed by setNewData.
     */
    public List<ShoppingCartBeanData.ResultBean> cartList;
    /**
     * Last parsed cart reply; cartList is taken from its result.
     */
    public ShoppingCartBeanData cartData;
    /**
     * Message code that the constructor's handler answers by showing the cart list and hiding the
     * spinner.
     */
    public int loadDoneWhat = 600;
    /**
     * Page of recommended goods: page 1 replaces selectedGoodsList, and later pages append to it.
     */
    public int goodsPageIndex = 1;
    public int goodsPageSize = 20;
    /**
     * The option popup built most recently. Its dismiss handlers read this field when they are
     * tapped.
     */
    public CustomPopWindow popWindow;
    /**
     * Adapter of the option list in the open popup; the add button reads its selected options.
     */
    public GoodOptionQuickAdapter goodOptionAdapter;
    public ShoppingCartCouponListQuickAdapter couponAdapter;
    /**
     * Sent as the "type" parameter of the recommended goods request.
     */
    public int goodsType = 1;
    /**
     * Last parsed recommended goods reply.
     */
    public BookMarkBeanData bookMarkData;
    /**
     * Goods shown in the recommended grid; the click handlers look items up in it by position.
     */
    public List<BookMarkBeanData.ResultBean> selectedGoodsList;
    /**
     * Adapter of the cart list. The first cart reply creates it, and a guest gets a fresh empty
     * one on each load.
     */
    public ShoppingCartListQuickAdapter cartAdapter;
    /**
     * Adapter of the recommended goods grid, created on the first goods reply.
     */
    public SelectedGoodsQuickAdapter selectedGoodsAdapter;
    @BindView(R.id.tv_text_two)
    public TextView tvTextTwo;
    @BindView(R.id.rv_selected_goods)
    public RecyclerView rvSelectedGoods;
    public Unbinder unbinder;

    public ShoppingCartFragment() {
        // The handler runs on the constructing thread's looper. A message whose what equals
        // loadDoneWhat makes the cart list visible and hides the spinner.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == loadDoneWhat) {
                    rvShoppingCar.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class builds; the reply callbacks read
        // these fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields no longer refer to live views, which is why the reply
        // handlers check getView() first.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads coupons and the cart with the spinner visible; hiding
        // it does nothing.
        if(!hidden){
            loadCouponList();
            cartPageIndex = 1;
            // The page is reset and cartList emptied before each reload; CartListCallback then
            // replaces the list with the reply.
            cartList = new ArrayList<>();
            loadView.setVisibility(View.VISIBLE);
            loadShoppingCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the cart from page 1 and refreshes the recommended goods; coupons
        // are not reloaded here.
        cartPageIndex = 1;
        cartList = new ArrayList<>();
        loadShoppingCart();
        loadBookMarkGoods();
    }

    @Override
    public View createContentView() {
        // Inflates the cart screen layout without a parent.
        return View.inflate(activity, R.layout.fragment_shopping_cart, null);
    }

    public final void loadBookMarkGoods() {
        // If either coordinate is missing, the recommended section is hidden and no request is
        // made.
        if (SxdApplication.longitude.isEmpty() || SxdApplication.latitude.isEmpty()){
            tvTextTwo.setVisibility(View.GONE);
            rvSelectedGoods.setVisibility(View.GONE);
            return;
        }
        OkHttpUtils.post()
                .url("https://app.shop.example/index/bookmarkPage13000")
                .addParams("type", goodsType + "")
                .addParams("pageIndex", goodsPageIndex + "")
                .addParams("pageSize", goodsPageSize + "")
                .addParams("longitude", SxdApplication.longitude)
                .addParams("latitudes", SxdApplication.latitude)
                .addParams("cityId",SxdApplication.defaultPostcode)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A reply that arrives after the view is gone leaves the section alone.
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showToast(activity, "网络未连接,请稍后重试");
                        tvTextTwo.setVisibility(View.GONE);
                        rvSelectedGoods.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (getView() == null) {
                            return;
                        }
                        // The section is shown before parsing, so it stays visible even when the
                        // parse yields null.
                        tvTextTwo.setVisibility(View.VISIBLE);
                        rvSelectedGoods.setVisibility(View.VISIBLE);
                        bookMarkData = JSON.parseObject(s, BookMarkBeanData.class);
                        // A null parse result leaves the list and the adapter untouched.
                        if (bookMarkData != null) {
                            // An empty later page shows "no more" and steps goodsPageIndex back,
                            // for example from 3 to 2, so that page is asked for again next time.
                            if (goodsPageIndex == 1) {
                                selectedGoodsList = bookMarkData.getResult();
                            } else {
                                if (bookMarkData.getResult().size() == 0) {
                                    ToastUtil.showToast(activity, "没有更多了");
                                    goodsPageIndex -= 1;
                                } else {
                                    selectedGoodsList.addAll(bookMarkData.getResult());
                                }
                            }

                            // The adapter and its two-column staggered grid are created on the
                            // first reply only; later replies just swap the data.
                            if (selectedGoodsAdapter == null) {
                                selectedGoodsAdapter = new SelectedGoodsQuickAdapter(R.layout.item_select_goods, null);
                                rvSelectedGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                rvSelectedGoods.setAdapter(selectedGoodsAdapter);
                                rvSelectedGoods.setNestedScrollingEnabled(false);
                                selectedGoodsAdapter.setNewData(selectedGoodsList);
                            } else {
                                selectedGoodsAdapter.setNewData(selectedGoodsList);
                                selectedGoodsAdapter.notifyDataSetChanged();
                            }
                            // The load animation, empty view and both click listeners are
                            // installed again on each parsed reply, and each setter replaces the
                            // earlier one.
                            selectedGoodsAdapter.openLoadAnimation();
                            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_empty_view, null);
                            selectedGoodsAdapter.setEmptyView(emptyView);
                            selectedGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                                // Goods with getHaveActivity() equal to 0 open GoodsInfoActivity
                                // with the ware and store ids. Any other value opens
                                // ActivityGoodsInfoActivity with the ware id only.
                                if (selectedGoodsList.get(position).getHaveActivity() == 0){
                                    Intent intent = new Intent(activity, GoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", selectedGoodsList.get(position).getId());
                                    intent.putExtra("store_serviceId", selectedGoodsList.get(position).getStoreId());
                                    activity.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(activity, ActivityGoodsInfoActivity.class);
                                    intent.putExtra("store_wareId", selectedGoodsList.get(position).getId());
                                    activity.startActivity(intent);
                                }

                            });
                            selectedGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                                    if (view.getId() == R.id.ib_addShoppingCar) {
                                        // The clicked view is the button itself, and findViewById
                                        // on a view with that id returns the view.
                                        final ImageButton addCartButton = (ImageButton) view.findViewById(R.id.ib_addShoppingCar);
                                        // The product image of the clicked cell is the start point
                                        // of the fly-to-cart animation.
                                        final SmartImageView cartIcon = (SmartImageView)adapter.getViewByPosition(rvSelectedGoods, position, R.id.iv_recommend);
                                        // A user id of 0 means nobody is logged in, so the user
                                        // gets a toast and the login screen. A logged-in user
                                        // without a phone number is only asked to bind one.
                                        if (SxdApplication.userId != 0) {
                                            if (!SxdApplication.phone.isEmpty()) {
                                                // The button stays disabled while the add request is
                                                // in flight, so repeated taps send one request;
                                                // onError enables it again, and so does a reply that
                                                // reaches the status check.
                                                addCartButton.setEnabled(false);
                                                // Goods with option attributes are not added
                                                // straight away. The attribute string is parsed as a
                                                // JSON array of options and the popup takes over, so
                                                // the button is enabled again at once.
                                                if(selectedGoodsList.get(position).getServiceOptionAttributes() != null && !selectedGoodsList.get(position).getServiceOptionAttributes().isEmpty()){
                                                    BookMarkBeanData.ResultBean bean = selectedGoodsList.get(position);
                                                    List<WareServiceOptionBeanData.ResultBean> optionList = JSON.parseArray(bean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                                                    showOptionWindow(optionList, bean.getWareName(),
                                                            CalculateUtils.killling(bean.getPrice()), bean.getUnitType(),
                                                            bean.getId(), bean.getStoreId(),
                                                            bean.getStockId(), bean.getHasBargain(), bean.getDiscount(), cartIcon);
                                                    addCartButton.setEnabled(true);

                                                }else {
                                                    // Goods without options are added as a single unit,
                                                    // with no option parameter.
                                                    OkHttpUtils.post()
                                                            .url("https://app.shop.example/shoppingCartApi/addShoppingCart2")
                                                            .addParams("num", 1 + "")
                                                            .addParams("serviceId", selectedGoodsList.get(position).getStoreId() + "")
                                                            .addParams("stockId", selectedGoodsList.get(position).getStockId() + "")
                                                            .addParams("userId", SxdApplication.userId + "")
                                                            .addParams("wareId", selectedGoodsList.get(position).getId() + "")
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int i) {
                                                                    ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                                                                    addCartButton.setEnabled(true);
                                                                }

                                                                @Override
                                                                public void onResponse(String s, int i) {
                                                                    if (getView() == null) {
                                                                        return;
                                                                    }
                                                                    try {
                                                                        JSONObject json = new JSONObject(s);
                                                                        // A reply without a status field gets -10, which
                                                                        // falls to the generic failure toast. Status 0 is
                                                                        // success, -1 means out of stock, -2 shows the
                                                                        // server's message and -3 means the goods expired.
                                                                        int status = json.optInt("status", -10);
                                                                        if (status == 0) {
                                                                            // On success, a bargain item (hasBargain 1) or an
                                                                            // item whose discount is neither 0 nor 10 first
                                                                            // shows a notice about the promotions it is excluded
                                                                            // from. Then the image flies to the cart button, the
                                                                            // cart list reloads and the badge goes up by one.
                                                                            if(selectedGoodsList.get(position).getHasBargain() ==1) {
                                                                                ToastUtil.showToast(activity, "特价商品不参与其他活动");
                                                                            }else if(selectedGoodsList.get(position).getDiscount() != 0 && selectedGoodsList.get(position).getDiscount() != 10){
                                                                                ToastUtil.showToast(activity, "折扣商品不参与店铺满减");
                                                                            }
                                                                            AnimatorUtils.doCartAnimator(activity, cartIcon, MainActivity.cartButton, rl_main, null);
                                                                            loadShoppingCart();
                                                                            MainActivity.increaseCartBadge();
                                                                        } else if (status == -1) {
                                                                            ToastUtil.showToast(activity, "库存不足,加入失败");
                                                                        } else if (status == -2) {
                                                                            ToastUtil.showToast(activity, json.optString("message"));
                                                                        } else if (status == -3) {
                                                                            ToastUtil.showToast(activity, "商品已失效，请刷新后重试");
                                                                        } else {
                                                                            ToastUtil.showToast(activity, "加入购物车失败");
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        ToastUtil.showToast(activity, "加入购物车失败");
                                                                    }
                                                                    addCartButton.setEnabled(true);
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
                                    }
                                }
                            });
                            releaseResources();
                        }
                    }
                });
    }


    /**
     * Builds the option popup for one product and shows it full screen at the centre. The content
     * is bound before the popup object exists, which works because the dismiss handlers read
     * popWindow only when tapped. Each call replaces popWindow with a new popup.
     */
    public final void showOptionWindow(final List<WareServiceOptionBeanData.ResultBean> optionList,
                                           String wareName, String wareMoney, String wareUnit,
                                           int wareId, int serviceId, int stockId, int hasBargain, double discount, ImageView bigImage) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionWindow(contentView, optionList, wareName, wareMoney, wareUnit, wareId, serviceId, stockId, hasBargain, discount, bigImage);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //显示大小
                .create(); //创建PopupWindow
        // Shows the popup only if it is not already on screen.
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    public final void bindOptionWindow(View contentView, List<WareServiceOptionBeanData.ResultBean> optionList,
                                   String wareName, String wareMoney, String wareUnit,
                                   int wareId, final int serviceId, int stockId, final int hasBargain, final double discount, final ImageView bigImage){
        // Fills the popup with the name, price, unit and option list, and wires its buttons.
        // popWindow must be assigned before any of these views is tapped, because the close
        // handlers read it.
        LinearLayout llRoot = (LinearLayout) contentView.findViewById(R.id.ll_root);
        TextView tvWareName = (TextView) contentView.findViewById(R.id.tv_title);
        SmartImageView sivCancel = (SmartImageView) contentView.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView rvOption = (MaxHeightRecyclerView) contentView.findViewById(R.id.rv_option);
        AddSubLayout addSubWindowLayout = (AddSubLayout)contentView.findViewById(R.id.add_sub_window_layout);
        TextView tvMoney = (TextView) contentView.findViewById(R.id.tv_ware_money);
        TextView tvUnit = (TextView) contentView.findViewById(R.id.tv_ware_unit);
        TextView btnAddCart = (TextView) contentView.findViewById(R.id.btn_add_cart);
        // Tapping the root layout around the content closes the popup, and so does the cancel
        // image.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popWindow.isShowing()){
                    popWindow.dissmiss();
                }
            }
        });
        tvWareName.setText(wareName);
        sivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popWindow.isShowing()){
                    popWindow.dissmiss();
                }
            }
        });
        // Each popup gets a new option adapter; the add button later reads the user's choices from
        // its selectedOptions.
        goodOptionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option,null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(goodOptionAdapter);
        goodOptionAdapter.setNewData(optionList);
        tvMoney.setText(wareMoney);
        // The unit is shown after a slash, so a unit of "box" reads "/box".
        tvUnit.setText("/" + wareUnit);
        // The quantity starts at 1 and follows the plus/minus control. The AtomicInteger is a
        // holder the lambdas can update, since they can only capture effectively final variables.
        final AtomicInteger count = new AtomicInteger(1);
        addSubWindowLayout.setAddSubListener(value -> count.set(value));
        btnAddCart.setOnClickListener(v -> {
            btnAddCart.setEnabled(false);
            // Same cleanup as for the invalid item ids: selected options "[4, 9]" are sent as
            // "4,9", and no selection gives an empty string.
            String s = goodOptionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            OkHttpUtils.post()
                    .url("https://app.shop.example/shoppingCartApi/addShoppingCart2")
                    .addParams("num", count + "")
                    .addParams("serviceId", serviceId + "")
                    .addParams("stockId", stockId + "")
                    .addParams("userId", SxdApplication.userId + "")
                    .addParams("wareId", wareId + "")
                    .addParams("serviceOption", s)
                    .build()
                    .execute(new ShoppingCartAddCallback(this, btnAddCart, hasBargain, discount, bigImage, count));
        });
    }

    public final void releaseResources(){
    }

    public final void loadCouponList() {
        // Only a logged-in user has coupons to show; for a guest the coupon block is hidden and no
        // request is made.
        if (SxdApplication.userId != 0) {
            OkHttpUtils.post()
                    .url("https://app.shop.example/couponApi/listCouponByType")
                    .addParams("pageIndex", "1")
                    .addParams("pageSize", "15")
                    .addParams("type", "TYPE_NOT_USED")
                    .addParams("userId", SxdApplication.userId + "")
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            if (getView() == null) {
                                return;
                            }
                            // A failed request hides the coupon block.
                            llCoupon.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            if (getView() == null) {
                                return;
                            }
                            UserCouponBeanData couponData = JSON.parseObject(s, UserCouponBeanData.class);
                            // A missing or empty result hides the block. Otherwise the horizontal
                            // list is built on first use and only refilled afterwards.
                            if (couponData.getResult() == null || couponData.getResult().size() == 0) {
                                llCoupon.setVisibility(View.GONE);
                            } else {
                                llCoupon.setVisibility(View.VISIBLE);
                                if (couponAdapter == null) {
                                    couponAdapter = new ShoppingCartCouponListQuickAdapter(R.layout.item_shop_cart_coupon_list, null);
                                    rvCoupon.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                    rvCoupon.setAdapter(couponAdapter);
                                    couponAdapter.setNewData(couponData.getResult());
                                } else {
                                    couponAdapter.setNewData(couponData.getResult());
                                    couponAdapter.notifyDataSetChanged();
                                }
                            }
                            // A tap on any coupon opens the coupon screen. The listener is set
                            // whenever an adapter exists, even on a reply that hid the block, as
                            // long as an earlier reply created the adapter.
                            if (couponAdapter != null && SxdApplication.userId != 0) {
                                couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(activity, MyCouponActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定优惠券入口
     */
    public final void bindCouponEntry() {
        // The login state is read when this runs, so for a guest the image gets no click handler.
        if (SxdApplication.userId != 0) {
            sivGotoCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, MyCouponActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Paints the fake status bar with a fixed opaque colour.
        fakeStatusBar.setBackgroundColor(0xff40bd55);
        cartList = new ArrayList<>();
        // Both lists start empty so the adapters and the position lookups have a list before the
        // first reply.
        selectedGoodsList = new ArrayList<>();
        // The first load binds the coupon entry and fetches the cart and coupons; recommended
        // goods wait for onResume.
        bindCouponEntry();
        cartPageIndex = 1;
        cartList = new ArrayList<>();
        loadShoppingCart();
        loadCouponList();

    }

    public final void loadShoppingCart() {
        // A logged-in user fetches the cart, sending location and paging, and CartListCallback
        // fills the list from the reply.
        if (SxdApplication.userId != 0) {
            OkHttpUtils.post()
                    .url("https://app.shop.example/shoppingCartApi/listShoppingCart12020")
                    .addParams("latitudes", SxdApplication.latitude + "")
                    .addParams("longitude", SxdApplication.longitude + "")
                    .addParams("pageIndex", cartPageIndex + "")
                    .addParams("pageSize", cartPageSize + "")
                    .build()
                    .execute(new CartListCallback(this));
        } else {
            // A guest gets no request: the spinner is hidden and a new empty adapter with the shop
            // empty view replaces any earlier adapter. The empty view's button opens MainActivity
            // with main_flag 1, as GotoShopClickListener does.
            loadView.setVisibility(View.GONE);
            cartAdapter = new ShoppingCartListQuickAdapter(R.layout.item_shop_cart_first, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvShoppingCar.setLayoutManager(linearLayoutManager);
            rvShoppingCar.setAdapter(cartAdapter);
            rvShoppingCar.setNestedScrollingEnabled(false);
            cartAdapter.setNewData(cartList);
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.shop_cart_empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cartAdapter.setEmptyView(emptyView);
            Button btnGotoShop = (Button) emptyView.findViewById(R.id.btn_goto_shop);
            btnGotoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("main_flag",1);
                    intent.putExtra(" ",0);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Static accessors that return the fragment's live cart list, cart adapter and option popup,
     * so a caller sees a later replacement only by calling again.
     */
    public static List<ShoppingCartBeanData.ResultBean> getCartList(ShoppingCartFragment fragment) {
        return fragment.cartList;
    }

    public static ShoppingCartListQuickAdapter getCartAdapter(ShoppingCartFragment fragment) {
        return fragment.cartAdapter;
    }

    public static CustomPopWindow getPopWindow(ShoppingCartFragment fragment) {
        return fragment.popWindow;
    }
}
