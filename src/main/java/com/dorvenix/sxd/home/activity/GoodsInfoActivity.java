/*
 * Shows the detail page for one product. It fetches the product, its store and the user's cart for
 * that store from the server, then fills the banner, video, price block, offer list and detail
 * images from the replies. initView reads the ware and store ids from the intent. initPriceViews
 * then resets the price styling and starts the product and store requests in parallel. onResume
 * and every cart change call loadShoppingCart, which replaces cartData and cartAdapter. The store
 * reply sets addCartStatus, which the add-to-cart button reads to choose a quantity popup, an
 * option popup or a toast. Returns from the login or address screens under request code 11 reload
 * the page.
 */
package com.dorvenix.sxd.home.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.wechat.Wechat;

import com.alibaba.fastjson.JSON;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.GoodsBean;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.type.StoreByWareIdBeanData;
import com.dorvenix.sxd.bean.type.StoreShopCartBeanData;
import com.dorvenix.sxd.home.adapter.GoodDetailImageQuickAdapter;
import com.dorvenix.sxd.home.adapter.GoodFullReductionQuickAdapter;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.BitmapUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ScreenUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.FullyLinearLayoutManager;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import app.goods.cart.AddToCartAnimCallback;
import app.goods.cart.AddToCartClickListener;
import app.goods.cart.AddToCartTextCallback;
import app.goods.cart.ClearCartCallback;
import app.shoppingcart.adapter2.OfferTextAdapter;
import app.shoppingcart.adapter2.StoreShopCartAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/*
* 商品详情
* */
public class GoodsInfoActivity extends BaseActivity {

    /**
     * Unit price from the last goods response. The add-to-cart popup multiplies it by the chosen
     * quantity, and bindOptionView shows it formatted by CalculateUtils.killling.
     */
    public double price;
    /**
     * Units per portion from the goods response. The quantity popup shows Math.round(unitNum *
     * quantity); for example, 500 with quantity 3 shows 1500 followed by unitType.
     */
    public double unitNum;
    public String unitType;
    /**
     * Product name from the goods response. It titles both popups and the share, and stays null
     * until the first goods response arrives.
     */
    public String wareName;
    /**
     * First banner image URL, set by initBanner. The add-to-cart popup loads it as its thumbnail.
     */
    public String firstImageUrl;
    /**
     * Set to this at the start of initView. Every listener and network callback here uses it, so
     * any code running before initView would see null.
     */
    public Context context;
    /**
     * Badge bound to the cart icon in initView. loadShoppingCart sets its number to the cart's buy
     * count on each cart response.
     */
    public Badge badgeView;
    /**
     * Counts the discount kinds found in the goods response: a discount rate, the bargain flag and
     * a red-packet deduction. Any nonzero count switches the price block to its highlighted style.
     * initView sets it to zero, and loadGoodsInfo only ever adds to it.
     */
    public int discountCount;

    /**
     * True between onPause and onResume. onConfigurationChanged leaves the player alone while this
     * is true.
     */
    public boolean isPaused;
    /**
     * Set only by the player's onPrepared callback. onConfigurationChanged and onDestroy touch the
     * player only after it becomes true.
     */
    public boolean isFullScreen;
    /**
     * Rebuilt on each playVideo call and kept disabled until the video is prepared. onBackPressed
     * and onQuitFullscreen use it to return to portrait, and onDestroy releases its listener.
     */
    public OrientationUtils orientationUtils;

    @BindView(R.id.rv_img)
    public RecyclerView rvImg;
    /**
     * Created on the first goods response that has detail images, then reused. Later responses
     * only replace its data.
     */
    public GoodDetailImageQuickAdapter detailImageAdapter;

    /* 是否有规格选项 */
    public boolean hasServiceOptions;

    /**
     * Filled by parsing the product's serviceOptionAttributes JSON. initPriceViews resets it to an
     * empty list before each reload, so options from an earlier reply do not carry over.
     */
    public List<WareServiceOptionBeanData.ResultBean> optionList;

    /**
     * The three popup windows are rebuilt each time they open. onBackPressed closes whichever is
     * showing, checking the option window, then the cart window, then the deduct window, before it
     * handles back for the page.
     */
    public CustomPopWindow deductPopWindow;
    public CustomPopWindow optionPopWindow;
    public CustomPopWindow cartPopWindow;

    /* 优惠文本列表 */
    public List<String> offerTexts;

    /**
     * Rebuilt each time the deduct popup is bound, and only when the product's preference detail
     * list is not empty.
     */
    public GoodFullReductionQuickAdapter fullReductionAdapter;

    /**
     * Rebuilt by bindOptionView for each option popup. Its selectedOptions list becomes the
     * serviceOption parameter of the add request.
     */
    public GoodOptionQuickAdapter optionAdapter;

    /**
     * Rebuilt on every goods response from offerTexts and shown in the horizontal offer row.
     */
    public OfferTextAdapter offerAdapter;

    /**
     * The right button shares the product, and the left button finishes the page with resultCode.
     */
    @BindView(R.id.good_titlebar)
    @Nullable
    public TitleBar goodTitlebar;

    /**
     * Shown when the store reply allows ordering. Otherwise llGoodsRootEmpty replaces it, with a
     * status text in tvGoodsRootEmpty.
     */
    @BindView(R.id.ll_goods_root)
    public LinearLayout llGoodsRoot;
    @BindView(R.id.ll_goods_root_empty)
    public LinearLayout llGoodsRootEmpty;

    @BindView(R.id.banner_good_info_image)
    @Nullable
    public Banner bannerGoodInfoImage;
    @BindView(R.id.tv_good_info_name)
    public TextView tvGoodInfoName;
    @BindView(R.id.tv_good_info_desc)
    public TextView tvGoodInfoDesc;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_good_info_price)
    public TextView tvGoodInfoPrice;
    @BindView(R.id.tv_special_offer)
    public TextView tvSpecialOffer;
    @BindView(R.id.btn_good_info_addcart)
    public ImageView btnGoodInfoAddcart;
    @BindView(R.id.tv_ware_info_desc)
    public TextView tvWareInfoDesc;

    @BindView(R.id.tv_red_deduct)
    public TextView tvRedDeduct;
    @BindView(R.id.tv_info_old_price)
    public TextView tvInfoOldPrice;
    @BindView(R.id.tv_store_address)
    public TextView tvStoreAddress;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_store_time)
    public TextView tvStoreTime;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.tv_pre_sale)
    public TextView tvPreSale;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_fu_hao)
    public TextView tvFuHao;
    @BindView(R.id.tv_price_line)
    public TextView tvPriceLine;
    @BindView(R.id.tv_price_noline)
    public TextView tvPriceNoline;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_old_fright)
    public TextView tvOldFright;
    @BindView(R.id.tv_freight)
    public TextView tvFreight;
    @BindView(R.id.tv_view)
    public TextView tvView;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_error_status)
    public TextView tvErrorStatus;
    @BindView(R.id.tv_go_shopping)
    public TextView tvGoShopping;
    @BindView(R.id.btn_goto_store)
    public Button btnGotoStore;
    @BindView(R.id.tv_goods_root_empty)
    public TextView tvGoodsRootEmpty;

    @BindView(R.id.ll_body)
    public LinearLayout llBody;

    @BindView(R.id.ll_choose_address)
    public LinearLayout ll_choose_address;

    /**
     * Shown instead of the page body when the goods request fails or returns no product.
     */
    @BindView(R.id.frameLayout_gone)
    public FrameLayout frameLayoutGone;

    @BindView(R.id.btn_jiesuan)
    public Button btnJiesuan;

    @BindView(R.id.siv_bg)
    public SmartImageView sivBg;

    /* 店铺 */
    @BindView(R.id.siv_store)
    public SmartImageView sivStore;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.recyclerview_offer)
    public RecyclerView recyclerviewOffer;
    @BindView(R.id.rl_offer)
    public RelativeLayout rlOffer;
    @BindView(R.id.ll_price_head)
    public LinearLayout llPriceHead;

    /**
     * Visible until the first successful store response. That response sends loadDoneWhat to
     * loadHandler, which hides this spinner and shows rl_main.
     */
    @BindView(R.id.loadView)
    public SpinKitView loadView;
    @BindView(R.id.btn_choose_address)
    public Button btn_choose_address;
    @BindView(R.id.rl_old_fright)
    public RelativeLayout rlOldFright;
    @BindView(R.id.rl_old_price)
    public RelativeLayout rlOldPrice;

    /**
     * Configured by playVideo on each goods response. The lifecycle methods call its current
     * player directly, so they rely on the view binding having run.
     */
    @BindView(R.id.player)
    public StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.ll_store_detail)
    public LinearLayout llStoreDetail;

    @BindView(R.id.siv_gouwuche_num)
    public SmartImageView sivGouwucheNum;

    /**
     * Store id from the store_serviceId extra. If the extra is missing or zero, the product's
     * store id fills it in. While it is zero, store navigation, cart loading, adding and clearing
     * all do nothing.
     */
    public int serviceId;
    /**
     * Last parsed store response. It is kept for reading only after loadStoreInfo has shown its
     * fields.
     */
    public StoreByWareIdBeanData storeInfo;

    /**
     * Pre-sale days from the goods response. getPreSaleDays hands it out for buy-now orders.
     */
    public int preSaleDays;
    /**
     * Stock id from the goods response. Both add-to-cart requests send it.
     */
    public int stockId;
    /**
     * Last parsed goods response. It is null until the first response, and the share and deduct
     * buttons check for that.
     */
    public GoodsBean goodsBean;
    /**
     * Empty list from initView, so getCartItems never returns null early. bindCartPopView later
     * replaces it with the cart response's items.
     */
    public List<StoreShopCartBeanData.ResultBean> cartItems;
    public String mobile;  // 店家联系电话
    /**
     * Replaced by every cart response. The cart icon does nothing while it is null, and
     * bindCartPopView reads its limit text and items.
     */
    public StoreShopCartBeanData cartData;
    /**
     * Recreated by each cart response and by bindCartPopView. The settle button takes its valid
     * items, so settling does nothing before the first cart response.
     */
    public StoreShopCartAdapter cartAdapter;
    /**
     * Product id from the store_wareId extra, or 0 when the extra is absent. The goods, store, add
     * and navigation calls all send it.
     */
    public int wareId;

    /**
     * loadGoodsInfo sets 4 when stock is out. The store response sets 0, 2 or 3 depending on store
     * state. Both requests start back to back, so the value that remains comes from whichever
     * response is handled last.
     */
    public int addCartStatus = 0;  // 0=允许加入购物车 1=未在配送范围内 2=未在营业时间内 3=商家已打烊 4=库存不足
    /**
     * Set to 1 when the cart icon opens the cart popup. Every path here that dismisses that popup,
     * including setCartPopShown, puts it back to 0, so the next icon tap opens the popup again.
     */
    public int cartPopShown = 0;

    /**
     * Message code that the store response sends and loadHandler matches to finish the loading
     * state.
     */
    public int loadDoneWhat = 800;
    /**
     * Result handed to setResult on back and on the title bar's left button. It is 66 by default,
     * and onActivityResult sets it to 177 after an address change.
     */
    public int resultCode = 66;

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views. Messages with any other code are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler loadHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == loadDoneWhat){
                rl_main.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows msg.obj as a toast on the thread that created the handler. The share callbacks send
     * their result texts through it rather than calling ToastUtil themselves.
     */
    public Handler toastHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            String obj = (String) msg.obj;
            ToastUtil.showToast(context,obj);
        }
    };

    /**
     * Each share outcome posts a fixed text through toastHandler. The error text also includes the
     * throwable's message and the error code.
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if(toastHandler != null){
                Message message = toastHandler.obtainMessage();
                message.obj = "分享成功";
                toastHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e("jshareError","error:"+errorCode+",msg:"+error);
            if(toastHandler != null){
                Message message = toastHandler.obtainMessage();
                message.obj = "分享失败:"+error.getMessage()+"---"+errorCode;
                toastHandler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if(toastHandler != null){
                Message message = toastHandler.obtainMessage();
                message.obj = "分享取消";
                toastHandler.sendMessage(message);
            }
        }
    };

    /**
     * activity 跳转回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is used when this page starts the login and address screens. Result
        // codes 12 and 103 both bring a new address, under the extras locate and currentAddress.
        // Both re-read the coordinates from the mapInfo preferences so the reloads below send
        // them, and set resultCode to 177 for the caller.
        if (requestCode == 11 && resultCode == 12 && data != null) {
            String locate = data.getStringExtra("locate");
            SharedPreferences sp = context.getSharedPreferences("mapInfo", Activity.MODE_PRIVATE);
            SxdApplication.latitude = sp.getString("latitudes", "");//纬度
            SxdApplication.longitude = sp.getString("longitude", "");//经度
            this.resultCode = 177;
            // Reloads the product and store with the new coordinates, then the cart.
            initPriceViews();
            loadShoppingCart();
            // Writes the new address text into HomeFragment's static view, so that field must be
            // set whenever this branch runs.
            HomeFragment.addressTextView.setText(locate);
        }
        if (requestCode == 11 && resultCode == 103 && data != null) {
            String locate = data.getStringExtra("currentAddress");
            SharedPreferences sp = context.getSharedPreferences("mapInfo", Activity.MODE_PRIVATE);
            SxdApplication.latitude = sp.getString("latitudes", "");//纬度
            SxdApplication.longitude = sp.getString("longitude", "");//经度
            this.resultCode = 177;
            initPriceViews();
            loadShoppingCart();
            HomeFragment.addressTextView.setText(locate);
        }
        // Result 288 only reloads the page and cart. It keeps the current coordinates and
        // resultCode.
        if (requestCode == 11 && resultCode == 288) {
            initPriceViews();
            loadShoppingCart();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes at most one open popup and returns. The page itself only reacts
        // once no popup is showing.
        if (optionPopWindow != null && optionPopWindow.isShowing()) {
            optionPopWindow.dissmiss();
            return;
        }
        if (cartPopWindow != null && cartPopWindow.isShowing()) {
            cartPopWindow.dissmiss();
            return;
        }
        if (deductPopWindow != null && deductPopWindow.isShowing()) {
            deductPopWindow.dissmiss();
            return;
        }
        // The result is set before the full-screen check, so it is already in place even when this
        // press only leaves full-screen video.
        setResult(resultCode);
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // backFromWindowFull returns true when the press was used to leave full-screen playback;
        // in that case the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isFullScreen && !isPaused) {
            // Hands the rotation to the player together with orientationUtils, but only after the
            // video is prepared and while the page is not paused.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current player is released only if onPrepared has fired; otherwise only the
        // orientation listener is released.
        if (isFullScreen) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        // Pauses playback before the activity pauses, and onResume resumes it with false before
        // the cart reload runs.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
        //重新刷新购物车
        loadShoppingCart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    /**
     * Attaches every click handler of the page once, called from initView after initPriceViews.
     * The handlers read fields that the network responses fill in later, so each one checks its
     * own preconditions when clicked.
     */
    public final void bindListeners(){

        goodTitlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // requestPermissions returns at once and does not wait for the user. The share
                // below therefore runs whether or not storage access is granted.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(GoodsInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }
                // Glide loads the product thumbnail as a Bitmap, and the share is built only
                // inside onResourceReady. A failed load therefore shares nothing.
                if(goodsBean != null && goodsBean.getThumbData() != null) {
                    //获取商品缩略图
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                    requestBuilder.load(goodsBean.getThumbData());
                    requestBuilder.into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    //分享
                                        ShareParams shareParams = new ShareParams();
                                        shareParams.setShareType(10);
                                        shareParams.setTitle(wareName);//标题
                                        shareParams.setText(goodsBean.getWareDetail());//内容
                                        shareParams.setUrl("http://www.shop.example");
                                        // The plain share gets a copy compressed at quality 32,
                                        // while the mini program share below gets the uncompressed
                                        // bitmap.
                                        Bitmap bitmap = BitmapUtils.compressByQuality(resource, 32);
                                        shareParams.setImageData(bitmap);
                                        shareParams.setMiniProgramWithShareTicket(false);
                                        shareParams.setMiniProgramType(0);
                                        shareParams.setMiniProgramImageData(resource); //原始图片
                                        // The path ends with the product id. For example, id 57
                                        // gives a path ending in &wareid=57.
                                        shareParams.setMiniProgramPath("/classes/main/main/main?ishares=true"+"&wareid="+goodsBean.getId());
                                        shareParams.setMiniProgramUserName("MINI_PROGRAM_USER_NAME");
                                        JShareInterface.share(Wechat.Name, shareParams, shareListener);
                                }
                            });
                }
            }

            @Override
            public void onLeftClick(View v) {
                // Same result code as the back key, so the caller sees 177 after an address change
                // whichever way the page closes.
                setResult(resultCode);//页面销毁
                finish();
            }
        });

        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请好友
                Intent intent = new Intent(context, InviteActivity.class);
                startActivity(intent);
            }
        });

        // This and the next three listeners do the same thing. When serviceId is known, they open
        // StoreListActivity on API 23 and above or StoreActivity below it, passing the store and
        // ware ids. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of
        // stacking a new one.
        sivStore.setOnClickListener(v -> {

            //去店铺主页
            if (serviceId != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(context, StoreListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                }
            }
        });
        // Same store navigation as the store image.
        llStoreDetail.setOnClickListener(v -> {
            if (serviceId != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(context, StoreListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                }
            }
        });
        // Same store navigation as the store image.
        btnGotoStore.setOnClickListener(v -> {
            if (serviceId != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(context, StoreListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, StoreActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId", wareId);
                    startActivity(intent);
                }
            }
        });
        //去超市逛逛
        tvGoShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store navigation as the store image.
                if (serviceId != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(context, StoreListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("store_serviceId", serviceId);
                        intent.putExtra("store_wareId", wareId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, StoreActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("store_serviceId", serviceId);
                        intent.putExtra("store_wareId", wareId);
                        startActivity(intent);
                    }
                }
            }
        });

        //查看购物车
        sivGouwucheNum.setOnClickListener(v -> {
            // Tapping the icon does nothing until the first cart response has set cartData.
            if (cartData == null) {
                return;
            }
            // Toggles the popup. cartPopWindow was created by showCartPopup when cartPopShown
            // became 1, so the else branch never sees it null.
            if (cartPopShown == 0) {
                cartPopShown = 1;
                //弹出购物车
                showCartPopup();
            } else {
                cartPopShown = 0;
                if (cartPopWindow.isShowing()) {
                    cartPopWindow.dissmiss();
                }
            }
        });

        //加入购物车
        btnGoodInfoAddcart.setOnClickListener(v -> {
            // userId 0 means no one is logged in. Login starts with request code 11, and the
            // onResume cart reload runs when this page comes back.
            if (SxdApplication.userId == 0) {
                ToastUtil.showToast(context, "请先登录");
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 11);
                return;
            }
            if (SxdApplication.phone.isEmpty()) {
                ToastUtil.showToast(context, "请先前往 设置 绑定手机号");
                return;
            }
            // Only status 0 opens a popup. Each other status shows its own toast, and values
            // outside 0 to 4 do nothing.
            if (addCartStatus == 0) {
                // Products with option attributes always go through the option popup, which sends
                // its own request with a serviceOption parameter.
                if (hasServiceOptions) {
                    //有规格选项
                    showOptionPopup(optionList);
                    return;
                }
                // Without a store id no add request can be built, so the tap is ignored.
                if (serviceId == 0) {
                    return;
                }
                //显示商品加入购物车的弹窗
                CommonPopWindow.newBuilder()
                        .setView(R.layout.pop_add_shopping)
                        .setBackgroundAlpha(0.7f)
                        .setBackgroundDarkEnable(true)
                        .setSize(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                        .setViewOnClickListener((po, popView, position) -> {
                            // A one-element array lets the quantity lambda change the count while
                            // the buy-now listener and the add button read the latest value.
                            final int[] itemNum = {1};//商品数量
                            SmartImageView sivImage = popView.findViewById(R.id.siv_good_name);//商品图片
                            AddSubLayout addSubLayout = popView.findViewById(R.id.add_sub_layout);//添加数量
                            TextView name = popView.findViewById(R.id.tv_good_name);//商品名称
                            TextView number = popView.findViewById(R.id.tv_total_unit);//商品数量
                            TextView tv_money = popView.findViewById(R.id.tv_total_money);//商品单价
                            Button btn_buy_now = popView.findViewById(R.id.btn_buy_now);//立即购买
                            Button btn_add_cart = popView.findViewById(R.id.btn_add_cart);//加入购物车
                            if (!AppStateHolder.isActivityGone((Activity) context)) {
                                Glide.with(context).load(firstImageUrl).into(sivImage);//图标
                            }
                            name.setText(wareName);
                            // The popup opens at quantity 1, so it shows round(unitNum) units and
                            // the plain unit price.
                            number.setText(Math.round(CalculateUtils.mul(unitNum, 1.0)) + unitType);
                            tv_money.setText("¥"+CalculateUtils.roundMoney(price));
                            //当数量变化时
                            addSubLayout.setAddSubListener(num -> {
                                // Example: unitNum 500, price 2.5 and num 3 show 1500 plus
                                // unitType and ¥ followed by roundMoney(7.5).
                                itemNum[0] = num;
                                number.setText(Math.round(CalculateUtils.mul(unitNum,(double) num))+unitType);
                                tv_money.setText("¥"+CalculateUtils.roundMoney(CalculateUtils.mul((double) num,price)));
                            });
                            //立即购买
                            btn_buy_now.setOnClickListener(new AddToCartClickListener(GoodsInfoActivity.this, btn_buy_now, itemNum));
                            // The button is disabled before posting so repeated taps cannot send
                            // duplicate adds. AddToCartAnimCallback receives the button and the
                            // product image view.
                            btn_add_cart.setOnClickListener(v1 -> {
                                btn_add_cart.setEnabled(false);
                                PostFormBuilder postBuilder = OkHttpUtils.post();
                                postBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
                                // The quantity is read when the button is tapped, not when the
                                // popup is built.
                                postBuilder.addParams("num", "" + itemNum[0]);
                                postBuilder.addParams("serviceId", "" + serviceId);
                                postBuilder.addParams("stockId", "" + stockId);
                                postBuilder.addParams("userId", "" + SxdApplication.userId);
                                postBuilder.addParams("wareId", "" + wareId);
                                postBuilder.build().execute(new AddToCartAnimCallback(GoodsInfoActivity.this, btn_add_cart, sivImage));
                            });
                        })
                        .build(context).showAtLocation(tvStoreName, Gravity.CENTER,0,0);
            } else if (addCartStatus == 1) {
                // The toast texts match the status meanings listed on the field.
                ToastUtil.showToast(context, "未在配送范围内");
            } else if (addCartStatus == 2) {
                ToastUtil.showToast(context, "未在营业时间内");
            } else if (addCartStatus == 3) {
                ToastUtil.showToast(context, "商家已打烊");
            } else if (addCartStatus == 4) {
                ToastUtil.showToast(context, "库存不足！");
            }
        });

        //点击结算
        btnJiesuan.setOnClickListener(v -> {
            // Null until the first cart response or cart popup bind, so settling does nothing
            // before then.
            if (cartAdapter == null) {
                return;
            }
            List<Integer> daysList = new ArrayList<>();

            // An empty valid list means there is nothing to order, so only a toast is shown.
            List<StoreShopCartBeanData.ResultBean> list = cartAdapter.getValidItems();
            List<String> idList = new ArrayList<>();
            if (list.size() == 0) {
                ToastUtil.showToast(context, "请先加入购物车");
                return;
            }

            // Collects the distinct pre-sale day counts. For example, items with 0, 0 and 3 days
            // give the list [0, 3], which sends the user to the main screen instead of the order
            // form.
            daysList.add(list.get(0).getPreSaleDays());
            for(StoreShopCartBeanData.ResultBean bean:list){
                if(!daysList.contains(bean.getPreSaleDays())){
                    daysList.add(bean.getPreSaleDays());
                }
            }
            // All items share one pre-sale value, so one order can hold them. Only items with a
            // positive buy count are sent.
            if(daysList.size()==1){
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBuyNum() > 0) {
                        idList.add("" + list.get(i).getId());
                    }
                }
                // Strips brackets, spaces and any "null" from the list text. For example, [12, 15]
                // becomes 12,15.
                String goodsData = idList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                Intent intent = new Intent(context, FillOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("WARE_ID_LIST_STRING", goodsData);
                bundle.putString("STORE_ID", serviceId + "");
                // With a single distinct value, element 0 is the pre-sale day count of every item
                // sent.
                bundle.putInt("PRE_SALE_DAYS",daysList.get(0));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }else {
                // Mixed pre-sale values go back to MainActivity with main_flag 2. CLEAR_TOP
                // removes any activities above it, and this page finishes.
                Intent intent = new Intent(activityContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_flag", 2);
                startActivity(intent);
                finish();
            }



        });

        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看
                if (goodsBean != null) {
                    // A new popup view and window are built on each tap. The goodsBean check above
                    // covers bindDeductView's reliance on it.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ware_activity, null);
                    //处理popWindow 显示内容
                    bindDeductView(contentView);
                    //创建并显示popWindow
                    deductPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                            .setView(contentView)
                            .setBgDarkAlpha(0.7f)
                            .enableBackgroundDark(true)
                            .setAnimationStyle(R.style.popbottom_animation)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create();
                    // The window was just created, so this check always passes and the popup
                    // slides in from the bottom under tvView.
                    if (!deductPopWindow.isShowing()) {
                        deductPopWindow.showAsBottom(tvView);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {

        // Must come first, because initPriceViews and the listeners read context.
        context = this;
        // Both ids default to 0 when the extras are absent. A zero serviceId is filled from the
        // goods response later.
        wareId = getIntent().getIntExtra("store_wareId", 0);
        serviceId = getIntent().getIntExtra("store_serviceId", 0);

        // The badge is built with the application context and draws over the cart icon's top end
        // corner.
        QBadgeView qBadgeView = new QBadgeView(context.getApplicationContext());
        qBadgeView.bindTarget(sivGouwucheNum);
        qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeView = qBadgeView;


        cartItems = new ArrayList<>();
        discountCount = 0;
        // Starts the product and store requests before the listeners are attached. Their responses
        // arrive later on the main thread, so the order does not race the binding.
        initPriceViews();
        // 绑定监听器
        bindListeners();
    }

    /**
     * Resets the price block to its plain red-on-pink style and clears the option state. It then
     * starts the goods and store requests. initView and onActivityResult both call it as the
     * page's reload entry point.
     */
    public final void initPriceViews(){
        tvSpecialOffer.setVisibility(View.GONE);
        tvFuHao.setTextColor(ContextCompat.getColor(context, R.color.red_ff3f20));
        tvGoodInfoPrice.setTextColor(ContextCompat.getColor(context, R.color.red_ff3f20));
        tvUnit.setTextColor(ContextCompat.getColor(context, R.color.color_8d8d8d));
        tvInfoOldPrice.setTextColor(ContextCompat.getColor(context, R.color.red_ff3f20));
        tvInfoOldPrice.setTextColor(View.GONE);
        tvRedDeduct.setVisibility(View.GONE);
        llPriceHead.setBackgroundResource(R.drawable.bg_fff1f1);
        rlOffer.setBackgroundResource(R.drawable.bg_fff1f1);
        rlOffer.setPadding(0, 0, 0, 0);
        // Cleared here because loadGoodsInfo only sets these when the product has option
        // attributes.
        hasServiceOptions = false;
        optionList = new ArrayList<>();

        // Both requests run in parallel, and nothing here orders their responses.
        loadGoodsInfo(wareId);
        loadStoreInfo();

        SpannableString priceLineText = new SpannableString(getString(R.string.price_line_desc));
        SpannableString priceNoLineText = new SpannableString(getString(R.string.price_noline_desc));
        // Colors the first six characters of each string resource. A resource shorter than six
        // characters would make setSpan throw IndexOutOfBoundsException.
        priceLineText.setSpan(new ForegroundColorSpan(Color.parseColor("#101010")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceNoLineText.setSpan(new ForegroundColorSpan(Color.parseColor("#101010")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPriceLine.setText(priceLineText);
        tvPriceNoline.setText(priceNoLineText);
    }

    /**
     * 显示购物车列表弹出框
     */
    public final void showCartPopup() {
        // The view is bound before the window is built, and bindCartPopView reads cartData, which
        // the icon's click handler has checked for null.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_gouwuche, null);
        //处理popWindow 显示内容
        bindCartPopView(contentView);
        //创建并显示popWindow
        if(ScreenUtils.hasNotchInScreen(this)){
            cartPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .setAnimationStyle(R.style.popbottom_animation)
                    .setFocusable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.getDpi(context) - ScreenUtils.getBottomStatusHeight(context) - ll_bottom.getHeight())
                    .create();
        }else {
            cartPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .setAnimationStyle(R.style.popbottom_animation)
                    .setFocusable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtils.getDpi(context) - ScreenUtils.getBottomStatusHeight(context) - ScreenUtils.getStatusHeight(context) - ll_bottom.getHeight())
                    .create();
        }
        // The window is new, so it always shows. Its y offset of ll_bottom height plus the bottom
        // bar height keeps the bottom bar visible under it.
        if (!cartPopWindow.isShowing()) {
            //相对父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等）
            cartPopWindow.showAtLocation(ll_bottom, Gravity.BOTTOM, 0, ll_bottom.getHeight()+ScreenUtils.getBottomStatusHeight(context));
        }
    }

    /**
     * 绑定购物车弹窗内部控件
     *
     * @param contentView 内容弹窗
     */
    public final void bindCartPopView(View contentView) {
        // Expects cartData to be non-null. Builds the cart list from the current cart reply and
        // wires the close, quantity and clear actions.
        final TextView tvSelectedOffer = contentView.findViewById(R.id.tv_offer);
        final TextView tvClean = contentView.findViewById(R.id.tv_clean);
        final RecyclerView recyclerView = contentView.findViewById(R.id.rv_goods);
        final View vDissMiss = contentView.findViewById(R.id.v_dimiss);
        // Tapping the area outside the list closes the popup and resets the toggle so the icon can
        // reopen it.
        vDissMiss.setOnClickListener(v -> {
            cartPopShown = 0;
            cartPopWindow.dissmiss();
        });

        tvSelectedOffer.setText(cartData.getLimit());

        // When the cart has no items, no adapter is set and the list stays empty. The clear button
        // still works.
        cartItems = cartData.getResult();

        if (cartItems != null && cartItems.size() > 0) {
            cartAdapter = new StoreShopCartAdapter(context, cartItems);
            recyclerView.setAdapter(cartAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(cartAdapter);
            // 绑定数量变化监听器
            cartAdapter.setDeleteListener((size, position, id) -> {
                // Reloads the cart after an item is deleted. A remaining size of 0 closes the
                // popup and resets the toggle.
                loadShoppingCart();

                if (size == 0) {
                    cartPopShown = 0;
                    cartPopWindow.dissmiss();
                }

            });
            // Reloads the cart after a quantity increase. The limit text is refreshed after a
            // delay because the reload replaces cartData asynchronously.
            cartAdapter.setAddListener((position, id, stockId, size) -> {
                loadShoppingCart();

                if (size == 0) {
                    cartPopShown = 0;
                    cartPopWindow.dissmiss();
                }

                // Reads cartData after 500 ms. It shows the new limit text only if the reload
                // response has arrived by then; otherwise it repeats the old text.
                new Handler().postDelayed(() -> {
                    //数量变化后重新更新提示文本
                    tvSelectedOffer.setText(cartData.getLimit());
                }, 500);
            });
            // Same handling as the add listener, for a quantity decrease.
            cartAdapter.setSubListener((position, id, stockId, size) -> {
                loadShoppingCart();

                if (size == 0) {
                    cartPopShown = 0;
                    cartPopWindow.dissmiss();
                }

                new Handler().postDelayed(() -> {
                    //数量变化后重新更新提示文本
                    tvSelectedOffer.setText(cartData.getLimit());
                }, 500);
            });
        }

        //清空
        tvClean.setOnClickListener(v -> {
            // Clearing needs a store id. The request goes out only after the user confirms, and
            // ClearCartCallback receives this activity to handle the reply.
            if (serviceId != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("确定清空该店铺的购物车吗？");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    PostFormBuilder postBuilder = OkHttpUtils.post();
                    postBuilder.url("https://app.shop.example/shoppingCartApi/deleteShoppingCartByService");
                    postBuilder.addParams("userId", "" + SxdApplication.userId);
                    postBuilder.addParams("serviceId", "" + serviceId);
                    postBuilder.build().execute(new ClearCartCallback(GoodsInfoActivity.this));
                });
                builder.setNegativeButton("取消", (dialog, which) -> {

                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                //设置按钮显示颜色
                final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//确认按钮
                // AlertDialog creates its buttons during show, so getButton returns them only
                // after the call above. Before show these lines would fail.
                final Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//取消按钮
                positiveButton.setTextColor(Color.BLACK);
                negativeButton.setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * 绑定弹出优惠信息框的控件
     *
     * @param contentView 弹窗内容视图
     */
    public final void bindDeductView(View contentView) {
        // Fills the discount popup from goodsBean, which must be non-null. The red-packet rows
        // appear only under the same deduct condition that loadGoodsInfo uses for its badge.
        final SmartImageView ivClose = contentView.findViewById(R.id.siv_cha);
        final TextView tvRedCount = contentView.findViewById(R.id.tv_my_red);
        final TextView tvLessRed = contentView.findViewById(R.id.tv_red_one);
        final TextView tvGive = contentView.findViewById(R.id.tv_red_two);
        final TextView tvFullTitle = contentView.findViewById(R.id.tv_text_five);
        final RecyclerView recyclerFullList = contentView.findViewById(R.id.rv_main);
        final TextView tvTextDes = contentView.findViewById(R.id.tv_text_four);
        final TextView tvDeductLabel = contentView.findViewById(R.id.tv_text_three);
        final TextView tvCashBackLabel = contentView.findViewById(R.id.tv_text_two);

        // The user's red-packet count row is always hidden in this popup.
        tvRedCount.setVisibility(View.GONE);

        //关闭
        ivClose.setOnClickListener(v -> {
            deductPopWindow.dissmiss();
        });

        // A deduct threshold of 0 or more plus a positive deduct amount shows both red-packet
        // texts, with each amount formatted by CalculateUtils.killling.
        if (goodsBean.getDeduct() >= 0 && goodsBean.getDeductMoney() > 0) {
            tvLessRed.setVisibility(View.VISIBLE);
            tvGive.setVisibility(View.VISIBLE);
            tvDeductLabel.setVisibility(View.VISIBLE);
            tvTextDes.setVisibility(View.VISIBLE);
            tvCashBackLabel.setVisibility(View.VISIBLE);
            tvLessRed.setText("该商品满" + CalculateUtils.killling(goodsBean.getDeduct()) + "元可使用红包" + CalculateUtils.killling(goodsBean.getDeductMoney()) + "元");
            tvGive.setText("购买该商品赠送红包" + CalculateUtils.killling(goodsBean.getCashBackMoney()) + "元");
        } else {
            tvLessRed.setVisibility(View.GONE);
            tvGive.setVisibility(View.GONE);
            tvDeductLabel.setVisibility(View.GONE);
            tvTextDes.setVisibility(View.GONE);
            tvCashBackLabel.setVisibility(View.GONE);
        }

        // The preference detail list must be non-null. An empty list hides the full-reduction
        // title and list.
        if (goodsBean.getStorePreferentialDetailList().size() == 0) {
            tvFullTitle.setVisibility(View.GONE);
            recyclerFullList.setVisibility(View.GONE);
        } else {
            tvFullTitle.setVisibility(View.VISIBLE);
            recyclerFullList.setVisibility(View.VISIBLE);
            // The adapter starts with no data, and setNewData below fills it from the product.
            fullReductionAdapter = new GoodFullReductionQuickAdapter(R.layout.item_good_full_reduct, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerFullList.setLayoutManager(layoutManager);
            recyclerFullList.setAdapter(fullReductionAdapter);

            //满减数据
            fullReductionAdapter.setNewData(goodsBean.getStorePreferentialDetailList());
        }
    }

    /**
     * 显示商品属性选项弹窗
     */
    public final void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> data) {

        // Binds a new view to the given option data, then shows it full-screen over the page. The
        // window is not focusable, so onBackPressed closes it instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ware_option_shop_car, null);
        bindOptionView(contentView, data);
        optionPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!optionPopWindow.isShowing()) {
            optionPopWindow.showAtLocation(llBody, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 绑定弹窗内部控件
     *
     * @param contentView 弹窗内容视图
     * @param data        属性数据列表
     */
    public final void bindOptionView(View contentView, List<WareServiceOptionBeanData.ResultBean> data) {
        // Sets up the option popup: option list, quantity control, price and add button. The add
        // request carries the joined ids of the selected options.
        final LinearLayout llRoot = contentView.findViewById(R.id.ll_root);
        final TextView tvContentTitle = contentView.findViewById(R.id.tv_title);
        final SmartImageView ivCancel = contentView.findViewById(R.id.siv_cancel);
        final RecyclerView recyclerView = contentView.findViewById(R.id.rv_option);
        final AddSubLayout addSubLayout = contentView.findViewById(R.id.add_sub_window_layout);
        final TextView tvPrice = contentView.findViewById(R.id.tv_ware_money);
        final TextView tvUnitDesc = contentView.findViewById(R.id.tv_ware_unit);
        final TextView tvAddCart = contentView.findViewById(R.id.btn_add_cart);

        // The root covers the whole window, so a tap outside the inner content closes the popup.
        llRoot.setOnClickListener(v -> {
            if (optionPopWindow.isShowing()) {
                optionPopWindow.dissmiss();
            }
        });

        tvContentTitle.setText(wareName);

        ivCancel.setOnClickListener(v -> {
            if (optionPopWindow.isShowing()) {
                optionPopWindow.dissmiss();
            }
        });

        // A new adapter is built on each bind, so selections start empty each time the popup
        // opens.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(optionAdapter);

        //属性列表
        optionAdapter.setNewData(data);

        // Shows the unit price, not a total; quantity changes do not update it.
        tvPrice.setText(CalculateUtils.killling(price));
        tvUnitDesc.setText("/" + unitType);

        //属性加数量计入购物车
        final AtomicInteger atomicNumber = new AtomicInteger(1);
        // The quantity starts at 1 and follows the add/sub control. AtomicInteger acts as a holder
        // the lambda can change.
        addSubLayout.setAddSubListener(num -> {
            atomicNumber.set(num);
        });
        tvAddCart.setOnClickListener(v -> {
            // Disabled before posting to stop repeated adds. AddToCartTextCallback receives the
            // button.
            tvAddCart.setEnabled(false);
            String serviceOptions = optionAdapter.selectedOptions.toString();
            // The same stripping as at checkout. For example, selections [3, 7] are sent as 3,7.
            String serviceOption = serviceOptions.replaceAll("(?:\\[|null|\\]| +)", "");
            if (serviceId != 0) {
                PostFormBuilder postBuilder = OkHttpUtils.post();
                postBuilder.url("https://app.shop.example/shoppingCartApi/addShoppingCart2");
                // String concatenation uses AtomicInteger.toString, which is the current quantity.
                postBuilder.addParams("num", "" + atomicNumber);
                postBuilder.addParams("serviceId", "" + serviceId);
                postBuilder.addParams("stockId", "" + stockId);
                postBuilder.addParams("userId", "" + SxdApplication.userId);
                postBuilder.addParams("wareId", "" + wareId);
                postBuilder.addParams("serviceOption", serviceOption);
                // Inside this lambda, this is the activity.
                postBuilder.build().execute(new AddToCartTextCallback(this, tvAddCart));

            }
        });
    }

    /**
     * Splits on commas; the regex [,] matches only a comma. For example, a.jpg,b.jpg gives two
     * slides and firstImageUrl a.jpg. An empty string yields one empty entry, and a null pic
     * throws at split.
     */
    public final void initBanner(String pic) {
        String[] bannerList = pic.split("[,]");
        //初始化banner
        List<String> dataImages = new ArrayList<>();
        for (int i = 0; i < bannerList.length; i++) {
            dataImages.add(bannerList[i]);
        }
        firstImageUrl = dataImages.get(0);
        bannerGoodInfoImage.setImageLoader(new BannerImageLoader());
        // Autoplay switches slides every 3000 ms. start must come last, after all settings are in
        // place.
        bannerGoodInfoImage.setBannerStyle(1);
        bannerGoodInfoImage.setBannerAnimation(Transformer.Default);
        bannerGoodInfoImage.setImages(dataImages);
        bannerGoodInfoImage.isAutoPlay(true);
        bannerGoodInfoImage.setDelayTime(3000);
        bannerGoodInfoImage.start();
    }


    /**
     * Loads each banner slide with Glide. The cast assumes the context the banner passes in is an
     * Activity, and the load is skipped once that activity is gone.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (!AppStateHolder.isActivityGone((Activity) context)) {
                Glide.with(context).load(path).into(imageView);
            }
        }
    }

    //加载页面商品信息
    public final void loadGoodsInfo(int wareId) {

        //获取详情页信息
        PostFormBuilder postBuilder = OkHttpUtils.post();
        // Posts the ware id with the current coordinates. The response fills the video, banner,
        // name, stock state, detail images, options, prices and offer row, and also sets
        // serviceId, price, stockId, unitNum and unitType for the popups.
        postBuilder.url("https://app.shop.example/index/infoWare");
        postBuilder.addParams("wareid", "" + wareId);
        postBuilder.addParams("latitudes", SxdApplication.latitude);
        postBuilder.addParams("longitude", SxdApplication.longitude);
        postBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request hides the body and the ordering area and shows the
                        // not-found frame.
                        llBody.setVisibility(View.GONE);
                        llGoodsRoot.setVisibility(View.GONE);
                        frameLayoutGone.setVisibility(View.VISIBLE);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        goodsBean = JSON.parseObject(response, GoodsBean.class);
                        // A null parse or an id of 0 counts as no product.
                        if (goodsBean == null || goodsBean.getId() == 0) {
                            llBody.setVisibility(View.GONE);
                            llGoodsRoot.setVisibility(View.GONE);
                            llGoodsRootEmpty.setVisibility(View.GONE);
                            frameLayoutGone.setVisibility(View.VISIBLE);
                            return;
                        }
                        llBody.setVisibility(View.VISIBLE);
                        frameLayoutGone.setVisibility(View.GONE);


                        // Without a video URL, the player still gets the default video with the
                        // product picture as its cover.
                        if (goodsBean.getVideoUrl() != null && !goodsBean.getVideoUrl().isEmpty()) {
                            //有视频链接
                            playVideo(goodsBean.getPic(), goodsBean.getVideoUrl());
                        } else {
                            playVideo(goodsBean.getPic(), "https://media.shop.example/files/video/default.mp4");
                        }
                        //顶部轮播图
                        initBanner(goodsBean.getWarePic());
                        //初始化商品名称
                        wareName = goodsBean.getWareName();

                        // 商品是否是预售	0=正常 >0预售天数
                        if (goodsBean.getPreSaleDays() == 0) {
                            tvPreSale.setVisibility(View.GONE);
                        } else {
                            tvPreSale.setVisibility(View.VISIBLE);
                        }

                        // 库存总量大于0为有货   小于等于0为无货
                        if (goodsBean.getTotalStock() <= 0) {
                            sivBg.setVisibility(View.VISIBLE);
                            tvErrorStatus.setVisibility(View.VISIBLE);
                            // Out of stock shows the overlay and blocks adding. The store response
                            // may overwrite this status if it is handled later.
                            addCartStatus = 4;  //库存不足
                        } else {
                            sivBg.setVisibility(View.GONE);
                            tvErrorStatus.setVisibility(View.GONE);
                        }

                        //初始化商品详情图片
                        if (goodsBean.getWareDetailPic().size() != 0) {
                            // The first response sets up the list with a FullyLinearLayoutManager.
                            // Later responses reuse the adapter and only swap data.
                            if (detailImageAdapter == null) {
                                detailImageAdapter = new GoodDetailImageQuickAdapter(R.layout.item_good_image, null);

                                LinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                rvImg.setLayoutManager(layoutManager);
                                rvImg.setAdapter(detailImageAdapter);
                                detailImageAdapter.setNewData(goodsBean.getWareDetailPic());
                            } else {
                                detailImageAdapter.setNewData(goodsBean.getWareDetailPic());
                                detailImageAdapter.notifyDataSetChanged();
                            }
                        }

                        if ((goodsBean.getServiceOptionAttributes() != null) && (!goodsBean.getServiceOptionAttributes().isEmpty())) {
                            // Option attributes arrive as a JSON array string inside the product.
                            // Any non-empty string switches add-to-cart to the option popup.
                            optionList = JSON.parseArray(goodsBean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                            hasServiceOptions = true;
                        }

                        tvGoodInfoName.setText(wareName);
                        tvGoodInfoDesc.setText(goodsBean.getWareDetail());

                        //初始化商品所属店铺id
                        if (serviceId == 0) {
                            // Fills the store id only when the intent did not supply one. It is
                            // needed before the next cart reload can run.
                            serviceId = goodsBean.getStoreId();
                        }

                        String price = CalculateUtils.roundMoney(goodsBean.getPrice());
                        //初始化商品对应的门店商品价格
                        tvGoodInfoPrice.setText(price);
                        // getWareDetail must be non-null here. An empty detail leaves the second
                        // description view in whatever visibility it already had.
                        if (!goodsBean.getWareDetail().isEmpty()) {
                            tvWareInfoDesc.setVisibility(View.VISIBLE);
                            tvWareInfoDesc.setText(goodsBean.getWareDetail());
                        }
                        //弹窗需要单价的变量
                        GoodsInfoActivity.this.price = goodsBean.getPrice();

                        //预售天数
                        preSaleDays = goodsBean.getPreSaleDays();

                        //初始化商品数量单位
                        tvUnit.setText("/" + goodsBean.getUnitType());
                        //弹窗需要的变量--规格ID
                        stockId = goodsBean.getStockId();
                        //弹窗需要的变量--规格数量
                        unitNum = (double) goodsBean.getUnitNum();
                        //弹窗需要的变量--规格单位
                        unitType = goodsBean.getUnitType();

                        //整理商品的优惠信息
                        offerTexts = goodsBean.getStorePreferentialList();
                        // limitPurchase 限购数量
                        if (goodsBean.getLimitPurchase() != 0) {
                            // Appends to the product's own offer list. For example, a limit of 2
                            // adds 限购2份 as the last offer chip.
                            offerTexts.add("限购" + (goodsBean.getLimitPurchase()) + "份");
                        }
                        // Hides the view-offers button only when there is neither a red-packet
                        // deduction nor any full-reduction detail.
                        if (goodsBean.getDeduct() < 0 && goodsBean.getStorePreferentialDetailList().size() == 0) {
                            tvView.setVisibility(View.GONE);
                        }

                        //初始化促销信息列表
                        offerAdapter = new OfferTextAdapter(context, offerTexts);
                        // Shows the offer chips in a horizontal row, with a new adapter on each
                        // response.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerviewOffer.setLayoutManager(layoutManager);
                        recyclerviewOffer.setAdapter(offerAdapter);

                        //折扣值，0或10都是没有折扣
                        if (goodsBean.getDiscount() != 0 && goodsBean.getDiscount() != 10) {
                            // For example, discount 8, bargain flag 1 and a valid deduction give a
                            // count of 3 on the first load.
                            discountCount++;

                        }
                        //特供商品标记
                        if (goodsBean.getHasBargain() == 1) {
                            discountCount++;
                        }
                        if (goodsBean.getDeduct() >= 0 && goodsBean.getDeductMoney() > 0) {
                            //红包抵扣
                            discountCount++;
                        }
                        // With no discount kinds, the struck-through old price stays hidden and
                        // the plain view-button background is used.
                        if (discountCount == 0) {
                            tvInfoOldPrice.setVisibility(View.GONE);
                            tvView.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.chakaner));
                        } else {
                            tvView.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.chakan));
                            // Only a discount rate shows the old price, in white with a
                            // strike-through line. A bargain or deduction alone does not.
                            if (goodsBean.getDiscount() != 0 && goodsBean.getDiscount() != 10) {
                                tvInfoOldPrice.setTextColor(ContextCompat.getColor(context, R.color.white));
                                tvInfoOldPrice.setVisibility(View.VISIBLE);
                                tvInfoOldPrice.setText("¥" + CalculateUtils.roundMoney(goodsBean.getOldPrice()));

                                // Adds the strike-through flag to the existing paint flags rather
                                // than replacing them.
                                tvInfoOldPrice.getPaint().setFlags(tvInfoOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                            } else {
                                tvInfoOldPrice.setVisibility(View.GONE);
                            }
                            if (goodsBean.getHasBargain() == 1) {
                                tvSpecialOffer.setVisibility(View.VISIBLE);
                            } else {
                                tvSpecialOffer.setVisibility(View.GONE);
                            }
                            tvFuHao.setTextColor(ContextCompat.getColor(context, R.color.white));
                            tvGoodInfoPrice.setTextColor(ContextCompat.getColor(context, R.color.white));
                            tvUnit.setTextColor(ContextCompat.getColor(context, R.color.white));

                            if (goodsBean.getDeduct() >= 0 && goodsBean.getDeductMoney() > 0) {
                                //红包抵扣文本
                                tvRedDeduct.setText("红包可抵扣¥" + CalculateUtils.killling(goodsBean.getDeductMoney()));
                                tvRedDeduct.setVisibility(View.VISIBLE);
                            } else {
                                tvRedDeduct.setVisibility(View.GONE);
                            }

                            // The highlighted style draws the price block on a pink gradient and
                            // the offer row on a white rounded background with left padding.
                            llPriceHead.setBackgroundResource(R.drawable.bg_gradient_pink);
                            rlOffer.setBackgroundResource(R.drawable.btn_white_3dp);
                            rlOffer.setPadding(10, 0, 0, 0);
                        }


                    }
                });

    }

    //加载门店信息
    public final void loadStoreInfo() {

        // Posts the coordinates and ware id to get the store for this product. The reply sets the
        // store header and the ordering state, including addCartStatus and which root is visible,
        // then ends the loading state.
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url("https://app.shop.example/storeApi/getStore");
        postBuilder.addParams("latitudes", SxdApplication.latitude);//纬度
        postBuilder.addParams("longitude", SxdApplication.longitude);//经度
        postBuilder.addParams("wareId", "" + wareId);
        postBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast. The loading message is not sent in
                        // this case.
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is used without a null check, so an empty body would fail at
                        // the first getter.
                        storeInfo = JSON.parseObject(response, StoreByWareIdBeanData.class);
                        tvStoreName.setText(storeInfo.getName());
                        tvStoreAddress.setText("地址：" + storeInfo.getAddress() + storeInfo.getDetailAddress());

                        // For logged-in users: a running store inside opening hours, or outside
                        // them but taking appointments, allows adding, and a postTime of 0 also
                        // shows the address picker. Outside hours without appointments gives
                        // status 2, and a runStatus of -1 gives 3. Any other runStatus leaves the
                        // views and status as they were.
                        if (SxdApplication.userId > 0) {
                            if (storeInfo.getRunStatus() == 0) {
                                // 经营中
                                if (storeInfo.getRunTime()) {
                                    // 正常在营业时间
                                    if (storeInfo.getPostTime() != 0) {

                                        // 在配送范围内
                                        tvStoreTime.setText("现在下单,最快10分钟无接触送达");
                                        // Inside the delivery range, the address picker is hidden.
                                        llGoodsRoot.setVisibility(View.VISIBLE);
                                        llGoodsRootEmpty.setVisibility(View.GONE);
                                        addCartStatus = 0; //允许加入购物车
                                        ll_choose_address.setVisibility(View.GONE);


                                    } else {
                                        //未在配送范围内
                                        tvStoreTime.setText("未在配送范围内");
                                        llGoodsRoot.setVisibility(View.VISIBLE);
                                        llGoodsRootEmpty.setVisibility(View.GONE);
                                        tvGoodsRootEmpty.setText("未在配送范围内");

                                        // Status stays 0 outside the delivery range. The user is
                                        // offered the address picker instead of being blocked.
                                        addCartStatus = 0; //允许加入购物车
                                        ll_choose_address.setVisibility(View.VISIBLE);

                                        // The picker starts under request code 11, so a returned
                                        // address goes through onActivityResult and reloads the
                                        // page.
                                        btn_choose_address.setOnClickListener(v -> {

                                            //设置收货地址
                                            Intent intent = new Intent(context, HomeAddressActivity.class);
                                            intent.putExtra("MAIN_FLAG", 1);
                                            startActivityForResult(intent, 11);

                                        });
                                    }
                                } else {
                                    // 不在正常营业时间内
                                    if (storeInfo.isCanAppointment()) {

                                        if (storeInfo.getPostTime() != 0) {
                                            // 在配送范围内
                                            tvStoreTime.setText("24小时接受预订中");
                                            llGoodsRoot.setVisibility(View.VISIBLE);
                                            llGoodsRootEmpty.setVisibility(View.GONE);
                                            addCartStatus = 0; //允许加入购物车
                                            ll_choose_address.setVisibility(View.GONE);
                                        } else {
                                            //未在配送范围内
                                            tvStoreTime.setText("未在配送范围内");
                                            llGoodsRoot.setVisibility(View.VISIBLE);
                                            llGoodsRootEmpty.setVisibility(View.GONE);
                                            tvGoodsRootEmpty.setText("未在配送范围内");

                                            addCartStatus = 0; //允许加入购物车
                                            ll_choose_address.setVisibility(View.VISIBLE);

                                            btn_choose_address.setOnClickListener(v -> {

                                                //设置收货地址
                                                Intent intent = new Intent(context, HomeAddressActivity.class);
                                                intent.putExtra("MAIN_FLAG", 1);
                                                startActivityForResult(intent, 11);

                                            });
                                        }

                                    } else {
                                        //未在营业时间内
                                        llGoodsRoot.setVisibility(View.GONE);
                                        llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                        tvGoodsRootEmpty.setText("未在营业时间内");
                                        // Hides the ordering area and blocks adding with status 2.
                                        addCartStatus = 2; //不允许加入购物车
                                    }
                                }
                            } else if (storeInfo.getRunStatus() == -1) {
                                //商家已打烊
                                llGoodsRoot.setVisibility(View.GONE);
                                llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                tvGoodsRootEmpty.setText("商家已打烊");
                                addCartStatus = 3; //不允许加入购物车
                            }
                        } else {
                            //还未登陆
                            llGoodsRoot.setVisibility(View.GONE);
                            llGoodsRootEmpty.setVisibility(View.VISIBLE);
                            tvGoodsRootEmpty.setText("请先登录");
                            tvGoodsRootEmpty.setOnClickListener(v -> {

                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivityForResult(intent, 11);

                            });
                        }


                        //是否支持预订
                        if (storeInfo.isReserveAccept()) {
                            // The reservation label is only ever made visible here, never hidden
                            // again.
                            tvTwo.setVisibility(View.VISIBLE);
                        }

                        //店家联系方式
                        mobile = storeInfo.getMobile();

                        //获取第一张商店图片
                        if (storeInfo.getPicList().size() != 0) {
                            // Shows the first store picture, or the default image when the list is
                            // empty. Both loads are skipped once the activity is gone.
                            String picUrl = storeInfo.getPicList().get(0);
                            if (!AppStateHolder.isActivityGone((Activity) context)) {
                                Glide.with(context).load(picUrl).into(sivStore);
                            }
                        } else {
                            if (!AppStateHolder.isActivityGone((Activity) context)) {
                                Glide.with(context).load(Integer.valueOf(R.drawable.moren)).into(sivStore);
                            }
                        }

                        // Sent after every successful store reply, so the loading spinner
                        // disappears even on a reload.
                        Message message = new Message();
                        message.what = loadDoneWhat;
                        loadHandler.sendMessage(message);

                    }
                });

    }


    /**
     * Sets up the player with a cover image and the given video URL. Rotation help stays off until
     * the video is prepared. The lock button and the full-screen button drive orientationUtils,
     * and onConfigurationChanged works with it.
     */
    public final void playVideo(String pic, String url) {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover loads with the application context, so the load is not tied to this activity.
        Glide.with(getApplicationContext()).load(pic).into(imageView);
        // Sets the video display type to SCREEN_MATCH_FULL through GSYVideoType, a static setting
        // rather than a value stored on this player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        gsyVideoOption
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation handling is enabled only once the video is prepared, and
                        // isFullScreen goes true at the same point.
                        orientationUtils.setEnable(true);
                        isFullScreen = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Logs the first two callback arguments, so this callback expects at least
                        // two.
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the player turns rotation handling off, and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                // resolveByClick turns the screen to landscape first, then the player enters
                // window full screen.
                videoPlayer.startWindowFullscreen(GoodsInfoActivity.this, true, true);
            }
        });
    }

    //加载购物车
    public final void loadShoppingCart() {

        // Needs a logged-in user and a known store id; otherwise nothing happens. The reply
        // updates the totals, the freight text, the badge, the cart icon and the settle button,
        // and replaces cartData and cartAdapter.
        if (SxdApplication.userId != 0 && serviceId != 0) {
            PostFormBuilder postBuilder = OkHttpUtils.post();
            postBuilder.url("https://app.shop.example/shoppingCartApi/listShoppingCartByServiceId");
            postBuilder.addParams("serviceId", serviceId + "");
            postBuilder.addParams("userId", SxdApplication.userId + "");
            postBuilder.addParams("latitudes", SxdApplication.latitude);//纬度
            postBuilder.addParams("longitude", SxdApplication.longitude);//经度
            postBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure only shows a toast, and the previous cartData stays in
                            // use.
                            ToastUtil.showToast(context, "访问服务器失败");
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String response, int id) {
                            // The reply is used without a null check, so an empty body would fail
                            // at the first getter.
                            cartData = JSON.parseObject(response, StoreShopCartBeanData.class);
                            tvTotalMoney.setText("¥" + CalculateUtils.roundMoney(cartData.getSumPrice()));
                            // The adapter is replaced, so the settle button works from this
                            // reply's items.
                            cartAdapter = new StoreShopCartAdapter(context, cartData.getResult());

                            // The old total row shows only when the two doubles differ exactly.
                            if (cartData.getSumPrice() == cartData.getOldPrice()) {
                                rlOldPrice.setVisibility(View.GONE);
                            } else {
                                tvOldPrice.setText("¥" + CalculateUtils.roundMoney(cartData.getOldPrice()));
                                rlOldPrice.setVisibility(View.VISIBLE);
                            }

                            // Old freight 0 means free delivery. Equal values show one fee.
                            // Different values also show the old fee struck out, for example 5 old
                            // against 3 now.
                            if (cartData.getOldFreight() == 0) {
                                tvFreight.setText("免配送费");
                                rlOldFright.setVisibility(View.GONE);
                            } else {

                                if (cartData.getOldFreight() == cartData.getFreight()) {
                                    String freight = CalculateUtils.roundMoney(cartData.getFreight());
                                    tvFreight.setText("另需配送费¥" + freight);
                                    rlOldFright.setVisibility(View.GONE);
                                } else {
                                    String oldFright = CalculateUtils.roundMoney(cartData.getOldFreight());
                                    String freight = CalculateUtils.roundMoney(cartData.getFreight());
                                    tvFreight.setText("另需配送费¥" + freight);
                                    tvOldFright.setText("¥" + oldFright);
                                    rlOldFright.setVisibility(View.VISIBLE);
                                }

                            }

                            /* 显示购物车图标的提示数量 */
                            badgeView.setBadgeNumber(cartData.getBuyNum());
                            // An empty cart grays out the icon and the settle button. The images
                            // are set only while the activity is still alive.
                            if (cartData.getBuyNum() == 0) {
                                if (!AppStateHolder.isActivityGone((Activity) context)) {
                                    Glide.with(context).load(Integer.valueOf(R.drawable.gouwuchehuise)).into(sivGouwucheNum);
                                    btnJiesuan.setBackgroundResource(R.drawable.btn_settle_gray_right);
                                }
                            } else {
                                if (!AppStateHolder.isActivityGone((Activity) context)) {
                                    Glide.with(context).load(Integer.valueOf(R.drawable.xiangqinggouwuche)).into(sivGouwucheNum);
                                    btnJiesuan.setBackgroundResource(R.drawable.btn_settle_accounts);
                                }
                            }
                        }
                    });

        }

    }

    /**
     * These static methods let other classes read this activity's live fields, so each returned
     * value reflects the most recent response.
     */
    public static Context getContext(GoodsInfoActivity activity) {return activity.context;}

    public static GoodsBean getGoodsBean(GoodsInfoActivity activity) {return activity.goodsBean;}

    public static int getServiceId(GoodsInfoActivity activity) {return activity.serviceId;}

    public static int getWareId(GoodsInfoActivity activity) {return activity.wareId;}

    public static int getStockId(GoodsInfoActivity activity) {return activity.stockId;}

    // 立即购买时作为预售天数传给填写订单页
    public static int getPreSaleDays(GoodsInfoActivity activity) {return activity.preSaleDays;}

    public static List<StoreShopCartBeanData.ResultBean> getCartItems(GoodsInfoActivity activity) {return activity.cartItems;}

    public static CustomPopWindow getCartPopWindow(GoodsInfoActivity activity) {return activity.cartPopWindow;}

    public static CustomPopWindow getOptionPopWindow(GoodsInfoActivity activity) {return activity.optionPopWindow;}

    /**
     * Lets outside code reset the cart popup toggle after it closes the popup itself.
     */
    public static void setCartPopShown(GoodsInfoActivity activity, int cartPopShown) {activity.cartPopShown = cartPopShown;}

    /**
     * Lets outside code trigger the same cart reload that onResume and the cart listeners use.
     */
    public static void reloadShoppingCart(GoodsInfoActivity activity) {activity.loadShoppingCart();}
}
