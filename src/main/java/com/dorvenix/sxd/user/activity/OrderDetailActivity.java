/*
 * Shows the details of a single order, identified by the "orderId" intent extra, and lets the user
 * act on it. initView sends a POST request for the order and attaches the click handlers. The
 * response is parsed into an OrderDetailBean by bindOrderDetail. That method picks the status tag,
 * buttons and panels from the delivery type (postType) and order status, and fills in prices,
 * contacts and the goods list. Its last step posts a message to the handler, which swaps the
 * loading spinner for the content. Delete and cancel each POST to the server and close the screen
 * when the reply's status is "0". storePhone, postmanPhone and serviceId are written by
 * bindOrderDetail and read later by click listeners; cancelType is set by the cancel dialog and
 * read by cancelOrder.
 */
package com.dorvenix.sxd.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;
import com.king.zxing.util.CodeUtils;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.OrderDetailBean;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import app.adapter.OrderDetailAdapter;
import app.base.SxdApplication;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ll_store_phone)
    LinearLayout llStorePhone;
    @BindView(R.id.ll_peisong)
    LinearLayout ll_peisong;
    @BindView(R.id.ll_offer_point)
    LinearLayout ll_offer_point;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_posttime)
    TextView tv_posttime;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.siv_image)
    SmartImageView siv_image;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rv_grid)
    RecyclerView rv_grid;
    @ BindView(R.id.tv_offer)
    TextView tv_offer;
    @BindView(R.id.tv_point_offer)
    TextView tv_point_offer;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_actualPay)
    TextView tv_actualPay;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;
    @BindView(R.id.tv_order_creat_time)
    TextView tv_order_creat_time;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.loadView)
    SpinKitView loadView;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;


    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.siv_tag)
    SmartImageView siv_tag;

    /**
     * Read from the intent in initView and sent as the orderId form parameter by the load, delete
     * and cancel requests. It is null when the extra is absent.
     */
    private String orderId = null;
    //详情
    private OrderDetailAdapter adapter;
    @BindView(R.id.btn_delete_order)
    Button btn_delete_order;
    /**
     * Set to this at the start of initView. The anonymous listeners and network callbacks use it
     * for toasts, intents and inflation.
     */
    private Context context;
    /**
     * Written by bindOrderDetail: the pickup point's phone for postType 5, otherwise the service
     * phone. The store phone row dials it, so it has no order value until the detail response has
     * been bound.
     */
    private String storePhone;
    /**
     * Cancel reason sent as the "type" parameter. It starts as TYPE_MISTAKE and is overwritten
     * only when the dialog's confirm button is tapped, so it keeps its last value between dialogs.
     */
    private String cancelType = "TYPE_MISTAKE";
    /**
     * Holds the most recently built cancel dialog. Each tap on the cancel button replaces it; the
     * close button and a successful cancel both dismiss this instance.
     */
    private AlertDialog dialog;
    @BindView(R.id.ll_call)
    LinearLayout ll_call;
    @BindView(R.id.btn_request_order)
    Button btn_request_order;

    @BindView(R.id.ll_express_delivery)
    LinearLayout llExpressDelivery;
    @BindView(R.id.tv_express_delivery_time)
    TextView tvExpressDeliveryTime;
    @BindView(R.id.tv_express_delivery_msg)
    TextView tvExpressDeliveryMsg;
    @BindView(R.id.siv_code)
    SmartImageView sivCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_gift_red)
    TextView tvGiftRed;
    @BindView(R.id.ll_deduct_red)
    LinearLayout llDeductRed;
    @BindView(R.id.siv_send)
    SmartImageView sivSend;
    @BindView(R.id.tv_deduct_red)
    TextView tvDeductRed;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_total_ware)
    TextView tvTotalWare;
    @BindView(R.id.ll_offer_coupon)
    LinearLayout llOfferCoupon;
    @BindView(R.id.ll_pay_tip)
    LinearLayout llPayTip;
    @BindView(R.id.tv_coupon_offer)
    TextView tvCouponOffer;
    @BindView(R.id.ll_offer_man)
    LinearLayout llOfferMan;
    /**
     * Copied from the order detail in bindOrderDetail and passed both to the store screens and to
     * the goods adapter. It stays 0 until the response is bound.
     */
    private int serviceId;
    @BindView(R.id.ll_order_abnormal)
    LinearLayout llOrderAbnormal;
    @BindView(R.id.tv_order_abnormal)
    TextView tvOrderAbnormal;
    @BindView(R.id.ll_rider_memo)
    LinearLayout llRiderMemo;
    @BindView(R.id.tv_rider_memo)
    TextView tvRiderMemo;
    @BindView(R.id.hsv_imgs)
    HorizontalScrollView hsvImgs;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    /**
     * Rider phone from the order detail. It is dialed by ll_call, and the delivery branches test
     * it for null or empty to decide whether to show the rider row.
     */
    private String postmanPhone;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    /**
     * The message code that bindOrderDetail sends and the handler checks. Only the match between
     * sender and receiver matters; the value itself is not compared to anything else.
     */
    private int loadMessageWhat = 800;
    /**
     * The share popup built in showSharePopup. The cancel button inside it calls dissmiss on this
     * field, so the field must hold the popup that is on screen.
     */
    private CustomPopWindow popWindow;
    /**
     * Starts the detail request and wires the static listeners. The request is asynchronous, so
     * listeners that read storePhone, postmanPhone or serviceId see real values only after
     * bindOrderDetail has run.
     */
    @Override
    public void initView() {
        context=this;
        orderId = getIntent().getStringExtra("orderId");
        // The builder gets its URL here. loadOrderDetail then adds the orderId parameter and
        // executes it, and the same pattern is used for delete and cancel.
        PostFormBuilder requestBuilder = OkHttpUtils.post();
        requestBuilder.url("https://api.example/orderApiController/getInfoOrder");
        loadOrderDetail(requestBuilder);
        // Only the onLeftClick callback does anything: it closes the activity.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // ACTION_DIAL only opens the dialer with the number prefilled, so no call permission is
        // involved. The user still has to place the call.
        llStorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + storePhone));

                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
            }
        });

        // Deletes with no confirmation step. deleteOrder finishes the activity only when the
        // server answers status "0".
        btn_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostFormBuilder requestBuilder = OkHttpUtils.post();
                requestBuilder.url("https://api.example/orderApiController/deleteOrder");
                deleteOrder(requestBuilder);
            }
        });
        // Each tap inflates a fresh cancel_dialog view and builds a new AlertDialog. The radio
        // buttons are looked up in that new view, so their state does not carry over from an
        // earlier dialog.
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启取消dialog
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.cancel_dialog, null);
                //用这个View创建一个Dialog，再进行属性的设置和展示
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The four radio buttons are effectively final locals, which lets the confirm
                // listener below read their checked state.
                RadioButton typeMistake=view.findViewById(R.id.TYPE_MISTAKE);//我拍错了
                RadioButton typeRepeat=view.findViewById(R.id.TYPE_REPEAT);//重复拍单
                RadioButton typeDontWant=view.findViewById(R.id.TYPE_DONT_WANT);//不想要了
                RadioButton typeOther=view.findViewById(R.id.TYPE_OTHER);//其它原因

                ImageButton cancel = view.findViewById(R.id.ib_cancel);
                TextView sure= view.findViewById(R.id.tv_addressAdd);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认时读取所选的取消原因
                        if(typeMistake.isChecked()){
                            cancelType = "TYPE_MISTAKE";
                        }
                        // The checks are independent ifs, so if more than one were checked the
                        // later one in this order would win. If none is checked, cancelType keeps
                        // its previous value.
                        if(typeRepeat.isChecked()){
                            cancelType = "TYPE_REPEAT";

                        }
                        if(typeDontWant.isChecked()){
                            cancelType = "TYPE_DONT_WANT";
                        }
                        if(typeOther.isChecked()){
                            cancelType = "TYPE_OTHER";
                        }
                        // The dialog stays open while the request runs. cancelOrder dismisses it
                        // only on a success reply; on failure the user can pick another reason and
                        // confirm again.
                        PostFormBuilder requestBuilder = OkHttpUtils.post();
                        requestBuilder.url("https://api.example/orderApiController/cancelOrder12020");
                        cancelOrder(requestBuilder);

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog field, which at this point is the one built by the
                        // same tap, since the field is reassigned just below before show().
                        dialog.dismiss();
                    }
                });
                // The window is adjusted after show(). Zero decor padding, MATCH_PARENT width,
                // WRAP_CONTENT height and BOTTOM gravity make the dialog a full-width sheet along
                // the bottom of the screen.
                builder.setView(view);
                 dialog = builder.create();
                dialog.show();
                Window dialogWindow = dialog.getWindow();

                if (dialogWindow != null) {
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    if (lp != null) {
                        //设置宽度高度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        //设置显示位置
                        lp.gravity= Gravity.BOTTOM;
                        //设置背景色透明
                        dialog.getWindow().setBackgroundDrawable(null);
                        dialogWindow.setAttributes(lp);
                    }
                }
            }
        });
        // Opens AfterSaleActivity with no extras, so the order id is not handed over by this
        // screen.
        btn_request_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AfterSaleActivity.class);
                context.startActivity(intent);

            }
        });
        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen depends on API level: 23 and up opens StoreListActivity, lower
                // levels open StoreActivity. Both receive serviceId under the same
                // "store_serviceId" key.
                if (Build.VERSION.SDK_INT >= 23) {
                Intent intent_store = new Intent(context, StoreListActivity.class);
                intent_store.putExtra("store_serviceId", serviceId);
                startActivity(intent_store);
                } else {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.putExtra("store_serviceId", serviceId);
                startActivity(intent);
                }
            }
        });
        // Dials the rider's number. The row is visible only when bindOrderDetail found a non-empty
        // postmanPhone for a delivery order in a state that shows the rider.
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + postmanPhone));
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
            }
        });
    }

    /**
     * Adds orderId and executes the request. A success response body goes unchanged to
     * bindOrderDetail. On error only a toast is shown and no handler message is sent, so the
     * spinner stays and ll_show stays hidden.
     */
    private void loadOrderDetail(PostFormBuilder formRequestBuilder) {
        formRequestBuilder.addParams("orderId", orderId);
        formRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                bindOrderDetail(s);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "无法连接服务器");
            }
        });
    }

    /**
     * Success means the JSON field "status" equals "0". optString returns an empty string when the
     * field is missing, which falls into the failure toast. A body that is not JSON only prints a
     * stack trace, with no toast.
     */
    private void deleteOrder(PostFormBuilder formRequestBuilder) {
        // orderId+"" sends the text "null" when the intent had no "orderId" extra. loadOrderDetail
        // passes the raw value instead.
        formRequestBuilder.addParams("orderId", orderId+"");
        formRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    if (status.equals("0")){
                        ToastUtil.showToast(context, "删除成功");
                        finish();
                    }else {
                        ToastUtil.showToast(context, "删除失败");
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "无法访问服务器");
            }
        });
    }

    /**
     * Sends orderId and the current cancelType. On status "0" it shows the success toast,
     * dismisses the cancel dialog and then finishes the activity. Any other status leaves the
     * dialog open with a failure toast.
     */
    private void cancelOrder(PostFormBuilder formRequestBuilder) {
        formRequestBuilder.addParams("orderId", orderId+"");
        formRequestBuilder.addParams("type", cancelType);
        formRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    if (status.equals("0")){
                        ToastUtil.showToast(context, "取消订单成功");
                        dialog.dismiss();
                        finish();
                    }else {
                        ToastUtil.showToast(context, "取消订单失败");
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.showToast(context, "无法连接服务器");
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_oder_detail;
    }

    /**
     * Parses the body with fastjson, then works in a fixed order. It resets the optional panels,
     * branches on postType and then on status to set the tag image and buttons, fills the abnormal
     * section, money rows, store info and goods list, and finally signals the handler to reveal
     * the content.
     */
    private void bindOrderDetail(String s) {
        OrderDetailBean detail = JSON.parseObject(s, OrderDetailBean.class);
        int status=detail.getOrderStatus();
        int postType = detail.getPostType();
        int postStatus = detail.getPostStatus();
        // Only statuses 1 to 4 get the numbered title; for any other status the title bar keeps
        // whatever it had before.
        if (status ==1 || status==2 || status==3 ||status==4 ) {
            titlebar.setTitle("订单详情#" + detail.getNumbered());
        }
        // These panels are hidden first so that each branch below only has to switch on what it
        // needs. For example, llPayTip is shown again only for status 0 in the delivery and pickup
        // branches.
        llOrderAbnormal.setVisibility(View.GONE);
        llRiderMemo.setVisibility(View.GONE);
        llImg.setVisibility(View.GONE);
        llPayTip.setVisibility(View.GONE);
        // Address and detail address are joined with no separator. Pickup orders (postType 4 or 5)
        // overwrite this text further down.
        tv_address.setText(detail.getAddress() + detail.getDetailAddress());
        postmanPhone = detail.getPostmanPhone();
        // The expected-time line is shown only when a time exists. Several branches below
        // overwrite its text, either with rider messages or with the pickup wording.
        if (!detail.getTime().isEmpty()) {
            tv_posttime.setText("预计" + detail.getTime() + "送达");
            tv_posttime.setVisibility(View.VISIBLE);
        }
        // 红包分享
        if (detail.getRedPacketId() != 0) {
            // The share listener captures detail, so it uses this response's maxIndex and
            // redPacketId even if tapped later. A redPacketId of 0 hides the button.
            sivSend.setVisibility(View.VISIBLE);
            sivSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSharePopup(detail.getMaxIndex(), detail.getRedPacketId());
                }
            });
        } else {
            sivSend.setVisibility(View.GONE);
        }
        tv_receive.setText(detail.getReceive());
        // Hidden by default; only the final branch (postType other than 2 to 5) shows it, and only
        // for statuses 1 to 5.
        llExpressDelivery.setVisibility(View.GONE);
        // Delivery orders. The tag image follows status, and the rider row appears only with a
        // non-empty postmanPhone. For example, status 2 with postStatus 1 and a phone shows the
        // row and replaces the expected-time text with a pickup-soon message.
        if (postType == 2 || postType == 3) { // 配送
            if (status == -1) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyiquxiao);
            } else if (status == 0) {
                ll_peisong.setVisibility(View.GONE);
                llPayTip.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaizhifu);
            } else if (status == 1) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyifukuan);
            } else if (status == 2) {
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaipeisong);
                // postStatus 0 hides the rider row for status 2 even when a rider phone is
                // present.
                if (postStatus == 0) {
                    ll_peisong.setVisibility(View.GONE);
                } else {
                    if (postmanPhone != null && !postmanPhone.isEmpty()) {
                        ll_peisong.setVisibility(View.VISIBLE);
                        tv_posttime.setText("我将尽快为您取货!");
                    } else {
                        ll_peisong.setVisibility(View.GONE);
                    }
                }
            } else if (status == 3 || status == 4) {
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianpeisongzhong);
                if (postmanPhone != null && !postmanPhone.isEmpty()) {
                    ll_peisong.setVisibility(View.VISIBLE);
                    tv_posttime.setText("我将尽快为您送达!");
                } else {
                    ll_peisong.setVisibility(View.GONE);
                }
            } else if (status == 5) {
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianwancheng);
                if (postmanPhone != null && !postmanPhone.isEmpty()) {
                    ll_peisong.setVisibility(View.VISIBLE);
                    tv_posttime.setText("希望再次为您服务!");
                } else {
                    ll_peisong.setVisibility(View.GONE);
                }
            } else if (status == -3) { //已申请退款
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaichuli);
                if (postmanPhone != null && !postmanPhone.isEmpty()) {
                    ll_peisong.setVisibility(View.VISIBLE);
                    tv_posttime.setText("希望再次为您服务!");
                } else {
                    ll_peisong.setVisibility(View.GONE);
                }
            } else if (status == -5 || status == -6) {//处理中
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.chulizhong);
            } else {//已退款
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyituikuan);
            }
        }else if(postType == 4 || postType == 5) { // 自提
            tv_receive.setText("预留电话");
            if (postType==4){
                tv_address.setText(detail.getServiceAddress());
            }else if (postType==5){
                // 取货地址
                tv_address.setText(detail.getPickUpPoint().getAddress() + detail.getPickUpPoint().getDetailedAddress());
            }
            // Uses the same time check as the delivery text above but overwrites it with the
            // pickup wording.
            if (!detail.getTime().isEmpty()) {
                tv_posttime.setText("预定" + detail.getTime() + "自提");
                tv_posttime.setVisibility(View.VISIBLE);
            }
            if (status == -1) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyiquxiao);
            } else if (status == 0) {
                ll_peisong.setVisibility(View.GONE);
                llPayTip.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaizhifu);
            } else if (status == 1) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyifukuan);
                // Statuses 1 to 4 render orderCode as a QR code at size 320 into sivCode and show
                // llCode, so the order code can be scanned at pickup.
                llCode.setVisibility(View.VISIBLE);
                Bitmap bitmap = CodeUtils.createQRCode(detail.getOrderCode(),320);
                sivCode.setImageBitmap(bitmap);
            } else if (status == 2) {
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.daizjti);
                ll_peisong.setVisibility(View.GONE);
                llCode.setVisibility(View.VISIBLE);
                Bitmap bitmap = CodeUtils.createQRCode(detail.getOrderCode(),320);
                sivCode.setImageBitmap(bitmap);
            } else if (status == 3) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.daizjti);
                llCode.setVisibility(View.VISIBLE);
                Bitmap bitmap = CodeUtils.createQRCode(detail.getOrderCode(),320);
                sivCode.setImageBitmap(bitmap);
            } else if (status == 4) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.daizjti);
                llCode.setVisibility(View.VISIBLE);
                Bitmap bitmap = CodeUtils.createQRCode(detail.getOrderCode(),320);
                sivCode.setImageBitmap(bitmap);
            } else if (status == 5) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianwancheng);
            } else if (status == -3) { //已申请退款
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaichuli);
            } else if(status == -5 || status ==-6){//处理中
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.chulizhong);
            }else{//已退款
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyituikuan);
            }
        }else {
            if (postType == 6) { //快递配送
                tv_posttime.setText("快递配送");
                // Uses the latest tracking station and time when kdLoad has one. Otherwise it
                // shows a placeholder message with the order creation time.
                if (detail.getKdLoad() != null &&  detail.getKdLoad().getAcceptStation() != null) {
                    tvExpressDeliveryMsg.setText(detail.getKdLoad().getAcceptStation());
                    tvExpressDeliveryTime.setText(detail.getKdLoad().getAcceptTime());
                } else {
                    tvExpressDeliveryMsg.setText("您的包裹正在整装待发...\uD83D\uDCE6");
                    tvExpressDeliveryTime.setText(detail.getCreateOrderTime());
                }
            }
            if (status == -1) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyiquxiao);
                llExpressDelivery.setVisibility(View.GONE);
            } else if (status == 0) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaizhifu);
                llExpressDelivery.setVisibility(View.GONE);
            } else if (status == 1 || status == 2) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyifukuan);
                llExpressDelivery.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaipeisong);
                llExpressDelivery.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianpeisongzhong);
                llExpressDelivery.setVisibility(View.VISIBLE);
            } else if (status == 5) {
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianwancheng);
                llExpressDelivery.setVisibility(View.VISIBLE);
            } else if (status == -3) { //已申请退款
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaichuli);
                llExpressDelivery.setVisibility(View.GONE);
            } else {//已退款
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyituikuan);
                llExpressDelivery.setVisibility(View.GONE);
            }
        }
        // normal == 1 shows the abnormal reason, rider memo and pictures. A null type leaves the
        // reason text as laid out, and any unknown type shows the generic other-reason text.
        if (detail.getNormal() == 1) {
            llOrderAbnormal.setVisibility(View.VISIBLE);
            llRiderMemo.setVisibility(View.VISIBLE);
            llImg.setVisibility(View.VISIBLE);
            if (detail.getType() != null) {
                switch (detail.getType()) {
                    case "TYPE_USER":
                        tvOrderAbnormal.setText("用户原因");
                        break;
                    case "TYPE_MERCHANT":
                        tvOrderAbnormal.setText("商家原因");
                        break;
                    case "TYPE_POSTMAN":
                        tvOrderAbnormal.setText("骑手原因");
                        break;
                    case "TYPE_UNCONTROLLABLE":
                        tvOrderAbnormal.setText("不可控因素");
                        break;
                    default:
                        tvOrderAbnormal.setText("其他因素");
                        break;
                }
            }
            tvRiderMemo.setText(detail.getComment());
            // HorizontalScrollView accepts only one direct child, so every picture item goes into
            // this single LinearLayout. Its default horizontal orientation places the items in one
            // row, and the row is added once below.
            LinearLayout linearLayout = new LinearLayout(context);
            for (int i = 0, size = detail.getPic().size(); i < size; i++) {
                View itemLayout = getLayoutInflater().inflate(R.layout.order_comment_pic_item, null);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemLayout.findViewById(R.id.sdv_pic);
                Glide.with(context).load(detail.getPic().get(i)).into(simpleDraweeView);
                // AutoUtils.auto scales the inflated item's dimensions to the screen, as the
                // autolayout library does, before it is added to the row.
                AutoUtils.auto(itemLayout);
                linearLayout.addView(itemLayout);
            }
            hsvImgs.addView(linearLayout);
        } else {
            llOrderAbnormal.setVisibility(View.GONE);
            llRiderMemo.setVisibility(View.GONE);
            llImg.setVisibility(View.GONE);
        }
        // A point discount of 0 hides the row. Any nonzero value is shown as a negative amount
        // after roundMoney.
        if (detail.getPointMoney() != 0) {
            tv_point_offer.setText("-¥" + CalculateUtils.roundMoney(detail.getPointMoney()));
            ll_offer_point.setVisibility(View.VISIBLE);
        } else {
            ll_offer_point.setVisibility(View.GONE);
        }
        // Stored for the store-name click and for the goods adapter built further down.
        serviceId=detail.getServiceId();
        // Self-pickup at a pickup point (postType 5) shows the point's name and phone; every other
        // type uses the service's name and phone.
        if (detail.getPostType() == 5) {
            tvStoreName.setText(detail.getPickUpPoint().getName());
            storePhone = detail.getPickUpPoint().getPhone();
        } else {
            tvStoreName.setText(detail.getServiceName());
            storePhone = detail.getServicePhone();
        }
        tv_user_phone.setText(detail.getPhone());
        // Each amount passes through CalculateUtils.roundMoney and is prefixed with a yuan sign
        // before display.
        tv_price.setText("¥" + CalculateUtils.roundMoney(detail.getAllSumWare()));
        tv_actualPay.setText("¥" + CalculateUtils.roundMoney(detail.getActualPay()));
        tv_order_code.setText(detail.getOrderCode());
        // The listener is attached for every postType, but the row can only be tapped where a
        // branch above made it visible. It passes the order code under ORDER_CODE.
        llExpressDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpressDeliveryDetailActivity.class);
                intent.putExtra("ORDER_CODE", detail.getOrderCode());
                startActivity(intent);
            }
        });
        // There is no else branch, so when the amount is zero the deduction row keeps its layout
        // visibility. The same holds for the gift text below.
        if (detail.getSumDeductMoney() != 0) {
            llDeductRed.setVisibility(View.VISIBLE);
            tvDeductRed.setText("-¥" + CalculateUtils.killling(detail.getSumDeductMoney()));
        }
        if (detail.getSumCashBackMoney() != 0) {
            tvGiftRed.setVisibility(View.VISIBLE);
            tvGiftRed.setText("总计赠送红包" + CalculateUtils.killling(detail.getSumCashBackMoney()) + "元");
        }
        // The count is the size of the ware list, that is, the number of distinct goods lines
        // rather than the total quantity.
        tvTotalWare.setText("总计" + detail.getWareList().size() + "种商品");
        // Copies the displayed order code, trimmed, to the system clipboard as plain text under
        // the label "sxd".
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("sxd", tv_order_code.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast(context, "复制成功");
            }
        });
        tv_order_creat_time.setText(detail.getCreateOrderTime());
        tv_freight.setText("¥" + CalculateUtils.roundMoney(detail.getFreight()));
        tv_name.setText(detail.getPostmanName());
        // An empty photo URL loads the bundled default rider avatar instead. Both paths load
        // through Glide into siv_image.
        if (!detail.getPostmanHeadPhoto().isEmpty()) {
            Glide.with(context).load(detail.getPostmanHeadPhoto()).into(siv_image);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.peisongtouxiang)).into(siv_image);
        }
        if (detail.getPreferentialMoney() == 0) {
            llOfferMan.setVisibility(View.GONE);
        } else {
            llOfferMan.setVisibility(View.VISIBLE);
            tv_offer.setText("-¥" + CalculateUtils.roundMoney(detail.getPreferentialMoney()));
        }
        // Decides the coupon row by amount. The block below then makes the final decision: a
        // nonzero hasBankCoupon shows the row with couponName as text. For example, coupon 5 with
        // hasBankCoupon 1 ends up displaying the name, not the amount.
        if (detail.getCoupon() == 0){
            llOfferCoupon.setVisibility(View.GONE);
        } else {
            llOfferCoupon.setVisibility(View.VISIBLE);
            tvCouponOffer.setText("-¥" + CalculateUtils.roundMoney(detail.getCoupon()));
        }
        // When hasBankCoupon is 0 this repeats the amount-based decision above, so the result
        // matches the earlier block.
        if (detail.getHasBankCoupon() == 0) {
            if (detail.getCoupon()==0){
                llOfferCoupon.setVisibility(View.GONE);
            }else {
                llOfferCoupon.setVisibility(View.VISIBLE);
                tvCouponOffer.setText("-¥" + CalculateUtils.roundMoney(detail.getCoupon()));
            }
        } else {
            llOfferCoupon.setVisibility(View.VISIBLE);
            tvCouponOffer.setText(detail.getCouponName() + "");
        }
        // A null pay time hides the field, for example on unpaid orders. Otherwise the value is
        // shown through string concatenation.
        if (detail.getPayTime()!=null){
            tv_order_pay_time.setText(detail.getPayTime() + "");
        }else{
            tv_order_pay_time.setVisibility(View.GONE);
        }
        tv_beizhu.setText(detail.getMemo());
        // The adapter receives the ware list and serviceId and lists the goods vertically.
        adapter = new OrderDetailAdapter(context, detail.getWareList(), serviceId);
        rv_grid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_grid.setAdapter(adapter);
        // Sent as the last step, so the spinner covers the screen until every field above has been
        // filled. The handler then shows ll_show and hides loadView.
        Message m = new Message();
        m.what = loadMessageWhat;
        handler.sendMessage(m);


    }
    //分享红包的弹窗
    private void showSharePopup(int index,int redPacketId) {
        // Inflates pop_detail_share and wires its buttons before creating the popup, then shows it
        // full screen with a dimmed background, centered over ll_show.
        View newsView = LayoutInflater.from(activityContext).inflate(R.layout.pop_detail_share, null);
        initSharePopupData(newsView, index, redPacketId);
        //对弹框进行配置
        popWindow = new CustomPopWindow.PopupWindowBuilder(activityContext)
                .setView(newsView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        //显示PopupWindow
        popWindow.showAtLocation(ll_show, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets up the popup's two buttons. Cancel dismisses popWindow. Confirm first checks that the
     * WeChat client is installed, showing a toast and stopping if not, then builds and sends the
     * share request on a new thread.
     */
    private void initSharePopupData(View view, int index,int redPacketId) {
        TextView tvCancle = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(activityContext, "未安装微信客户端");
                    return;
                }

                // The request is built off the UI thread, including the getBytesFromUrl thumbnail
                // call that takes a URL. The popup is not dismissed by this path.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.qq.com";
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        // The mini-program page receives the red packet and the current user as
                        // query parameters. For example, redPacketId 12 gives
                        // "?redPacketId=12&pid=" followed by SxdApplication.userId.
                        miniProgramObj.path = "/classes/robgift/robgift?redPacketId="+redPacketId+"&"+"pid="+SxdApplication.userId;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"；

                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        // index is the order's maxIndex. It appears in both the title and the
                        // description; for example, index 3 puts 3 into the claimant position of
                        // both strings.
                        msg.title = "送你一个拼手气红包，第" + index + "个领取的人红包最大！";                    // 小程序消息title
                        msg.description = "送你一个拼手气红包，第" + index + "个领取的人红包最大！";               // 小程序消息desc
                        msg.thumbData = BitmapUtils.getBytesFromUrl("https://assets.example/files/cdh/fahongbao.png");


                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Each request gets a distinct transaction string from buildTransaction,
                        // prefixed with "miniProgram".
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // WXSceneSession sends the card to a chat conversation, which the inline
                        // comment gives as the only supported scene.
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

                        // Hands the request to the WeChat SDK through the application-wide wxApi
                        // instance; the return value is not checked.
                        SxdApplication.wxApi.sendReq(req);
                    }
                }).start();
            }
        });
    }

    // 以类型加当前时间戳作为微信请求的 transaction
    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type. For example, "miniProgram" at
        // 1234567890123 ms becomes "miniProgram1234567890123". A null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * handleMessage therefore runs there and can change views; only messages whose what equals
     * loadMessageWhat have an effect.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == loadMessageWhat)
            {
                ll_show.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
            }
        }
    };

}
