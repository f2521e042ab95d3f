/*
 * Shows a promotional banner page: it reads a banner id and user id from the launching intent,
 * posts them with the stored location and city to a server, and renders the reply as a title,
 * images, a list, a cart badge and an optional video. initView creates the loading dialog and the
 * badge before loadBannerData runs, because every path through the request result closes that
 * dialog and the success path updates the badge. The badge and cart count are static, so all
 * instances share them. The lifecycle methods pause, resume and release the video, and the
 * isPaused and isFullScreen flags decide when configuration changes are forwarded and when the
 * player is released.
 */
package com.dorvenix.sxd.home.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.BannerDoingData;
import com.dorvenix.sxd.home.adapter.BannerActivityQuickAdapter;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.FullyLinearLayoutManager;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

public class BannerDoingActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.siv_bg)
    public SmartImageView sivBg;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;
    @BindView(R.id.ib_shoppingCar)
    public ImageButton fabShoppingCar;
    @BindView(R.id.video_player)
    public StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.ll_bg)
    public LinearLayout llBg;

    /**
     * Holds the last parsed reply; each response replaces it, including with null for an empty
     * body.
     */
    public BannerDoingData bannerData;
    /**
     * Created on the first reply whose list is non-empty; later replies reuse it and only swap its
     * data.
     */
    public BannerActivityQuickAdapter adapter;
    public Dialog loadingDialog;

    public String bannerId;
    public int userId;
    /**
     * Set in onPause and cleared in onResume; read only in onConfigurationChanged.
     */
    public boolean isPaused;
    /**
     * Becomes true only when the video reports it is prepared and is never set back to false here.
     * It gates both configuration forwarding and player release.
     */
    public boolean isFullScreen;
    public OrientationUtils orientationUtils;
    /**
     * Static, so the most recently created instance rebinds it to its own cart button; onDestroy
     * clears it only when it still points at this instance's button.
     */
    public static Badge badgeView;
    /**
     * Static copy of the cart count from the last successful reply, shared across instances.
     */
    public static int shoppingCartNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_doing;
    }

    @Override
    public void initView() {
        // Created before loadBannerData because both the empty-id path and every response path
        // close it.
        loadingDialog = DialogUtils.createCircleLoadingDialog(activityContext);

        bannerId = getIntent().getStringExtra("BANNER_ID");
        // A missing USER_ID extra gives 0, which is then sent to the server as the string "0".
        userId = getIntent().getIntExtra("USER_ID", 0);

        // Uses the application context, so the badge view does not hold this activity as its
        // context.
        badgeView = new QBadgeView(activityContext.getApplicationContext());//初始化数字角标
        badgeView.bindTarget(fabShoppingCar);

        // The request is asynchronous, so initViews runs before the reply arrives and the
        // listeners are in place when the views are filled.
        loadBannerData();
        initViews();
    }

    public final void loadBannerData() {
        // An empty banner id skips the network entirely and goes straight to the ended dialog.
        if (!bannerId.isEmpty()) {
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/index/listWareByBannerId13000");
            formBuilder.addParams("bannerId", bannerId);
            formBuilder.addParams("userId", userId + "");
            formBuilder.addParams("latitudes", SxdApplication.latitude + "");
            formBuilder.addParams("longitude", SxdApplication.longitude + "");
            formBuilder.addParams("cityId", SxdApplication.defaultPostcode);//当前位置cityID
            formBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // On a network failure a toast is shown and the dialog closed, but the
                            // page stays open with nothing filled in.
                            ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
                            DialogUtils.closeDialog(loadingDialog);
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            // If the activity is already finishing or destroyed, only the dialog
                            // is closed and no view is touched.
                            if (AppStateHolder.isActivityGone((Activity) activityContext)) {
                                DialogUtils.closeDialog(loadingDialog);
                                return;
                            }
                            bannerData = JSON.parseObject(s, BannerDoingData.class);
                            // Only status 0 fills the page. Status -1, any other value and an
                            // empty body all show the same "ended" dialog, whose OK button
                            // finishes the activity. The loading dialog is closed after every
                            // branch.
                            if (bannerData != null && bannerData.getStatus() == 0) {
                                titlebar.setTitle(bannerData.getResult().getName());
                                // Checked again because Glide.with on a destroyed activity throws.
                                if (!AppStateHolder.isActivityGone((Activity) activityContext)) {
                                    // Integer.MIN_VALUE is Glide's original-size marker, so the
                                    // image loads at its source dimensions rather than the view
                                    // size.
                                    RequestOptions options = new RequestOptions()
                                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                            .placeholder(R.drawable.morenshangpingtu)//设置占位
                                            .fallback(R.drawable.tupianwufajiazai)
                                            .error(R.drawable.tupianjiazaishibai);

                                    // A first request with RESOURCE disk caching preloads the
                                    // picture, then a second request for the same URL applies the
                                    // placeholder, fallback and error drawables and puts the image
                                    // into sivBg.
                                    RequestBuilder<Drawable> preloadRequest = Glide.with(activityContext).load(bannerData.getResult().getPic());
                                    preloadRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                                    preloadRequest.preload();//预加载图片
                                    RequestBuilder<Drawable> imageRequest = Glide.with(activityContext).load(bannerData.getResult().getPic());
                                    imageRequest.apply(options);
                                    imageRequest.into(sivBg);
                                }
                                // With nested scrolling off, the list moves with its scrolling
                                // parent instead of scrolling on its own.
                                rvMain.setNestedScrollingEnabled(false);
                                shoppingCartNum = bannerData.getResult().getShoppingCartNum();
                                // A count above zero is shown on the badge; zero or a negative
                                // count sets the badge to 0. Both branches use the same gravity
                                // offset.
                                if (shoppingCartNum > 0) badgeView
                                        .setBadgeNumber(shoppingCartNum)
                                        .setGravityOffset(2.0F, true);
                                else badgeView.setBadgeNumber(0).setGravityOffset(2.0F, true);

                                // An empty list leaves the adapter and any items from an earlier
                                // reply unchanged.
                                if (bannerData.getResult().getTitleList().size() != 0) {
                                    // The layout manager, adapter and background image are set up
                                    // only once, on the first non-empty reply; later replies
                                    // update only the data, so a changed background URL is not
                                    // loaded again.
                                    if (adapter == null) {
                                        adapter = new BannerActivityQuickAdapter(R.layout.item_banner_activity, null);
                                        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(activityContext);
                                        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
                                        rvMain.setLayoutManager(linearLayoutManager);
                                        rvMain.setAdapter(adapter);

                                        if (!AppStateHolder.isActivityGone((Activity) activityContext)) {
                                            RequestBuilder<Bitmap> backgroundRequest = Glide.with(activityContext).asBitmap();
                                            backgroundRequest.load(bannerData.getResult().getBackground());
                                            // When the bitmap arrives, the same drawable becomes
                                            // the background of both the list and the outer
                                            // layout.
                                            backgroundRequest.into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    BitmapDrawable aBitmapDrawable = new BitmapDrawable(getResources(), resource);
                                                    rvMain.setBackground(aBitmapDrawable);
                                                    llBg.setBackground(aBitmapDrawable);
                                                }
                                            });
                                        }

                                        adapter.setNewData(bannerData.getResult().getTitleList());
                                    } else {
                                        // The adapter already exists here, so its data is replaced
                                        // and a full redraw requested.
                                        adapter.setNewData(bannerData.getResult().getTitleList());
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                // Shown only for a non-null, non-empty video URL; otherwise the
                                // player is hidden.
                                if (bannerData.getResult().getVideoUrl() != null && !bannerData.getResult().getVideoUrl().isEmpty()) {
                                    videoPlayer.setVisibility(View.VISIBLE);
                                    setupVideoPlayer(bannerData.getResult().getPic(), bannerData.getResult().getVideoUrl());
                                } else videoPlayer.setVisibility(View.GONE);
                            } else if (bannerData != null && bannerData.getStatus() == -1) {
                                final AlertDialog aDialog = new AlertDialog.Builder(activityContext).setTitle("活动已经结束").setIcon(R.mipmap.tubiao).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).create();
                                aDialog.show();
                                aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff000000);//确定按钮颜色修改为黑色
                                aDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff000000);//取消按钮颜色修改为黑色
                            } else {
                                final AlertDialog aDialog = new AlertDialog.Builder(activityContext).setTitle("活动已经结束").setIcon(R.mipmap.tubiao).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).create();
                                aDialog.show();
                                aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff000000);//确定按钮颜色修改为黑色
                                aDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff000000);//取消按钮颜色修改为黑色
                            }
                            DialogUtils.closeDialog(loadingDialog);
                        }
                    });
        } else {
            // Closed before the dialog is shown, since no request will run to close it.
            DialogUtils.closeDialog(loadingDialog);
            final AlertDialog aDialog = new AlertDialog.Builder(activityContext).setTitle("活动已经结束").setIcon(R.mipmap.tubiao).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).create();
            aDialog.show();
            aDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff000000);//确定按钮颜色修改为黑色
            aDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff000000);//取消按钮颜色修改为黑色
        }
    }

    public final void initViews() {
        // Only the third callback, onLeftClick, closes the page; the other two do nothing.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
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

        fabShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings MainActivity forward with main_flag set to 2; CLEAR_TOP removes any
                // activities stacked above an existing MainActivity, and this page then finishes
                // itself.
                Intent intent = new Intent(activityContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_flag", 2);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Rotation starts disabled. It is enabled only when onPrepared fires, which also sets
     * isFullScreen. Locking the screen (b true) disables rotation and unlocking re-enables it. The
     * thumbnail is always the app logo drawable.
     */
    public final void setupVideoPlayer(String imageUrl, String videoUrl) {
        // A new OrientationUtils is created on each call, so a later reply with a video replaces
        // the previous one.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //是否可以旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The thumbnail loads with the application context rather than this activity.
        Glide.with(getApplicationContext())
                .load(Integer.valueOf(R.drawable.sxdlogo))
                .into(imageView);
        // A static setting, so it applies to every GSY player in the process, not just this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);

        // Gestures stay on, automatic rotation and the landscape lock stay off, a lock button is
        // offered in full screen, and the video plays from the URL without caching.
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen returns the screen to portrait.
                        if (orientationUtils != null) orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(true);
                        isFullScreen = true;
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean b) {
                if (orientationUtils != null) orientationUtils.setEnable(!b);
            }
        }).build(videoPlayer);
        videoPlayer.getFullscreenButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rotates to landscape first and then opens the full-screen window, hiding
                        // both the action bar and the status bar.
                        orientationUtils.resolveByClick();//直接横屏
                        videoPlayer.startWindowFullscreen(BannerDoingActivity.this, true, true);//第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The video returns to portrait first. If GSYVideoManager.backFromWindowFull(this) returns true, the press is
        // consumed and the activity stays open.
        if (orientationUtils != null) orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only forwarded once the video has prepared and while the activity is in the foreground.
        if (isFullScreen && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before super.onDestroy so it is not left attached to a destroyed
        // window.
        if (loadingDialog != null) DialogUtils.closeDialog(loadingDialog);
        super.onDestroy();
        // Released only if the video ever prepared, since isFullScreen is set only then.
        if (isFullScreen) videoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null) orientationUtils.releaseListener();
        // Clears the shared badge only when it still targets this instance's button, so a newer
        // instance's badge is kept.
        if (badgeView != null && badgeView.getTargetView() == fabShoppingCar) badgeView = null;
    }

    @Override
    public void onPause() {
        // The video pauses before super.onPause, and isPaused is set afterwards for
        // onConfigurationChanged to read.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Mirrors onPause: the video resumes first and isPaused is cleared afterwards.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }
}
