/*
 * Binds each red-packet ware row in a list and handles adding that ware to the shopping cart from
 * the row. A logged-out user is sent to LoginActivity. A ware with no service option attributes is
 * posted straight to the cart with quantity 1, and the row badge and MoreRedEnvelopeActivity's
 * static counter and badge are updated. Otherwise the attributes are parsed and shown in a
 * full-screen popup, where the quantity and selected options are posted and
 * MoreRedPacketCartCallback handles the reply. The popup listeners and the static accessors share
 * the popWindow and goodOptionAdapter fields, which each new popup replaces.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.dorvenix.sxd.bean.home.HomeRedPacketBeanData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.home.activity.MoreRedEnvelopeActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.shop.promo.MoreRedPacketCartCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class MoreRedPacketQuickAdapter extends BaseQuickAdapter<HomeRedPacketBeanData.ResultBean, BaseViewHolder> {

    /**
     * Replaced on every bindOptionView call. Its selectedOptions are read when the popup's add
     * button is tapped, so it always belongs to the popup opened most recently.
     */
    public GoodOptionQuickAdapter goodOptionAdapter;

    public MoreRedPacketQuickAdapter(int layoutResId, @Nullable List<HomeRedPacketBeanData.ResultBean> data) {

        super(layoutResId, data);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull final BaseViewHolder holder, HomeRedPacketBeanData.ResultBean item) {

        final HomeRedPacketBeanData.ResultBean wareListBean = item; // 商品词条
        LinearLayout linearLayout = holder.getView(R.id.ll_item);
        // Only the first row gets a 129dp top margin and a 4dp bottom margin. Every other row gets
        // fresh params without margins, so a recycled view that once held row 0 does not keep that
        // offset.
        if (holder.getLayoutPosition() == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DisplayUtil.dip2px(mContext, 129), 0, DisplayUtil.dip2px(mContext, 4));
            linearLayout.setLayoutParams(params);
        } else {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // 角标
        View addCartButton = holder.getView(R.id.ib_addShoppingCar);
        final Badge swipeCountBadge;
        // The badge is cached in the button's tag, so a recycled holder reuses its QBadgeView
        // instead of binding another one to the same button.
        if (addCartButton.getTag() instanceof Badge) {
            swipeCountBadge = (Badge) addCartButton.getTag();
        } else {
            swipeCountBadge = new QBadgeView(mContext.getApplicationContext());
            swipeCountBadge.bindTarget(addCartButton);
            addCartButton.setTag(swipeCountBadge);
        }
        // A one-element array, so the anonymous network callback can increment it. It is reset to
        // 0 on every bind, so the badge counts only the adds made since this row was last bound.
        final int[] count = {0};
        swipeCountBadge.setBadgeNumber(count[0]).setGravityOffset(1, true);
        // 商品图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.morenshangpingtu);
        Glide
                .with(mContext)
                .load(wareListBean.getWarePic())
                .apply(options)
                .into((((ImageView) holder.getView(R.id.siv_good_image))));
        // 卖光了
        RelativeLayout rl_sold_out = holder.getView(R.id.rl_sold_out);
        // Reset before the stock check, because a recycled row may still show the overlay from
        // another ware.
        rl_sold_out.setVisibility(View.GONE);
        if (wareListBean.getTotalStock() == 0) {
            rl_sold_out.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, wareListBean.getWareName())
                .setText(R.id.tv_desc, wareListBean.getWareDetail())
                .setText(R.id.tv_price, CalculateUtils.killling(wareListBean.getPrice()))
                .setText(R.id.tv_unit_type, "/" + wareListBean.getUnitType())
                .setText(R.id.tv_red_deduct, "红包可抵" + CalculateUtils.killling(wareListBean.getDeductMoney()) + "元")
                .setText(R.id.tv_red_gift, "赠送红包" + CalculateUtils.killling(wareListBean.getCashBackMoney()) + "元")
        ;

        TextView textView = holder.getView(R.id.tv_red_gift);
        TextView preSaleTv = holder.getView(R.id.tv_pre_sale);
        if (wareListBean.getPreSaleDays() == 0) {
            preSaleTv.setVisibility(View.GONE);
        } else {
            preSaleTv.setVisibility(View.VISIBLE);
        }
        // The gift text set above is hidden when the cashback money is 0, so "赠送红包0元" never shows.
        if (wareListBean.getCashBackMoney() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // 加购物车
        holder.getView(R.id.ib_addShoppingCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userId of 0 is treated as not logged in and takes the login branch below.
                if (SxdApplication.userId != 0) {//登录后才可加入购物车
                    // 设置不可点击
                    holder.getView(R.id.ib_addShoppingCar).setEnabled(false);
                    String serviceOptionAttributes = wareListBean.getServiceOptionAttributes();
                    // A null or empty attribute string means the ware has no options, so the popup
                    // is skipped.
                    if (serviceOptionAttributes == null || serviceOptionAttributes.isEmpty()) {
                        //无需选择服务，直接加入购物车
                        OkHttpUtils.post()
                                .url("https://api.shop.example/shoppingCartApi/addShoppingCart2")
                                .addParams("num", 1 + "")
                                .addParams("serviceId", wareListBean.getStoreId() + "")
                                .addParams("stockId", wareListBean.getStockId() + "")
                                .addParams("userId", SxdApplication.userId + "")
                                .addParams("wareId", wareListBean.getId() + "")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        ToastUtil.showToast(mContext, "网络未连接，请稍后重试");
                                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response, int i) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);

                                            // A missing status defaults to -10, which matches no
                                            // case and falls through to the generic failure toast.
                                            int status = jsonObject.optInt("status", -10);
                                            if (status == 0) { // 成功
                                                ToastUtil.showToast(mContext, "红包商品不参与店铺满减");
                                                // Only a status of 0 increments both the row's count
                                                // and the activity-wide cart count, and both badges
                                                // show the new totals.
                                                count[0]++;
                                                swipeCountBadge.setBadgeNumber(count[0]);

                                                MoreRedEnvelopeActivity.shoppingCarCount++;
                                                if (MoreRedEnvelopeActivity.badgeView != null) MoreRedEnvelopeActivity.badgeView.setBadgeNumber(MoreRedEnvelopeActivity.shoppingCarCount);
                                            } else if (status == -1) { // 库存不足
                                                ToastUtil.showToast(mContext, "库存不足,加入失败");
                                            } else if (status == -2) {
                                                // For -2 the toast shows the server's own message
                                                // field instead of fixed text.
                                                ToastUtil.showToast(mContext, jsonObject.optString("message"));
                                            } else if (status == -3) { // 商品失效
                                                ToastUtil.showToast(mContext, "商品已失效，请刷新后重试");
                                            } else { // 异常
                                                ToastUtil.showToast(mContext, "加入购物车失败");
                                            }
                                        } catch (JSONException e) {
                                            // An unparseable body shows the failure toast, and
                                            // execution still reaches the re-enable below.
                                            e.printStackTrace();
                                            ToastUtil.showToast(mContext, "加入购物车失败");
                                        }
                                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                                    }
                                });
                        // Ends the click here, so the option-popup path below runs only for wares
                        // that have attributes.
                        return;
                    }
                    // The attribute string is parsed with fastjson as a JSON array of option
                    // beans.
                    List<WareServiceOptionBeanData.ResultBean> wareServiceOptionList =
                            JSON.parseArray(serviceOptionAttributes, WareServiceOptionBeanData.ResultBean.class);
                    // count[0] is passed by value, so the popup works from a snapshot. Increments
                    // it makes do not change this row's count array.
                    showOptionPopup(wareServiceOptionList, wareListBean.getWareName(),
                            CalculateUtils.killling(wareListBean.getPrice()), wareListBean.getUnitType(),
                            wareListBean.getId(), wareListBean.getStoreId(), wareListBean.getStockId(),
                            wareListBean.getHasBargain(), swipeCountBadge, count[0]);
                    // 设置可点击
                    holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                } else {
                    ToastUtil.showToast(mContext, "您还未登录，请先登录");

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Reassigned on every showOptionPopup call. The dismiss listeners and getPopWindow read it
     * only after it is set, because they run on later clicks.
     */
    public CustomPopWindow popWindow;

    /**
     * Inflates the popup layout without a parent and binds its views first. It then builds a
     * non-focusable full-screen window and shows it centred on the inflated view's root.
     */
    public final void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> wareServiceOptionList,
                                 String name, String price, String unitType, int id, int storeId,
                                 int stockId, int hasBargain, Badge swipeCountBadge, int count) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionView(popView, wareServiceOptionList, name, price, unitType, id, storeId, stockId,
                hasBargain, swipeCountBadge, count);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(popView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();

        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(popView.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Wires the popup: tapping the background or the cancel icon dismisses it, the option list is
     * shown through a new GoodOptionQuickAdapter, and the add button posts the chosen quantity and
     * options.
     */
    public final void bindOptionView(View popView, List<WareServiceOptionBeanData.ResultBean> wareServiceOptionList,
                                String name, String price, String unitType, int id, int storeId, int stockId,
                                int hasBargain, Badge swipeCountBadge, int count) {
        LinearLayout llRoot = popView.findViewById(R.id.ll_root);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        // The cast to SmartImageView ties this to the layout's declared widget type, so it fails
        // at runtime if the layout uses another ImageView type.
        ImageView imageView = (SmartImageView) popView.findViewById(R.id.siv_cancel);
        RecyclerView rvWareOption = (MaxHeightRecyclerView) popView.findViewById(R.id.rv_option);
        AddSubLayout addSubLayout = popView.findViewById(R.id.add_sub_window_layout);
        TextView tvPrice = popView.findViewById(R.id.tv_ware_money);
        TextView tvUnit = popView.findViewById(R.id.tv_ware_unit);
        TextView tvAdd = popView.findViewById(R.id.btn_add_cart);
        // Tapping the full-screen root outside the content dismisses the popup. This depends on
        // popWindow already being set when the tap happens.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        tvTitle.setText(name);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        // Created with null data and filled by setNewData below, replacing whatever adapter the
        // previous popup used.
        goodOptionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWareOption.setLayoutManager(linearLayoutManager);
        rvWareOption.setAdapter(goodOptionAdapter);
        goodOptionAdapter.setNewData(wareServiceOptionList);
        tvPrice.setText(price);
        tvUnit.setText("/" + unitType);
        // Holds the quantity, starting at 1, inside an effectively final object, so the
        // AddSubLayout listener can update it and the add lambda can read it.
        AtomicInteger atomicInteger = new AtomicInteger(1);
        addSubLayout.setAddSubListener(num -> atomicInteger.set(num));
        tvAdd.setOnClickListener(v -> {
            // Disabled while the request is pending. The button is passed to
            // MoreRedPacketCartCallback, which is given control of it.
            tvAdd.setEnabled(false);
            // 去掉方括号、null 和空格
            String serviceOption = goodOptionAdapter.selectedOptions.toString()
                    .replaceAll("(?:\\[|null|\\]| +)", "");
            OkHttpUtils.post()
                    .url("https://api.shop.example/shoppingCartApi/addShoppingCart2")
                    .addParams("num", atomicInteger + "")
                    .addParams("serviceId", storeId + "")
                    .addParams("stockId", stockId + "")
                    .addParams("userId", SxdApplication.userId + "")
                    .addParams("wareId", id + "")
                    .addParams("serviceOption", serviceOption)
                    .build()
                    .execute(new MoreRedPacketCartCallback(this, tvAdd, count, atomicInteger, swipeCountBadge));
        });
    }

    /**
     * These six static methods are identical: each returns the given adapter's protected mContext
     * to code outside the adapter.
     */
    public static Context getContext1(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}
    public static Context getContext2(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}
    public static Context getContext3(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}
    public static Context getContext4(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}
    public static Context getContext5(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}
    public static Context getContext6(MoreRedPacketQuickAdapter adapter) {return adapter.mContext;}

    /**
     * Returns the most recently created popup, or null if none has been shown yet.
     */
    public static CustomPopWindow getPopWindow(MoreRedPacketQuickAdapter adapter) {return adapter.popWindow;}
}
