/*
 * Shows one product, whose ware id comes from the launching intent, and lets the user share it or
 * go on to order it. initView shows a loading spinner and posts the id and the stored location to
 * the server. The response is parsed into goodsBean, which fills the banner, the detail image
 * list, the price, and the stock and pre-sale labels. The title bar's right button loads the
 * thumbnail with Glide and shares it to WeChat as a mini program card, and each share outcome is
 * posted through mHandler as a toast. The buy button opens ActivityFillOrderActivity directly, or
 * first shows an option popup when the response carried service option attributes. Fields such as
 * wareName, displayPrice, unitName and serviceOptions are set only by a successful response and
 * are read later by the popup and share code.
 */
package com.dorvenix.sxd.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.GoodsBean;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.home.adapter.GoodDetailImageQuickAdapter;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.shoppingcart.activity.ActivityFillOrderActivity;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.FullyLinearLayoutManager;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.bar.OnTitleBarListener;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

/**
 * Fields marked BindView stay null until ButterKnife.bind runs in onCreate, so any code that
 * touches views must run after that call.
 */
public class ActivityGoodsInfoActivity extends BaseActivity {
    @BindView(R.id.banner_good_info_image)
    public Banner bannerGoodInfoImage;
    @BindView(R.id.tv_good_info_name)
    public TextView tvGoodInfoName;
    @BindView(R.id.tv_good_info_desc)
    public TextView tvGoodInfoDesc;
    @BindView(R.id.tv_good_info_price)
    public TextView tvGoodInfoPrice;
    @BindView(R.id.btn_goto_shop)
    public Button btnGotoShop;
    @Nullable
    @BindView(R.id.activity_good_titlebar)
    public TitleBar activityGoodTitlebar;
    @BindView(R.id.rv_img)
    public RecyclerView rvImg;
    @BindView(R.id.siv_bg)
    public SmartImageView sivBg;
    @BindView(R.id.tv_pre_sale)
    public TextView tvPreSale;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_red_deduct)
    public TextView tvRedDeduct;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_error_status)
    public TextView tvErrorStatus;
    @BindView(R.id.load_view)
    public SpinKitView loadView;
    @BindView(R.id.frameLayout_gone)
    public FrameLayout frameLayoutGone;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.tv_kefu)
    public TextView tvKefu;
    @BindView(R.id.ll_goods_root)
    public LinearLayout llGoodsRoot;
    @BindView(R.id.tv_ware_info_desc)
    public TextView tvWareInfoDesc;
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.tv_three)
    public TextView tvThree;
    @BindView(R.id.ll_body)
    public LinearLayout llBody;
    /**
     * Passed to setResult when the title bar's left button closes the screen, so the caller
     * receives 66 as the result code.
     */
    public int resultCode = 66;
    /**
     * The Handler is created while the activity is constructed, so it is bound to the main looper.
     * The share listener posts its messages here, which means the toast is shown on the main
     * thread whatever thread the share SDK calls back on.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            ToastUtil.showToast(context, text);
        }
    };
    /**
     * Each share outcome becomes one Message whose obj is the toast text, and handleMessage shows
     * that text.
     */
    public PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.obj = "分享成功";
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e("jshareError", "error:" + errorCode + ",msg:" + error);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.obj = "分享取消";
                mHandler.sendMessage(message);
            }
        }
    };
    /**
     * Holds only the most recently built popup; the popup's close and order handlers dismiss
     * whichever window this field refers to.
     */
    public CustomPopWindow optionPopWindow;
    public int wareId;
    public Context context;
    public GoodsBean goodsBean;
    public String wareName;
    public String displayPrice;
    public String unitName;
    /**
     * Reset to 0 by initData, set from the response, and forwarded as PRE_SALE_DAYS on both order
     * paths.
     */
    public int preSaleDays;
    //适配器
    public GoodDetailImageQuickAdapter detailImageAdapter;
    public List<WareServiceOptionBeanData.ResultBean> serviceOptions;
    /**
     * Set to false in initView and to true only when the response has non-empty option attributes;
     * nothing shown sets it back to false afterwards.
     */
    public boolean hasServiceOptions;
    public GoodOptionQuickAdapter optionAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        context = this;
        // When the extra is missing, wareId is 0 and is still sent, and a response with id 0 is
        // then shown as not found.
        wareId = getIntent().getIntExtra("store_wareId",0);
        // loadView, rlMain and frameLayoutGone act as the loading, content and error states, and
        // the request callbacks switch between them.
        loadView.setVisibility(View.VISIBLE);
        rlMain.setVisibility(View.GONE);
        frameLayoutGone.setVisibility(View.GONE);
        // Cleared before the request so that, until a response says otherwise, the buy button goes
        // straight to the order screen.
        hasServiceOptions = false;
        serviceOptions = new ArrayList<>();
        // The request starts before setupListeners, but its result is handled in a callback, so
        // the listeners are set up in the same call that starts the request.
        initData();
        setupListeners();
    }

    public final void initData() {
        preSaleDays = 0;
        requestGoodsInfo(wareId);
    }

    public final void setupListeners() {
        activityGoodTitlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
                // Runtime permissions exist only from API 23. requestPermissions returns at once
                // without waiting for the user, so the share below still runs in the same click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 检查该权限是否已经获取
                    int i = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int j = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                    if (i != PackageManager.PERMISSION_GRANTED || j != PackageManager.PERMISSION_GRANTED) {
                        // 如果没有授予该权限，就去提示用户请求
                        ActivityCompat.requestPermissions(ActivityGoodsInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }
                // Sharing needs a loaded product with a thumbnail; before the response arrives, or
                // without a thumbnail, the click only does the permission check.
                if (goodsBean != null && goodsBean.getThumbData() != null) {
                    // Glide decodes the thumbnail into a Bitmap asynchronously, and the share is
                    // built only in onResourceReady, so if the image never loads nothing is
                    // shared.
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                    requestBuilder.load(goodsBean.getThumbData());
                    requestBuilder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareParams sp = new ShareParams();
                            sp.setShareType(10);
                            sp.setTitle(wareName);
                            sp.setText(goodsBean.getWareDetail());
                            sp.setUrl("http://www.shop.example");
                            // The compressed bytes become the share's image data, while the full
                            // bitmap is used as the mini program image.
                            sp.setImageData(BitmapUtils.compressByQuality(resource, 32));
                            sp.setMiniProgramWithShareTicket(false);
                            sp.setMiniProgramType(0);
                            sp.setMiniProgramImageData(resource);
                            // The product id is put into the query of the mini program path, so
                            // the shared card opens this same ware.
                            sp.setMiniProgramPath("/classes/main/main/main?ishares=true&wareid=" + goodsBean.getId());
                            sp.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");
                            JShareInterface.share(Wechat.Name, sp, mShareListener);
                        }
                    });

                }
            }

            @Override
            public void onLeftClick(View view) {
                // The result code is set before finish so the caller receives it when this screen
                // closes.
                setResult(resultCode);
                finish();
            }
        });

        //联系客服
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A launch request is sent only when WeChat is installed; otherwise a toast is
                // shown and nothing else happens.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(activityContext, "未安装微信客户端");
                } else {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "classes/mine/question/question?load=app";                  //拉起小程序页面的可带参路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    SxdApplication.wxApi.sendReq(req);
                }
            }
        });

        btnGotoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With options present, the popup collects them and its own button opens the order
                // screen. Without options, the order screen opens directly with the same two
                // extras but no SERVICE_OPTION.
                if(hasServiceOptions){
                    showOptionPopup(serviceOptions);
                }else{
                    Intent intent = new Intent(activityContext, ActivityFillOrderActivity.class);
                    intent.putExtra("ACTIVITY_GOOD_INFO", goodsBean);
                    intent.putExtra("PRE_SALE_DAYS", preSaleDays);
                    startActivityChecked(intent, true);
                }
            }
        });


    }

    public final void requestGoodsInfo(int wareId) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://app.shop.example/index/infoWare");
        // The int id is sent as text, and latitude and longitude are read from static fields on
        // the application class.
        builder.addParams("wareid", wareId + "");
        builder.addParams("latitudes", SxdApplication.latitude);
        builder.addParams("longitude", SxdApplication.longitude);
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, only the error frame remains visible.
                loadView.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);
                frameLayoutGone.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String str, int id) {
                // The content is made visible first, and the id check below may still hide the
                // body and show the error frame.
                loadView.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                frameLayoutGone.setVisibility(View.GONE);
                goodsBean = JSON.parseObject(str, GoodsBean.class);
                // The id is turned into text and rejected when that text is empty, is the word
                // null, or is 0. For example, an id of 0 gives "0" and shows the error frame
                // instead of the body.
                if (goodsBean == null || TextUtils.isEmpty(goodsBean.getId() + "")
                        || "null".equals(goodsBean.getId() + "") || "0".equals(goodsBean.getId() + "")) {
                    llBody.setVisibility(View.GONE);
                    llGoodsRoot.setVisibility(View.GONE);
                    frameLayoutGone.setVisibility(View.VISIBLE);
                } else {
                    llBody.setVisibility(View.VISIBLE);
                    frameLayoutGone.setVisibility(View.GONE);
                    showBanner(goodsBean.getWarePic());
                    wareName = goodsBean.getWareName();
                    preSaleDays = goodsBean.getPreSaleDays();
                    // The pre-sale label appears for any non-zero day count, such as 3.
                    if (goodsBean.getPreSaleDays() == 0) {
                        tvPreSale.setVisibility(View.GONE);
                    } else {
                        tvPreSale.setVisibility(View.VISIBLE);
                    }
                    // A stock of zero or less shows the overlay image and the status text over the
                    // product.
                    if (goodsBean.getTotalStock()<=0) {
                        sivBg.setVisibility(View.VISIBLE);
                        tvErrorStatus.setVisibility(View.VISIBLE);
                    } else {
                        sivBg.setVisibility(View.GONE);
                        tvErrorStatus.setVisibility(View.GONE);
                    }
                    //设置商品适配器
                    if (goodsBean.getWareDetailPic().size() != 0) {
                        if (detailImageAdapter == null) {

                            detailImageAdapter = new GoodDetailImageQuickAdapter(R.layout.item_good_image, null);
                            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvImg.setLayoutManager(layoutManager);
                            rvImg.setAdapter(detailImageAdapter);
                            detailImageAdapter.setNewData(goodsBean.getWareDetailPic());
                        } else {
                            detailImageAdapter.setNewData(goodsBean.getWareDetailPic());
                            detailImageAdapter.notifyDataSetChanged();
                        }
                    }
                    // The attributes arrive as a JSON array string and are parsed into beans.
                    // Setting hasServiceOptions here switches the buy button to the popup path.
                    if (goodsBean.getServiceOptionAttributes()!=null&&!goodsBean.getServiceOptionAttributes().isEmpty()) {
                        serviceOptions = JSON.parseArray(goodsBean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                        hasServiceOptions = true;
                    }
                    tvGoodInfoName.setText(wareName);
                    tvGoodInfoDesc.setText(goodsBean.getWareDetail());
                    // The rounded price is kept in displayPrice so the option popup shows the same
                    // text as the page.
                    displayPrice = CalculateUtils.roundMoney(goodsBean.getPrice());
                    tvGoodInfoPrice.setText(displayPrice);
                    //商品信息
                    if (!goodsBean.getWareDetail().isEmpty()) {
                        tvWareInfoDesc.setVisibility(View.VISIBLE);
                        tvWareInfoDesc.setText(goodsBean.getWareDetail());
                    }

                    unitName = goodsBean.getUnitType();
                    // The unit is shown after a slash, so a unit of box appears as /box, and the
                    // popup repeats the same format.
                    tvUnit.setText("/" + unitName);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    // The price and unit are always turned white, and the new-customer price label
                    // is always shown with getActivityPrice after the prefix.
                    tvGoodInfoPrice.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvUnit.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvRedDeduct.setVisibility(View.VISIBLE);
                    tvRedDeduct.setText("新客价：¥" + goodsBean.getActivityPrice());
                    // The activity title view is hidden when the title is empty and shown with the
                    // text otherwise.
                    if (goodsBean.getActivityTitle().isEmpty()) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setText(goodsBean.getActivityTitle());
                        tvContent.setVisibility(View.VISIBLE);
                    }

                }
            }

        });


    }

    public final void showBanner(String pics) {
        // The picture field is a comma-separated list, so a.jpg,b.jpg gives two banner pages. An
        // empty string still gives one empty entry.
        String[] split = pics.split("[,]");
        List mImageUrls = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            mImageUrls.add(split[i]);
        }

        //设置轮播图
        bannerGoodInfoImage.setImageLoader(new BannerImageLoader());
        bannerGoodInfoImage.setBannerStyle(1);
        bannerGoodInfoImage.setBannerAnimation(Transformer.Default);
        bannerGoodInfoImage.setImages(mImageUrls);
        bannerGoodInfoImage.isAutoPlay(true);
        // Each slide stays for 3000 ms, and start is called last so that the loader, images and
        // timing are in place before the banner runs.
        bannerGoodInfoImage.setDelayTime(3000);
        bannerGoodInfoImage.start();


    }

    /**
     * The banner calls displayImage for each page it needs to draw.
     */
    public class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
           // The context is cast to Activity, and loading is skipped once that activity is gone,
           // because Glide.with refuses a destroyed activity.
           if (!AppStateHolder.isActivityGone((Activity) context)) {
               Glide.with(context).load(path).into(imageView);

           }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_goods_info;
    }

    /**
     * 显示服务选择
     */
    public final void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> serviceOptions) {

        // The view is inflated with no parent, so its size comes from the popup builder's
        // MATCH_PARENT values instead of the layout's root parameters.
        View optionPopView = LayoutInflater.from(context).inflate(R.layout.pop_activity_ware_option_shop_car, null);
        bindOptionPopup(optionPopView, serviceOptions);
        // A new window is built on every buy click and replaces the previous one in
        // optionPopWindow, which the cancel and order handlers then dismiss.
        optionPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(optionPopView)
                .setFocusable(false)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                .create();

        // Because the window was just created, this check normally passes, and the popup is
        // centred over llBody.
        if (!optionPopWindow.isShowing()) {
            optionPopWindow.showAtLocation(llBody, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A fresh adapter is made for every popup, so selections from an earlier popup are not carried
     * into a new one.
     */
    public final void bindOptionPopup(View optionPopView, List<WareServiceOptionBeanData.ResultBean> serviceOptions) {
        LinearLayout llRoot = (LinearLayout) optionPopView.findViewById(R.id.ll_root);
        TextView tvTitle = (TextView) optionPopView.findViewById(R.id.tv_title);
        SmartImageView sivCancel = (SmartImageView) optionPopView.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView rvOption = (MaxHeightRecyclerView) optionPopView.findViewById(R.id.rv_option);
        TextView tvWareMoney = (TextView) optionPopView.findViewById(R.id.tv_ware_money);
        TextView tvWareUnit = (TextView) optionPopView.findViewById(R.id.tv_ware_unit);
        TextView btnGotoShop = (TextView) optionPopView.findViewById(R.id.btn_goto_shop);

        tvTitle.setText(wareName);
        sivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionPopWindow.isShowing()) {
                    optionPopWindow.dissmiss();
                }
            }
        });

        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(optionAdapter);

        optionAdapter.setNewData(serviceOptions);

        // displayPrice and unitName come from the last response, which must have arrived, since
        // hasServiceOptions is only true after one.
        tvWareMoney.setText(displayPrice);
        tvWareUnit.setText("/" + unitName);


        final AtomicInteger localAtomicCount = new AtomicInteger(1);
        btnGotoShop.setOnClickListener(v -> {
            // The button is disabled at once so repeated taps cannot start the order screen more
            // than once from this popup.
            btnGotoShop.setEnabled(false);
            String selectedOptions = optionAdapter.selectedOptions.toString();
            // The brackets, the word null and spaces are stripped from the selection text. For
            // example, [a, null, b] becomes a,,b, which is passed as SERVICE_OPTION.
            selectedOptions = selectedOptions.replaceAll("(?:\\[|null|\\]| +)", "");
            Intent intent = new Intent(activityContext, ActivityFillOrderActivity.class);
            intent.putExtra("ACTIVITY_GOOD_INFO", goodsBean);
            intent.putExtra("PRE_SALE_DAYS", preSaleDays);
            intent.putExtra("SERVICE_OPTION", selectedOptions);
            startActivityChecked(intent, true);
            // The popup is dismissed after the order screen is started, so returning to this page
            // shows the product and not the option list.
            if (optionPopWindow.isShowing()) {
                optionPopWindow.dissmiss();
            }

        });
    }
}
