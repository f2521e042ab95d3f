/*
 * Shows one store's details. initView reads the store id from the launching intent, then starts
 * two independent POST requests: one fills the title, name, rating, score, hours, status, address,
 * delivery note and two horizontal lists, and the other sets up the favourite button. Each time
 * the favourite status loads, the button's click listener is replaced. When logged out it opens
 * the login screen, when favourited it sends a remove request, and otherwise it sends a save
 * request. Each successful change reloads the status, so the button switches over. The phone
 * number saved from the store reply feeds the dial action, and the chat row launches a WeChat mini
 * program.
 */
package com.dorvenix.sxd.type.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.type.GetServiceMsgBeanData;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DateUtils;
import com.dorvenix.sxd.utils.RatingBar;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.shoppingcart.adapter2.OfferTextAdapter;
import app.shoppingcart.adapter2.StoreImageAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailActivity extends BaseActivity {

    /**
     * Set to this activity in initView. The network callbacks and adapters use it for toasts,
     * colours, drawables and intents.
     */
    public Context context;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_store_status)
    public TextView tvStoreStatus;
    @BindView(R.id.ratingbar)
    public RatingBar ratingbar;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.text_star)
    public TextView textStar;
    @BindView(R.id.rv_offer)
    public RecyclerView rvOffer;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_delivery_service)
    public TextView tvDeliveryService;
    @BindView(R.id.rv_store_image)
    public RecyclerView rvStoreImage;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.ll_chat)
    public LinearLayout llChat;


    //收藏状态
    public boolean collected;
    //店铺Id
    public int serviceId;
    //店铺信息
    public GetServiceMsgBeanData serviceMsg;
    //店铺券
    public List<String> offers;
    //店铺照片
    public List<String> storeImages;

    //图片adapter
    public StoreImageAdapter imageAdapter;
    //优惠券adapter
    public OfferTextAdapter offerAdapter;
    /**
     * Store mobile number taken from the store info reply. It stays null until that reply arrives.
     */
    public String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroe_detail;
    }

    @Override
    public void initView() {
        context = this;
        // A missing SERVICE_ID extra gives 0, and that 0 is still sent to both requests as the
        // store id.
        serviceId = getIntent().getIntExtra("SERVICE_ID", 0);
        collected = false;
        // Empty lists make these fields non-null before the store reply replaces them.
        offers = new ArrayList<>();
        storeImages = new ArrayList<>();
        // Both requests are in flight at once, so their replies may arrive in either order. The
        // store reply and the favourite reply update different views, so the order does not
        // matter.
        loadStoreInfo();
        loadCollectionStatus();
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // Only the left button acts, closing the screen. Title and right clicks are
                // ignored.
                finish();
            }
        });
    }


    /**
     * @Description 获取店铺信息
     */
    public final void loadStoreInfo() {
        String url = "https://api.store.example/storeApi/getServiceMsg12020";
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url(url);
        // The device coordinates kept on the application class are sent as text, and the latitude
        // goes under the key "latitudes".
        formBuilder.addParams("latitudes", SxdApplication.latitude + "");
        formBuilder.addParams("longitude", SxdApplication.longitude + "");
        formBuilder.addParams("serviceId", serviceId + "");
        formBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and the views keep their layout
                        // defaults.
                        ToastUtil.showToast(context, "获取店铺信息失败");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String result, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The store object is the JSON string under "result", which fastjson
                            // maps onto GetServiceMsgBeanData. If that mapping gives null, nothing
                            // on screen changes.
                            String data = jsonObject.optString("result");
                            GetServiceMsgBeanData msg = JSON.parseObject(data, GetServiceMsgBeanData.class);
                            if (msg != null) {
                                serviceMsg = msg;
                                titlebar.setTitle(serviceMsg.getName());

                                // The field is reassigned to the reply's list instead of being
                                // filled, so the empty list made in initView is dropped.
                                storeImages = serviceMsg.getPic();
                                if (serviceMsg.getDefaultPostType() == 2 || serviceMsg.getDefaultPostType() == 3) {
                                    //defaultPostType 为 2 或 3 时由平台配送
                                    tvDeliveryService.setText("本店铺由平台配送，新鲜速达");
                                } else {
                                    // Any other delivery type, for example 0 or 1, shows the text
                                    // saying the store delivers itself.
                                    tvDeliveryService.setText("本店铺由自己配送，新鲜速达");
                                }
                                tvStoreName.setText(serviceMsg.getName());
                                // Stars use the grade rounded down, so a grade of 4.7 lights 4
                                // stars. The score text next to it goes through
                                // CalculateUtils.round with scale 1 and half-up rounding instead.
                                ratingbar.setStar((int) Math.floor(serviceMsg.getGrade())); //评星数
                                tvScore.setText(CalculateUtils.round(serviceMsg.getGrade(), 1, BigDecimal.ROUND_HALF_UP) + "");
                                offers = serviceMsg.getLabelList(); //设置优惠券
                                // Opening and closing times are each formatted as HH:mm and joined
                                // with a dash, giving text such as 08:00-22:00.
                                String startTime = DateUtils.dateFormat(serviceMsg.getStartTime(), "HH:mm");
                                String endTime = DateUtils.dateFormat(serviceMsg.getEndTime(), "HH:mm");
                                tvTime.setText(startTime + "-" + endTime);
                                int runStatus = serviceMsg.getRunStatus();//营业状态
                                boolean runTime = serviceMsg.getRunTime();//是否在营业时间内
                                boolean canAppointment = serviceMsg.isCanAppointment();//是否可以预定
                                // The status text changes in only two cases. A runStatus of -1
                                // shows closed on a red background. A runStatus of 0 outside
                                // opening hours shows bookable when appointments are allowed, and
                                // closed in red otherwise. Open within hours, or any other
                                // runStatus, leaves the layout's default text.
                                if (runStatus == 0) {
                                    if (!runTime) {
                                        if (canAppointment) {
                                            tvStoreStatus.setText("可预订");
                                        } else {
                                            tvStoreStatus.setText("歇业中");
                                            tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                        }
                                    }
                                } else if (runStatus == -1) {
                                    tvStoreStatus.setText("歇业中");
                                    tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                }
                                // Address and detail address are joined with no separator between
                                // them.
                                tvAddress.setText(serviceMsg.getAddress() + serviceMsg.getDetailAddress());
                                phone = serviceMsg.getMobile();
                                // Both adapters are built only after storeImages and offers have
                                // been reassigned above, so they wrap the lists from this reply. A
                                // new adapter and layout manager are created on every successful
                                // reply.
                                imageAdapter = new StoreImageAdapter(context, storeImages);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                // LinearLayout.HORIZONTAL has the same value as the layout
                                // manager's horizontal constant, so the images scroll sideways.
                                linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                                rvStoreImage.setAdapter(imageAdapter);
                                rvStoreImage.setLayoutManager(linearLayoutManager);
                                offerAdapter = new OfferTextAdapter(context, offers);
                                rvOffer.setAdapter(offerAdapter);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayout.HORIZONTAL);
                                rvOffer.setLayoutManager(layoutManager);
                            }
                        } catch (JSONException e) {
                            // A malformed reply body is logged and gets the same toast as a
                            // network failure.
                            e.printStackTrace();
                            ToastUtil.showToast(context, "获取店铺信息失败");
                        }
                    }
                });
    }


    /**
     * @Description 加载收藏状态
     */
    public final void loadCollectionStatus() {
        // A positive userId means a user is logged in. Zero or below takes the else branch, which
        // sends the favourite button to the login screen.
        if (SxdApplication.userId > 0) {
            //已经登录，加载收藏状态
            if (SxdApplication.phone.isEmpty()) {
                // Logged in but with no bound phone, the user only sees a toast. No request is
                // sent, and the button keeps whatever listener it had before.
                ToastUtil.showToast(context, "请先前往 设置 绑定手机号");
            } else {
                String url = "https://api.store.example/storeApi/isCollection";
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url(url);
                formBuilder.addParams("serviceId", "" + serviceId);
                formBuilder.addParams("userId", "" + SxdApplication.userId);
                formBuilder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "无法连接网络，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // A missing isCollection key reads as false, so the button
                                    // falls back to the save state.
                                    collected = object.optBoolean("isCollection", false);
                                    if (collected) {
                                        textStar.setText("已收藏");
                                        textStar.setTextColor(ContextCompat.getColor(context, R.color.white));
                                        textStar.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_yellow));
                                        // Every status load replaces this listener, so a click
                                        // always acts on the most recently loaded state.
                                        textStar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //删除收藏
                                                String url = "https://api.store.example/storeApi/serviceCollectionRemove";
                                                PostFormBuilder formBuilder = OkHttpUtils.post();
                                                formBuilder.url(url);
                                                formBuilder.addParams("serviceId", "" + serviceId);
                                                formBuilder.addParams("userId", "" + SxdApplication.userId);
                                                formBuilder.build().execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtil.showToast(context, "取消收藏失败");
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try {
                                                            JSONObject object = new JSONObject(response);
                                                            // Only an e_msg of exactly "success" counts. The
                                                            // status is then reloaded from the server, which
                                                            // redraws the button in the save state and gives it
                                                            // the save listener. Any other reply leaves the
                                                            // button unchanged and shows no toast.
                                                            if (object.optString("e_msg").equals("success")) {
                                                                ToastUtil.showToast(context, "取消收藏");
                                                                loadCollectionStatus();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        textStar.setText("收藏");
                                        textStar.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                                        textStar.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_white));
                                        textStar.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //保存收藏
                                                String url = "https://api.store.example/storeApi/serviceCollectionSave";
                                                PostFormBuilder formBuilder = OkHttpUtils.post();
                                                formBuilder.url(url);
                                                formBuilder.addParams("serviceId", "" + serviceId);
                                                formBuilder.addParams("userId", "" + SxdApplication.userId);
                                                formBuilder.build().execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        ToastUtil.showToast(context, "收藏失败");
                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try {
                                                            JSONObject object = new JSONObject(response);
                                                            // As with removal, only "success" triggers the
                                                            // reload, which switches the button to the
                                                            // favourited look with the remove listener.
                                                            if (object.optString("e_msg").equals("success")) {
                                                                ToastUtil.showToast(context, "收藏成功");
                                                                loadCollectionStatus();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    // Parse errors are only logged, and the button keeps its
                                    // previous look and listener.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            ToastUtil.showToast(context, "请先登录");
            // While logged out, tapping the favourite button opens the login screen. After
            // returning, the status is not reloaded here.
            textStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果用户没有登录，跳到登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Handles clicks from the phone row and the chat row, told apart by view id.
     */
    @OnClick({R.id.ll_phone, R.id.ll_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_chat:
                // If the WeChat client is not installed, the user sees a toast and no request is
                // sent.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                }
                // Asks WeChat, through the app-wide wxApi, to open the released build of the mini
                // program named by userName at the given page path.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                req.path = "classes/mine/question/question?load=app";//拉起小程序页面的可带参路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                SxdApplication.wxApi.sendReq(req);
                break;
        }
    }
}
