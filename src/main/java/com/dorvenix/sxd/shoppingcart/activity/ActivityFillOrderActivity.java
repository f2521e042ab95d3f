/*
 * Drives the checkout screen for a single activity-priced item bought from one store. The item
 * comes from the launching intent, and a chain of requests fills in the screen in this order:
 * store delivery and self-pick options, then the address, then delivery or pick-up times with
 * freight, then the coupon list. The user then chooses a delivery mode, address, time slot, coupon
 * and pay channel. Network callbacks, dialogs and activity results share state through fields such
 * as freight, couponId, postType, addressId, reserveFlag and loadingDialog. Submission and address
 * callbacks live in separate classes that reach this state through the static accessors at the
 * end.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.image.SmartImageView;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.NbcbPayResult;
import com.dorvenix.sxd.bean.home.GoodsBean;
import com.dorvenix.sxd.bean.shoppingcart.ActivityCouponBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ActivityOrderTipBeanData;
import com.dorvenix.sxd.bean.shoppingcart.PostTimeBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ReturnPayResult;
import com.dorvenix.sxd.bean.shoppingcart.StoreMentionBeanData;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.user.activity.ContactCustomerActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.PhoneUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.SxdApplication;
import app.shoppingcart.adapter.ActivityCouponAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound through ButterKnife annotations, and every field is public so the helper
 * callback and listener classes can read it, directly or through the static accessors below.
 */
public class ActivityFillOrderActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.txt_name)
    public TextView txt_name;
    @BindView(R.id.txt_phone)
    public TextView txt_phone;
    @BindView(R.id.txt_address)
    public TextView txt_address;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.siv_ware_pic)
    public SmartImageView siv_ware_pic;
    @BindView(R.id.smartiv_address_edit)
    public SmartImageView smartivAddressEdit;
    @BindView(R.id.tv_ware_name)
    public TextView tv_ware_name;
    @BindView(R.id.tv_ware_num)
    public TextView tv_ware_num;
    @BindView(R.id.tv_preferentialFreight)
    public TextView tvPreferentialFreight;
    @BindView(R.id.tv_ware_price)
    public TextView tv_ware_price;
    @BindView(R.id.tv_ware_old_price)
    public TextView tv_ware_old_price;
    @BindView(R.id.tv_freight)
    public TextView tvFreight;
    @BindView(R.id.tv_old_freight)
    public TextView tvOldFreight;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.ll_one)
    public LinearLayout llOne;
    @BindView(R.id.ll_two)
    public LinearLayout llTwo;
    @BindView(R.id.ll_time_one)
    public LinearLayout llTimeOne;
    @BindView(R.id.ll_time_two)
    public LinearLayout llTimeTwo;
    /**
     * Null until the coupon row is tapped after a coupon list has loaded; its own cancel and
     * selection listeners dismiss it.
     */
    public AlertDialog couponDialog;//商品券弹窗

    public Context context;
    @BindView(R.id.tv_self_time)
    public TextView tvSelfTime;
    @BindView(R.id.txt_store_name)
    public TextView txtStoreName;
    @BindView(R.id.txt_store_address)
    public TextView txtStoreAddress;
    @BindView(R.id.tv_pick_up_point)
    public TextView tvPickUpPoint;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.et_reserved_phone)
    public EditText etReservedPhone;
    @BindView(R.id.tv_subtotal)
    public TextView tvSubtotal;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R.id.tv_kefu)
    public TextView tvKefu;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.ll_not_shopping_tip)
    public LinearLayout llNotShoppingTip;
    @BindView(R.id.btn_no_longer)
    public Button btnNoLonger;
    /**
     * Written by the loadCouponList response; showCouponDialog reads its result list, so the
     * dialog can only open after that response has arrived.
     */
    public ActivityCouponBeanData couponData;
    public ActivityCouponAdapter couponAdapter;
    @BindView(R.id.ll_fill_order_root)
    public LinearLayout llFillOrderRoot;
    /**
     * Stays empty until a post-time response arrives, and both time-wheel openers do nothing while
     * it is empty.
     */
    public String todayDate;
    public String tomorrowDate;
    /**
     * Zero means no delivery address is chosen. validateOrderInput rejects zero on the delivery
     * path, and switching back to delivery resets it to zero.
     */
    public int addressId;
    public String serviceId;
    /**
     * Starts as "", becomes "-1" when the user closes the coupon dialog with cancel, and otherwise
     * holds the id of the selected coupon as a string. The first coupon in a loaded list is
     * preselected.
     */
    public String couponId;
    public Dialog dialog;
    public GoodsBean goods;//商品实体类信息
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;
    @BindView(R.id.rg_head)
    public RadioGroup rgHead;
    @BindView(R.id.rb_weixin)
    public RadioButton rbWeixin;
    @BindView(R.id.rb_zhifubao)
    public RadioButton rbZhifubao;
    @BindView(R.id.rb_nbcb)
    public RadioButton rbNbcb;
    @BindView(R.id.rb_qb)
    public RadioButton rbQb;
    @BindView(R.id.rb_one)
    public RadioButton rbOne;
    /**
     * Passed to AddressListActivity as EXPRESS_FLAG. It is set to true only when the store
     * response allows express delivery, and nothing in this class sets it back to false after
     * initView.
     */
    public boolean expressFlag; //快递配送标志
    public boolean addressExpress; //地址快递配送
    /**
     * Recreated with a new message on every delivery-mode switch; the error and coupon callbacks
     * close it only when it is showing.
     */
    public Dialog loadingDialog; //创建订单等待框
    public String bgColor;
    @BindView(R.id.ll_mention_tip)
    public LinearLayout llMentionTip;
    @BindView(R.id.tv_mention_tip)
    public TextView tvMentionTip;
    @BindView(R.id.tv_xieyi)
    public TextView tvXieyi;
    public String postTipHtml = "";
    public String selfTipHtml = "";
    public String payChannel = "QB";    //AL-支付宝，WX-微信，NB-宁波银行，QB-钱包
    /**
     * Counts coupons whose canUse equals 1, and the count is shown in the coupon row after the
     * dialog is cancelled.
     */
    public int usableCouponCount = 0; //可用商品券数目
    /**
     * Checked in onResume: when true, the screen opens the order list and finishes itself.
     */
    public boolean redirectToOrders = false;
    public CustomPopWindow popWindow;
    /**
     * "" for same-city delivery, "4" for self-pick at the store, "5" once a pick-up point is
     * chosen, and "6" when the chosen address is an express address. It is sent to getPostTime and
     * selects the branch in validateOrderInput.
     */
    public String postType;
    public String oldFreight = "";
    /**
     * Kept as a string so that empty can mean no freight is known yet. Totals call Double.valueOf
     * on it only after checking that it is not empty.
     */
    public String freight = "";
    /**
     * Copied from the post-time response and handed to the time wheel as EXTEND_DAY_COUNT.
     */
    public int extendDayCount = 0;
    /**
     * Set to 1 when an immediate slot is offered or picked, and set to 0 when the user picks a
     * reserved time.
     */
    public int fastPostFlag;
    public boolean mentionEnabled;
    /**
     * Zero until a pick-up point is returned from StorePickUpPointActivity.
     */
    public int pickUpPointId = 0;
    public double preferentialFreight; //优惠配送费
    public int preSaleDays; //离预售还有多少天

    /**
     * Derived in the post-time responses: 0 when an immediate slot exists, 1 when a reservation is
     * needed and slots exist, and 2 when no immediate slot exists and today's list is empty. It is
     * passed to the time wheel as IS_RESERCE_FLAG.
     */
    public int reserveFlag;
    /**
     * Holds today's slots, or tomorrow's slots when preSaleDays is non-zero; it is passed to the
     * wheel as S1, with tomorrowTimeSlots as S2.
     */
    public String[] timeSlots;
    public String[] tomorrowTimeSlots;
    public String reservedPhone;
    public int orderId;
    public String serviceOption;
    /**
     * Boxed flag that mirrors cbAgree. It starts as true in initData and is checked only on the
     * self-pick path of validateOrderInput.
     */
    public Boolean selfPickAgreed;
    /**
     * Total size of the coupon list, including coupons whose canUse is not 1.
     */
    public int couponCount;
    @BindView(R.id.ib_back)
    public ImageButton ib_back;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_fill_order;
    }

    @Override
    public void initView() {
        context = this;
        expressFlag = false;
        todayDate = "";
        if (!SxdApplication.needRelogin) {
            llNotShoppingTip.setVisibility(View.VISIBLE);
        } else {
            llNotShoppingTip.setVisibility(View.GONE);
        }
        llAddress.setVisibility(View.GONE);
        initData();
        bindClickListeners();
    }

    /**
     * Reads the intent, renders the item, then starts two independent requests: one for the order
     * tip text and one for the store's delivery options. The second request calls
     * loadDefaultAddress on every outcome, so the address chain starts even when the store check
     * fails.
     */
    public final void initData() {
        //等待框
        loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "订单生成中...");

        Intent intent = getIntent();
        // The item extra is required, since the following lines dereference goods without a null
        // check.
        goods = (GoodsBean) intent.getSerializableExtra("ACTIVITY_GOOD_INFO");
        preSaleDays = intent.getIntExtra("PRE_SALE_DAYS", 0);
        // A missing or empty SERVICE_OPTION extra becomes "", so later code never sees null here.
        if (intent.getStringExtra("SERVICE_OPTION") != null && !intent.getStringExtra("SERVICE_OPTION").isEmpty()) {
            serviceOption = intent.getStringExtra("SERVICE_OPTION");
        } else {
            serviceOption = "";
        }

        // Registers nbcbPayHandler with the bank cashier manager so that its payment results
        // arrive as handler messages; onDestroy clears pending messages on this handler.
        NbcbCashierMgr.getInstance().setHandler(nbcbPayHandler);
        // The store id becomes serviceId, which is sent as the serviceId parameter by the store,
        // address and post-time requests.
        serviceId = "" + goods.getStoreId();

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.morenshangpingtu);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(goods.getPic());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(siv_ware_pic);//商品图片
        tv_ware_name.setText(goods.getWareName());//商品名称
        tv_ware_price.setText("¥" + CalculateUtils.roundMoney(goods.getPrice())); //一件商品价格
        tv_ware_num.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()) + "×1"); //一件商品数量

        //原价
        if (goods.getDiscount() == 0.0 || goods.getDiscount() == 10.0) {
            tv_ware_old_price.setVisibility(View.INVISIBLE);
        } else {
            tv_ware_old_price.setText("¥" + CalculateUtils.roundMoney(goods.getOldPrice()));
            // The strike-through flag is OR-ed into the existing paint flags so other paint
            // settings are kept.
            tv_ware_old_price.getPaint().setFlags(tv_ware_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ware_old_price.setVisibility(View.VISIBLE);
        }

        // Before any freight is known, the subtotal is the bare item price and the total shows a
        // prompt to pick an address.
        tvSubtotal.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()));
        tvTotalMoney.setText("请先选择地址");
        selfPickAgreed = true;
        couponId = "";
        llOne.setVisibility(View.VISIBLE);
        llTwo.setVisibility(View.GONE);
        llTimeOne.setVisibility(View.VISIBLE);
        llTimeTwo.setVisibility(View.GONE);
        postType = "";
        etReservedPhone.setText(SxdApplication.phone);

        //下单提示
        PostFormBuilder okHttpBuilder = OkHttpUtils.post();
        okHttpBuilder.url("https://api.store.example/systemApi/activityCreateOrderTip");
        okHttpBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                llMentionTip.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                ActivityOrderTipBeanData data = JSON.parseObject(response, ActivityOrderTipBeanData.class);
                if (data != null) {
                    if (data.getStatus() == 0) {
                        postTipHtml = data.getResult().getPost();
                        selfTipHtml = data.getResult().getSelf();
                        bgColor = data.getResult().getBgColor();
                        Spanned spanned = null;
                        // Android N and later use the two-argument Html.fromHtml with legacy mode;
                        // older versions use the one-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(postTipHtml, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(postTipHtml);
                        }
                        tvMentionTip.setText(spanned);
                        llMentionTip.setVisibility(View.VISIBLE);
                    } else {
                        llMentionTip.setVisibility(View.GONE);
                    }
                } else {
                    llMentionTip.setVisibility(View.GONE);
                }
            }
        });

        //门店配送或者自提判断标志
        PostFormBuilder okHttpBuilder1 = OkHttpUtils.post();
        okHttpBuilder1.url("https://api.store.example/orderApiController/judgeStoreMention");
        okHttpBuilder1.addParams("serviceId", serviceId);
        okHttpBuilder1.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");
                //访问服务器失败，进行加载默认地址
                loadDefaultAddress(); //加载默认
                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                StoreMentionBeanData data = JSON.parseObject(response, StoreMentionBeanData.class);
                if (data != null) {
                    if (data.getStatus() == 0) {
                        // When self-pick is offered, the mode header appears and both address
                        // views switch to the background that suits sitting under the header.
                        if (data.getResult().isMentionFlag()) {
                            txtStoreName.setText(data.getResult().getStoreName());
                            txtStoreAddress.setText(data.getResult().getStoreAddress());
                            mentionEnabled = true;
                            llHead.setVisibility(View.VISIBLE);
                            tvAddress.setBackgroundResource(R.drawable.bg_white_top_right_5dp);
                            llAddress.setBackgroundResource(R.drawable.bg_white_top_right_5dp);
                            // The pick-up point chooser is launched with request code 487, and
                            // onActivityResult handles it when result code 478 comes back.
                            if (data.getResult().isPickUpFlag()) {
                                tvPickUpPoint.setVisibility(View.VISIBLE);
                                tvPickUpPoint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, StorePickUpPointActivity.class);
                                        intent.putExtra("SERVICE_ID", serviceId);
                                        startActivityForResult(intent, 487);
                                    }
                                });
                            } else {
                                tvPickUpPoint.setVisibility(View.GONE);
                            }
                            if (data.getResult().isExpressFlag()) { //允许快递配送
                                expressFlag = true;
                            }
                        } else {
                            // Without self-pick, mentionEnabled is false and the mode header is
                            // hidden, so delivery is the only mode.
                            mentionEnabled = false;
                            llHead.setVisibility(View.GONE);
                        }
                        //默认地址数据加载
                        loadDefaultAddress();
                    } else { //获取信息失败
                        ToastUtil.showToast(context, "未知错误");
                        loadDefaultAddress();
                    }
                } else {//数据格式有问题
                    ToastUtil.showToast(context, "未知错误");
                    loadDefaultAddress();
                }
            }
        });
    }

    /**
     * Builds a bottom-aligned coupon list dialog from couponData. When the result list is null,
     * nothing is built or shown. Cancelling sets couponId to "-1" and restores the totals without
     * a coupon. Picking a coupon uses the coupon's price as the base of the total, while the
     * subtotal keeps the item price plus freight.
     */
    public final void showCouponDialog() {
        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View layout = inflaterDl.inflate(R.layout.shop_coupon_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ImageButton ib_cancel = layout.findViewById(R.id.ib_cancel);
        // The view is cast to MaxHeightRecyclerView and then used through the plain RecyclerView
        // type.
        RecyclerView recyclerView = (MaxHeightRecyclerView) layout.findViewById(R.id.recycler_view);
        if (couponData.getResult() != null) {
            couponAdapter = new ActivityCouponAdapter(context, couponData.getResult());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(couponAdapter);
            ib_cancel.setOnClickListener((view) -> {
                //点击取消，清空优惠券ID记录
                couponId = "-1";
                tvCoupon.setText(usableCouponCount + "张可用");
                couponDialog.dismiss(); // 关闭dialog
                // The cancel path uses goods.getPrice() for both subtotal and total, so the total
                // drops any coupon discount.
                if (!freight.isEmpty()) {
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getPrice(), Double.valueOf(freight))));
                    tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getPrice(), Double.valueOf(freight))));
                } else { //没有运费
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()));
                    tvTotalMoney.setText("请先选择地址");
                }
            });
            //设置监听
            couponAdapter.setListener((price, position, couponId) -> {
                //有运费的情况下
                if (!freight.isEmpty()) {
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getPrice(), Double.valueOf(freight))));
                    tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(price, Double.valueOf(freight))));
                } else { //没有运费
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()));
                    tvTotalMoney.setText("请先选择地址");
                }
                tvCoupon.setText(CalculateUtils.killling(price) + "元商品券");
                // The lambda parameter named couponId hides the field, so the field is written
                // through ActivityFillOrderActivity.this.
                ActivityFillOrderActivity.this.couponId = "" + couponId;
                couponDialog.dismiss();
            });
            builder.setView(layout);
            couponDialog = builder.create();
            couponDialog.show();
            // After show, the window's padding and background are cleared, and it is set to full
            // width, wrap-content height and bottom gravity so the list sits along the bottom
            // edge.
            Window window = couponDialog.getWindow();
            if (window != null) {
                View view = window.getDecorView();
                view.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    couponDialog.getWindow().setBackgroundDrawable(null);
                    window.setAttributes(lp);
                }
            }
        }
    }

    //传入时分数组与日期，打开预约送达时间选择框
    public final void openDeliveryTimeWheel() {
        if (!todayDate.isEmpty()) {
            Intent intent = new Intent(this, TimeWheelView.class);
            intent.putExtra("S1", timeSlots);
            intent.putExtra("S2", tomorrowTimeSlots);
            intent.putExtra("EXTEND_DAY_COUNT", extendDayCount);
            intent.putExtra("TODAYDATE", todayDate);
            intent.putExtra("TOMORROWDATE", tomorrowDate);
            intent.putExtra("IS_RESERCE_FLAG", reserveFlag);
            intent.putExtra("PRE_SALE_DAYS", preSaleDays);
            startActivityForResult(intent, 31);
        }
    }

    //门店自提预约时间弹框
    public final void openSelfPickTimeWheel() {
        if (!todayDate.isEmpty()) {
            Intent intent = new Intent(this, TimeWheelView.class);
            intent.putExtra("S1", timeSlots);
            intent.putExtra("S2", tomorrowTimeSlots);
            intent.putExtra("EXTEND_DAY_COUNT", extendDayCount);
            intent.putExtra("TODAYDATE", todayDate);
            intent.putExtra("TOMORROWDATE", tomorrowDate);
            intent.putExtra("IS_RESERCE_FLAG", reserveFlag);
            intent.putExtra("PRE_SALE_DAYS", preSaleDays);
            intent.putExtra("IS_MENTION", true);
            startActivityForResult(intent, 30);
        }
    }

    /**
     * 默认地址信息加载
     */
    public final void loadDefaultAddress() {
        String showId = SharedPreferencesUtils.getDefaultSelectAddress(context);
        if (showId.isEmpty()) {
            PostFormBuilder okHttpBuilder = OkHttpUtils.post();
            okHttpBuilder.url("https://api.store.example/userLogin/getDefaultAddress");
            okHttpBuilder.addParams("userId", "" + SxdApplication.userId);
            okHttpBuilder.addParams("serviceId", "" + serviceId);
            okHttpBuilder.build().execute(new DefaultAddressCallback(this));
        } else {
            if (SxdApplication.userId == 0) { //未登录情况
                return;
            }
            PostFormBuilder okHttpBuilder = OkHttpUtils.post();
            okHttpBuilder.url("https://api.store.example/orderApiController/getAddressById");
            okHttpBuilder.addParams("id", showId);
            okHttpBuilder.addParams("userId", "" + SxdApplication.userId);
            okHttpBuilder.build().execute(new AddressDetailCallback(this));
        }
    }

    //加载该商品可用的商品券列表
    public final void loadCouponList(String wareId) {
        PostFormBuilder okHttpBuilder = OkHttpUtils.post();
        okHttpBuilder.url("https://api.store.example/cooperation/cooperationCouponList");
        okHttpBuilder.addParams("wareId", wareId);
        okHttpBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "访问服务器失败");
                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
                // Even when the coupon list fails, the totals are refreshed: the subtotal uses the
                // item price and the total uses the activity price, each plus freight when freight
                // is known.
                if (!freight.isEmpty()) {
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getPrice(), Double.valueOf(freight))));
                    tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getActivityPrice(), Double.valueOf(freight))));
                } else { //没有运费
                    tvSubtotal.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()));
                    tvTotalMoney.setText("请先选择地址");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed and the coupon row's click listener is attached before
                // the status is checked, so tapping the row can open the dialog whatever status
                // came back.
                couponData = JSON.parseObject(response, ActivityCouponBeanData.class);
                tvCoupon.setOnClickListener((view) -> {
                    showCouponDialog();
                });
                String status = couponData.getStatus();
                if (status.equals("0")) {
                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                    if (!freight.isEmpty()) {
                        tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getPrice(), Double.valueOf(freight))));
                        tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.add(goods.getActivityPrice(), Double.valueOf(freight))));
                    } else { //没有运费
                        tvSubtotal.setText("¥" + CalculateUtils.roundMoney(goods.getPrice()));
                        tvTotalMoney.setText("请先选择地址");
                    }
                    // The first coupon in the list is preselected, and its price and id are shown
                    // and stored without the user opening the dialog.
                    if (!couponData.getResult().isEmpty()) {
                        tvCoupon.setText(CalculateUtils.killling(couponData.getResult().get(0).getActivityPrice()) + "元商品券");
                        couponId = "" + couponData.getResult().get(0).getId();
                    }
                    couponCount = couponData.getResult().size();
                    usableCouponCount = 0;
                    //获取可用商品券数目
                    for (int i = 0; i < couponData.getResult().size(); i++) {
                        boolean canUse = couponData.getResult().get(i).getCanUse() == 1 ? true : false;
                        if (canUse) {
                            ++usableCouponCount;
                        }
                    }
                } else if (status.equals("-2")) {
                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                    showOrderErrorPopup(couponData.getMessage(), true);
                } else {
                    ToastUtil.showToast(activityContext, "未知错误，无法创建订单");
                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                }
            }
        });
    }

    //获取配送时间
    public final void loadPostTime() {
        PostFormBuilder okHttpBuilder2 = OkHttpUtils.post();
        okHttpBuilder2.url("https://api.store.example/orderApiController/getPostTime");
        okHttpBuilder2.addParams("serviceId", "" + serviceId);
        okHttpBuilder2.addParams("addressId", "" + addressId);
        okHttpBuilder2.addParams("postType", postType);
        okHttpBuilder2.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "该店铺已打烊");
                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                PostTimeBeanData data = JSON.parseObject(response, PostTimeBeanData.class);
                if (data != null) {
                    // freight holds the delivery freight, and oldFreight holds the pre-discount
                    // freight. An empty freight means no freight is known yet, so the coupon code
                    // elsewhere shows "请先选择地址" instead of a total.
                    freight = "" + data.getFreight();
                    oldFreight = "" + data.getOldFreight();
                    preferentialFreight = data.getPreferentialFreight();
                    // A preferential freight of 0 hides the struck-through old freight and the
                    // discount label. Otherwise, both are shown next to the new freight.
                    if (preferentialFreight == 0) { //没有优惠
                        tvOldFreight.setVisibility(View.GONE);
                        tvPreferentialFreight.setVisibility(View.GONE);
                        tvFreight.setText("+¥" + CalculateUtils.roundMoney(data.getFreight()));
                    } else { //有优惠
                        tvOldFreight.setVisibility(View.VISIBLE);
                        tvPreferentialFreight.setVisibility(View.VISIBLE);
                        tvFreight.setText("+¥" + CalculateUtils.roundMoney(data.getFreight()));
                        tvOldFreight.setText("¥" + CalculateUtils.roundMoney(data.getOldFreight()));
                        tvOldFreight.getPaint().setFlags(tvOldFreight.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPreferentialFreight.setText("已减" + preferentialFreight + "元配送费");
                    }
                    // The coupon request starts before the time slots are parsed; its response
                    // reads freight, which was already set above.
                    loadCouponList("" + goods.getId());
                    extendDayCount = data.getExtendDayCount();
                    List<String> today = data.getTodayList(); //当日配送时段
                    List<String> tomorrow = data.getTomorrowList(); //次日配送时段
                    // Each list is copied into an array sized to match, which is the form the time
                    // wheel receives as an extra.
                    tomorrowTimeSlots = new String[tomorrow.size()];
                    tomorrowTimeSlots = tomorrow.toArray(tomorrowTimeSlots);
                    todayDate = data.getToday(); //今天
                    tomorrowDate = data.getTomorrow(); //明天
                    // A non-zero preSaleDays skips today: tomorrow's slots become S1 and a
                    // reservation is forced with reserveFlag 1.
                    if (preSaleDays == 0) {
                        timeSlots = new String[today.size()];
                        timeSlots = today.toArray(timeSlots);
                        if (data.getFastPost().isEmpty()) { //没有立即配送
                            tvTime.setText("请预约送达时间");
                            // For example, with no immediate slot and three slots today,
                            // reserveFlag is 1; with no immediate slot and an empty today list, it
                            // is 2.
                            reserveFlag = timeSlots.length == 0 ? 2 : 1;
                        } else {
                            fastPostFlag = 1;
                            tvTime.setText(data.getFastPost());
                            reserveFlag = 0;
                        }
                    } else {
                        timeSlots = new String[tomorrow.size()];
                        timeSlots = tomorrow.toArray(timeSlots);
                        tvTime.setText("请预约送达时间");
                        reserveFlag = 1;
                    }
                    // The time row's listener is bound again on every successful response, so the
                    // wheel can open only once slots and dates exist.
                    tvTime.setOnClickListener((view) -> {
                        openDeliveryTimeWheel();
                    });
                }
            }
        });
    }

    /**
     * 配送时间，自提时间加载
     */
    public final void loadSelfPickPostTime() {
        PostFormBuilder okHttpBuilder2 = OkHttpUtils.post();
        okHttpBuilder2.url("https://api.store.example/orderApiController/getPostTime");
        okHttpBuilder2.addParams("serviceId", "" + serviceId);
        okHttpBuilder2.addParams("addressId", "" + addressId);
        okHttpBuilder2.addParams("postType", "" + postType);
        okHttpBuilder2.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "该店铺已打烊");
                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                PostTimeBeanData data = JSON.parseObject(response, PostTimeBeanData.class);
                if (data != null) {
                    freight = "0.00";
                    oldFreight = "0.00";
                    tvOldFreight.setVisibility(View.GONE);
                    tvPreferentialFreight.setVisibility(View.GONE);
                    tvFreight.setText("¥0.00");
                    loadCouponList("" + goods.getId());
                    extendDayCount = data.getExtendDayCount();
                    List<String> today = data.getTodayList(); //当日配送时段
                    List<String> tomorrow = data.getTomorrowList(); //次日配送时段
                    tomorrowTimeSlots = new String[tomorrow.size()];
                    tomorrowTimeSlots = tomorrow.toArray(tomorrowTimeSlots);
                    todayDate = data.getToday(); //今天
                    tomorrowDate = data.getTomorrow(); //明天
                    if (preSaleDays == 0) {
                        timeSlots = new String[today.size()];
                        timeSlots = today.toArray(timeSlots);
                        // The self-pick branch mirrors the delivery one: an empty fast-post string
                        // makes the user reserve, and a non-empty one is shown as the immediate
                        // pick-up slot with reserveFlag 0.
                        if (data.getFastPost().isEmpty()) { //没有立即自提
                            tvSelfTime.setText("请预约自提时间");
                            reserveFlag = timeSlots.length == 0 ? 2 : 1;
                        } else {
                            fastPostFlag = 1;
                            tvSelfTime.setText(data.getFastPost());
                            reserveFlag = 0;
                        }
                    } else {
                        timeSlots = new String[tomorrow.size()];
                        timeSlots = tomorrow.toArray(timeSlots);
                        tvSelfTime.setText("请预约自提时间");
                        reserveFlag = 1;
                    }
                    tvSelfTime.setOnClickListener((view) -> {
                        openSelfPickTimeWheel();
                    });
                }
            }
        });
    }

    /**
     * 判断订单创建合法性
     */
    public final Boolean validateOrderInput() {
        Boolean flag = true;
        String name = txt_name.getText().toString().trim();
        String phone = txt_phone.getText().toString().trim();
        String address = txt_address.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String selfTime = tvSelfTime.getText().toString().trim();
        reservedPhone = etReservedPhone.getText().toString().trim();
        //隐藏收货手机号中间四位号码，显示为*
        phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // postType "4" or "5" means self-pick, which needs a reserved pick-up time, a valid
        // reserved phone and the agreement box. Any other postType takes the delivery path.
        if (postType.equals("4") || postType.equals("5")) { //店铺自提
            if (selfTime.equals("请预约自提时间")) {
                ToastUtil.showToast(context, "请先预约自提时间");
                openSelfPickTimeWheel();
                // This local variable hides the btnSubmit field, but it looks up the same view by
                // the same id.
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                flag = false;
            }
            if (reservedPhone.isEmpty() || !PhoneUtils.isChinaPhoneLegal(reservedPhone)) {
                ToastUtil.showToast(context, "预留手机号不正确");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                flag = false;
            }
            if (selfPickAgreed == false) { //未勾选
                ToastUtil.showToast(context, "请先勾选到店自取服务协议");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                flag = false;
            }
        } else {
            // Express addresses ("6") have no delivery time row, so the time check is skipped for
            // them.
            if (!postType.equals("6")) {
                if (time.equals("请预约送达时间")) {
                    ToastUtil.showToast(context, "请先预约送达时间");
                    openDeliveryTimeWheel();
                    Button btnSubmit = findViewById(R.id.btn_submit);
                    btnSubmit.setEnabled(true);
                    flag = false;
                }
            }
            // A missing name, phone or address text, or an addressId of 0, sends the user to the
            // address list with request code 301, whose result onActivityResult handles.
            if (name.isEmpty() || phone.isEmpty() || address.isEmpty() || addressId == 0) {
                ToastUtil.showToast(context, "请选择合适的地址");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                flag = false;
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("SERVICE_ID", serviceId);
                intent.putExtra("EXPRESS_FLAG", expressFlag);
                startActivityForResult(intent, 301);
            }
        }
        return flag;
    }

    /**
     * Wires every interactive view. Only the mode and pay-channel listeners change order state;
     * submission is delegated to OrderSubmitClickListener.
     */
    public final void bindClickListeners() {
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContactCustomerActivity.class);
                startActivity(intent);
            }
        });

        btnNoLonger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SxdApplication.needRelogin = true;
                llNotShoppingTip.setVisibility(View.GONE);
            }
        });

        // Switching to delivery clears freight, oldFreight, addressId and postType, so totals show
        // the prompt until loadDefaultAddress brings an address and a post-time reload. Switching
        // to self-pick sets postType to "4" and loads self-pick times, which set freight to
        // "0.00".
        rgHead.setOnCheckedChangeListener((group, optionId) -> {
            switch (optionId) {
                case R.id.rb_one: //同城配送
                    llOne.setVisibility(View.VISIBLE);
                    llTwo.setVisibility(View.GONE);
                    llTimeOne.setVisibility(View.VISIBLE);
                    llTimeTwo.setVisibility(View.GONE);
                    postType = "";
                    freight = "";
                    oldFreight = "";
                    addressId = 0;
                    loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "请稍候..");
                    // The cached tip HTML is rendered only when the tip request stored a non-empty
                    // string.
                    if (!postTipHtml.isEmpty()) {
                        Spanned spanned = null;
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(postTipHtml, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(postTipHtml);
                        }
                        tvMentionTip.setText(spanned);
                        llMentionTip.setVisibility(View.VISIBLE);
                    }
                    //默认地址数据的加载
                    loadDefaultAddress();
                    break;
                case R.id.rb_two: //到店自取
                    llOne.setVisibility(View.GONE);
                    llTwo.setVisibility(View.VISIBLE);
                    llTimeOne.setVisibility(View.GONE);
                    llTimeTwo.setVisibility(View.VISIBLE);
                    llMentionTip.setVisibility(View.VISIBLE);
                    postType = "4";
                    loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "请稍候...");
                    if (!selfTipHtml.isEmpty()) {
                        Spanned spanned = null;
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(selfTipHtml, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(selfTipHtml);
                        }
                        tvMentionTip.setText(spanned);
                        llMentionTip.setVisibility(View.VISIBLE);
                    }
                    //加载自提，配送时间
                    loadSelfPickPostTime();
                    break;
            }
        });
        tvXieyi.setOnClickListener(v -> {
            Intent intent = new Intent(context, WithdrawalAgreementActivity.class);
            startActivity(intent);
        });
        // selfPickAgreed follows the checkbox state exactly.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selfPickAgreed = true;
            } else {
                selfPickAgreed = false;
            }
        });

        ib_back.setOnClickListener((view) -> {
            finish();
        });

        // The text prompt and the filled address block open the same chooser with request code
        // 301, passing the store id and express flag.
        tvAddress.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            intent.putExtra("EXPRESS_FLAG", expressFlag);
            startActivityForResult(intent, 301);
        });
        llAddress.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            intent.putExtra("EXPRESS_FLAG", expressFlag);
            startActivityForResult(intent, 301);
        });

        //选择支付渠道
        rgMain.setOnCheckedChangeListener((group, optionId) -> {
            if (optionId == rbWeixin.getId()) { //微信支付
                payChannel = "WX";
            } else if (optionId == rbZhifubao.getId()) {
                payChannel = "AL";
            } else if (optionId == rbNbcb.getId()) {
                payChannel = "NB";
            } else if (optionId == rbQb.getId()) {
                payChannel = "QB";
            }
        });

        // OrderSubmitClickListener receives this activity and reaches its state through the static
        // accessors.
        btnSubmit.setOnClickListener(new OrderSubmitClickListener(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 31 && resultCode == 32) {
            String time = data.getStringExtra("time");
            // Choosing the immediate option reloads the post times, which puts the fast-post label
            // back in the time row. Any other string is shown as the reserved time.
            if (time.contains("立即送达")) {
                fastPostFlag = 1;
                loadPostTime();
            } else { //非立即配送
                fastPostFlag = 0;
                tvTime.setText(time);
            }
        }
        if (requestCode == 30 && resultCode == 32) {
            String time = data.getStringExtra("time");
            if (time.contains("立即自提")) {
                fastPostFlag = 1;
                loadSelfPickPostTime();
            } else { //非立即自提
                fastPostFlag = 0;
                tvSelfTime.setText(time);
            }
        }
        // A returned address replaces the prompt with the address block. An express address
        // switches postType to "6", relabels the delivery radio button and hides the time row.
        // loadPostTime then fetches freight for the new address.
        if (requestCode == 301 && resultCode == 302) {
            tvAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            txt_name.setText(data.getStringExtra("addressUsername")); //地址显示
            txt_phone.setText(data.getStringExtra("addressPhone"));
            txt_address.setText(data.getStringExtra("addressDetail"));
            addressId = data.getIntExtra("addressId", 0);
            addressExpress = data.getBooleanExtra("addressExpressFlag", false);
            if (addressExpress) { //是快递配送
                postType = "6";
                rbOne.setText("快递配送");
                llTimeOne.setVisibility(View.GONE);
            } else {
                postType = "";
                rbOne.setText("配送");
                llTimeOne.setVisibility(View.VISIBLE);
            }
            //加载配送时间
            loadPostTime();
        }

        // Choosing a pick-up point shows its name and address in the store fields and sets
        // postType to "5", which validateOrderInput treats as self-pick.
        if (requestCode == 487 && resultCode == 478) { //自提点返回
            txtStoreName.setText(data.getStringExtra("pointName"));
            txtStoreAddress.setText(data.getStringExtra("pointAddress"));
            pickUpPointId = data.getIntExtra("pointId", 0);
            postType = "5";
        }
    }

    /**
     * Any ReturnPayResult event posted on EventBus closes this screen.
     */
    @Subscribe
    public void onEvent(ReturnPayResult returnPayResult) { //接收支付结果事件
        finish();
    }

    @Override
    public void onResume() {
        // The redirect check runs before super.onResume, and finish only schedules destruction, so
        // super.onResume still runs afterwards.
        if (redirectToOrders) { //跳转到订单页面
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("order_flag", 1);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Clears any queued bank-cashier messages so none arrive after the activity is destroyed.
        nbcbPayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 订单失败弹框显示
     */
    public final void showOrderErrorPopup(String msg, boolean flag) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_activity_order_error, null);
        //处理弹窗显示内容
        setupErrorPopupView(contentView, msg, flag);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        popWindow.showAtLocation(llFillOrderRoot, Gravity.CENTER, 0, 0);
    }

    @Override
    public void initStatusBar() {
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, scrollView);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * 设置提示框
     */
    public final void setupErrorPopupView(View contentView, String msg, boolean flag) {
        // The message is treated as HTML and rendered with the same version switch used for the
        // tip text.
        Button btnSure = contentView.findViewById(R.id.btn_sure);
        TextView tvContent = contentView.findViewById(R.id.tvToastContent);
        Spanned content = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY);
        } else {
            content = Html.fromHtml(msg);
        }

        tvContent.setText(content);

        // popWindow is read when the button is tapped, by which time showOrderErrorPopup has
        // assigned the popup built around this view.
        btnSure.setOnClickListener((view) -> {
            popWindow.dissmiss();
            if (flag) { //点击确定按钮,退出订单操作
                finish();
            }
        });
    }

    /**
     * 检查手机上是否安装了支付宝
     *
     * @param context
     * @return true 为已安装
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * msg.obj is expected to be a JSON string from the bank cashier. Its result field is forwarded
     * to PayResultActivity together with this screen's orderId field and the source tag "NBCB".
     */
    public Handler nbcbPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NbcbPayResult nbcbResult = JSON.parseObject(msg.obj.toString(), NbcbPayResult.class);
            String resultStatus = nbcbResult.getResult();
            Intent intent = new Intent(context, PayResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", resultStatus);
            bundle.putInt("orderId", orderId);
            bundle.putString("paySource", "NBCB");
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };
    /**
     * Only messages whose what is 1 are handled. msg.obj must be a Map of Alipay result fields,
     * and the order id is read from the message's data bundle rather than from the orderId field.
     */
    @SuppressLint("HandlerLeak")
    public Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    int paySuccessOrderId = msg.getData().getInt("orderId");
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Intent intent = new Intent(context, PayResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resultStatus", resultStatus);
                    bundle.putInt("orderId", paySuccessOrderId);
                    bundle.putString("paySource", "ALPAY");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                }
            }
        }
    };

    /**
     * These static accessors give the separate callback and listener classes access to the
     * screen's fields, and the two reload methods let them restart the coupon and post-time
     * requests.
     */
    public static Context getContext(ActivityFillOrderActivity activity) {
        return activity.context;
    }

    public static GoodsBean getGoods(ActivityFillOrderActivity activity) {
        return activity.goods;
    }

    public static Dialog getLoadingDialog(ActivityFillOrderActivity activity) {
        return activity.loadingDialog;
    }

    public static String getServiceId(ActivityFillOrderActivity activity) {
        return activity.serviceId;
    }

    public static boolean isExpressFlag(ActivityFillOrderActivity activity) {
        return activity.expressFlag;
    }

    public static boolean isAddressExpress(ActivityFillOrderActivity activity) {
        return activity.addressExpress;
    }

    public static void setAddressExpress(ActivityFillOrderActivity activity, boolean addressExpress) {
        activity.addressExpress = addressExpress;
    }

    public static void setAddressId(ActivityFillOrderActivity activity, int addressId) {
        activity.addressId = addressId;
    }

    public static void setPostType(ActivityFillOrderActivity activity, String postType) {
        activity.postType = postType;
    }

    public static void reloadCouponList(ActivityFillOrderActivity activity, String wareId) {
        activity.loadCouponList(wareId);
    }

    public static void reloadPostTime(ActivityFillOrderActivity activity) {
        activity.loadPostTime();
    }
}
