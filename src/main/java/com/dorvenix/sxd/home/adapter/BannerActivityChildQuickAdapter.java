/*
 * Binds each ware of a banner activity section into a grid cell and lets the user add it to the
 * shopping cart. convert fills in the name, price, unit, tags and stock overlays, and wires the
 * add button. Wares without service options are posted straight to the cart endpoint with quantity
 * 1. Wares with options open a popup built by showOptionPopup and fillOptionView; its add button
 * posts the chosen quantity and options and hands the reply to BannerCartCallback. A badge per
 * cell, cached on the button's tag by obtainBadge, shows that ware's cart count, and successful
 * direct adds also raise the count kept statically on BannerDoingActivity.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.BannerDoingData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.GlideUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.SxdApplication;
import app.shop.promo.BannerCartCallback;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class BannerActivityChildQuickAdapter extends BaseQuickAdapter<BannerDoingData.ResultBean.TitleListBean.WareListBean, BaseViewHolder> {
    /**
     * Most recently created option popup. Each showOptionPopup call replaces it, and the popup's
     * dismiss handlers and getPopWindow read it.
     */
    public CustomPopWindow popWindow;
    /**
     * Adapter for the option list of the latest popup; the popup's add button reads its
     * selectedOptions when tapped.
     */
    public GoodOptionQuickAdapter optionAdapter;

    public BannerActivityChildQuickAdapter(int layoutResId, @Nullable List<BannerDoingData.ResultBean.TitleListBean.WareListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerDoingData.ResultBean.TitleListBean.WareListBean bean) {
        // Reuses one badge per button view across rebinds; see obtainBadge.
        final Badge badgeView = obtainBadge(holder);
        // One-element array so the click callbacks below can update the count, which a plain local
        // int captured by an anonymous class could not allow.
        final int[] cartNum = {bean.getShoppingCartNum()};
        // A positive count is shown; otherwise the badge is set to 0 so a recycled cell does not
        // keep the previous ware's count. Both branches apply the same offsets.
        if (cartNum[0] > 0){
            badgeView.setBadgeNumber(bean.getShoppingCartNum())
                    .setGravityOffset(1, true)
                    .setGravityOffset(-1, 0, true);
        }else {
            badgeView.setBadgeNumber(0)
                    .setGravityOffset(1, true)
                    .setGravityOffset(-1, 0, true);
        }
        LinearLayout specialOffer = holder.getView(R.id.ll_special_offer);
        RelativeLayout soldOut = holder.getView(R.id.rl_sold_out);
        TextView wareStatus = holder.getView(R.id.tv_ware_status);
        TextView oldPrice = holder.getView(R.id.tv_old_price);
        TextView preSale = holder.getView(R.id.tv_pre_sale);

        // The pre-sale tag appears only when preSaleDays is non-zero.
        if (bean.getPreSaleDays() == 0){
            preSale.setVisibility(View.GONE);
        } else {
            preSale.setVisibility(View.VISIBLE);
        }

        // The price text is the yuan sign followed by CalculateUtils.killling of the raw price,
        // and the unit gets a leading slash, so a unit of "kg" shows as "/kg".
        holder.setText(R.id.tv_name, bean.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.killling(bean.getPrice()))
                .setText(R.id.tv_unit_type, "/" + bean.getUnitType())
                .addOnClickListener(R.id.ib_addShoppingCar);

        holder.getView(R.id.ib_addShoppingCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 is treated as logged out and sends the user to LoginActivity
                // instead.
                if (SxdApplication.userId != 0) {
                    // Disabled to ignore repeat taps while the add is in progress; every branch
                    // below enables it again.
                    holder.getView(R.id.ib_addShoppingCar).setEnabled(false);
                    // A non-empty serviceOptionAttributes string is parsed as a JSON array of
                    // option entries, and such wares go through the option popup instead of a
                    // direct add.
                    if (bean.getServiceOptionAttributes() != null && !bean.getServiceOptionAttributes().isEmpty()) {
                        List<WareServiceOptionBeanData.ResultBean> list = JSON.parseArray(bean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                        showOptionPopup(list, bean.getWareName(), CalculateUtils.killling(bean.getPrice()), bean.getUnitType(), bean.getId(),
                            bean.getStoreId(), bean.getStockId(), bean.getHasBargain(), bean.getDiscount(), badgeView,cartNum[0]);
                        // Re-enabled at once because the popup's own button performs the add.
                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                    } else {
                        // Without options the ware is added directly with a fixed quantity of 1;
                        // serviceId carries the store id.
                        PostFormBuilder formBuilder = OkHttpUtils.post();
                        formBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
                        formBuilder.addParams("num", "1");
                        formBuilder.addParams("serviceId", "" + bean.getStoreId());
                        formBuilder.addParams("stockId", "" + bean.getStockId());
                        formBuilder.addParams("userId", "" + SxdApplication.userId);
                        formBuilder.addParams("wareId", "" + bean.getId());
                        formBuilder.build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // A transport failure shows a network error toast and
                                        // re-enables the button; no count changes.
                                        ToastUtil.showToast(mContext, "网络未连接，请稍后重试");
                                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // A missing status field reads as -10, which falls
                                            // through to the generic failure toast.
                                            int status = jsonObject.optInt("status", -10);
                                            if (status == 0) {

                                                // On success a note is shown for bargain wares and
                                                // for discounted wares; a discount of 0 or 10 counts
                                                // as none and shows nothing.
                                                if (bean.getHasBargain() == 1){
                                                    ToastUtil.showToast(mContext,  "特价商品不参与其他活动");
                                                }else if (bean.getDiscount() == 0 || bean.getDiscount() == 10){

                                                }else {
                                                    ToastUtil.showToast(mContext,  "折扣商品不参与店铺满减");
                                                }
                                                // The count is raised in four places so they stay in
                                                // step: the local array, the bean (so a rebind shows
                                                // it), the cell badge and the static activity total
                                                // with its badge. A ware with 2 in the cart goes to
                                                // 3, and the activity total rises by 1.
                                                cartNum[0]++;
                                                bean.setShoppingCartNum(cartNum[0]);
                                                badgeView.setBadgeNumber(cartNum[0]);
                                                BannerDoingActivity.shoppingCartNum++;
                                                if (BannerDoingActivity.badgeView != null) BannerDoingActivity.badgeView.setBadgeNumber(BannerDoingActivity.shoppingCartNum);
                                            } else if (status == -1) {
                                                ToastUtil.showToast(mContext, "库存不足,加入失败");
                                            } else if (status == -2) {
                                                ToastUtil.showToast(mContext, jsonObject.optString("message"));
                                            } else if (status == -3) {
                                                ToastUtil.showToast(mContext, "商品已失效，请刷新后重试");
                                            } else {
                                                ToastUtil.showToast(mContext, "加入购物车失败");
                                            }
                                        } catch (JSONException e) {
                                            // A body that is not valid JSON is treated as a failed
                                            // add.
                                            e.printStackTrace();
                                            ToastUtil.showToast(mContext, "加入购物车失败");
                                        }
                                        // Runs after every response, parsed or not, so the button
                                        // does not stay disabled.
                                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                                    }
                                });
                    }
                } else {
                    ToastUtil.showToast(mContext, "您还未登录，请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // Tags and overlays are reset before the checks below because cells are recycled and may
        // still show a previous ware's state.
        specialOffer.setVisibility(View.GONE);
        soldOut.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the old-price slot's space, so the row does not shift
        // between discounted and plain wares.
        oldPrice.setVisibility(View.INVISIBLE);

        // Only discounts other than 0 and 10 show the struck-through old price.
        if (bean.getDiscount() == 0 || bean.getDiscount() == 10){

        }else {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("¥" + CalculateUtils.killling(bean.getOldPrice()));
            // Adds the strike-through flag to the existing paint flags rather than replacing them.
            oldPrice.getPaint().setFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (bean.getHasBargain() == 1){
            specialOffer.setVisibility(View.VISIBLE);
        }

        // Zero total stock shows the shared overlay with the sold-out label.
        if (bean.getTotalStock() == 0){
            soldOut.setVisibility(View.VISIBLE);
            wareStatus.setText("抢光了");
        }
        // When stock is 0 and wareStatus is 0 together, this check runs last, so the off-shelf
        // label replaces the sold-out one on the same overlay.
        if (bean.getWareStatus() == 0){
            soldOut.setVisibility(View.VISIBLE);
            wareStatus.setText("已下架");
        }

        // Loads the ware picture through GlideUtils.loadIntoUseFitWidth, with a default drawable
        // as placeholder.
        GlideUtils.loadIntoUseFitWidth(mContext, bean.getWarePic(), R.drawable.morenshangpingtu,  (ImageView) holder.getView(R.id.iv_recommend));
    }

    /**
     * Builds and shows a full-screen option popup. Each call creates a new window and overwrites
     * popWindow.
     */
    public final void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> list,
                                 String name, String price, String unit,int wareId,int storeId,int stockId,int hasBargain,double discount,Badge badgeView,int badgeNum) {

        // Inflated with no parent; the popup window supplies the container.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ware_option_shop_car, null);
        // Views are filled and listeners attached before popWindow is built. The listeners read
        // popWindow only when tapped, and by then it has been assigned.
        fillOptionView(contentView, list, name, price, unit ,wareId,storeId,stockId,hasBargain,discount,badgeView,badgeNum);

        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();

        if (!popWindow.isShowing()) {
            // Shown centred over the root of its own content view.
            popWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Fills the popup content with the title, option list, price, unit and quantity control, and
     * attaches the dismiss and add handlers. The ware ids, flags, badge and count are captured by
     * the add handler and used only when it is tapped.
     */
    public final void fillOptionView(View contentView, List<WareServiceOptionBeanData.ResultBean> list,
                               String name, String price, String unit ,int wareId,int storeId,int stockId,int hasBargain,double discount,Badge badgeView,int badgeNum) {

        LinearLayout rootLl = contentView.findViewById(R.id.ll_root);
        TextView titleTv = contentView.findViewById(R.id.tv_title);
        SmartImageView cancelSiv = contentView.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView optionRv = contentView.findViewById(R.id.rv_option);
        AddSubLayout useCountAsl = contentView.findViewById(R.id.add_sub_window_layout);
        TextView moneyTv = contentView.findViewById(R.id.tv_ware_money);
        TextView unitTv = contentView.findViewById(R.id.tv_ware_unit);
        TextView addBtn = contentView.findViewById(R.id.btn_add_cart);


        // A tap anywhere on the full-screen root, or on the cancel icon below, dismisses the popup
        // if it is showing.
        rootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });

        titleTv.setText(name);
        cancelSiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });

        // A fresh option adapter replaces the field each time a popup is filled.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        optionRv.setLayoutManager(linearLayoutManager);
        optionRv.setAdapter(optionAdapter);

        // Options are listed in list order, one per row, in a vertical list.
        optionAdapter.setNewData(list);

        moneyTv.setText(price);
        unitTv.setText("/" + unit);

        // 默认商品数目 1
        AtomicInteger quantity = new AtomicInteger(1);
        // The add/sub control reports each new value. The AtomicInteger is a mutable holder that
        // both lambdas can capture.
        useCountAsl.setAddSubListener((int value) -> {
            quantity.set(value);
        });

        addBtn.setOnClickListener(view -> {
            // Disabled to block repeat posts; the button is then passed to BannerCartCallback
            // below.
            addBtn.setEnabled(false);
            // Turns the selected options' string form into a comma list by removing brackets, the
            // word null and spaces; "[3, null, 5]" becomes "3,,5".
            String serviceOptions = optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");

            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
            // The concatenation uses the AtomicInteger's current value, for example "3" if the
            // control last reported 3.
            formBuilder.addParams("num", "" + quantity);
            formBuilder.addParams("serviceId", "" + storeId);
            formBuilder.addParams("stockId", "" + stockId);
            formBuilder.addParams("userId", "" + SxdApplication.userId);
            formBuilder.addParams("wareId", "" + wareId);
            formBuilder.addParams("serviceOption", serviceOptions);
            // The reply goes to BannerCartCallback along with this adapter, the button, the
            // bargain and discount flags, the badge count captured when the popup opened, the
            // quantity holder and the cell badge.
            formBuilder.build().execute(new BannerCartCallback(this,addBtn,hasBargain,discount,badgeNum,quantity,badgeView));
        });
    }

    /**
     * These static accessors each return the same adapter's mContext under different names.
     */
    public static Context getCartHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getPopupHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getOptionHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getItemHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getWareHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getBadgeHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}
    public static Context getPriceHostContext(BannerActivityChildQuickAdapter adapter) {return adapter.mContext;}

    /**
     * Static access to the current popup, which stays null until showOptionPopup has run.
     */
    public static CustomPopWindow getPopWindow(BannerActivityChildQuickAdapter adapter) {return adapter.popWindow;}

    /**
     * Caches the badge in the button's tag, keyed by the button id, so a rebound holder reuses its
     * badge instead of binding a second one to the same view. The badge is created with the
     * application context.
     */
    private Badge obtainBadge(BaseViewHolder holder) {
        View target = holder.getView(R.id.ib_addShoppingCar);
        Badge badge = (Badge) target.getTag(R.id.ib_addShoppingCar);
        if (badge == null) {
            badge = new QBadgeView(mContext.getApplicationContext());
            badge.bindTarget(target);
            target.setTag(R.id.ib_addShoppingCar, badge);
        }
        return badge;
    }
}
