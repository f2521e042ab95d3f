/*
 * Runs the checkout screen for a set of cart items from one store. It reads the item ids and store
 * id from the launching intent, then asks the server whether the store offers self-pickup.
 * Requests then run in a chain: a default or saved address, delivery or pickup times and freight,
 * the coupon list, the order preview, and finally the user's points, whose success path closes the
 * loading dialog. Shared fields link the steps, chiefly postType, addressId, freight/oldFreight,
 * couponId, pointValue and sumPrice. Payment results from the cashier and Alipay handlers are
 * forwarded to PayResultActivity.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.image.SmartImageView;
import com.nbcb.cashier.NbcbCashierMgr;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.NbcbPayResult;
import com.dorvenix.sxd.bean.shoppingcart.FillOrderBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ListCouponBeanData;
import com.dorvenix.sxd.bean.shoppingcart.PostTimeBeanData;
import com.dorvenix.sxd.bean.shoppingcart.ReturnPayResult;
import com.dorvenix.sxd.bean.shoppingcart.StoreMentionBeanData;
import com.dorvenix.sxd.bean.zfbapi.PayResult;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.PhoneUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.shoppingcart.adapter.CouponAdapter;
import app.shoppingcart.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout activity. Its view fields are bound by Butter Knife from activity_fill_order. Its plain
 * fields carry order state between the chained network callbacks below.
 */
public class FillOrderActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    public ImageButton ib_back;
    @BindView(R.id.tv_post_type)
    public TextView tvPostType;
    @BindView(R.id.tv_freight)
    public TextView tvFreight;
    @BindView(R.id.tv_old_freight)
    public TextView tvOldFreight;
    @BindView(R.id.tv_preferentialFreight)
    public TextView tvPreferentialFreight;
    @BindView(R.id.tv_full_offer)
    public TextView tvFullOffer;
    @BindView(R.id.tv_store_offer_tip)
    public TextView tvStoreOfferTip;
    @BindView(R.id.tv_preferential)
    public TextView tvPreferential;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.ll_full_offer)
    public LinearLayout llFullOffer;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;

    @BindView(R.id.rg_head)
    public RadioGroup rgHead;
    @BindView(R.id.rb_one)
    public RadioButton rbOne;
    @BindView(R.id.rb_two)
    public RadioButton rbTwo;

    @BindView(R.id.tv_xieyi)
    public TextView tvXieyi;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.txt_name)
    public TextView txt_name;
    @BindView(R.id.txt_phone)
    public TextView txt_phone;
    @BindView(R.id.txt_address)
    public TextView txt_address;

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.ib_yiwen)
    public ImageButton ibYiwen;
    @BindView(R.id.ib_red_tip)
    public ImageButton ibRedTip;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.ll_one)
    public LinearLayout llOne;
    @BindView(R.id.ll_two)
    public LinearLayout llTwo;

    @BindView(R.id.ll_time_one)
    public LinearLayout llTimeOne;
    @BindView(R.id.ll_time_two)
    public LinearLayout llTimeTwo;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_self_time)
    public TextView tvSelfTime;
    @BindView(R.id.et_reserved_phone)
    public EditText etReservedPhone;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;

    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.rg_main)
    public RadioGroup rgMain;
    @BindView(R.id.rb_weixin)
    public RadioButton rbWeixin;
    @BindView(R.id.rb_zhifubao)
    public RadioButton rbZhifubao;
    @BindView(R.id.rb_nbcb)
    public RadioButton rbNbcb;

    @BindView(R.id.txt_store_address)
    public TextView txtStoreAddress;
    @BindView(R.id.tv_pick_up_point)
    public TextView tvPickUpPoint;

    @BindView(R.id.txt_store_name)
    public TextView txtStoreName;
    @BindView(R.id.ll_mention_tip)
    public LinearLayout llMentionTip;

    @BindView(R.id.tv_subtotal)
    public TextView tvSubtotal;
    @BindView(R.id.ll_red_envelope)
    public LinearLayout llRedEnvelope;
    @BindView(R.id.tv_red_envelope)
    public TextView tvRedEnvelope;
    @BindView(R.id.tv_red_envelope_string)
    public TextView tvRedEnvelopeString;
    @BindView(R.id.tv_total_price)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_coupon_tip)
    public TextView tvCouponTip;

    @BindView(R.id.rb_qb)
    public RadioButton rbQb;
    @BindView(R.id.is_use_point)
    public Switch isUsePoint;
    @BindView(R.id.tv_point)
    public TextView tvPoint;

    @BindView(R.id.smartiv_address_edit)
    public SmartImageView smartivAddressEdit;


    public Context context;
    /**
     * Set to 0 in initData and passed unchanged as "orderId" by cashierHandler; this class never
     * assigns it any other value.
     */
    public int orderId;
    /**
     * Id of the chosen delivery address. 0 means none: checkSubmit rejects 0 for delivery orders,
     * and the delivery radio button resets it to 0.
     */
    public int addressId;
    public FillOrderBeanData orderBean;
    public GoodsAdapter wareAdapter;
    public String wareIds;
    public String serviceId;
    public AlertDialog couponDialog;
    public double sumPrice;
    /**
     * True when judgeStoreMention reports that the store supports self-pickup. While it is true,
     * loadOrder's first branch leaves the freight labels alone.
     */
    public boolean expressFlag;
    public int timeType;
    public Boolean agreeChecked;
    private List<ListCouponBeanData.ResultBean> couponItemList = new ArrayList<>();
    public CouponAdapter couponAdapter;
    public ListCouponBeanData couponList;
    /**
     * "" before any coupon choice, "-1" after the coupon dialog is cancelled, otherwise the
     * selected coupon id. loadOrder's coupon label treats "" and "-1" alike.
     */
    public String couponId;
    public String preferentialIds;
    /**
     * Delivery mode sent to the post-time request. "" is plain delivery, "4" is store self-pickup,
     * "5" is after a pickup point is chosen, and "6" is an address flagged as express. checkSubmit
     * and loadOrder both branch on these exact strings.
     */
    public String postType;
    public double sumWarePrice;
    public double preferentialMoney;
    public int preSaleDays;
    public String reservedPhone;
    public StoreMentionBeanData storeMention;
    /**
     * Payment channel code. The rgMain listener changes it; "QB" is used until another radio
     * button is checked.
     */
    public String payChannel = "QB";
    public String todayDate;
    public String tomorrowDate;
    /**
     * Derived in refreshPostTime/refreshSelfPostTime as 0, 1 or 2 and passed to the time wheel as
     * IS_RESERCE_FLAG.
     */
    public int reserveFlag;
    public Dialog progressDialog;

    public Dialog loadingDialog;

    /**
     * Points sent as the "point" parameter of the order preview. The points switch listener sets
     * it, and coupon changes reset it to 0.
     */
    public int pointValue = 0;
    /**
     * Set to the coupon list size in loadCoupons, then replaced in loadOrder by the returned
     * coupon's id parsed as an int. The coupon label shows "暂无可用" only while this is 0.
     */
    public int couponCount=0;
    //可用优惠券数目
    public int availableCouponCount = 0;

    /**
     * Read in onResume. When true, the screen jumps to the order list instead of resuming.
     */
    public boolean payPending = false;

    public CustomPopWindow payTipDialog;
    public boolean addressExpress;

    /**
     * Both strings stay empty until a post-time response fills them. loadOrder takes its first
     * branch only when both are non-empty.
     */
    public String oldFreight="";
    public String freight="";
    public double preferentialFreight;
    /**
     * Becomes true once the store reports express delivery and is never cleared. It is passed as
     * EXPRESS_FLAG each time the address list is opened.
     */
    public boolean expressFlagSnapshot;

    public CustomPopWindow errorPopWindow;
    /**
     * Copied from the post-time response and passed to both time wheels as EXTEND_DAY_COUNT.
     */
    public int extendDayCount=0;
    /**
     * Id returned from StorePickUpPointActivity (request 477); 0 until a point is picked.
     */
    public int pickUpPointId=0;

    //售罄商品提示是否还未弹出
    public boolean showSellOutTip;

    /**
     * Builds a VIEW intent for an alipays URI and asks the package manager to resolve it. It
     * returns true only if some installed activity can handle that scheme.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_order;
    }


    /**
     * showSellOutTip and todayDate must be set before initData starts the request chain. loadOrder
     * reads the first, and the time wheels stay closed while the second is empty. The address
     * block stays hidden until an address result arrives.
     */
    @Override
    public void initView() {

        context = this;
        showSellOutTip=true;
        expressFlagSnapshot=false;
        todayDate="";
        llAddress.setVisibility(View.GONE);
        initData();
        bindListeners();
    }

    @Override
    public void initStatusBar() {

        // Makes the status bar transparent over the scroll view and switches it to dark icons via
        // StatusBarUtil.
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, scrollView);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * 加载地址
     */
    public final void loadDefaultAddress(){

        String defaultSelectAddress = SharedPreferencesUtils.getDefaultSelectAddress(context);
        if(defaultSelectAddress.isEmpty()){
            //第一次进入，没有被用户选择过
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://api.shop.example/userLogin/getDefaultAddress");
            formBuilder.addParams("userId", ""+ SxdApplication.userId);
            formBuilder.addParams("serviceId",""+serviceId);
            formBuilder.build().execute(new FillOrderDefaultAddressCallback(this));
        }else {
            // Only the stored-id branch checks for a signed-out user (userId 0), and it then does
            // nothing.
            if (SxdApplication.userId == 0){
                return;
            }

            //根据地址ID获取默认配送地址
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://api.shop.example/orderApiController/getAddressById");
            formBuilder.addParams("id",defaultSelectAddress);
            formBuilder.addParams("userId",""+SxdApplication.userId);

            formBuilder.build().execute(new AddressResultCallback(this));
        }
    }

    /**
     * 通过获取的serviceId来判断是否自提点
     */
    public final void initData(){

        // The loading dialog created here is closed by the error paths and by loadUserPoint once
        // the chain completes. The delivery and pickup radio buttons replace it with a new one.
        loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "订单生成中...");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras returns null when no extras were passed, so this line requires the launcher to
        // supply at least WARE_ID_LIST_STRING and STORE_ID.
        wareIds = bundle.getString("WARE_ID_LIST_STRING");

        // Registers cashierHandler with the cashier singleton so that its payment results are
        // delivered to this screen.
        NbcbCashierMgr.getInstance().setHandler(cashierHandler);

        orderId = 0;
        agreeChecked = true;
        serviceId = bundle.getString("STORE_ID");
        preSaleDays = bundle.getInt("PRE_SALE_DAYS",0);
        expressFlag = false;
        couponId = "";
        preferentialIds = "";
        // Starts in delivery layout, with the address/time row visible and the pickup rows hidden,
        // until the store check decides otherwise.
        llOne.setVisibility(View.VISIBLE);
        llTwo.setVisibility(View.GONE);
        llTimeOne.setVisibility(View.VISIBLE);
        llTimeTwo.setVisibility(View.GONE);
        postType = "";
        // Prefills the reserved phone with the signed-in user's phone. checkSubmit validates it
        // for pickup orders.
        etReservedPhone.setText(SxdApplication.phone);

        //获取自提点状态
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/orderApiController/judgeStoreMention");
        formBuilder.addParams("serviceId",serviceId);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.showToast(context, "网络未连接，请稍后重试");
                loadDefaultAddress();

                if (loadingDialog.isShowing()){
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                storeMention = JSON.parseObject(response, StoreMentionBeanData.class);
                // Any response that does not parse, or whose status is nonzero, falls to the
                // "未知错误" toast but still loads the address.
                if (storeMention!=null && storeMention.getStatus() == 0){
                    // Pickup is supported, so the store name and address are shown and the
                    // delivery/pickup radio header is revealed. The rounded backgrounds change to
                    // match the header sitting above them.
                    if (storeMention.getResult().isMentionFlag()){
                        //门店支持自提
                        txtStoreName.setText(storeMention.getResult().getStoreName());
                        txtStoreAddress.setText(storeMention.getResult().getStoreAddress());
                        expressFlag=true;
                        llHead.setVisibility(View.VISIBLE);
                        tvAddress.setBackgroundResource(R.drawable.bg_white_top_right_5dp);
                        llAddress.setBackgroundResource(R.drawable.bg_white_top_right_5dp);
                        // A further flag enables choosing among pickup points. Its click opens
                        // StorePickUpPointActivity with request code 477, which onActivityResult
                        // matches against result code 478.
                        if (storeMention.getResult().isPickUpFlag()){
                            tvPickUpPoint.setVisibility(View.VISIBLE);
                            tvPickUpPoint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(context,StorePickUpPointActivity.class);
                                    intent.putExtra("SERVICE_ID",serviceId);
                                    startActivityForResult(intent,477);
                                }
                            });
                        }else {
                            tvPickUpPoint.setVisibility(View.GONE);
                        }
                    }else {
                        //门店不支持自提
                        expressFlag=false;
                        llHead.setVisibility(View.GONE);
                    }
                    // Only sets the snapshot to true, so one express-capable response keeps it
                    // true for the rest of the screen's life.
                    if (storeMention.getResult().isExpressFlag()){
                        expressFlagSnapshot = true;
                    }
                    loadDefaultAddress();
                }else {
                    ToastUtil.showToast(context, "未知错误");
                    loadDefaultAddress();
                }
            }
        });
    }

    /**
     * Time slot arrays passed to the time wheel as S1 and S2. Under presale, the refresh methods
     * fill todayTimes from tomorrow's list instead.
     */
    public String[] todayTimes;
    public String[] tomorrowTimes;

    /**
     * Validates the form before submitting. It returns false and re-enables the submit button on
     * each failed check. In the pickup branch the time and phone checks both run, so every problem
     * is toasted, while a missing agreement returns at once. In the delivery branch a missing
     * address opens the address list (request 301) and returns at once.
     */
    public final Boolean checkSubmit() {

        Boolean submitState = true;

        String name = txt_name.getText().toString().trim();
        String phone = txt_phone.getText().toString().trim();
        String address = txt_address.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String selfTime = tvSelfTime.getText().toString().trim();
        reservedPhone = etReservedPhone.getText().toString().trim();
        phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

        // Types "4" and "5" are both self-pickup and use the pickup time, reserved phone and
        // agreement instead of an address.
        if (postType.equals("4")||postType.equals("5")) {

            // The placeholder text is the marker for "no time chosen". It must match exactly the
            // literal that refreshSelfPostTime writes. A missing time also opens the pickup time
            // wheel.
            if (selfTime.equals("请预约自提时间")) {
                ToastUtil.showToast(context,"请先预约自提时间");
                showSelfTimeWheel();

                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                submitState = false;
            }

            // Rejects an empty phone, or one that PhoneUtils.isChinaPhoneLegal refuses.
            if (reservedPhone.isEmpty() || !PhoneUtils.isChinaPhoneLegal(reservedPhone)){
                ToastUtil.showToast(context,"预留手机号不正确");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                submitState = false;
            }

            if (!agreeChecked) {
                ToastUtil.showToast(context,"请先勾选到店自取服务协议");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                return false;
            }
        } else {

            // Express addresses ("6") skip the time check, since onActivityResult hides the
            // delivery time row for them. The placeholder must match the literal written by
            // refreshPostTime.
            if (!(postType.equals("6")) && time.equals("请预约送达时间")){
                ToastUtil.showToast(context,"请先预约送达时间");
                showTimeWheel();

                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                submitState = false;
            }

            // Any blank address line, or addressId 0, counts as no address. The address list opens
            // with the same extras that the address views use.
            if (name.isEmpty()||phone.isEmpty()||address.isEmpty()||addressId==0){
                ToastUtil.showToast(context,"请选择合适的地址");
                Button btnSubmit = findViewById(R.id.btn_submit);
                btnSubmit.setEnabled(true);
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("SERVICE_ID", serviceId);
                intent.putExtra("EXPRESS_FLAG",expressFlagSnapshot);
                startActivityForResult(intent, 301);
                return false;
            }
        }
        return submitState;
    }

    /**
     * The error popup's only button dismisses it and closes the whole checkout, so no order can
     * continue after this error.
     */
    public final void bindOrderErrorView(View view) {

        Button btnSure= (Button) view.findViewById(R.id.btn_sure);

        btnSure.setOnClickListener(view1 -> {
            errorPopWindow.dissmiss();
            finish();
        });
    }

    /**
     * Builds a bottom-anchored coupon picker from couponList. couponList is filled by loadCoupons,
     * which also installs the click listener that calls this method. Nothing is shown when the
     * list result is null. Both cancelling and picking a coupon reload the order preview with the
     * new coupon id, and both clear the points choice.
     */
    public final void showCouponDialog() {


        View view = LayoutInflater.from(context).inflate(R.layout.shop_coupon_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ImageButton ibCancel = (ImageButton) view.findViewById(R.id.ib_cancel);
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_view);
        if (couponList.getResult() != null) {
            couponAdapter = new CouponAdapter(context, couponList.getResult());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(couponAdapter);

            // Cancel means "no coupon": "-1" is stored and sent, and the label falls back to the
            // usable count, for example "3张可用". pointValue is zeroed directly as well, because
            // setChecked(false) fires no listener when the switch is already off.
            ibCancel.setOnClickListener(view1 -> {
                couponId = "-1";
                loadOrder("-1");
                tvCoupon.setText(availableCouponCount+"张可用");
                couponDialog.dismiss();
                isUsePoint.setChecked(false);
                pointValue = 0;
            });

            // The adapter reports the tapped coupon's id, which is stored as a string and sent as
            // couponId in the reloaded preview.
            couponAdapter.setListener((couponMoney, position, selectedCouponId) -> {
                couponId = "" + selectedCouponId;
                loadOrder(couponId);
                couponDialog.dismiss();
                isUsePoint.setChecked(false);
                pointValue = 0;
            });

            builder.setView(view);
            couponDialog = builder.create();
            couponDialog.show();
            // Window changes apply after show(): zero decor padding, full width, content height,
            // bottom gravity and no background drawable, so the layout's own shape is what shows.
            Window dialogWindow = couponDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    couponDialog.getWindow().setBackgroundDrawable(null);
                    dialogWindow.setAttributes(lp);
                }
            }
        }
    }

    //显示时间滚轮
    public final void showTimeWheel() {
        if (!todayDate.isEmpty()){
            Intent intent = new Intent(this, TimeWheelView.class);
            intent.putExtra("S1", todayTimes);
            intent.putExtra("S2", tomorrowTimes);
            intent.putExtra("EXTEND_DAY_COUNT",extendDayCount);
            intent.putExtra("TODAYDATE", todayDate);
            intent.putExtra("TOMORROWDATE", tomorrowDate);
            intent.putExtra("IS_RESERCE_FLAG",reserveFlag);
            intent.putExtra("PRE_SALE_DAYS",preSaleDays);
            startActivityForResult(intent, 31);
        }
    }

    //显示自提时间
    public final void showSelfTimeWheel() {
        if (!todayDate.isEmpty()){
            Intent intent = new Intent(this, TimeWheelView.class);
            intent.putExtra("S1", todayTimes);
            intent.putExtra("S2", tomorrowTimes);
            intent.putExtra("EXTEND_DAY_COUNT",extendDayCount);
            intent.putExtra("TODAYDATE", todayDate);
            intent.putExtra("TOMORROWDATE", tomorrowDate);
            intent.putExtra("IS_RESERCE_FLAG",reserveFlag);
            intent.putExtra("PRE_SALE_DAYS",preSaleDays);
            intent.putExtra("IS_MENTION",true);
            startActivityForResult(intent, 30);
        }
    }

    /**
     * Each block checks its request and result code pair before reading data. data is therefore
     * only dereferenced when the child activity reported a matching result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 31 && resultCode == 32) {
            String time = data.getStringExtra("time");
            // Choosing "立即送达" (deliver now) sets timeType 1 and re-requests post time so the label
            // shows the server's fast-post text. Any other choice is a scheduled slot, shown as
            // returned with timeType 0.
            if (time.contains("立即送达")){
                timeType = 1;
                refreshPostTime();
            }else {
                timeType = 0;
                tvTime.setText(time);
            }
        }

        if (requestCode == 30 && resultCode == 32) {
            String time = data.getStringExtra("time");
            // Pickup counterpart: "立即自提" re-requests the pickup time, while a slot is shown
            // directly.
            if (time.contains("立即自提")){
                timeType = 1;
                refreshSelfPostTime();
            }else {
                timeType = 0;
                tvSelfTime.setText(time);
            }
        }

        // An address was picked. Its fields fill the address block and addressId, and the
        // address's express flag sets postType to "6", with no time row, or back to "".
        // refreshPostTime then fetches freight for the new address and continues into coupons and
        // the order preview.
        if (requestCode == 301 && resultCode == 302) {
            tvAddress.setVisibility(View.GONE);

            llAddress.setVisibility(View.VISIBLE);

            txt_name.setText(data.getStringExtra("addressUsername"));
            txt_phone.setText(data.getStringExtra("addressPhone"));
            txt_address.setText(data.getStringExtra("addressDetail"));
            addressId = data.getIntExtra("addressId", 0);
            addressExpress = data.getBooleanExtra("addressExpressFlag",false);

            if (addressExpress){
                postType="6";
                rbOne.setText("快递配送");
                llTimeOne.setVisibility(View.GONE);
            }else {
                postType = "";
                rbOne.setText("配送");
                llTimeOne.setVisibility(View.VISIBLE);
            }

            refreshPostTime();
            // Totals are about to change, so any points choice is dropped. Unchecking fires the
            // switch listener, which zeroes pointValue.
            isUsePoint.setChecked(false);
        }

        //自提点回调
        if (requestCode == 477 && resultCode == 478){
            txtStoreName.setText(data.getStringExtra("pointName"));
            txtStoreAddress.setText(data.getStringExtra("pointAddress"));
            pickUpPointId = data.getIntExtra("pointId",0);
            postType = "5";
        }
    }

    /**
     * Requests the order preview and redraws every price row from it. The two branches send the
     * same parameters. The first branch runs once freight is known and shows the totals and
     * freight. The second runs while freight is still empty and shows "请先选择地址" (choose an address
     * first) for both total and freight. Both branches end by calling loadUserPoint, which closes
     * the loading dialog, even when the result is null or has no wares.
     */
    public final void loadOrder(String couponId) {

        if (!oldFreight.isEmpty() && !freight.isEmpty()){

            //oldFreight与freight均有值，直接传入
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://api.shop.example/orderApiController/getOrder12020");
            formBuilder.addParams("ids", wareIds);
            formBuilder.addParams("serviceId", serviceId);
            formBuilder.addParams("couponId", couponId);
            formBuilder.addParams("point",pointValue+"");
            formBuilder.addParams("oldFreight",oldFreight);
            formBuilder.addParams("freight",freight);

            formBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast(context, "网络未连接，请稍后重试");

                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(String response, int id) {

                    // orderBean is replaced on every response. bindPayTipView reads the sold-out
                    // names from it.
                    orderBean = JSON.parseObject(response, FillOrderBeanData.class);


                    if (orderBean.getResult() != null) {

                        if (orderBean.getResult().getWareList().size() != 0) {

                            // The sold-out popup is shown at most once per screen. The flag is
                            // cleared before showing, so later reloads such as coupon changes do
                            // not repeat it.
                            if(orderBean.getResult().getSellOutWareNames()!=null && !orderBean.getResult().getSellOutWareNames().isEmpty() && showSellOutTip){
                                showSellOutTip = false;
                                showPayTipPopup();
                            }

                            // A new adapter is built on every reload. Nested scrolling is disabled
                            // so the list scrolls with the outer ScrollView instead of on its own.
                            wareAdapter = new GoodsAdapter(context, orderBean.getResult().getWareList());

                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(wareAdapter);

                            recyclerView.setNestedScrollingEnabled(false);

                            // sumPrice is the payable amount that the points logic in
                            // loadUserPoint deducts from.
                            sumPrice = orderBean.getResult().getSumPrice();

                            tvStoreName.setText(orderBean.getResult().getWareList().get(0).getServicePointName());
                            // The label follows postType first (pickup or express) and falls back
                            // to the server's default type, where 1 means merchant delivery and
                            // anything else means platform delivery.
                            if (postType.equals("4")||postType.equals("5")){
                                tvPostType.setText("支持自提");
                            }else if(postType.equals("6")){
                                tvPostType.setText("快递配送");
                            }else {
                                if (orderBean.getResult().getDefaultPostType() == 1){
                                    tvPostType.setText("商家自配送");
                                }else {
                                    tvPostType.setText("平台配送");
                                }
                            }
                            tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(sumPrice));

                            double preferential = orderBean.getResult().getSumDiscount();
                            // An exact 0 hides the discount line. Any other value shows it
                            // rounded.
                            if (preferential == 0) {
                                tvPreferential.setVisibility(View.GONE);
                            } else {
                                tvPreferential.setVisibility(View.VISIBLE);
                                tvPreferential.setText("已优惠 ¥" + CalculateUtils.roundMoney(preferential));
                            }
                            if (!expressFlag) {
                                // Freight is drawn only for stores without pickup support. Both
                                // values null means the server had no address to price, so the
                                // prompt is shown instead.
                                if (orderBean.getResult().getFreight()==null && orderBean.getResult().getOldFreight()==null){
                                    tvFreight.setText("请先选择地址");
                                }else {
                                    tvFreight.setText("+¥" + CalculateUtils.roundMoney(orderBean.getResult().getFreight()));
                                    tvOldFreight.setText("¥" + CalculateUtils.roundMoney(orderBean.getResult().getOldFreight()));
                                }
                            }

                            preferentialIds = orderBean.getResult().getPreferentialId();
                            sumWarePrice = orderBean.getResult().getPreferentialLimitMoney();
                            preferentialMoney = orderBean.getResult().getPreferential();

                            // The returned coupon's id string is parsed with Integer.parseInt into
                            // couponCount. That nonzero value keeps the coupon label from
                            // switching to "暂无可用" below.
                            if (orderBean.getResult().getCoupon()!=null){
                                couponCount=Integer.parseInt(orderBean.getResult().getCoupon().getId());
                            }

                            tvTotalPrice.setText("¥" + CalculateUtils.roundMoney(orderBean.getResult().getSumWarePrice()));

                            // Full-reduction row. With no reduction applied, it shows the gap to
                            // the next tier when the next tier has a nonzero id, otherwise it is
                            // hidden. With a reduction applied, the row is shown as a bold red
                            // minus amount, plus the next-tier gap when there is one.
                            if (preferentialIds.isEmpty()) {
                                if (orderBean.getResult().getNextPreferential() != null) {
                                    if (orderBean.getResult().getNextPreferential().getId() != 0) {
                                        tvStoreOfferTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getMoney()) + "元)");
                                        tvFullOffer.setText("未到满减额度");
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    } else {
                                        llFullOffer.setVisibility(View.GONE);
                                    }
                                } else {
                                    llFullOffer.setVisibility(View.GONE);
                                }
                            } else {
                                llFullOffer.setVisibility(View.VISIBLE);
                                if (orderBean.getResult().getNextPreferential() != null) {
                                    if (orderBean.getResult().getNextPreferential().getId() != 0) {
                                        tvStoreOfferTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getMoney()) + "元)");
                                        tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                        tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    } else {
                                        tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                        tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    }
                                } else {
                                    tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                    tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                    tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }
                            }
                            // Coupon hint. With a next coupon tier, the hint shows "最高可减" plus the
                            // best coupon's amount when that exceeds the current coupon, otherwise
                            // the gap to the next tier. With no next tier, it is hidden when the
                            // best and current amounts are equal or either is missing, and shows
                            // the best amount when it is larger.
                            if (orderBean.getResult().getNextCoupon()!=null){
                                tvCouponTip.setVisibility(View.VISIBLE);

                                if (orderBean.getResult().getBestCoupon()!=null && orderBean.getResult().getCoupon()!=null && orderBean.getResult().getBestCoupon().getMoney()!=orderBean.getResult().getCoupon().getMoney()){
                                    if (orderBean.getResult().getBestCoupon().getMoney()>orderBean.getResult().getCoupon().getMoney()){
                                        tvCouponTip.setText("最高可减"+CalculateUtils.killling(orderBean.getResult().getBestCoupon().getMoney()));
                                    }
                                }else {
                                    tvCouponTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextCoupon().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextCoupon().getMoney()) + "元)");
                                }
                            }else {
                                if (orderBean.getResult().getBestCoupon()!=null && orderBean.getResult().getCoupon()!=null){
                                    if (orderBean.getResult().getBestCoupon().getMoney()==orderBean.getResult().getCoupon().getMoney()){
                                        tvCouponTip.setVisibility(View.GONE);
                                    }else {
                                        if (orderBean.getResult().getBestCoupon().getMoney()>orderBean.getResult().getCoupon().getMoney()){
                                            tvCouponTip.setText("最高可减"+CalculateUtils.killling(orderBean.getResult().getBestCoupon().getMoney()));
                                        }
                                    }
                                }else {
                                    tvCouponTip.setVisibility(View.GONE);
                                }
                            }

                            // The red-envelope row appears only when some envelope amount is
                            // deducted from this order, showing the wallet total and the deducted
                            // part.
                            if (orderBean.getResult().getSumDeductMoney() == 0){
                                llRedEnvelope.setVisibility(View.GONE);
                            }else {
                                llRedEnvelope.setVisibility(View.VISIBLE);
                                tvRedEnvelopeString.setText("红包共¥"+CalculateUtils.killling(orderBean.getResult().getWalletMoney())+"，本单可抵扣");
                                tvRedEnvelope.setText("-¥"+CalculateUtils.killling(orderBean.getResult().getSumDeductMoney()));
                            }

                            // Subtotal is ware total plus freight minus the reduction, via
                            // CalculateUtils add/sub. For example, 50 + 5 − 10 = 45, passed to
                            // roundMoney.
                            tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.sub(CalculateUtils.add(orderBean.getResult().getSumWarePrice(),orderBean.getResult().getFreight()),orderBean.getResult().getPreferential())));

                            //优惠券显示
                            if (FillOrderActivity.this.couponId.isEmpty() || FillOrderActivity.this.couponId.equals("-1")) {
                                if (couponCount == 0){
                                    tvCoupon.setText("暂无可用");
                                    tvCoupon.setTextColor(ContextCompat.getColor(activityContext,R.color.color_a8a8a8));
                                    tvCoupon.setEnabled(false);
                                    tvCoupon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    tvCoupon.getPaint().setFakeBoldText(false);
                                    tvCoupon.setTextSize(14);
                                }
                            } else {
                                tvCoupon.setText("-¥" + CalculateUtils.killling(orderBean.getResult().getCoupon().getMoney()));

                                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hognsejiantou);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvCoupon.setCompoundDrawables(null, null, drawable, null);
                                tvCoupon.setTextColor(Color.parseColor("#ff3f20"));

                                tvCoupon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                tvCoupon.setTextSize(16);
                            }

                        }
                    }

                    // Points are reloaded after every preview because their cap depends on the new
                    // sumPrice.
                    loadUserPoint(SxdApplication.userId);
                }
            });
        }else {
            //此处传入freight以及oldFreight为空值
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://api.shop.example/orderApiController/getOrder12020");
            formBuilder.addParams("ids", wareIds);
            formBuilder.addParams("serviceId", serviceId);
            formBuilder.addParams("couponId", couponId);
            formBuilder.addParams("point",pointValue+"");
            formBuilder.addParams("oldFreight",oldFreight);
            formBuilder.addParams("freight",freight);

            formBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast(context, "网络未连接，请稍后重试");

                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(String response, int id) {

                    orderBean = JSON.parseObject(response, FillOrderBeanData.class);


                    if (orderBean.getResult() != null) {

                        if (orderBean.getResult().getWareList().size() != 0) {

                            if(orderBean.getResult().getSellOutWareNames()!=null && !orderBean.getResult().getSellOutWareNames().isEmpty() && showSellOutTip){
                                showSellOutTip = false;
                                showPayTipPopup();
                            }

                            wareAdapter = new GoodsAdapter(context, orderBean.getResult().getWareList());

                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(wareAdapter);

                            recyclerView.setNestedScrollingEnabled(false);

                            sumPrice = orderBean.getResult().getSumPrice();

                            tvStoreName.setText(orderBean.getResult().getWareList().get(0).getServicePointName());
                            // Unlike the first branch, this label has no pickup case, because
                            // pickup sets freight to "0.00" and so always reaches the first
                            // branch.
                            if (postType.equals("6")){
                                tvPostType.setText("快递配送");
                            }else {
                                if (orderBean.getResult().getDefaultPostType() == 1){
                                    tvPostType.setText("商家自配送");
                                }else {
                                    tvPostType.setText("平台配送");
                                }
                            }
                            // Without freight the server total is not shown. Points and coupons
                            // are still computed from this response.
                            tvTotalMoney.setText("请先选择地址");

                            tvFreight.setText("请先选择地址");

                            preferentialIds = orderBean.getResult().getPreferentialId();
                            sumWarePrice = orderBean.getResult().getPreferentialLimitMoney();
                            preferentialMoney = orderBean.getResult().getPreferential();

                            if (orderBean.getResult().getCoupon()!=null){
                                couponCount=Integer.parseInt(orderBean.getResult().getCoupon().getId());
                            }

                            tvTotalPrice.setText("¥" + CalculateUtils.roundMoney(orderBean.getResult().getSumWarePrice()));

                            if (preferentialIds.isEmpty()) {
                                if (orderBean.getResult().getNextPreferential() != null) {
                                    if (orderBean.getResult().getNextPreferential().getId() != 0) {
                                        tvStoreOfferTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getMoney()) + "元)");
                                        tvFullOffer.setText("未到满减额度");
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    } else {
                                        llFullOffer.setVisibility(View.GONE);
                                    }
                                } else {
                                    llFullOffer.setVisibility(View.GONE);
                                }
                            } else {
                                llFullOffer.setVisibility(View.VISIBLE);
                                if (orderBean.getResult().getNextPreferential() != null) {
                                    if (orderBean.getResult().getNextPreferential().getId() != 0) {
                                        tvStoreOfferTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextPreferential().getMoney()) + "元)");
                                        tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                        tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    } else {
                                        tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                        tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                        tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                    }
                                } else {
                                    tvFullOffer.setText("-¥" + CalculateUtils.killling(preferentialMoney));
                                    tvFullOffer.setTextColor(Color.parseColor("#ff5d3d"));
                                    tvFullOffer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }
                            }
                            if (orderBean.getResult().getNextCoupon()!=null){
                                tvCouponTip.setVisibility(View.VISIBLE);

                                if (orderBean.getResult().getBestCoupon()!=null && orderBean.getResult().getCoupon()!=null && orderBean.getResult().getBestCoupon().getMoney()!=orderBean.getResult().getCoupon().getMoney()){
                                    if (orderBean.getResult().getBestCoupon().getMoney()>orderBean.getResult().getCoupon().getMoney()){
                                        tvCouponTip.setText("最高可减"+CalculateUtils.killling(orderBean.getResult().getBestCoupon().getMoney()));
                                    }
                                }else {
                                    tvCouponTip.setText("(差" + CalculateUtils.killling(orderBean.getResult().getNextCoupon().getLackMoney()) + "可减" + CalculateUtils.killling(orderBean.getResult().getNextCoupon().getMoney()) + "元)");
                                }
                            }else {
                                if (orderBean.getResult().getBestCoupon()!=null && orderBean.getResult().getCoupon()!=null){
                                    if (orderBean.getResult().getBestCoupon().getMoney()==orderBean.getResult().getCoupon().getMoney()){
                                        tvCouponTip.setVisibility(View.GONE);
                                    }else {
                                        if (orderBean.getResult().getBestCoupon().getMoney()>orderBean.getResult().getCoupon().getMoney()){
                                            tvCouponTip.setText("最高可减"+CalculateUtils.killling(orderBean.getResult().getBestCoupon().getMoney()));
                                        }
                                    }
                                }else {
                                    tvCouponTip.setVisibility(View.GONE);
                                }
                            }

                            if (orderBean.getResult().getSumDeductMoney() == 0){
                                llRedEnvelope.setVisibility(View.GONE);
                            }else {
                                llRedEnvelope.setVisibility(View.VISIBLE);
                                tvRedEnvelopeString.setText("红包共¥"+CalculateUtils.killling(orderBean.getResult().getWalletMoney())+"，本单可抵扣");
                                tvRedEnvelope.setText("-¥"+CalculateUtils.killling(orderBean.getResult().getSumDeductMoney()));
                            }

                            // Same subtotal formula as the first branch, using whatever freight
                            // this response carries.
                            tvSubtotal.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.sub(CalculateUtils.add(orderBean.getResult().getSumWarePrice(),orderBean.getResult().getFreight()),orderBean.getResult().getPreferential())));

                            //优惠券显示
                            if (FillOrderActivity.this.couponId.isEmpty() || FillOrderActivity.this.couponId.equals("-1")) {
                                if (couponCount == 0){
                                    tvCoupon.setText("暂无可用");
                                    tvCoupon.setTextColor(ContextCompat.getColor(activityContext,R.color.color_a8a8a8));
                                    tvCoupon.setEnabled(false);
                                    tvCoupon.setTextSize(14);
                                    tvCoupon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                }
                            } else {
                                tvCoupon.setText("-¥" + CalculateUtils.killling(orderBean.getResult().getCoupon().getMoney()));
                                tvCoupon.setTextColor(Color.parseColor("#ff3f20"));

                                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hognsejiantou);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvCoupon.setCompoundDrawables(null, null, drawable, null);

                                tvCoupon.setTextSize(16);
                                tvCoupon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            }

                        }
                    }

                    loadUserPoint(SxdApplication.userId);
                }
            });
        }
    }

    /**
     * Fetches coupons for the ware ids. The click listener is installed before the status check,
     * so the coupon dialog opens on any parsed response; it does nothing when there is no result
     * list. Status "0" counts the coupons and continues the chain into loadOrder. "-3" shows the
     * blocking error popup. Any other status toasts and stops the chain.
     */
    public final void loadCoupons(String ids) {

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/couponApi/listCouponNew12020");
        formBuilder.addParams("ids", ids);

        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "访问服务器失败");

                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                couponList = JSON.parseObject(response, ListCouponBeanData.class);
                tvCoupon.setOnClickListener(view -> showCouponDialog());

                String status = couponList.getStatus();
                if (status.equals("0")) {

                    // For example, four coupons with isCanUse 1, 0, 1, 1 give couponCount 4 and
                    // availableCouponCount 3. The cancel button's "N张可用" label uses the latter.
                    couponCount = couponList.getResult().size();
                    availableCouponCount = 0;

                    for (int i=0;i<couponList.getResult().size();i++){
                        if (couponList.getResult().get(i).getIsCanUse()==1){
                            availableCouponCount++;
                        }
                    }

                    //refresh num of available ticket
                    loadOrder(couponId);

                } else if (status.equals("-3")) {
                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                    showOrderErrorPopup();
                } else {
                    ToastUtil.showToast(activityContext, "未知错误，无法创建订单");

                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                }
            }
        });
    }

    /**
     * Full-screen dimmed popup centred over the window, anchored to llAddress. Its button finishes
     * the activity.
     */
    public final void showOrderErrorPopup() {

        View popView = LayoutInflater.from(context).inflate(R.layout.pop_order_error, null);
        bindOrderErrorView(popView);
        errorPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();

        errorPopWindow.showAtLocation(llAddress, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches the user's points and the money they can deduct, then configures the points switch.
     * With 0 points there is no switch. With 1–299 points the switch is hidden and a "满300" hint
     * is shown. From 300 points up, a deduction is offered only when sumPrice is at least 5, and
     * it is capped so the payable amount never drops below 1. Missing keys read as 0 through
     * optInt and optDouble.
     */
    public final void loadUserPoint(int userId){

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/userLogin/getUserPoint");
        formBuilder.addParams("userId", ""+userId);

        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "获取个人鲜豆错误");

                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject object = new JSONObject(response);
                    int point = object.optInt("point",0);
                    double deduction = object.optDouble("deduction",0);

                    //判断是否显示积分抵扣开关

                    if (point == 0){
                        tvPoint.setText("暂无可用鲜豆");
                        isUsePoint.setVisibility(View.GONE);
                    }else {
                        if (point<300 && point > 0){
                            tvPoint.setText("当前鲜豆"+point+"，满300鲜豆可用");
                            isUsePoint.setVisibility(View.GONE);
                        }else {

                            //计算使用积分抵扣后的实付款，如果小于1元则最多抵扣至1元
                            if (sumPrice>=5){
                                // Cap example: sumPrice 8.5 and deduction 10 give 8.5 − 10 < 1, so
                                // point becomes 8.5×100 − 100 = 750 and deduction becomes 8.5 − 1
                                // = 7.5, shown as "使用750鲜豆抵扣" with roundMoney(7.5).
                                if (sumPrice-deduction<1){
                                    point = (int) CalculateUtils.sub(CalculateUtils.mul(sumPrice,100),100);
                                    deduction = CalculateUtils.sub(sumPrice,1);

                                    tvPoint.setText("使用"+ point +"鲜豆抵扣¥"+CalculateUtils.roundMoney(deduction));
                                    isUsePoint.setVisibility(View.VISIBLE);
                                }else {
                                    tvPoint.setText("使用"+point+"鲜豆抵扣¥"+CalculateUtils.roundMoney(deduction));
                                    isUsePoint.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Below 5 only the hint changes. The switch keeps whatever
                                // visibility an earlier response gave it.
                                tvPoint.setText("实付款≥5元，可使用鲜豆抵扣");
                            }
                        }
                    }

                    // Copies into effectively final locals so that the lambda below can capture
                    // the possibly capped values.
                    double finalDeduction = deduction;
                    int finalPoint = point;
                    // Each response installs a new listener that replaces the previous one.
                    // Checking sets pointValue and redraws the total locally; the preview is not
                    // reloaded here. Under 5 the switch is forced off. When the deduction would
                    // leave less than 1, the total shows 1.0 and pointValue is recomputed from
                    // sumPrice as above. Otherwise the total is sumPrice minus the deduction,
                    // clamped at 0.
                    isUsePoint.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (sumPrice<5){
                            ToastUtil.showToast(context,"实付金额超过五元才可以使用");
                            isUsePoint.setChecked(false);
                        }else {
                            if (sumPrice-finalDeduction<1){
                                ToastUtil.showToast(context,"实付金额不能少于1元");

                                if (isChecked){
                                    pointValue = (int)CalculateUtils.sub(CalculateUtils.mul(sumPrice,100),100);
                                    tvTotalMoney.setText("¥"+CalculateUtils.roundMoney(1.0));
                                }else {
                                    pointValue = 0;
                                    tvTotalMoney.setText("¥"+CalculateUtils.roundMoney(sumPrice));
                                }
                            }else {

                                if (isChecked){
                                    pointValue = finalPoint;
                                    Double money = CalculateUtils.sub(sumPrice,finalDeduction);
                                    if (money.doubleValue()<0){
                                        money = 0d;
                                    }
                                    tvTotalMoney.setText("¥"+CalculateUtils.roundMoney(money));
                                }else {
                                    pointValue = 0;
                                    tvTotalMoney.setText("¥"+CalculateUtils.roundMoney(sumPrice));
                                }
                            }
                        }
                    });

                    // The chain's success path ends here, so this is where the loading dialog
                    // normally closes.
                    if (loadingDialog.isShowing()) {
                        DialogUtils.closeDialog(loadingDialog);
                    }
                } catch (JSONException e) {
                    // A response that is not JSON is only printed. The switch and point text keep
                    // their previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches freight and delivery time slots for the current store, address and postType, stores
     * them, then continues the chain with loadCoupons. Storing freight as non-empty strings makes
     * later loadOrder calls take the first branch. The old freight is struck through, alongside a
     * "已减" note, only when preferentialFreight is nonzero.
     */
    public final void refreshPostTime() {

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/orderApiController/getPostTime");
        formBuilder.addParams("serviceId", ""+serviceId);
        formBuilder.addParams("addressId", ""+addressId);
        formBuilder.addParams("postType",postType);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");


                if (loadingDialog.isShowing()) {
                    DialogUtils.closeDialog(loadingDialog);
                }

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                PostTimeBeanData data = JSON.parseObject(response, PostTimeBeanData.class);

                if (data != null) {
                    // String concatenation makes both values non-empty whatever the server
                    // returns, and that is the condition loadOrder checks.
                    freight = ""+data.getFreight();
                    oldFreight = ""+data.getOldFreight();
                    preferentialFreight = data.getPreferentialFreight();

                    if (preferentialFreight==0){
                        tvOldFreight.setVisibility(View.GONE);
                        tvPreferentialFreight.setVisibility(View.GONE);
                        tvFreight.setText("+¥" + CalculateUtils.roundMoney(data.getFreight()));
                    }else {
                        tvOldFreight.setVisibility(View.VISIBLE);
                        tvPreferentialFreight.setVisibility(View.VISIBLE);
                        tvFreight.setText("+¥" + CalculateUtils.roundMoney(data.getFreight()));
                        tvOldFreight.setText("¥"+CalculateUtils.roundMoney(data.getOldFreight()));
                        // The strike-through flag is OR-ed onto the existing paint flags so that
                        // the other flags are kept.
                        tvOldFreight.getPaint().setFlags(tvOldFreight.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvPreferentialFreight.setText("已减"+preferentialFreight+"元配送费");
                    }

                    loadCoupons(wareIds);

                    extendDayCount = data.getExtendDayCount();
                    List<String> todayList = data.getTodayList();
                    List<String> tomorrowList = data.getTomorrowList();
                    tomorrowTimes = tomorrowList.toArray(new String[tomorrowList.size()]);
                    todayDate = data.getToday();
                    tomorrowDate = data.getTomorrow();

                    // reserveFlag is set as follows. Presale gives 1 and uses tomorrow's slots as
                    // the first array. With no presale, an empty fast-post gives 1, or 2 when
                    // there are no slots today, along with the placeholder text. A non-empty
                    // fast-post is shown with timeType 1 and flag 0. A null fast-post gives flag 0
                    // and leaves the label unchanged.
                    if (preSaleDays == 0){

                        todayTimes = todayList.toArray(new String[todayList.size()]);
                        if (data.getFastPost()!=null){
                            if (data.getFastPost().isEmpty()){
                                tvTime.setText("请预约送达时间");
                                int flag = 1;
                                if (todayTimes.length == 0){
                                    flag = 2;
                                }
                                reserveFlag = flag;
                            }else {
                                timeType = 1;
                                tvTime.setText(data.getFastPost());
                                reserveFlag = 0;
                            }
                        }else {
                            reserveFlag = 0;
                        }
                    }else {
                        todayTimes = tomorrowList.toArray(new String[tomorrowList.size()]);
                        tvTime.setText("请预约送达时间");
                        reserveFlag = 1;
                    }
                    // The label opens the wheel only after this first response, and showTimeWheel
                    // still requires todayDate to be non-empty.
                    tvTime.setOnClickListener(view -> showTimeWheel());
                }
            }
        });
    }

    /**
     * Pickup version of refreshPostTime. Freight is fixed at "0.00", so the preview takes the
     * first loadOrder branch with no delivery charge. A null fast-post is handled like an empty
     * one and shows the placeholder that checkSubmit looks for.
     */
    public final void refreshSelfPostTime() {

        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/orderApiController/getPostTime");
        formBuilder.addParams("serviceId", ""+serviceId);
        formBuilder.addParams("addressId", ""+addressId);
        formBuilder.addParams("postType","" + postType);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");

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
                    oldFreight="0.00";
                    tvOldFreight.setVisibility(View.GONE);
                    tvPreferentialFreight.setVisibility(View.GONE);
                    tvFreight.setText("¥0.00");

                    loadCoupons(wareIds);

                    extendDayCount = data.getExtendDayCount();
                    List<String> todayList = data.getTodayList();
                    List<String> tomorrowList = data.getTomorrowList();
                    tomorrowTimes = tomorrowList.toArray(new String[tomorrowList.size()]);
                    todayDate = data.getToday();
                    tomorrowDate = data.getTomorrow();

                    if (preSaleDays == 0){

                        todayTimes = todayList.toArray(new String[todayList.size()]);
                        if (data.getFastPost()==null || data.getFastPost().isEmpty()){
                            tvSelfTime.setText("请预约自提时间");
                            int flag = 1;
                            if (todayTimes.length == 0){
                                flag = 2;
                            }
                            reserveFlag = flag;
                        }else {
                            timeType = 1;
                            tvSelfTime.setText(data.getFastPost());
                            reserveFlag = 0;
                        }
                    }else {
                        todayTimes = tomorrowList.toArray(new String[tomorrowList.size()]);
                        tvSelfTime.setText("请预约自提时间");
                        reserveFlag = 1;
                    }

                    tvSelfTime.setOnClickListener(view -> showSelfTimeWheel());

                }
            }
        });
    }

    /**
     * Wires all user interactions. Switching between delivery and pickup resets the order state
     * and restarts the request chain for the chosen mode. Address views open the address list, and
     * the pay radio group selects the channel code. Submission is handed to SubmitOrderListener.
     */
    @SuppressLint("SetTextI18n")
    public final void bindListeners() {

        rgHead.setOnCheckedChangeListener((group, checkedId) -> {
            // Back to delivery: postType, freight and addressId are cleared, so checkSubmit again
            // demands an address and loadOrder uses the no-freight branch. The chain then restarts
            // from loadDefaultAddress.
            if (checkedId == R.id.rb_one) {
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);

                llTimeOne.setVisibility(View.VISIBLE);
                llTimeTwo.setVisibility(View.GONE);

                llMentionTip.setVisibility(View.GONE);
                postType = "";

                freight = "";
                oldFreight = "";
                addressId = 0;

                loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "请稍候..");

                loadDefaultAddress();
                isUsePoint.setChecked(false);

            } else if (checkedId == R.id.rb_two) {
                // Self-pickup: postType "4" and the store's own name and address are restored from
                // storeMention, replacing any pickup point chosen earlier. Pickup times and zero
                // freight then come from refreshSelfPostTime.
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);

                llTimeOne.setVisibility(View.GONE);
                llTimeTwo.setVisibility(View.VISIBLE);
                llMentionTip.setVisibility(View.VISIBLE);
                if (storeMention!=null){
                    txtStoreName.setText(storeMention.getResult().getStoreName());
                    txtStoreAddress.setText(storeMention.getResult().getStoreAddress());
                }
                postType="4";

                loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "请稍候...");

                refreshSelfPostTime();
                isUsePoint.setChecked(false);
            }
        });

        tvXieyi.setOnClickListener(view -> startActivity(new Intent(context, WithdrawalAgreementActivity.class)));

        // agreeChecked mirrors the checkbox and is what checkSubmit tests for pickup orders.
        // initData sets it to true.
        cbAgree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                agreeChecked = true;
            } else {
                agreeChecked = false;
            }
        });

        //返回
        ib_back.setOnClickListener(view -> {
            finish();
        });

        // Both info icons open the same kind of bottom popup with dimmed background, where either
        // button dismisses it.
        ibYiwen.setOnClickListener(view -> {
            CommonPopWindow.newBuilder()
                    .setView(R.layout.pop_yiwen)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setAnimationStyle(R.style.popbottom_animation)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnClickListener((window, layoutView, layoutId) -> {
                        ImageButton ibCancel = (ImageButton) layoutView.findViewById(R.id.ib_cancel);
                        TextView tvSure = (TextView) layoutView.findViewById(R.id.tv_sure);

                        ibCancel.setOnClickListener(view2 -> CommonPopWindow.dismiss());

                        tvSure.setOnClickListener(view1 -> CommonPopWindow.dismiss());
                    }).build(context)
                    .showAsBottom(ibYiwen);
        });

        ibRedTip.setOnClickListener(view -> {
            CommonPopWindow.newBuilder()
                    .setView(R.layout.pop_pay_red_tip)
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.7f)
                    .setAnimationStyle(R.style.popbottom_animation)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnClickListener((window, layoutView, layoutId) -> {
                        ImageButton ibCancel = (ImageButton) layoutView.findViewById(R.id.ib_cancel);
                        TextView tvSure = (TextView) layoutView.findViewById(R.id.tv_sure);

                        ibCancel.setOnClickListener(view2 -> CommonPopWindow.dismiss());

                        tvSure.setOnClickListener(view1 -> CommonPopWindow.dismiss());
                    }).build(context)
                    .showAsBottom(ibRedTip);
        });


        //选择地址
        tvAddress.setOnClickListener(view -> {
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            intent.putExtra("EXPRESS_FLAG",expressFlagSnapshot);
            startActivityForResult(intent, 301);

        });

        llAddress.setOnClickListener(view -> {
            Intent intent = new Intent(context, AddressListActivity.class);
            intent.putExtra("SERVICE_ID", serviceId);
            intent.putExtra("EXPRESS_FLAG",expressFlagSnapshot);
            startActivityForResult(intent, 301);
        });

        // Maps each pay radio button to its channel code. An unmatched id leaves payChannel
        // unchanged.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == rbWeixin.getId()) {
                payChannel = "WX";
            } else if (checkedId == rbZhifubao.getId()) {
                payChannel = "AL";
            } else if (checkedId == rbNbcb.getId()) {
                payChannel = "NB";
            }
            else if (checkedId== rbQb.getId()){
                payChannel = "QB";
            }
        });

        btnSubmit.setOnClickListener(new SubmitOrderListener(this));
    }

    /**
     * Receives cashier results registered in initData. msg.obj's string form is parsed as
     * NbcbPayResult, and its result goes to PayResultActivity together with orderId and source
     * "NBCB". The no-argument Handler constructor binds to the Looper of the thread that
     * constructs the activity.
     */
    public Handler cashierHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NbcbPayResult reData = JSON.parseObject(msg.obj.toString(), NbcbPayResult.class);

            Intent intent = new Intent(context, PayResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", reData.getResult());
            bundle.putInt("orderId", orderId);
            bundle.putString("paySource", "NBCB");
            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler alipayHandler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled. The order id comes from the message's data
            // bundle rather than the orderId field, and the status from PayResult goes to
            // PayResultActivity with source "ALPAY".
            if (msg.what == 1){
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                Bundle bundle = msg.getData();
                int id = bundle.getInt("orderId");

                String resultInfo = payResult.getResult();

                //状态码
                String resultStatus = payResult.getResultStatus();

                Intent intent = new Intent(context, PayResultActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("resultStatus",resultStatus);
                bundle1.putInt("orderId",id);
                bundle1.putString("paySource","ALPAY");
                intent.putExtras(bundle1);

                context.startActivity(intent);

            }
        }
    };

    /**
     * Centred full-screen popup listing sold-out ware names. It must run after orderBean is set,
     * because bindPayTipView reads the names from it; loadOrder calls it only from its response.
     */
    public final void showPayTipPopup(){

        View popView = LayoutInflater.from(context).inflate(R.layout.pop_pay_tip,null);
        bindPayTipView(popView);
        payTipDialog = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        payTipDialog.showAtLocation(llAddress, Gravity.CENTER,0,0);
    }

    public final void bindPayTipView(View popView){

        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tvWareName = (TextView)popView.findViewById(R.id.tv_ware_name);

        tvWareName.setText(orderBean.getResult().getSellOutWareNames());

        tvSure.setOnClickListener(view -> {
            payTipDialog.dissmiss();
        });
    }

    @Override
    public void onResume() {
        // When payPending is set, resuming opens the order list with order_flag 1 and finishes
        // this screen. The check runs before super.onResume.
        if(payPending){
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("order_flag", 1);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    /**
     * EventBus subscriber: any ReturnPayResult posted while this activity is registered closes the
     * screen.
     */
    @Subscribe
    public void onEvent(ReturnPayResult msg) {
        finish();
    }


    /**
     * Accessors expose the order state to other classes that receive this activity, such as the
     * submit listener and address callbacks.
     */
    public Context getContext() {
        return context;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getWareIds() {
        return wareIds;
    }

    public boolean isAddressExpress() {
        return addressExpress;
    }

    public void setAddressExpress(boolean addressExpress) {
        this.addressExpress = addressExpress;
    }

    public boolean isExpressSnapshot() {
        return expressFlagSnapshot;
    }

    /**
     * Stores a dialog in progressDialog; this class only assigns the field here.
     */
    public void setProgressDialog(Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * Public entry point to the coupon step. Since loadCoupons continues into loadOrder and
     * loadUserPoint, a call also refreshes the preview and the points.
     */
    public final void reloadCoupons(String ids) {
        loadCoupons(ids);
    }
}
