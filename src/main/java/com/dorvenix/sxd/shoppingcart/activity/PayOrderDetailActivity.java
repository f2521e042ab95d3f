/*
 * Shows the detail of a single order whose id comes from the intent extra "orderId". initView
 * posts that id to the order-info endpoint and registers every click listener at once. The
 * response goes to showOrderDetail. That method parses it with fastjson into an OrderDetailBean,
 * fills the text views and picks which action buttons to show from the order status. It then sets
 * up the ware list and sends a message to the handler, which swaps the spinner for the content.
 * serviceId and storePhone are shared state: showOrderDetail sets them and the store-name and
 * phone listeners read them, so those listeners only carry real values after the load completes.
 * The delete and cancel actions post the same orderId and close the screen when the reply has
 * status "0".
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.OrderDetailBean;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.AfterSaleActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.adapter.OrderDetailAdapter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderDetailActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_user_phone)
    public TextView tv_user_phone;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_actualPay)
    public TextView tv_actualPay;
    @BindView(R.id.tv_order_code)
    public TextView tv_order_code;
    @BindView(R.id.tv_order_creat_time)
    public TextView tv_order_creat_time;
    @BindView(R.id.rv_grid)
    public RecyclerView rv_grid;
    @BindView(R.id.btn_delete_order)
    public Button btn_delete_order;
    @BindView(R.id.tv_receive)
    public TextView tv_receive;
    @BindView(R.id.tv_beizhu)
    public TextView tv_beizhu;
    @BindView(R.id.tv_freight)
    public TextView tv_freight;
    @BindView(R.id.tv_offer)
    public TextView tv_offer;
    @BindView(R.id.tv_order_pay_time)
    public TextView tv_order_pay_time;
    @BindView(R.id.ll_peisong)
    public LinearLayout ll_peisong;
    @BindView(R.id.btn_cancel_order)
    public Button btn_cancel_order;
    @BindView(R.id.btn_request_order)
    public Button btn_request_order;
    @BindView(R.id.ll_offer_man)
    public LinearLayout llOfferMan;
    @BindView(R.id.tv_coupon_offer)
    public TextView tvCouponOffer;
    @BindView(R.id.ll_offer_coupon)
    public LinearLayout llOfferCoupon;
    @BindView(R.id.siv_tag)
    public SmartImageView siv_tag;
    @BindView(R.id.loadView)
    public SpinKitView loadView;
    @BindView(R.id.ll_show)
    public LinearLayout ll_show;
    @BindView(R.id.ll_offer_point)
    public LinearLayout ll_offer_point;
    @BindView(R.id.tv_point_offer)
    public TextView tv_point_offer;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.ll_store_phone)
    public LinearLayout llStorePhone;
    /**
     * Read in initView and sent as the "orderId" form parameter of the info, delete and cancel
     * requests; it stays null if the intent has no such extra.
     */
    public String orderId = null;
    /**
     * Holds the dialog built by the latest cancel-button click. The confirm callback and the close
     * button both dismiss it through this field, which is assigned before the dialog is shown.
     */
    public AlertDialog cancelDialog;
    public OrderDetailAdapter wareAdapter;
    public Context context;
    /**
     * Reason code sent with a cancel request. It starts as TYPE_MISTAKE and keeps the last value
     * chosen, so a confirm with no radio button checked resends the previous reason.
     */
    public String cancelType = "TYPE_MISTAKE";
    /**
     * The "what" code of the message showOrderDetail sends once every view is filled; the handler
     * ignores any other code.
     */
    public int msgLoaded = 800;
    /**
     * Copied from the parsed order and handed to the store screens and the ware adapter; it is 0
     * until the detail has loaded.
     */
    public int serviceId;
    /**
     * Number put into the dialer intent. It comes from the pickup point or from the service,
     * depending on postType, and is null until the detail loads.
     */
    public String storePhone;
    /**
     * Created with the no-argument Handler constructor while the activity is being built, so it is
     * tied to that thread's looper and the visibility swap below runs there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The content is revealed and the spinner hidden only after showOrderDetail has set
            // every field, so the user does not see a partly filled screen.
            if (msg.what == msgLoaded) {
                ll_show.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_oder_detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Listeners are attached straight after the request is sent, while it is still running, so a
     * tap on the store name or phone row before the reply arrives uses the default serviceId and
     * storePhone.
     */
    @Override

    public void initView() {
        context = this;
        orderId = getIntent().getStringExtra("orderId");
        PostFormBuilder infoForm = OkHttpUtils.post();
        infoForm.url("https://shop.example/orderApiController/getInfoOrder");
        infoForm.addParams("orderId", orderId);
        // The raw response string goes unchanged to showOrderDetail. On a network error only a
        // toast appears; no loaded message is sent, so the spinner stays visible.
        infoForm.build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        showOrderDetail(response);


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(context, "无法连接服务器");
                    }
                });
        // Only the left (back) action does anything: it closes the screen; title and right clicks
        // are ignored.
        titlebar.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });

        btn_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PostFormBuilder deleteForm = OkHttpUtils.post();
                deleteForm.url("https://shop.example/orderApiController/deleteOrder");
                deleteForm.addParams("orderId", orderId + "");
                deleteForm.build().execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {

                                    JSONObject jsonObject = new JSONObject(response);

                                    // Success means a status field equal to "0". optString returns
                                    // an empty string when the key is absent, so a missing status
                                    // counts as failure, and unparsable JSON lands in the catch
                                    // with the same failure toast.
                                    if (jsonObject.optString("status").equals("0")) {
                                        ToastUtil.showToast(context, "删除成功");
                                        finish();
                                    } else {
                                        ToastUtil.showToast(context, "删除失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "删除失败");
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "无法访问服务器");
                            }
                        });
            }
        });
        btn_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog view is inflated on every click, so radio selections are not kept
                // between openings, while cancelType still holds the last value that was sent.
                View cancel_dialogView = LayoutInflater.from(context).inflate(R.layout.cancel_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final RadioButton TYPE_MISTAKE = cancel_dialogView.findViewById(R.id.TYPE_MISTAKE);
                final RadioButton TYPE_REPEAT = cancel_dialogView.findViewById(R.id.TYPE_REPEAT);
                final RadioButton TYPE_DONT_WANT = cancel_dialogView.findViewById(R.id.TYPE_DONT_WANT);
                final RadioButton TYPE_OTHER = cancel_dialogView.findViewById(R.id.TYPE_OTHER);

                ImageButton ib_cancel = cancel_dialogView.findViewById(R.id.ib_cancel);
                TextView tv_ok_cancel = cancel_dialogView.findViewById(R.id.tv_addressAdd);
                tv_ok_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The four checks run in order and each overwrites the one before. With
                        // one button checked, that button's code is sent; with none checked,
                        // cancelType is left unchanged.
                        if (TYPE_MISTAKE.isChecked()) {
                            cancelType = "TYPE_MISTAKE";
                        }
                        if (TYPE_REPEAT.isChecked()) {
                            cancelType = "TYPE_REPEAT";
                        }
                        if (TYPE_DONT_WANT.isChecked()) {
                            cancelType = "TYPE_DONT_WANT";
                        }
                        if (TYPE_OTHER.isChecked()) {
                            cancelType = "TYPE_OTHER";
                        }

                        PostFormBuilder cancelForm = OkHttpUtils.post();
                        cancelForm.url("https://shop.example/orderApiController/cancelOrder12020");
                        cancelForm.addParams("orderId", orderId + "");
                        cancelForm.addParams("type", cancelType);
                        cancelForm.build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {

                                            JSONObject jsonObject = new JSONObject(response);

                                            if (jsonObject.optString("status").equals("0")) {
                                                ToastUtil.showToast(context, "取消订单成功");
                                                // The dialog is dismissed before the activity
                                                // finishes so it is not left attached to a closing
                                                // window.
                                                cancelDialog.dismiss();
                                                finish();
                                            } else {
                                                ToastUtil.showToast(context, "取消订单失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(context, "取消订单失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showToast(context, "无法连接服务器");
                                    }
                                });

                    }
                });
                ib_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelDialog.dismiss();
                    }
                });
                builder.setView(cancel_dialogView);
                cancelDialog = builder.create();
                cancelDialog.show();
                // Window settings are applied after show(). Zero decor padding, MATCH_PARENT width
                // and BOTTOM gravity make the dialog span the bottom edge, and the null background
                // removes the default dialog frame.
                Window cancel_window = cancelDialog.getWindow();
                if (cancel_window != null) {
                    View decorView = cancel_window.getDecorView();
                    decorView.setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = cancel_window.getAttributes();
                    if (lp != null) {
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.BOTTOM;
                        cancelDialog.getWindow().setBackgroundDrawable(null);
                        cancel_window.setAttributes(lp);
                    }
                }
            }
        });

        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above the store list screen opens, and below it the single store
                // screen; both receive serviceId under "store_serviceId".
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent(context, StoreListActivity.class);
                    intent.putExtra("store_serviceId", serviceId);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.putExtra("store_serviceId", serviceId);
                    context.startActivity(intent);
                }
            }
        });

        llStorePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone));
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is involved.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        btn_request_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The after-sale screen opens with no extras, so it gets neither the order id nor
                // the service id.
                Intent intent = new Intent(context, AfterSaleActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills the whole screen from one info response. It also overwrites serviceId and storePhone,
     * which the click listeners read later.
     */
    public final void showOrderDetail(String response) {
        OrderDetailBean orderDetailBean = JSON.parseObject(response, OrderDetailBean.class);

        int status = orderDetailBean.getOrderStatus();
        serviceId = orderDetailBean.getServiceId();
        // Status -1 shows only the delete button and status 0 only the cancel button. Statuses 1
        // to 3 show no action button and share one tag. Statuses 4 and 5 also show ll_peisong. Any
        // other value leaves visibility as the layout set it and the tag unchanged, and
        // btn_request_order is hidden in every listed case.
        switch (status) {
            case -1:  //已取消
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.VISIBLE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyiquxiao);
                break;
            case 0:  //待支付
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.VISIBLE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqiandaizhifu);
                break;
            case 1:
            case 2:
            case 3:
                ll_peisong.setVisibility(View.GONE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianyifukuan);
                break;
            case 4:
                ll_peisong.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianpeisongzhong);
                break;
            case 5:
                ll_peisong.setVisibility(View.VISIBLE);
                btn_cancel_order.setVisibility(View.GONE);
                btn_delete_order.setVisibility(View.GONE);
                btn_request_order.setVisibility(View.GONE);
                siv_tag.setImageUrl((String) null, R.drawable.biaoqianwancheng);
                break;
            default:
                break;
        }

        // The point deduction row appears only for a nonzero amount, shown with a leading minus
        // and currency sign. The same pattern is used for the discount and coupon rows below.
        if (orderDetailBean.getPointMoney() != 0) {
            tv_point_offer.setText("-\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getPointMoney()));
            ll_offer_point.setVisibility(View.VISIBLE);
        } else {
            ll_offer_point.setVisibility(View.GONE);
        }
        //自提点/普通配送
        if (orderDetailBean.getPostType() == 5) {
            tvStoreName.setText(orderDetailBean.getPickUpPoint().getName());
            storePhone = orderDetailBean.getPickUpPoint().getPhone();
        } else {
            tvStoreName.setText(orderDetailBean.getServiceName());
            storePhone = orderDetailBean.getServicePhone();
        }
        tv_receive.setText(orderDetailBean.getReceive());
        // Address and detail address are joined with no separator.
        tv_address.setText(orderDetailBean.getAddress() + orderDetailBean.getDetailAddress());
        tv_user_phone.setText(orderDetailBean.getPhone());
        tv_price.setText("\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getAllSumWare()));
        tv_actualPay.setText("\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getActualPay()));
        tv_order_code.setText(orderDetailBean.getOrderCode());
        tv_order_creat_time.setText(orderDetailBean.getCreateOrderTime());
        tv_freight.setText("\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getFreight()));
        if (orderDetailBean.getPreferentialMoney() == 0) {
            llOfferMan.setVisibility(View.GONE);
        } else {
            llOfferMan.setVisibility(View.VISIBLE);
            tv_offer.setText("-\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getPreferentialMoney()));
        }

        if (orderDetailBean.getCoupon() == 0) {
            llOfferCoupon.setVisibility(View.GONE);
        } else {
            llOfferCoupon.setVisibility(View.VISIBLE);
            tvCouponOffer.setText("-\u00a5" + CalculateUtils.roundMoney(orderDetailBean.getCoupon()));
        }

        // A null pay time hides the row; nothing in this method makes it visible again.
        if (orderDetailBean.getPayTime() != null) {
            tv_order_pay_time.setText(orderDetailBean.getPayTime());
        } else {
            tv_order_pay_time.setVisibility(View.GONE);
        }


        tv_beizhu.setText(orderDetailBean.getMemo());
        // A new adapter is built on each call from the ware list and serviceId, replacing any
        // earlier one.
        wareAdapter = new OrderDetailAdapter(context, orderDetailBean.getWareList(), serviceId);
        rv_grid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_grid.setAdapter(wareAdapter);

        // The message is sent last, so the handler reveals the content only after all the views
        // and the list are set.
        android.os.Message message = new android.os.Message();
        message.what = msgLoaded;
        handler.sendMessage(message);
    }
}
