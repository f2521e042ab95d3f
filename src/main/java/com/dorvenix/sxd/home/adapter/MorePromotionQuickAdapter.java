/*
 * Binds promotion ware rows and handles adding a ware to the cart from a row. convert fills the
 * name, price, store, tags, strike-through old price, bargain, sold-out and red-packet hints, and
 * the store image, then wires the cart button. A tap opens the login screen when no user is signed
 * in. A ware without service options is posted straight to the cart API with a count of one, and a
 * success raises the row's badge, the bean's buy count and the activity's static count. A ware
 * with options opens a full-screen popup where options and quantity are chosen, and the post from
 * there is handled by MorePromotionCartCallback. optionAdapter and popWindow always hold the
 * latest popup's adapter and window.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.dorvenix.sxd.bean.home.PormotionBeanData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.home.activity.MorePromotionActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.GlideRoundedCornersTransform;
import com.dorvenix.sxd.utils.GlideUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.shop.promo.MorePromotionCartCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class MorePromotionQuickAdapter extends BaseQuickAdapter<PormotionBeanData.ResultBean.HotWareListBean, BaseViewHolder> {

    /**
     * Replaced each time fillOptionWindow runs; the popup's add button reads selectedOptions from
     * it.
     */
    public GoodOptionQuickAdapter optionAdapter;
    /**
     * Assigned in showOptionWindow after fillOptionWindow has set the close handlers, which read
     * this field at click time and so see the window created afterwards.
     */
    public CustomPopWindow popWindow;

    public MorePromotionQuickAdapter(int layoutResId, @Nullable List<PormotionBeanData.ResultBean.HotWareListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Sets every shown part of the row on each bind, because recycled rows carry over the previous
     * ware's state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder holder, PormotionBeanData.ResultBean.HotWareListBean bean) {


        // A badge is created once for this row's add-to-cart button, using the application
        // context, and kept in the button's tag so recycled rows reuse it.
        View addCartButton = holder.getView(R.id.ib_addShoppingCar);
        QBadgeView qBadgeView;
        // A new or untagged button has a null tag, which fails this test, so the badge is made on
        // its first bind.
        if (addCartButton.getTag() instanceof QBadgeView) {
            qBadgeView = (QBadgeView) addCartButton.getTag();
        } else {
            qBadgeView = new QBadgeView(mContext.getApplicationContext());
            qBadgeView.bindTarget(addCartButton);
            addCartButton.setTag(qBadgeView);
        }
        Badge badgeView = qBadgeView;

        // A one-element array, so the click and network callbacks can raise the count in place. It
        // starts from the bean on each bind, and a successful add writes it back to the bean.
        int[] buyNum = {bean.getBuyNum()};

        // Both branches set the same offset; the first reads the bean again, which equals
        // buyNum[0] at this point.
        if (buyNum[0] > 0) {
            badgeView.setBadgeNumber(bean.getBuyNum()).setGravityOffset(1.0F, true);
        } else {
            badgeView.setBadgeNumber(0).setGravityOffset(1.0F, true);
        }

        SmartImageView ivRecommend = (SmartImageView) holder.getView(R.id.iv_recommend);
        SmartImageView ivStore = (SmartImageView) holder.getView(R.id.siv_store_pic);
        RelativeLayout rlSoldOut = (RelativeLayout) holder.getView(R.id.rl_sold_out);
        TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
        TextView tvOne = (TextView) holder.getView(R.id.tv_one);
        TextView tvTwo = (TextView) holder.getView(R.id.tv_two);
        LinearLayout llSpecial = (LinearLayout) holder.getView(R.id.ll_special_offer);
        // Loads the ware icon, with the default ware drawable as the fallback.
        GlideUtils.loadIntoUseFitWidth(mContext, bean.getWareIcon(), R.drawable.morenshangpingtu, ivRecommend);
        TextView tvPreSale = (TextView) holder.getView(R.id.tv_pre_sale);
        // A pre-sale day count of exactly zero hides the tag; any other value, negative included,
        // shows it.
        if (bean.getPreSaleDays() == 0) {
            tvPreSale.setVisibility(View.GONE);
        } else {
            tvPreSale.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, bean.getWareName())
                .setText(R.id.tv_price, "¥" + CalculateUtils.roundMoney(bean.getPrice()))
                .setText(R.id.tv_store, bean.getServicePointName())
                .setText(R.id.tv_unit, "/" + bean.getUnitType());
        // Each bind sets a new listener, replacing the old one, so a tap always acts on the bean
        // and buyNum of the current bind.
        holder.getView(R.id.ib_addShoppingCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of zero is treated as signed out and leads to the login screen below.
                if (SxdApplication.userId != 0) {

                    // The button stays disabled while a request is in flight, so repeated taps do
                    // not post the same ware twice; each path below enables it again.
                    holder.getView(R.id.ib_addShoppingCar).setEnabled(false);
                    // A null or empty options string means the ware is added directly with a count
                    // of one.
                    if (bean.getServiceOptionAttributes() == null || bean.getServiceOptionAttributes().isEmpty()) {
                        //无服务选项
                        PostFormBuilder formBuilder = OkHttpUtils.post();
                        formBuilder.url("https://shop.example/shoppingCartApi/addShoppingCart2");
                        formBuilder.addParams("num", "1");
                        formBuilder.addParams("serviceId", bean.getStoreId() + "");
                        formBuilder.addParams("stockId", bean.getStockId() + "");
                        formBuilder.addParams("userId", SxdApplication.userId + "");
                        formBuilder.addParams("wareId", bean.getId() + "");
                        formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(mContext, "网络未连接，请稍后重试");
                                holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // A response without a status reads as -10 and ends in the
                                    // generic failure toast.
                                    int status = json.optInt("status", -10);
                                    if (status == 0) {
                                        // Bargain is checked first, so a bargain ware that also
                                        // has a discount only shows the bargain hint; the ware is
                                        // still added either way.
                                        if (bean.getHasBargain() == 1) {
                                            ToastUtil.showToast(mContext, "特价商品不参与其他活动");
                                        } else if (bean.getDiscount() != 0 && bean.getDiscount() != 10) {
                                            ToastUtil.showToast(mContext, "折扣商品不参与店铺满减");
                                        }
                                        // With buyNum[0] at 2 the count becomes 3, and writing it
                                        // to the bean makes the next bind of this row start its
                                        // badge at 3.
                                        buyNum[0] = buyNum[0] + 1;
                                        bean.setBuyNum(buyNum[0]);
                                        badgeView.setBadgeNumber(buyNum[0]);
                                        // The activity-wide count and badge are static; the badge
                                        // is cleared when the screen closes.
                                        MorePromotionActivity.shoppingCarCount =  MorePromotionActivity.shoppingCarCount +1;

                                        // The activity's badge is only updated while it exists;
                                        // the static count is raised regardless.
                                        if (MorePromotionActivity.badgeView != null) MorePromotionActivity.badgeView.setBadgeNumber(MorePromotionActivity.shoppingCarCount);

                                    } else if (status == -1) {
                                        ToastUtil.showToast(mContext, "库存不足,加入失败");
                                    } else if (status == -2) {
                                        ToastUtil.showToast(mContext, json.optString("message"));
                                    } else if (status == -3){
                                        ToastUtil.showToast(mContext,"商品已失效，请刷新后重试");
                                    } else {
                                        ToastUtil.showToast(mContext, "加入购物车失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(mContext, "加入购物车失败");
                                }
                                // Enabling the button here covers every response outcome,
                                // including a parse failure.
                                holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                            }
                        });
                    } else {
                        //有服务选项
                        List<WareServiceOptionBeanData.ResultBean> list = JSON.parseArray(bean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                        // buyNum[0] is passed by value, so the popup works from the count at tap
                        // time and cannot change this row's array.
                        showOptionWindow(list, bean.getWareName(), CalculateUtils.killling(bean.getPrice()), bean.getUnitType(), bean.getId(), bean.getStoreId(), bean.getStockId(), bean.getHasBargain(), bean.getDiscount(), badgeView, buyNum[0]);
                        // The popup has its own add button, so the row button is enabled again as
                        // soon as the popup opens.
                        holder.getView(R.id.ib_addShoppingCar).setEnabled(true);
                    }

                } else {
                    ToastUtil.showToast(mContext, "您还未登录，请先登录");
                    Intent mainIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(mainIntent);
                }


            }
        });
        // Both hints start hidden on each bind and are shown below only when their condition
        // holds.
        llSpecial.setVisibility(View.GONE);
        // INVISIBLE keeps the old price's space in the layout, unlike GONE.
        tvOldPrice.setVisibility(View.INVISIBLE);
        if (bean.getDiscount() != 0 && bean.getDiscount() != 10) {
            tvOldPrice.setText("¥" + CalculateUtils.roundMoney(bean.getOldPrice()));
            // OR-ing the strike-through flag keeps the paint's other flags.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvOldPrice.setVisibility(View.VISIBLE);
        }
        if (bean.getHasBargain() == 1) {
            llSpecial.setVisibility(View.VISIBLE);
        }
        // Reset first so a recycled row shows the sold-out cover only when this ware's total stock
        // is zero.
        rlSoldOut.setVisibility(View.GONE);
        if (bean.getTotalStock() == 0) {
            rlSoldOut.setVisibility(View.VISIBLE);
        }

        TextView tvNum = (TextView) holder.getView(R.id.tv_red_num);
        // The red-packet hint needs a non-negative deduct value and a positive deduct amount.
        if (bean.getDeduct() >= 0 && bean.getDeductMoney() > 0) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("红包可抵" + CalculateUtils.killling(bean.getDeductMoney()) + "元");
        } else {
            tvNum.setVisibility(View.GONE);
        }
        // Rounds all four corners of the store image by 3 dp, converted to pixels for this device.
        final RequestOptions options2 = new RequestOptions()
                .transform(new GlideRoundedCornersTransform(DisplayUtil.dip2px(mContext, 3.0F), GlideRoundedCornersTransform.CornerType.ALL));

        //服务站图片
        if (bean.getServiceType() == 1) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(ContextCompat.getDrawable(mContext, R.drawable.zhiyingmoren));
            requestBuilder.apply(options2);
            requestBuilder.into(ivStore);
        } else {
            // Placeholder and error both use the default ware image, so a failed or missing icon
            // still fills the view.
            options2.placeholder(R.drawable.morenshangpingtu)
                    .error(R.drawable.morenshangpingtu);

            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(bean.getServicePointIcon());
            requestBuilder.apply(options2);
            requestBuilder.into(ivStore);
        }
        // Pickup support wins over reservation, and the after-sale text is the fallback when
        // neither applies.
        if (bean.getMentionFlag() == 1) {
            tvOne.setText("支持自提");
        } else if (bean.isReserveAccept()) {
            tvOne.setText("支持预订");
        } else {
            tvOne.setText("售后无忧");
        }
        // "-1" means the store has no full-reduction offer; the value must not be null, or equals
        // throws.
        if (!bean.getStorePreferential().equals("-1")) {
            tvTwo.setText("满减优惠" + bean.getStorePreferential() + "元");
            tvTwo.setVisibility(View.VISIBLE);
        } else {
            tvTwo.setVisibility(View.GONE);
        }
    }


    /**
     * 弹出商品选项
     *
     * @param list      选项数据
     * @param wareName  商品名字
     * @param price     商品价格
     * @param unitType  商品单位
     * @param wareId    商品ID
     * @param storeId   服务站iD
     * @param stockId   StockID
     * @param hasBargain 是否特价
     * @param discount   折扣
     * @param badgeView 角标View
     * @param buyNum    角标显示数量
     */
    public final void showOptionWindow(List<WareServiceOptionBeanData.ResultBean> list, String wareName, String price, String unitType, int wareId, int storeId, int stockId, int hasBargain, double discount, Badge badgeView, int buyNum) {
        // Inflated with no root, so the layout's own root params are ignored and the builder's
        // size decides the window size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ware_option_shop_car, null);

        //填充PopWindow的数据
        fillOptionWindow(contentView, list, wareName, price, unitType, wareId, storeId, stockId, hasBargain, discount, badgeView, buyNum);

        //处理popWindow 显示内容

        // Every call builds a new window, and popWindow refers to the latest one.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        // The window was just created, so it is always shown here, centred over the root of the
        // popup's own content view.
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
        }
    }


    public final void fillOptionWindow(View view, List<WareServiceOptionBeanData.ResultBean> list, String wareName, String price, String unitType, int wareId, int storeId, int stockId, int hasBargain, double discount, Badge badgeView, int buyNum) {
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ibCancel = (SmartImageView) view.findViewById(R.id.siv_cancel);
        RecyclerView rvOption = (MaxHeightRecyclerView) view.findViewById(R.id.rv_option);


        AddSubLayout addSubLayout = view.findViewById(R.id.add_sub_window_layout);
        TextView tvWareMoney = view.findViewById(R.id.tv_ware_money);
        TextView tvWareUnit = view.findViewById(R.id.tv_ware_unit);
        TextView tvAddCart = view.findViewById(R.id.btn_add_cart);

        // A tap on the outer root layout closes the popup, like the cancel icon below.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });


        tvTitle.setText(wareName);
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        // A new option adapter is made each time, starting empty and then given the parsed list.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(optionAdapter);

        optionAdapter.setNewData(list);
        tvWareMoney.setText(price);
        tvWareUnit.setText("/" + unitType);

        // The quantity starts at 1 and follows the add-subtract control; it is a mutable holder
        // because the lambdas cannot reassign a local, and the cart callback receives it as well.
        AtomicInteger nums = new AtomicInteger(1);
        addSubLayout.setAddSubListener((currentNum) -> {
            nums.set(currentNum);
        });

        tvAddCart.setOnClickListener(view1 -> {
            tvAddCart.setEnabled(false);

            // Strips every "[", "]", "null" and run of spaces from the text form of
            // selectedOptions; a text of "[1, 2]" becomes "1,2".
            String serviceOption = optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://shop.example/shoppingCartApi/addShoppingCart2");
            // Sends the quantity held at the moment of the tap, through the AtomicInteger's text
            // form.
            formBuilder.addParams("num", nums + "");
            formBuilder.addParams("serviceId", storeId + "");
            formBuilder.addParams("stockId", stockId + "");
            formBuilder.addParams("userId", SxdApplication.userId + "");
            formBuilder.addParams("wareId", wareId + "");
            formBuilder.addParams("serviceOption",serviceOption);
            // The callback gets the button to enable again, the discount flags for its hints, the
            // starting count, the chosen quantity and the row badge to update.
            formBuilder.build().execute(new MorePromotionCartCallback(MorePromotionQuickAdapter.this,tvAddCart,hasBargain,discount,buyNum,nums,badgeView));

        });
    }

    /**
     * These static methods each return the adapter's mContext, so code outside the adapter, such
     * as the cart callback, can reach it.
     */
    public static Context contextForPreview(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForBadge(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForPrice(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForStore(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForImage(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForIcon(MorePromotionQuickAdapter adapter) {return adapter.mContext;}
    public static Context contextForCart(MorePromotionQuickAdapter adapter) {return adapter.mContext;}

    /**
     * Returns the most recently created popup window, or null before any popup has been shown.
     */
    public static CustomPopWindow getPopWindow(MorePromotionQuickAdapter adapter) {return adapter.popWindow;}
}
