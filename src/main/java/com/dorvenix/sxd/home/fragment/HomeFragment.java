/*
 * Drives the shop home screen. It gets a position from the AMap location client or a saved default
 * address, then loads the index sections, the paged bookmark goods grid and, for logged-in users,
 * the coupon headline marquee, all keyed by the shared SxdApplication latitude, longitude and
 * postcode. refreshAllContent is the common reload reached from location results, pull-to-refresh,
 * address choices and activity results; network callbacks copy response data into the fragment's
 * fields and hand it to the show and update methods that bind adapters and popups. Startup prompts
 * run as a chain: agreement popup, then the server-driven home dialog, then the unused-coupon
 * popup gated by a stored time. A Handler switches between content and error layouts, and static
 * accessors taking the fragment expose its fields and actions.
 */
package com.dorvenix.sxd.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gongwen.marqueen.MarqueeView;
import com.loopj.android.image.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.home.BookMarkBeanData;
import com.dorvenix.sxd.bean.home.HomeCouponBeanData;
import com.dorvenix.sxd.bean.home.HomeDialogData;
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.home.activity.MorePromotionActivity;
import com.dorvenix.sxd.home.activity.MoreRedEnvelopeActivity;
import com.dorvenix.sxd.home.adapter.BaseUserHomeAddressListAdapter;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.home.adapter.HomeCouponNoUseListQuickAdapter;
import com.dorvenix.sxd.home.adapter.HomeServicePointQuickAdapter;
import com.dorvenix.sxd.home.adapter.HotWareQuickAdapter;
import com.dorvenix.sxd.home.adapter.MenusQuickAdapter;
import com.dorvenix.sxd.home.adapter.RedPacketWareQuickAdapter;
import com.dorvenix.sxd.home.adapter.SelectedGoodsQuickAdapter;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.activity.StoreTypeActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.utils.AnimatorUtils;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DateUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.PermissionUtil;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.ui.base.BaseFragment;
import app.base.SxdApplication;
import app.shop.promo.CouponHeadlineFactory;
import app.shop.promo.HomeCouponAdapter;
import app.home.callback.AddToCartCallback;
import app.home.callback.NetworkFailCallback;
import app.home.callback.ReceiveCouponCallback;
import app.home.callback.WechatShareTarget;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gongwen.marqueen.MarqueeFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements AMapLocationListener so the client built in startLocation reports to
 * onLocationChanged. The view fields are bound by ButterKnife in createContentView and released in
 * onDestroyView, and most other fields are public and overwritten by network callbacks.
 */
public class HomeFragment extends BaseFragment implements AMapLocationListener {

    @BindView(R.id.ad_one)
    public SmartImageView adOne;
    @BindView(R.id.siv_live)
    public SmartImageView sivLive;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_msg)
    public ImageView ivMsg;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.fake_status_bar)
    public View fakeStatusBar;
    @BindView(R.id.rl_show)
    public RelativeLayout rlShow;
    @BindView(R.id.loadView)
    public SmartImageView loadView;
    @BindView(R.id.ll_error)
    public LinearLayout llError;
    @BindView(R.id.rv_channel)
    public RecyclerView rvChannel;
    @BindView(R.id.rv_promotion)
    public RecyclerView rvPromotion;
    @BindView(R.id.rv_red_envelope)
    public RecyclerView rvRedEnvelope;
    @BindView(R.id.rv_selected_goods)
    public RecyclerView rvSelectedGoods;
    @BindView(R.id.ll_select_good)
    public LinearLayout llSelectGood;
    @BindView(R.id.ll_red_envelope)
    public LinearLayout llRedEnvelope;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.rl_banner_bg)
    public RelativeLayout rlBannerBg;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.tv_more_red)
    public TextView tvMoreRed;
    @BindView(R.id.tv_more_promotion)
    public TextView tvMorePromotion;
    @BindView(R.id.ll_promotion)
    public LinearLayout llPromotion;
    @BindView(R.id.ll_body)
    public LinearLayout llBody;
    @BindView(R.id.tv_message_home)
    public TextView tvMessageHome;
    @BindView(R.id.tv_search_home)
    public TextView tvSearchHome;
    @BindView(R.id.tv_more_service_point)
    public TextView tvMoreServicePoint;
    @BindView(R.id.ll_service_point)
    public LinearLayout llServicePoint;
    @BindView(R.id.marqueeView_headline)
    public MarqueeView marqueeViewHeadline;
    @BindView(R.id.ll_headlines)
    public LinearLayout llHeadlines;

    @BindView(R.id.tv_live)
    public TextView tvLive;
    @BindView(R.id.ll_live)
    public LinearLayout llLive;
    @BindView(R.id.rv_service_point)
    public RecyclerView rvServicePoint;
    /**
     * Holds at most one client at a time: each caller of startLocation destroys and nulls the
     * previous client first, and onActivityResult stops it once the user has picked an address by
     * hand.
     */
    public AMapLocationClient locationClient = null;
    /**
     * Both handles are reloaded in every onResume; userInfoSp comes from SharedPreferencesUtils
     * and receives the coupon-popup time and home-dialog markers, while firstInfoSp is the
     * FirstInfo file holding the agreement and location-hint flags.
     */
    public SharedPreferences userInfoSp, firstInfoSp;
    /**
     * Copied from each successful index response; when false, loadIndex offers a dialog leading to
     * the address picker with request code 11.
     */
    public boolean openArea = false;

    /**
     * These lists and the background URLs below are overwritten by each successful loadIndex
     * response and then passed to the show and update methods; updatePromotion and
     * updateServicePoint append placeholder entries to the very list objects they receive.
     */
    public List<IndexBeanData.ResultBean.BannerBean> bannerList;
    public List<IndexBeanData.ResultBean.MenusBean> menusList;
    public List<IndexBeanData.ResultBean.RedPacketWareListBean> redPacketList;
    public List<IndexBeanData.ResultBean.HotWareListBean> hotWareList;
    public List<IndexBeanData.ResultBean.NearServicePointListBean> nearServicePointList;
    public List<HomeCouponBeanData.ResultBean> homeCouponList;
    public IndexBeanData.ResultBean.LiveBean liveBean;

    public SelectedGoodsQuickAdapter selectedGoodsAdapter;
    public RedPacketWareQuickAdapter redPacketAdapter;
    public HomeServicePointQuickAdapter servicePointAdapter;
    public GoodOptionQuickAdapter goodOptionAdapter;

    /**
     * loadIndex posts a Message whose what is showContentWhat or showErrorWhat; both branches hide
     * the loading image, and any other what value leaves the views unchanged.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == getShowContentWhat()) {
                rlShow.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
            }
            if (msg.what == getShowErrorWhat()) {
                rlShow.setVisibility(View.GONE);
                llError.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Each popup field is replaced by a newly built window every time its show method runs; the
     * click listeners set up in the bind methods read these fields when tapped, after the show
     * method has assigned them.
     */
    public CustomPopWindow noUseCouponPopWindow;
    public CustomPopWindow homeDialogPopWindow;
    public BookMarkBeanData bookMarkData;
    public List<BookMarkBeanData.ResultBean> bookMarkList;

    public CustomPopWindow couponPopWindow, addressPopWindow, optionPopWindow, firstPopWindow;
    /**
     * Filled from homeCouponList in bindCouponPopup and turned into the comma-separated id string
     * sent with the read request.
     */
    public List<String> couponIdList;
    public List<ListAddressBeanData> addressList;
    /**
     * True only while a user-started pull-to-refresh is running; set in bindRefresh and cleared
     * when loadIndex finishes or locating fails, so finishRefresh is called only for those
     * refreshes.
     */
    public boolean refreshing = false;
    public String bannerBgUrl, menusBgUrl, redPacketBgUrl, otherActivityBgUrl;
    /**
     * Grid column count from the index response; showMenus treats 0 as 4 columns.
     */
    public int menusSize = 0;
    /**
     * firstLocationShown and firstAppAgreed mirror the first_location and first_app flags in
     * FirstInfo, read in onResume; dialogShown is reset in initData and keeps the server home
     * dialog to one showing per instance for a logged-in user.
     */
    public boolean firstLocationShown;
    public boolean dialogShown = false;
    public boolean firstAppAgreed;
    /**
     * Paging state for the bookmark goods grid: refreshAllContent resets pageIndex to 1, each
     * load-more increments it and a failed load-more steps it back; pageSize is sent as the number
     * of goods per page.
     */
    public int pageIndex = 1, pageSize = 10;
    /**
     * Sent as the type parameter of every bookmark goods request, from both loadSelectGoods and
     * load-more.
     */
    public int bookMarkType = 1;
    public static TextView addressTextView;
    // 其他页面更新首页地址时使用，与 addressTextView 是同一个控件
    public static TextView tvAddress, tvLocation;
    public static boolean addressChanged;
    /**
     * Created in initData on the message icon and read back through getBadgeView in
     * loadMessageCount.
     */
    public static Badge badgeView;
    /**
     * locationPending and initPending are set together in initData and read by the next onResume,
     * which starts locating while both are true and then clears them. Being static, they are
     * shared by every instance of this fragment.
     */
    public static boolean locationPending = false;
    public static boolean initPending = false;
    /**
     * Set to the host activity in initData; callbacks reach it through getHostContext for toasts
     * and dialogs.
     */
    public Context context;


    /**
     * Message codes compared in handler; loadIndex sends one of the two, so changing either value
     * changes which branch handleMessage takes.
     */
    public static int showContentWhat = 800, showErrorWhat = 400;

    public static int getShowContentWhat() {
        return showContentWhat;
    }

    public static int getShowErrorWhat() {
        return showErrorWhat;
    }

    public static Badge getBadgeView() {
        return badgeView;
    }

    /**
     * Request code 11 carries the address picker's result, as started from loadIndex's dialog:
     * result 12 brings a locate label and result 103 a currentAddress label, each with a postCode,
     * and either one stops locating, sets the global postcode and reloads all content. Other
     * request codes besides 101 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == 12 && data != null) {
            String locate = data.getStringExtra("locate");
            addressTextView.setText(locate);
            if (null != locationClient) {
                locationClient.stopLocation();
            }
            SxdApplication.defaultPostcode = data.getStringExtra("postCode");
            refreshAllContent();
        }
        if (requestCode == 11 && resultCode == 103 && data != null) {
            String currentAddress = data.getStringExtra("currentAddress");
            addressTextView.setText(currentAddress);
            if (null != locationClient) {
                locationClient.stopLocation();
            }
            SxdApplication.defaultPostcode = data.getStringExtra("postCode");
            refreshAllContent();
        }
        // Back from the system location settings opened by showGpsDialog: content reloads directly
        // when a position is already known, otherwise a fresh client is started and its result
        // triggers the reload.
        if (requestCode == 101) {
            refreshMessageAndAd();
            if (!SxdApplication.latitude.isEmpty() && !SxdApplication.longitude.isEmpty()) {
                refreshAllContent();
            } else {
                if (null != locationClient) {
                    locationClient.onDestroy();
                    locationClient = null;
                }
                startLocation();
            }
        }
    }

    /**
     * Releases the location client when the fragment is destroyed so it stops reporting to this
     * listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;

        }
    }

    /**
     * Used by loadSelectGoods on page 1 to replace the list with the response's result list; it
     * returns the same list it stores.
     */
    public static List setBookMarkList(HomeFragment fragment, List bookMarkList) {
        fragment.bookMarkList = bookMarkList;
        return fragment.bookMarkList;
    }


    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * The static address label is looked up before ButterKnife binding; tvAddress and tvLocation
     * point at the same view, and tvMessageHome is bound to the same id, so all four names update
     * one label.
     */
    @Override
    public View createContentView() {
        View contentView = View.inflate(activity, R.layout.fragment_new_home, null);
        addressTextView = contentView.findViewById(R.id.tv_message_home);
        tvAddress = tvLocation = addressTextView;
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Unbinding releases the ButterKnife-bound view fields belonging to this view hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Pauses the coupon marquee while another tab covers the fragment and restarts it when the
     * fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {   // 不在最前端界面显示
            marqueeViewHeadline.stopFlipping();
        } else {   // 重新显示到最前端中
            marqueeViewHeadline.startFlipping();
        }
    }

    /**
     * A null location is ignored and error code 0 means success. The located coordinates come from
     * String.valueOf on doubles, so they are never empty, and the choice between located and
     * stored values rests on the stored default address.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getCity();//城市信息
                String postCode = amapLocation.getAdCode();
                String latitude = String.valueOf(amapLocation.getLatitude());//获取纬度
                String longitude = String.valueOf(amapLocation.getLongitude());//获取经度
                amapLocation.getProvince();
                amapLocation.getAccuracy();//获取精度信息

                // The user's chosen default address is read from preferences; its latitude,
                // longitude, postcode and name must all be non-empty for it to be considered over
                // the located position.
                String defaultLatitude = SharedPreferencesUtils.getDefaultSelectAddressLatitudes(context);
                String defaultLongitude = SharedPreferencesUtils.getDefaultSelectAddressLongitude(context);
                String defaultPostCode = SharedPreferencesUtils.getDefaultSelectCityId(context);
                String defaultAddressName = SharedPreferencesUtils.getDefaultSelectAddressName(context);
                String defaultAddress = SharedPreferencesUtils.getDefaultSelectAddress(context);

                //当用户选择的默认地址为空时则刷新到首页定位或者上次定位的地址
                if (defaultLatitude.isEmpty() || defaultLongitude.isEmpty() || latitude.isEmpty() || longitude.isEmpty() || defaultAddressName.isEmpty() || defaultPostCode.isEmpty()) {
                    // Fallback path: the label shows the located point of interest, the globals
                    // take the located coordinates and area code, and the same values are
                    // persisted before the content is reloaded with them.
                    addressTextView.setText(amapLocation.getPoiName());
                    SxdApplication.latitude = latitude;
                    SxdApplication.longitude = longitude;
                    SxdApplication.defaultPostcode = postCode;

                    // Keys latitudes, longitude and default_select_postcode in mapInfo hold the
                    // last position used; apply writes in the background, while the globals set
                    // above are already in place for refreshAllContent.
                    SharedPreferences sp = activity.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("latitudes", "" + latitude);
                    edit.putString("longitude", "" + longitude);
                    edit.putString("default_select_postcode", postCode);
                    edit.apply();

                    refreshAllContent();
                } else {
                    // With a complete stored default and a logged-in user, the saved address list
                    // is requested and AddressLookupCallback receives both the stored default
                    // values and the fresh location values, along with the AMapLocation itself.
                    if (SxdApplication.userId > 0) {
                        PostFormBuilder builder = OkHttpUtils.post();
                        builder.url("https://api.shop.example/orderApiController/listAddress");
                        builder.addParams("userId", "" + SxdApplication.userId);
                        builder.build().execute(new AddressLookupCallback(this, defaultAddressName, defaultLatitude, defaultLongitude, defaultPostCode, longitude, latitude, defaultAddress, amapLocation, postCode));
                    } else {
                        // Logged-out users with a stored default still get the located position,
                        // handled the same way as the fallback above.
                        addressTextView.setText(amapLocation.getPoiName());
                        SxdApplication.latitude = latitude;
                        SxdApplication.longitude = longitude;
                        SxdApplication.defaultPostcode = postCode;

                        SharedPreferences sp = activity.getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("latitudes", "" + latitude);
                        edit.putString("longitude", "" + longitude);
                        edit.putString("default_select_postcode", postCode);
                        edit.apply();

                        refreshAllContent();
                    }
                }
            } else {
                // Location failed: a running pull-to-refresh is ended as failed before the GPS
                // dialog or toast, so the spinner does not stay open.
                if (refreshing) {
                    refreshLayout.finishRefresh(false);
                    refreshing = false;
                }
                showGpsDialog();
                Log.d("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Request code 10 matches requestLocationPermission; on grant the old client is discarded and
     * a new one-shot fetch starts, while a denial or an empty result array only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (null != locationClient) {
                        locationClient.onDestroy();
                        locationClient = null;
                    }
                    startLocation();
                } else {
                    ToastUtil.showToast(activity, "定位需要这个权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the fragment: it reloads the preference flags, shows the startup
     * prompts once the view is attached, refreshes the message badge and ad, and performs the
     * initial load once per initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoSp = SharedPreferencesUtils.getUserInfoSp(activity);
        // FirstInfo keeps first_app and first_location, both read as false until the user agrees
        // or taps the location hint.
        firstInfoSp = activity.getSharedPreferences("FirstInfo", Context.MODE_PRIVATE);
        firstAppAgreed = firstInfoSp.getBoolean("first_app", false);
        firstLocationShown = firstInfoSp.getBoolean("first_location", false);

        // On the app's first start with restoreEnabled set, location permission is requested and
        // the flag is cleared so later resumes skip this branch.
        if (SxdApplication.firstStartApp) {
            if (MainActivity.restoreEnabled) {
                requestLocationPermission();
                MainActivity.restoreEnabled = false;
            }
        }

        // Posted to rvChannel so the prompts run after the view is attached; the popups are shown
        // with showAtLocation anchored on rvChannel, which needs the anchor's window.
        rvChannel.post(() -> {
            showStartupPrompts();
        });
        refreshMessageAndAd();
        // Initial load: while locating is pending and no client exists, a location fetch is
        // started; otherwise the stored default coordinates and city id become the globals and
        // content loads right away. Both flags are cleared so the next resume does not repeat
        // this.
        if (initPending) {
            if (locationPending) {
                if (null == locationClient) {
                    requestLocationPermission();
                }
            } else {
                SxdApplication.latitude = SharedPreferencesUtils.getDefaultSelectAddressLatitudes(context);
                SxdApplication.longitude = SharedPreferencesUtils.getDefaultSelectAddressLongitude(context);
                SxdApplication.defaultPostcode = SharedPreferencesUtils.getDefaultSelectCityId(context);
                refreshAllContent();
            }
            locationPending = false;
            initPending = false;
        }
    }

    /**
     * Prepares state that outlives single loads: the host context, the badge bound to the message
     * icon, the animated loading image and an empty coupon id list. Setting initPending and
     * locationPending makes the next onResume start locating, and dialogShown is reset so the home
     * dialog may show again.
     */
    @Override
    public void initData() {
        super.initData();
        context = getActivity();
        QBadgeView badgeView = new QBadgeView(context.getApplicationContext());
        badgeView.bindTarget(ivMsg);
        HomeFragment.badgeView = badgeView;

        Glide.with(context).load(Integer.valueOf(R.drawable.live_logo)).into(loadView);

        couponIdList = new ArrayList<>();
        initPending = true;
        locationPending = true;
        dialogShown = false;

        PermissionUtil.isNotificationEnabled(activity);

        bindClicks();
    }


    /**
     * Returns the context stored in initData, which stays null until initData runs; callbacks pass
     * it to toasts and dialogs.
     */
    public static Context getHostContext(HomeFragment fragment) {return fragment.context;}

    /**
     * Attaches the header and section click handlers and then the pull-to-refresh listener; the
     * red-envelope link needs a known position and otherwise only shows a toast.
     */
    public final void bindClicks() {
        tvMoreRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
                    ToastUtil.showToast(getHostContext(HomeFragment.this), "请先打开定位");
                } else {
                    Intent intent = new Intent(activity, MoreRedEnvelopeActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        tvMorePromotion.setOnClickListener(new MorePromotionClickListener(this));

        ivMsg.setOnClickListener(new MessageClickListener(this));

        tvMoreServicePoint.setOnClickListener(new MoreServicePointClickListener(this));

        tvSearchHome.setOnClickListener(new HomeSearchClickListener(this));

        addressTextView.setOnClickListener(new HomeAddressClickListener(this));

        bindRefresh();
    }

    /**
     * Builds a new client on each call, so callers destroy any previous one first; the options ask
     * for a single high-accuracy fix, and the result arrives in onLocationChanged.
     */
    public final void startLocation() {
        locationClient = new AMapLocationClient(activity);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        locationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10 * 60 * 1000);
        locationOption.setOnceLocationLatest(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Shared reload reached from location results, pull-to-refresh, address changes and activity
     * results; it reads the current SxdApplication coordinates and postcode. pageIndex must be
     * reset before loadSelectGoods because that request sends it, so each reload starts the goods
     * grid at page 1. The requests are asynchronous and may complete in any order.
     */
    public final void refreshAllContent() {
        loadIndex();
        pageIndex = 1;
        loadSelectGoods();
        if (SxdApplication.userId != 0) {    // 登录后加载头条优惠券
            loadHeadlineCoupons();
        } else {   // 未登录不显示头条
            llHeadlines.setVisibility(View.GONE);
        }
    }

    /**
     * The promotional image is shown to logged-out users, and to logged-in users only when
     * enabledFlag is set; the click listener is attached in every case, including when the image
     * is hidden.
     */
    public final void loadAdImage() {
        if (SxdApplication.userId != 0) {
            if (SxdApplication.enabledFlag) {
                adOne.setVisibility(View.VISIBLE);
                Glide.with(context).load("https://assets.shop.example/files/cdh/shouyexingren.png").into(adOne);
            } else {
                adOne.setVisibility(View.GONE);
            }
        } else {
            adOne.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://assets.shop.example/files/cdh/shouyexingren.png").into(adOne);
        }
        adOne.setOnClickListener(new CampaignAdClickListener(this));
    }


    /**
     * Requests the first ten unused coupons. A non-empty result starts the marquee, and any tap on
     * it opens the coupon list through startActivityIfLoggedIn; a missing or empty result hides
     * the headline row, and a network error only shows a toast and leaves the row as it was.
     */
    public final void loadHeadlineCoupons() {
        if (SxdApplication.userId == 0) {
            llHeadlines.setVisibility(View.GONE);
        } else {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/couponApi/listCouponByType");
            builder.addParams("pageIndex", "1");
            builder.addParams("pageSize", "10");
            builder.addParams("type", "TYPE_NOT_USED");
            builder.addParams("userId", "" + SxdApplication.userId);
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast(getHostContext(HomeFragment.this), "访问服务器失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    UserCouponBeanData userCouponData = JSON.parseObject(response, UserCouponBeanData.class);
                    if (userCouponData.getResult() != null && userCouponData.getResult().size() != 0) {
                        List<UserCouponBeanData.ResultBean> noUseCouponList = userCouponData.getResult();

                        if (noUseCouponList.size() == 0) {
                            llHeadlines.setVisibility(View.GONE);
                        } else {
                            llHeadlines.setVisibility(View.VISIBLE);

                            // A new CouponHeadlineFactory holding the coupon list replaces the
                            // marquee's previous factory on every load.
                            MarqueeFactory<RelativeLayout, UserCouponBeanData.ResultBean> marqueeFactory = new CouponHeadlineFactory(activity);
                            marqueeFactory.setData(noUseCouponList);
                            marqueeViewHeadline.setMarqueeFactory(marqueeFactory);
                            marqueeViewHeadline.startFlipping();

                            marqueeViewHeadline.setOnItemClickListener((itemView, item, position) -> {
                                Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                                startActivityIfLoggedIn(intent, true);
                            });
                        }
                    } else {
                        llHeadlines.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Installs the load-more listener, replacing the previous one; it posts the same request as
     * loadSelectGoods but appends each page straight to the adapter.
     */
    public final void bindLoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are capped by a pre-increment: after a refresh, load-more fetches pages 2
                // through 5, the next pull makes pageIndex 6 and only closes the footer, and later
                // pulls keep raising it until the next refresh resets it to 1. A failed request
                // decrements it so the same page is tried again.
                if (++pageIndex < 6) {
                    PostFormBuilder builder = OkHttpUtils.post();
                    builder.url("https://api.shop.example/index/bookmarkPage13000");
                    builder.addParams("type", "" + bookMarkType);
                    builder.addParams("pageIndex", "" + pageIndex);
                    builder.addParams("pageSize", "" + pageSize);
                    builder.addParams("longitude", SxdApplication.longitude);
                    builder.addParams("latitudes", SxdApplication.latitude);
                    builder.addParams("cityId", SxdApplication.defaultPostcode);
                    builder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(getHostContext(HomeFragment.this), "网络未连接,请稍后重试");
                            refreshLayout.finishLoadMore(false);
                            pageIndex--;
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // An empty page still goes through addData before the footer switches
                            // to the no-more-data state, which stops further load-more callbacks
                            // from the refresh layout.
                            bookMarkData = JSON.parseObject(response, BookMarkBeanData.class);
                            if (bookMarkData != null) {
                                if (bookMarkData.getResult().size() == 0) {
                                    selectedGoodsAdapter.addData(bookMarkData.getResult());
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtil.showToast(getHostContext(HomeFragment.this), "没有更多了");
                                } else {
                                    selectedGoodsAdapter.addData(bookMarkData.getResult());
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    });
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Pull-to-refresh sets refreshing so the index callback can end the spinner, refreshes the
     * badge and ad, then reloads content when a position is known or restarts locating when it is
     * not, in which case the location result triggers the reload.
     */
    public final void bindRefresh() {
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout1 -> {
            refreshing = true;
            refreshMessageAndAd();
            if (!SxdApplication.latitude.isEmpty() && !SxdApplication.longitude.isEmpty()) {
                refreshAllContent();
            } else {
                if (null != locationClient) {
                    locationClient.onDestroy();
                    locationClient = null;
                }
                startLocation();
            }
        });
    }

    /**
     * bindCouponPopup reads homeCouponList, so loadNewCouponUser must have filled it before this
     * runs; a new full-screen, non-focusable popup is created per call and centered over
     * rvChannel.
     */
    public final void showCouponDialog() {
        View couponView = LayoutInflater.from(context).inflate(R.layout.home_coupon_dialog, null);
        bindCouponPopup(couponView);
        couponPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
            .setView(couponView)
            .setFocusable(false)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .create();
        if (!couponPopWindow.isShowing()) {
            couponPopWindow.showAtLocation(rvChannel, Gravity.CENTER, 0, 0);
        }

    }


    /**
     * For a logged-in user, the first twenty unused coupons are requested when no time has been
     * recorded or when DateUtils.IsToday returns false for the recorded time. Only a non-empty
     * result shows the popup and records the current time in SxdApplication and the user
     * preferences, so an empty result lets the next call try again. A recorded time that fails to
     * parse skips the request.
     */
    public final void loadNoUseCouponsPopup() {

        if (SxdApplication.userId != 0) {
            if (SxdApplication.firstGetNoUseCouponTime.isEmpty()) {
                PostFormBuilder builder = OkHttpUtils.post();
                builder.url("https://api.shop.example/couponApi/listCouponByType");
                builder.addParams("pageIndex", "1");
                builder.addParams("pageSize", "20");
                builder.addParams("type", "TYPE_NOT_USED");
                builder.addParams("userId", "" + SxdApplication.userId);
                builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast(getHostContext(HomeFragment.this), "访问服务器失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserCouponBeanData userCouponData = JSON.parseObject(response, UserCouponBeanData.class);
                        if (userCouponData.getResult() != null && userCouponData.getResult().size() != 0) {
                            List<UserCouponBeanData.ResultBean> noUseCouponList = userCouponData.getResult();
                            showNoUseCouponPopup(noUseCouponList);
                            SxdApplication.firstGetNoUseCouponTime = DateUtils.getNowString();
                            SharedPreferences.Editor editor = getUserInfoSp(HomeFragment.this).edit();
                            editor.putString("first_get_no_use_coupon_time", DateUtils.getNowString());
                            editor.apply();
                        }
                    }
                });
            } else {
                try {
                    if (!DateUtils.IsToday(SxdApplication.firstGetNoUseCouponTime)) {
                        PostFormBuilder builder = OkHttpUtils.post();
                        builder.url("https://api.shop.example/couponApi/listCouponByType");
                        builder.addParams("pageIndex", "1");
                        builder.addParams("pageSize", "20");
                        builder.addParams("type", "TYPE_NOT_USED");
                        builder.addParams("userId", "" + SxdApplication.userId);
                        builder.build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(getHostContext(HomeFragment.this), "访问服务器失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                UserCouponBeanData userCouponData = JSON.parseObject(response, UserCouponBeanData.class);
                                if (userCouponData.getResult() != null && userCouponData.getResult().size() != 0) {
                                    List<UserCouponBeanData.ResultBean> noUseCouponList = userCouponData.getResult();
                                    showNoUseCouponPopup(noUseCouponList);
                                    SxdApplication.firstGetNoUseCouponTime = DateUtils.getNowString();
                                    SharedPreferences.Editor editor = getUserInfoSp(HomeFragment.this).edit();
                                    editor.putString("first_get_no_use_coupon_time", DateUtils.getNowString());
                                    editor.apply();
                                }
                            }
                        });
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests the new-coupon list for the current user; the response is handled on the UI thread,
     * an empty list shows a toast and falls through to the unused-coupon popup, and a non-empty
     * list is kept in homeCouponList for showCouponDialog.
     */
    public final void loadNewCouponUser() {
        GetBuilder builder = OkHttpUtils.get();
        builder.url("https://api.shop.example/couponApi/listNewCouponUser");
        builder.addParams("userId", "" + SxdApplication.userId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(getHostContext(HomeFragment.this), "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                getActivity().runOnUiThread(() -> {
                    HomeCouponBeanData data = JSON.parseObject(response, HomeCouponBeanData.class);
                    homeCouponList = data.getResult();
                    if (homeCouponList == null || homeCouponList.size() == 0) {
                        ToastUtil.showToast(getHostContext(HomeFragment.this), "您已经领取过了");
                        loadNoUseCoupons(HomeFragment.this);
                    } else {
                        showCouponDialog();
                    }
                });
            }
        });
    }

    /**
     * Until the agreement is accepted, its popup is built once per instance and the rest of the
     * startup chain waits for the agree button, which calls loadBannerDialog; once accepted,
     * loadBannerDialog runs directly. The location hint shakes until tapped, and the tap stores
     * first_location so later resumes skip it.
     */
    public final void showStartupPrompts() {

        if (!firstAppAgreed) {
            if (firstPopWindow == null) {
                View firstView = LayoutInflater.from(context).inflate(R.layout.pop_is_first, null);
                bindAgreementPopup(firstView);
                firstPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(firstView)
                        .setFocusable(false)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .create();
                if (!firstPopWindow.isShowing()) {
                    firstPopWindow.showAtLocation(rvChannel, Gravity.CENTER, 0, 0);
                }
            }
        } else {
            loadBannerDialog();
        }

        if (!firstLocationShown) {
            ivLocation.setVisibility(View.VISIBLE);
            Animation locationAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
            ivLocation.startAnimation(locationAnim);
            ivLocation.setOnClickListener(v -> {
                locationAnim.cancel();
                ivLocation.setVisibility(View.GONE);
                SharedPreferences.Editor editor = firstInfoSp.edit();
                editor.putBoolean("first_location", true);
                editor.apply();
            });
        }
    }


    /**
     * Needs a known position. With status 0, an empty result leads to the unused-coupon popup; a
     * first entry whose createTime differs from the stored firstHomeCreateTime opens the home
     * dialog unless one was already shown, and a matching createTime goes to the coupon popup
     * instead. For example, after a tap in bindHomeDialog records time T, later responses carrying
     * T skip the dialog, while an entry with another time is shown. Errors and other statuses do
     * nothing.
     */
    public final void loadBannerDialog() {
        if (!SxdApplication.latitude.isEmpty() && !SxdApplication.longitude.isEmpty()) {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/index/getBannerWare12020");
            builder.addParams("type", "5");
            builder.addParams("clientType", "1");
            builder.addParams("cityId", SxdApplication.defaultPostcode);
            builder.addParams("latitudes", "" + SxdApplication.latitude);
            builder.addParams("longitude", "" + SxdApplication.longitude);
            builder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    HomeDialogData data = JSON.parseObject(response, HomeDialogData.class);
                    if (data.getStatus() == 0) {
                        if (data.getResult() == null || data.getResult().size() == 0) {
                            loadNoUseCoupons(HomeFragment.this);
                        } else {
                            if (!SxdApplication.firstHomeCreateTime.equals(data.getResult().get(0).getCreateTime())) {
                                if (!isDialogShown(HomeFragment.this)) {
                                    showHomeDialog(data);
                                    setDialogShown(HomeFragment.this, true);
                                }
                            } else {
                                loadNoUseCoupons(HomeFragment.this);
                            }
                        }
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * From API 23 the fine-location runtime permission is checked; if it is missing it is
     * requested with code 10 and locating waits for onRequestPermissionsResult, otherwise, and on
     * older versions, any old client is destroyed and a new fix starts.
     */
    public final void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        10);
            } else {
                if (null != locationClient) {
                    locationClient.onDestroy();
                    locationClient = null;
                }
                startLocation();
            }
        } else {
            if (null != locationClient) {
                locationClient.onDestroy();
                locationClient = null;
            }
            startLocation();
        }
    }

    /**
     * The badge and ad refresh run together on resume, on pull-to-refresh and on return from the
     * location settings.
     */
    public final void refreshMessageAndAd() {
        loadMessageCount();
        loadAdImage();
    }

    /**
     * Only status 0 changes the badge: any positive newMessageCount sets badge number -1 and zero
     * sets 0, so the count itself is never passed to the badge. JSON errors are printed and
     * network errors ignored.
     */
    public final void loadMessageCount() {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/userWare/getUserNewMessageCount");
        builder.addParams("userId", "" + SxdApplication.userId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    if (status == 0) {
                        JSONObject result = json.optJSONObject("result");
                        int newMessageCount = result.optInt("newMessageCount");
                        if (newMessageCount > 0) {
                            getBadgeView().setBadgeNumber(-1).setGravityOffset(0, 0, true);
                        } else {
                            getBadgeView().setBadgeNumber(0).setGravityOffset(0, 0, true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Loads every index section for the current coordinates and city id. With status 0 the
     * response fields are copied into the fragment, each section view is rebuilt, a running
     * refresh is ended and the handler shows the content; any other status shows the error layout,
     * and a network error shows it too and ends a running refresh as failed.
     */
    public final void loadIndex() {

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/index/getIndex");
        builder.addParams("clientType", "1");
        builder.addParams("latitudes", "" + SxdApplication.latitude);
        builder.addParams("longitude", "" + SxdApplication.longitude);
        builder.addParams("cityId", SxdApplication.defaultPostcode);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = new Message();
                msg.what = getShowErrorWhat();
                getHandler(HomeFragment.this).sendMessage(msg);
                if (isRefreshing(HomeFragment.this)) {
                    refreshLayout.finishRefresh(false);
                    setRefreshing(HomeFragment.this, false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                IndexBeanData data = JSON.parseObject(response, IndexBeanData.class);
                if (data.getStatus() == 0) {
                    // The fields are copied before any view is updated, so the static accessors
                    // used below read this response's values.
                    bannerList = data.getResult().getBanner();
                    bannerBgUrl = data.getResult().getBannerBg();

                    menusList = data.getResult().getMenus();
                    menusSize = data.getResult().getMenusSize();
                    menusBgUrl = data.getResult().getMenusBg();

                    redPacketList = data.getResult().getRedPacketWareList();
                    redPacketBgUrl = data.getResult().getRedPacketBg();

                    hotWareList = data.getResult().getHotWareList();
                    nearServicePointList = data.getResult().getNearServicePointList();

                    otherActivityBgUrl = data.getResult().getOtherActivityBg();
                    liveBean = data.getResult().getLive();

                    // When the area is not served, a dialog offers the address picker with request
                    // code 11, handled in onActivityResult, or continued browsing, and the
                    // sections are still rendered below it; the context check skips the dialog
                    // when initData has not stored one.
                    openArea = data.getResult().isOpenAreaBoolean();
                    if (!openArea) {
                        if (getHostContext(HomeFragment.this) != null) {
                            DialogUtils.createDialogBox(getHostContext(HomeFragment.this), "抱歉！此城市暂未开通即时配送服务", "优品汇正在努力建设更多配送点，敬请期待!", "查看配送范围", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(getHostContext(HomeFragment.this), HomeAddressActivity.class);
                                            intent.putExtra("MAIN_FLAG", 1);
                                            intent.putExtra("PERFORM_CLICK", 1);
                                            startActivityForResult(intent, 11);
                                        }
                                    }, "继续浏览"
                            );
                        }
                    }

                    // The banner is rebuilt first, and its background bitmap is applied to
                    // rlBannerBg only when the URL is non-empty.
                    showBanner(bannerList);
                    if (!getBannerBgUrl(HomeFragment.this).isEmpty()) {
                        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                        builder.load(getBannerBgUrl(HomeFragment.this));
                        builder.into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
                                rlBannerBg.setBackground(bg);
                            }
                        });
                    }

                    showMenus(menusList, menusSize);
                    if (getMenusBgUrl(HomeFragment.this) != null && !getMenusBgUrl(HomeFragment.this).isEmpty()) {
                        // Padding is in pixels: with a menu background image the grid gets 43 at
                        // the top and 6 at the bottom, while without one only the 6-pixel bottom
                        // padding and a white background remain.
                        rvChannel.setPadding(0, 43, 0, 6);
                        Glide.with(activity).load(getMenusBgUrl(HomeFragment.this)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                rvChannel.setBackground(drawable);
                            }
                        });
                    } else {
                        rvChannel.setPadding(0, 0, 0, 6);
                        rvChannel.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                    }

                    updateRedPacket(redPacketList);
                    if (!getRedPacketBgUrl(HomeFragment.this).isEmpty()) {
                        RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                        builder.load(getRedPacketBgUrl(HomeFragment.this));
                        builder.into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
                                llRedEnvelope.setBackground(bg);
                            }
                        });
                    }


                    updatePromotion(hotWareList);

                    updateServicePoint(nearServicePointList);

                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                    builder.load(getOtherActivityBgUrl(HomeFragment.this));
                    builder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            BitmapDrawable bg = new BitmapDrawable(getResources(), bitmap);
                            llBody.setBackground(bg);
                        }
                    });

                    // The body container is hidden only when red packets, promotions and service
                    // points are all empty; the placeholders added by updatePromotion and
                    // updateServicePoint go only into non-empty lists, so this emptiness test is
                    // unaffected by them.
                    if (getRedPacketList(HomeFragment.this).size() == 0 && getHotWareList(HomeFragment.this).size() == 0 && getNearServicePointList(HomeFragment.this).size() == 0) {
                        llBody.setVisibility(View.GONE);
                    } else {
                        llBody.setVisibility(View.VISIBLE);
                    }

                    showLive(HomeFragment.this, getLive(HomeFragment.this));

                    // The spinner is finished before the content is revealed; the handler message
                    // also replaces the loading image on the first load.
                    if (isRefreshing(HomeFragment.this)) {
                        refreshLayout.finishRefresh();
                        setRefreshing(HomeFragment.this, false);
                    }

                    Message msg = new Message();
                    msg.what = getShowContentWhat();
                    getHandler(HomeFragment.this).sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = getShowErrorWhat();
                    getHandler(HomeFragment.this).sendMessage(msg);
                }
            }
        });

    }

    /**
     * Fetches one page of bookmark goods for the current position and shows the section on
     * success. The adapter and its grid are created only once and later calls feed the same
     * adapter, while item listeners are re-attached on every success. A network error hides the
     * whole section.
     */
    public final void loadSelectGoods() {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/index/bookmarkPage13000");
        builder.addParams("type", "" + bookMarkType);
        builder.addParams("pageIndex", "" + pageIndex);
        builder.addParams("pageSize", "" + pageSize);
        builder.addParams("longitude", SxdApplication.longitude);
        builder.addParams("latitudes", SxdApplication.latitude);
        builder.addParams("cityId", SxdApplication.defaultPostcode);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                llSelectGood.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                llSelectGood.setVisibility(View.VISIBLE);
                bookMarkData = JSON.parseObject(response, BookMarkBeanData.class);
                if (bookMarkData != null) {
                    // Page 1 replaces the stored list with the response list; any other page
                    // appends, or steps pageIndex back with a toast when the page is empty.
                    if (getPageIndex(HomeFragment.this) == 1) {
                        setBookMarkList(HomeFragment.this, getBookMarkData(HomeFragment.this).getResult());
                    } else {
                        if (getBookMarkData(HomeFragment.this).getResult().size() == 0) {
                            ToastUtil.showToast(getHostContext(HomeFragment.this), "没有更多了");
                            previousPageIndex(HomeFragment.this);
                        } else {
                            getBookMarkList(HomeFragment.this).addAll(getBookMarkData(HomeFragment.this).getResult());
                        }
                    }
                    if (getSelectedGoodsAdapter(HomeFragment.this) == null) {
                        setSelectedGoodsAdapter(HomeFragment.this, new SelectedGoodsQuickAdapter(R.layout.item_select_goods, null));
                        // Two columns in a vertical staggered grid; nested scrolling is turned off
                        // so the list scrolls along with the surrounding page.
                        rvSelectedGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        rvSelectedGoods.setAdapter(getSelectedGoodsAdapter(HomeFragment.this));
                        rvSelectedGoods.setNestedScrollingEnabled(false);
                        getSelectedGoodsAdapter(HomeFragment.this).setNewData(getBookMarkList(HomeFragment.this));
                    } else {
                        // The adapter is given bookMarkList itself, so items appended to that list
                        // are already included when notifyDataSetChanged runs.
                        getSelectedGoodsAdapter(HomeFragment.this).setNewData(getBookMarkList(HomeFragment.this));
                        getSelectedGoodsAdapter(HomeFragment.this).notifyDataSetChanged();
                    }

                    getSelectedGoodsAdapter(HomeFragment.this).openLoadAnimation();
                    // Used as the adapter's empty view, shown when bookMarkList has no items.
                    View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.goods_empty_view, null);
                    getSelectedGoodsAdapter(HomeFragment.this).setEmptyView(footerView);


                    // Goods without an activity open the regular detail page with the ware and
                    // store ids; those with one open the activity detail page with only the ware
                    // id.
                    getSelectedGoodsAdapter(HomeFragment.this).setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                        if (getBookMarkList(HomeFragment.this).get(position).getHaveActivity() == 0) {
                            Intent intent = new Intent(activity, GoodsInfoActivity.class);
                            intent.putExtra("store_wareId", getBookMarkList(HomeFragment.this).get(position).getId());
                            intent.putExtra("store_serviceId", getBookMarkList(HomeFragment.this).get(position).getStoreId());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, ActivityGoodsInfoActivity.class);
                            intent.putExtra("store_wareId", getBookMarkList(HomeFragment.this).get(position).getId());
                            activity.startActivity(intent);
                        }
                    });

                    getSelectedGoodsAdapter(HomeFragment.this).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only the cart button reacts. findViewById on the clicked view
                            // returns the view itself, and the product image at the same position
                            // is the start point of the fly-to-cart animation. Adding needs a
                            // logged-in user with a bound phone; otherwise a toast is shown, plus
                            // the login screen when logged out.
                            if (view.getId() == R.id.ib_addShoppingCar) {
                                ImageButton addShoppingCarImageButton = (ImageButton) view.findViewById(R.id.ib_addShoppingCar);
                                SmartImageView smartImageView = (SmartImageView) adapter.getViewByPosition(rvSelectedGoods, position, R.id.iv_recommend);
                                if (SxdApplication.userId != 0) {
                                    if (!SxdApplication.phone.isEmpty()) {
                                        // The button is disabled until the request ends so
                                        // repeated taps cannot send duplicate adds; both the error
                                        // and the response path enable it again.
                                        addShoppingCarImageButton.setEnabled(false);
                                        // Goods without service options are added directly with
                                        // quantity 1; goods with options open the option popup,
                                        // which sends its own add request with the chosen options
                                        // and quantity.
                                        if (getBookMarkList(HomeFragment.this).get(position).getServiceOptionAttributes() == null || getBookMarkList(HomeFragment.this).get(position).getServiceOptionAttributes().isEmpty()) {
                                            PostFormBuilder builder = OkHttpUtils.post();
                                            builder.url("https://api.shop.example/shoppingCartApi/addShoppingCart2");
                                            builder.addParams("num", "1");
                                            builder.addParams("serviceId", "" + getBookMarkList(HomeFragment.this).get(position).getStoreId());
                                            builder.addParams("stockId", "" + getBookMarkList(HomeFragment.this).get(position).getStockId());
                                            builder.addParams("userId", "" + SxdApplication.userId);
                                            builder.addParams("wareId", "" + getBookMarkList(HomeFragment.this).get(position).getId());
                                            builder.build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtil.showToast(activity, "网络未连接，请稍后重试");
                                                    addShoppingCarImageButton.setEnabled(true);
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {

                                                        JSONObject jsonObject = new JSONObject(response);
                                                        // A missing status reads as -10 and falls to the
                                                        // generic failure toast; 0 is success, and -1, -2
                                                        // and -3 each get their own toast, -2 showing the
                                                        // server's message.
                                                        int state = jsonObject.optInt("status", -10);

                                                        if (state == 0) {
                                                            if (getBookMarkList(HomeFragment.this).get(position).getHasBargain() == 1) {
                                                                ToastUtil.showToast(activity, "特价商品不参与其他活动");
                                                            } else {
                                                                // On success a bargain item gets one notice, and
                                                                // otherwise a discount other than 0 or 10 gets
                                                                // another; for example 8.5 shows the notice while
                                                                // 10.0 does not. The cart animation and badge
                                                                // increment run for every successful add.
                                                                if (getBookMarkList(HomeFragment.this).get(position).getDiscount() != 0.0 && getBookMarkList(HomeFragment.this).get(position).getDiscount() != 10.0) {
                                                                    ToastUtil.showToast(activity, "折扣商品不参与店铺满减");
                                                                }
                                                            }
                                                            AnimatorUtils.doCartAnimator(activity, smartImageView, MainActivity.cartButton, rlMain, null);
                                                            MainActivity.increaseCartBadge();
                                                        } else if (state == -1) {
                                                            ToastUtil.showToast(activity, "库存不足,加入失败");
                                                        } else if (state == -2) {
                                                            ToastUtil.showToast(activity, jsonObject.optString("message"));
                                                        } else if (state == -3) {
                                                            ToastUtil.showToast(activity, "商品已失效，请刷新后重试");
                                                        } else {
                                                            ToastUtil.showToast(activity, "加入购物车失败");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        ToastUtil.showToast(activity, "加入购物车失败");
                                                    }

                                                    addShoppingCarImageButton.setEnabled(true);
                                                }
                                            });
                                        } else {
                                            BookMarkBeanData.ResultBean item = getBookMarkList(HomeFragment.this).get(position);
                                            // serviceOptionAttributes is a JSON array string
                                            // parsed into option beans, and the price passes
                                            // through CalculateUtils.killling before display in
                                            // the popup.
                                            List<WareServiceOptionBeanData.ResultBean> optionList = JSON.parseArray(item.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                                            showWareOptionPopupFor(HomeFragment.this, optionList, item.getWareName(), CalculateUtils.killling(item.getPrice()), item.getUnitType(), item.getId(), item.getStoreId(), item.getStockId(), item.getHasBargain(), item.getDiscount(), smartImageView);
                                            addShoppingCarImageButton.setEnabled(true);

                                        }
                                    } else {
                                        ToastUtil.showToast(activity, "请先前往 设置 绑定手机号");
                                    }
                                } else {
                                    ToastUtil.showToast(activity, "请先登录");
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
                    // Load-more becomes active only after a page has loaded successfully here.
                    bindLoadMore();
                }
            }
        });

    }

    /**
     * With the GPS provider off, a dialog opens the system location settings with request code 101
     * and onActivityResult retries from there; with it on, a toast asks the user to check the
     * network and permission.
     */
    public final void showGpsDialog() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS定位是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            DialogUtils.createDialogBox(activity, "获取定位失败", "请先打开GPS定位", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    startActivityForResult(intent, 101);
                }
            });
        } else {
            ToastUtil.showToast(activity, "定位失败，请检查网络连接并确保授权");
        }

    }

    /**
     * Builds a new full-screen popup each time; bindHomeDialog reads only the first result entry,
     * which loadBannerDialog has checked exists.
     */
    public final void showHomeDialog(HomeDialogData homeDialogData) {
        View homeView = LayoutInflater.from(context).inflate(R.layout.pop_is_home, null);
        bindHomeDialog(homeView, homeDialogData);
        homeDialogPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(homeView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!homeDialogPopWindow.isShowing()) {
            homeDialogPopWindow.showAtLocation(rvChannel, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Called from loadNoUseCouponsPopup only with a non-empty list, so the count text and list
     * always have content.
     */
    public final void showNoUseCouponPopup(List<UserCouponBeanData.ResultBean> noUseCouponList) {
        View noUseCouponView = LayoutInflater.from(context).inflate(R.layout.home_coupon_nouse_dialog, null);
        bindNoUseCouponPopup(noUseCouponView, noUseCouponList);
        noUseCouponPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(noUseCouponView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!noUseCouponPopWindow.isShowing()) {
            noUseCouponPopWindow.showAtLocation(rvChannel, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Rebuilds the banner on each index load, and an empty list hides it; images auto-play every
     * 3000 ms and are loaded through BannerImageLoader.
     */
    public final void showBanner(List<IndexBeanData.ResultBean.BannerBean> banners) {
        if (banners.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            // Photos are collected in list order so a tapped index matches banners in
            // BannerItemClickListener.
            for (int i = 0; i < banners.size(); i++) {
                images.add(banners.get(i).getPhoto());
            }
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.setImages(images);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setOnBannerListener(new BannerItemClickListener(this, banners));
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates and builds with the activity rather than the stored context; the option adapter
     * created in bindWareOptionPopup is kept in goodOptionAdapter and read when the add button is
     * tapped.
     */
    public final void showWareOptionPopup(List<WareServiceOptionBeanData.ResultBean> optionList, String wareName, String price, String unit
            , int wareId, int serviceId, int stockId, int hasBargain, double discount, ImageView cartImageView) {


        View optionView = LayoutInflater.from(activity).inflate(R.layout.pop_ware_option_shop_car, null);
        bindWareOptionPopup(optionView, optionList, wareName, price, unit, wareId, serviceId, stockId, hasBargain, discount, cartImageView);
        optionPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(optionView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!optionPopWindow.isShowing()) {
            optionPopWindow.showAtLocation(rvChannel, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The entry shows only when liveBean exists and reports live status, and an empty status text
     * falls back to the default label. Tapping launches the WeChat mini-program, or shows a toast
     * when WeChat is not installed.
     */
    public final void showLiveEntry(IndexBeanData.ResultBean.LiveBean liveBean) {
        if (liveBean != null) {
            if (liveBean.isLiveStatus()) {
                llLive.setVisibility(View.VISIBLE);
                Glide.with(activity).load(Integer.valueOf(R.drawable.live)).into(sivLive);
                if (liveBean.getLiveStatusStr().isEmpty()) {
                    tvLive.setText("直播中");
                } else {
                    tvLive.setText(liveBean.getLiveStatusStr());
                }
                llLive.setOnClickListener(v -> {
                    if (!SxdApplication.wxApi.isWXAppInstalled()) {
                        ToastUtil.showToast(context, "未安装微信客户端");
                        return;
                    }
                    // The request targets the release build at the live page path and is sent
                    // through the shared wxApi in SxdApplication.
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = "classes/live/live";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                    SxdApplication.wxApi.sendReq(req);
                });
            } else {
                llLive.setVisibility(View.GONE);
            }
        } else {
            llLive.setVisibility(View.GONE);
        }
    }

    /**
     * A menusSize of 0 means 4 columns; for example 5 gives a five-column grid, so 10 menu items
     * fill two rows. A new adapter and MenuItemClickListener are built on every call, and an empty
     * menu list hides the grid.
     */
    public final void showMenus(List<IndexBeanData.ResultBean.MenusBean> menus, int menusSize) {
        if (menusSize == 0) {
            menusSize = 4;
        }
        if (menus.size() != 0) {
            rvChannel.setLayoutManager(new GridLayoutManager(activity, menusSize));
            rvChannel.setNestedScrollingEnabled(false);
            rvChannel.setVisibility(View.VISIBLE);
            BaseQuickAdapter menusQuickAdapter = new MenusQuickAdapter(R.layout.item_channel, null);
            rvChannel.setAdapter(menusQuickAdapter);
            menusQuickAdapter.setNewData(menus);
            menusQuickAdapter.setOnItemClickListener(new MenuItemClickListener(this, menus));
        } else {
            rvChannel.setVisibility(View.GONE);
        }
    }


    /**
     * The horizontal red-packet list keeps one adapter for the fragment's lifetime and only swaps
     * its data; every item opens the full red-envelope screen regardless of position.
     */
    public final void updateRedPacket(List<IndexBeanData.ResultBean.RedPacketWareListBean> redPacketWareList) {

        if (redPacketWareList.size() != 0) {
            if (redPacketAdapter == null) {
                redPacketAdapter = new RedPacketWareQuickAdapter(R.layout.item_red_packet, null);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvRedEnvelope.setLayoutManager(manager);
                rvRedEnvelope.setAdapter(redPacketAdapter);
                redPacketAdapter.setNewData(redPacketWareList);
                llRedEnvelope.setVisibility(View.VISIBLE);
            } else {
                redPacketAdapter.setNewData(redPacketWareList);
                redPacketAdapter.notifyDataSetChanged();
                llRedEnvelope.setVisibility(View.VISIBLE);
            }
            redPacketAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                        Intent intent = new Intent(activity, MoreRedEnvelopeActivity.class);
                        activity.startActivity(intent);
                    }
            );
        } else {
            llRedEnvelope.setVisibility(View.GONE);
        }
    }


    /**
     * A blank HotWareListBean is appended as the last item, and since the argument is the
     * hotWareList field itself the field grows too; for example 3 wares become 4 items. Any tap,
     * the blank one included, opens the promotion list once a position is known. An empty list
     * hides the section and detaches the adapter.
     */
    public final void updatePromotion(List<IndexBeanData.ResultBean.HotWareListBean> hotWares) {
        if (hotWares.size() > 0) {
            llPromotion.setVisibility(View.VISIBLE);
            hotWares.add(new IndexBeanData.ResultBean.HotWareListBean());
            BaseQuickAdapter<IndexBeanData.ResultBean.HotWareListBean, BaseViewHolder> sellOutQuickAdapter = new HotWareQuickAdapter(R.layout.item_promotion, hotWares);
            rvPromotion.setAdapter(sellOutQuickAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPromotion.setLayoutManager(manager);
            sellOutQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
                        ToastUtil.showToast(getHostContext(HomeFragment.this), "请先打开定位");
                    } else {
                        Intent intent = new Intent(getHostContext(HomeFragment.this), MorePromotionActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else {
            llPromotion.setVisibility(View.GONE);
            rvPromotion.setAdapter(null);
        }
    }

    /**
     * With 6 or more service points a blank entry is appended, and its null service name marks the
     * tile that opens the store type list with SORT_ID 0; for example 6 points show 7 tiles, while
     * 5 points show 5. Real entries open StoreListActivity from API 23 and StoreActivity below it.
     */
    public final void updateServicePoint(List<IndexBeanData.ResultBean.NearServicePointListBean> nearServicePointList) {
        if (nearServicePointList.size() == 0) {
            llServicePoint.setVisibility(View.GONE);
        } else {
            llServicePoint.setVisibility(View.VISIBLE);
            List<IndexBeanData.ResultBean.NearServicePointListBean> home = nearServicePointList;
            if (home.size() >= 6) {
                home.add(new IndexBeanData.ResultBean.NearServicePointListBean());
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (servicePointAdapter == null) {
                servicePointAdapter = new HomeServicePointQuickAdapter(R.layout.item_home_service, null);
                rvServicePoint.setLayoutManager(linearLayoutManager);
                rvServicePoint.setAdapter(servicePointAdapter);
                servicePointAdapter.setNewData(home);
            } else {
                servicePointAdapter.setNewData(home);
                servicePointAdapter.notifyDataSetChanged();
            }
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.store_empty_view, null);
            servicePointAdapter.setEmptyView(footerView);
            servicePointAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                if (home.get(position).getServiceName() == null) {
                    Intent intent = new Intent(context, StoreTypeActivity.class);
                    intent.putExtra("SORT_ID", "0");
                    activity.startActivity(intent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(activity, StoreListActivity.class);
                        intent.putExtra("store_serviceId", home.get(position).getServiceid());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, StoreActivity.class);
                        intent.putExtra("store_serviceId", home.get(position).getServiceid());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Saved addresses, if any, are listed and AddressSelectListener handles a choice. The
     * current-location row stores the passed location as the default address, sets the globals,
     * updates the label and reloads before dismissing; the value passed as address is what becomes
     * SxdApplication.defaultPostcode.
     */
    public final void bindAddressPopup(View addressView, String addressName, String latitudes, String longitude, String address) {
        ImageButton close = addressView.findViewById(R.id.ib_cha);
        MaxHeightRecyclerView rvAddress = addressView.findViewById(R.id.rv_address);
        TextView tvNowAddress = addressView.findViewById(R.id.tv_now_address);
        close.setOnClickListener(v -> addressPopWindow.dissmiss());

        if (addressList.size() == 0) {
            rvAddress.setAdapter(null);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAddress.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter addressAdapter = new BaseUserHomeAddressListAdapter(R.layout.item_user_home_address, addressList);
            rvAddress.setAdapter(addressAdapter);
            addressAdapter.setOnItemClickListener(new AddressSelectListener(this));
        }
        tvNowAddress.setText(addressName);
        tvNowAddress.setOnClickListener(v -> {
            SharedPreferencesUtils.setDefaultSelectAddress(context, "", "" + latitudes, "" + longitude, addressName, address);
            SxdApplication.latitude = latitudes;
            SxdApplication.longitude = longitude;
            SxdApplication.defaultPostcode = address;
            addressTextView.setText(addressName);
            refreshAllContent();
            addressPopWindow.dissmiss();
        });
    }


    /**
     * Tapping the dim root or the close image dismisses the popup. The quantity starts at 1 and is
     * held in an AtomicInteger that the counter updates and the add-to-cart callback also
     * receives.
     */
    public final void bindWareOptionPopup(View optionView, List<WareServiceOptionBeanData.ResultBean> optionList, String wareName, String price, String unit
            , int wareId, int serviceId, int stockId, int hasBargain, double discount, ImageView cartImageView) {
        LinearLayout llOptionRoot = optionView.findViewById(R.id.ll_root);
        TextView title = optionView.findViewById(R.id.tv_title);
        SmartImageView closeOption = optionView.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView rvOption = optionView.findViewById(R.id.rv_option);
        AddSubLayout addSubLayout = optionView.findViewById(R.id.add_sub_window_layout);
        TextView wareMoney = optionView.findViewById(R.id.tv_ware_money);
        TextView wareUnit = optionView.findViewById(R.id.tv_ware_unit);
        TextView btnAddCart = optionView.findViewById(R.id.btn_add_cart);

        llOptionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOptionPopWindow(HomeFragment.this).isShowing()) {
                    getOptionPopWindow(HomeFragment.this).dissmiss();
                }
            }
        });

        title.setText(wareName);
        closeOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOptionPopWindow(HomeFragment.this).isShowing()) {
                    getOptionPopWindow(HomeFragment.this).dissmiss();
                }
            }
        });

        goodOptionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOption.setLayoutManager(linearLayoutManager);
        rvOption.setAdapter(goodOptionAdapter);
        goodOptionAdapter.setNewData(optionList);

        wareMoney.setText(price);
        wareUnit.setText("/" + unit);

        final AtomicInteger quantity = new AtomicInteger(1);

        // Each counter change overwrites the quantity, so the value at tap time is the one sent.
        addSubLayout.setAddSubListener(count -> quantity.set(count));


        // The button stays disabled until AddToCartCallback, which receives it, handles the
        // response. Selected options go out as a comma-separated string: a list printing as [3,
        // null, 7] becomes 3,,7 because the brackets, null entries and spaces are stripped.
        btnAddCart.setOnClickListener(v -> {
            btnAddCart.setEnabled(false);

            String serviceOptionAttributes = "" + goodOptionAdapter.selectedOptions.toString();
            serviceOptionAttributes = serviceOptionAttributes.replaceAll("(?:\\[|null|\\]| +)", "");

            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.shop.example/shoppingCartApi/addShoppingCart2");
            // String concatenation calls AtomicInteger.toString, which gives the current number.
            builder.addParams("num", "" + quantity);
            builder.addParams("serviceId", "" + serviceId);
            builder.addParams("stockId", "" + stockId);
            builder.addParams("userId", "" + SxdApplication.userId);
            builder.addParams("wareId", "" + wareId);
            builder.addParams("serviceOption", serviceOptionAttributes);

            builder.build().execute(new AddToCartCallback(this, btnAddCart, hasBargain, discount, cartImageView, quantity));
        });

    }


    /**
     * Agree dismisses the popup, stores first_app in FirstInfo and continues the startup chain
     * with loadBannerDialog; disagree only repeats the notice, so the popup stays until accepted.
     * The two links are placed at fixed character ranges 45 to 51 and 52 to 58 of the layout's
     * text, so editing that text means updating those offsets.
     */
    public final void bindAgreementPopup(View firstView) {

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.btn_agree:
                    if (firstPopWindow.isShowing()) {
                        firstPopWindow.dissmiss();
                    }

                    SharedPreferences.Editor editor = firstInfoSp.edit();
                    editor.putBoolean("first_app", true);
                    editor.apply();

                    loadBannerDialog();

                    break;
                case R.id.btn_unagree:
                    ToastUtil.showToast(context, "点击“同意”后方可使用本软件");
                    break;
            }
        };


        firstView.findViewById(R.id.btn_unagree).setOnClickListener(listener);
        firstView.findViewById(R.id.btn_agree).setOnClickListener(listener);

        TextView text = firstView.findViewById(R.id.tv_xieyi);
        SpannableString spannableText = new SpannableString(text.getText().toString().trim());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#51b455"));
        UserAgreementSpan userAgreement = new UserAgreementSpan(this);
        PrivacyPolicySpan privacyPolicy = new PrivacyPolicySpan(this);
        spannableText.setSpan(colorSpan, 45, 51, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(userAgreement, 45, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#51b455")), 52, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(privacyPolicy, 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableText);
        text.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Both buttons send the coupon ids as one comma-separated string, for example ids 12 and 15
     * give 12,15. The close button uses NetworkFailCallback and dismisses right away, while the
     * receive button hands the response to ReceiveCouponCallback without dismissing here.
     */
    public final void bindCouponPopup(View couponView) {
        ImageButton cancelCoupon = couponView.findViewById(R.id.ib_cancel);
        TextView tvCouponNum = couponView.findViewById(R.id.tv_coupon_num);
        MaxHeightRecyclerView couponRecyclerView = couponView.findViewById(R.id.recycler_view);
        Button btnReceive = couponView.findViewById(R.id.btn_submit);

        for (int i = 0; i < homeCouponList.size(); i++) {
            couponIdList.add("" + homeCouponList.get(i).getId());
        }

        HomeCouponAdapter mAdapter = new HomeCouponAdapter(activity, homeCouponList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.setLayoutManager(manager);
        couponRecyclerView.setAdapter(mAdapter);

        tvCouponNum.setText(homeCouponList.size() + "张优惠劵");
        String ids = ("" + couponIdList).replaceAll("(?:\\[|null|\\]| +)", "");

        cancelCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetBuilder builder = OkHttpUtils.get();
                builder.url("https://api.shop.example/couponApi/read");
                builder.addParams("idList", ids);
                builder.build().execute(new NetworkFailCallback(HomeFragment.this));
                // The read request is sent before the popup closes, and dismissing does not wait
                // for its result.
                if (couponPopWindow.isShowing()) {
                    couponPopWindow.dissmiss();
                }
            }
        });

        btnReceive.setOnClickListener(v -> {
            GetBuilder builder = OkHttpUtils.get();
            builder.url("https://api.shop.example/couponApi/read");
            builder.addParams("idList", ids);
            builder.build().execute(new ReceiveCouponCallback(HomeFragment.this));
        });

    }


    /**
     * Tapping the image acts on the first result entry's bannerType. Most branches set pendingFlag
     * and record the entry's createTime in SxdApplication and, with first_home, in user
     * preferences, which is what makes loadBannerDialog skip this dialog later. The close image
     * only dismisses, so an untapped dialog can be shown again after initData resets dialogShown.
     */
    public final void bindHomeDialog(View homeView, HomeDialogData homeDialogData) {
        SmartImageView siv_home = homeView.findViewById(R.id.siv_home);
        SmartImageView siv_cancel = homeView.findViewById(R.id.siv_cancel);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.morenshangpingtu)
                .fallback(R.drawable.tupianwufajiazai)
                .error(R.drawable.tupianjiazaishibai);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity).load(homeDialogData.getResult().get(0).getPhoto());
        drawableRequestBuilder.apply(options);
        drawableRequestBuilder.into(siv_home);
        siv_home.setOnClickListener(v -> {
            // SORT switches the main screen to tab 1 with the first menu's id, so it relies on
            // loadIndex having filled menusList with at least one entry.
            if (homeDialogData.getResult().get(0).getBannerType().equals("SORT")) {
                MainActivity.openTabAt(1, menusList.get(0).getId());

                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("INVITATION")) {
                Intent intent = new Intent(activity, InviteActivity.class);
                activity.startActivity(intent);
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("WARE")) {
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
                // WARE and SERVICE_POINT record the tap but return before opening a detail page
                // when no position is known.
                if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
                    return;
                }
                if (homeDialogData.getResult().get(0).getHaveActivity() == 0) {
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("store_wareId", homeDialogData.getResult().get(0).getWareId());
                    intent.putExtra("store_serviceId", homeDialogData.getResult().get(0).getServicePointId());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", homeDialogData.getResult().get(0).getWareId());
                    activity.startActivity(intent);
                }

            } else if (homeDialogData.getResult().get(0).getBannerType().equals("SERVICE_POINT")) {
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
                if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(activity, StoreListActivity.class);
                    intent.putExtra("store_serviceId", homeDialogData.getResult().get(0).getServicePointId());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, StoreActivity.class);
                    intent.putExtra("store_serviceId", homeDialogData.getResult().get(0).getServicePointId());
                    activity.startActivity(intent);
                }
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("BANNER_ACTIVITY")) {
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
                Intent intent = new Intent(activity, BannerDoingActivity.class);
                intent.putExtra("BANNER_ID", "" + homeDialogData.getResult().get(0).getId());
                intent.putExtra("USER_ID", SxdApplication.userId);
                activity.startActivity(intent);
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("LIVE_BROADCAST")) {
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("BULLET_BOX")) {
                // BULLET_BOX needs login: logged-in users continue to the new-coupon flow through
                // loadNewCouponUser, while logged-out users are sent to login without the
                // createTime being recorded.
                if (SxdApplication.userId != 0) {
                    SxdApplication.pendingFlag = true;
                    SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                    SharedPreferences.Editor editor = userInfoSp.edit();
                    editor.putBoolean("first_home", true);
                    editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                    editor.apply();
                    loadNewCouponUser();
                } else {
                    ToastUtil.showToast(context, "请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("NEW_PAGE")) {
                SxdApplication.pendingFlag = true;
                SxdApplication.firstHomeCreateTime = homeDialogData.getResult().get(0).getCreateTime();
                SharedPreferences.Editor editor = userInfoSp.edit();
                editor.putBoolean("first_home", true);
                editor.putString("firstHomeCreateTime", homeDialogData.getResult().get(0).getCreateTime());
                editor.apply();
                Intent intent = new Intent(activity, AgentWebActivity.class);
                intent.putExtra("WEB_URL", homeDialogData.getResult().get(0).getParameters());
                activity.startActivity(intent);
            } else if (homeDialogData.getResult().get(0).getBannerType().equals("shareWeApp")) {
                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                builder.load(homeDialogData.getResult().get(0).getPhoto());
                builder.into(new WechatShareTarget(this, homeDialogData));
            }

            // For logged-out users dialogShown is cleared, so a later loadBannerDialog in this
            // instance may show a dialog again.
            homeDialogPopWindow.dissmiss();
            if (SxdApplication.userId == 0) {
                dialogShown = false;
            }
        });
        siv_cancel.setOnClickListener(view -> homeDialogPopWindow.dissmiss());


    }

    /**
     * The count is highlighted from index 3, right after the three-character prefix, to (n + 10) /
     * 10 + 4 exclusive with integer division: n = 5 gives end 5 and n = 12 gives end 6, in both
     * cases covering the digits and the character after them. The button dismisses and opens tab 1
     * with 0.
     */
    public final void bindNoUseCouponPopup(View couponView, List<UserCouponBeanData.ResultBean> noUseCouponList) {
        ImageButton cancelCoupon = couponView.findViewById(R.id.ib_cancel);
        TextView tvCouponNum = couponView.findViewById(R.id.tv_coupon_num);
        MaxHeightRecyclerView couponRecyclerView = couponView.findViewById(R.id.recycler_view);
        Button btnReceive = couponView.findViewById(R.id.btn_submit);

        SpannableString sp = new SpannableString("您还有" + noUseCouponList.size() + "张优惠卷未使用");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yellow_ffec4e));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        sp.setSpan(colorSpan, 3, (noUseCouponList.size() + 10) / 10 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(sizeSpan, 3, (noUseCouponList.size() + 10) / 10 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(styleSpan, 3, (noUseCouponList.size() + 10) / 10 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCouponNum.setText(sp);

        HomeCouponNoUseListQuickAdapter mAdapter = new HomeCouponNoUseListQuickAdapter(R.layout.item_coupon_nouse_home, noUseCouponList);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setAdapter(mAdapter);
        cancelCoupon.setOnClickListener(view -> noUseCouponPopWindow.dissmiss());

        btnReceive.setOnClickListener(v -> {
            noUseCouponPopWindow.dissmiss();
            MainActivity.openTabAt(1, 0);
        });
    }

    /**
     * Static bridge used by the goods grid's cart handler to open the option popup; the raw List
     * is passed through without a type check.
     */
    public static void showWareOptionPopupFor(HomeFragment fragment, List optionList, String wareName, String price, String unit, int wareId, int serviceId, int stockId, int hasBargain, double discount, ImageView imageView) {
        fragment.showWareOptionPopup(optionList, wareName, price, unit, wareId, serviceId, stockId, hasBargain, discount, imageView);
    }

    public static List<BookMarkBeanData.ResultBean> getBookMarkList(HomeFragment fragment) {
        return fragment.bookMarkList;
    }

    public static int getPageIndex(HomeFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Post-decrement: returns the page index before stepping it back, so a call at page 3 returns
     * 3 and leaves 2.
     */
    public static int previousPageIndex(HomeFragment fragment) {
        return fragment.pageIndex--;
    }

    public static CustomPopWindow getOptionPopWindow(HomeFragment fragment) {
        return fragment.optionPopWindow;
    }

    public static CustomPopWindow getCouponPopWindow(HomeFragment fragment) {return fragment.couponPopWindow;}

    public static CustomPopWindow getAddressPopWindow(HomeFragment fragment) {return fragment.addressPopWindow;}

    public static void setAddressPopWindow(HomeFragment fragment, CustomPopWindow popWindow) {fragment.addressPopWindow = popWindow;}

    public static List<ListAddressBeanData> getAddressList(HomeFragment fragment) {return fragment.addressList;}

    public static void setAddressList(HomeFragment fragment, List<ListAddressBeanData> addressList) {fragment.addressList = addressList;}

    public static List getMenusList(HomeFragment fragment) {return fragment.menusList;}

    /**
     * Gives helper classes a static way to run refreshAllContent.
     */
    public static void refreshAll(HomeFragment fragment) {fragment.refreshAllContent();}

    // 选中地址后按新的位置重新加载首页
    public static void getAllLocation(HomeFragment fragment) {fragment.refreshAllContent();}

    public static void showAddressPopup(HomeFragment fragment, View addressView, String addressName, String latitudes, String longitude, String address) {
        fragment.bindAddressPopup(addressView, addressName, latitudes, longitude, address);
    }

    public static SharedPreferences getUserInfoSp(HomeFragment fragment){
        return fragment.userInfoSp;
    }

    public static Handler getHandler(HomeFragment fragment) {
        return fragment.handler;
    }

    public static boolean isRefreshing(HomeFragment fragment){
        return fragment.refreshing;
    }

    /**
     * Returns the value just stored, as setDialogShown does below.
     */
    public static boolean setRefreshing(HomeFragment fragment, boolean refreshing){
        fragment.refreshing = refreshing;
        return fragment.refreshing;
    }

    public static String getBannerBgUrl(HomeFragment fragment) {
        return fragment.bannerBgUrl;
    }

    public static String getOtherActivityBgUrl(HomeFragment fragment) {
        return fragment.otherActivityBgUrl;
    }

    public static String getMenusBgUrl(HomeFragment fragment) {
        return fragment.menusBgUrl;
    }


    public static List getRedPacketList(HomeFragment fragment) {
        return fragment.redPacketList;
    }

    public static String getRedPacketBgUrl(HomeFragment fragment) {
        return fragment.redPacketBgUrl;
    }


    public static List getHotWareList(HomeFragment fragment) {
        return fragment.hotWareList;
    }


    public static List getNearServicePointList(HomeFragment fragment) {
        return fragment.nearServicePointList;
    }


    /**
     * Reached from each fall-through to the unused-coupon popup in the startup chain.
     */
    public static void loadNoUseCoupons(HomeFragment fragment) {
        fragment.loadNoUseCouponsPopup();
    }


    public static BookMarkBeanData getBookMarkData(HomeFragment fragment) {
        return fragment.bookMarkData;
    }

    public static IndexBeanData.ResultBean.LiveBean getLive(HomeFragment fragment){
        return fragment.liveBean;
    }

    public static void showLive(HomeFragment fragment, IndexBeanData.ResultBean.LiveBean liveBean){
        fragment.showLiveEntry(liveBean);
    }


    public static boolean isDialogShown(HomeFragment fragment) {
        return fragment.dialogShown;
    }


    public static SelectedGoodsQuickAdapter getSelectedGoodsAdapter(HomeFragment fragment) {
        return fragment.selectedGoodsAdapter;
    }

    public static SelectedGoodsQuickAdapter setSelectedGoodsAdapter(HomeFragment fragment, SelectedGoodsQuickAdapter selectedGoodsQuickAdapter) {
        fragment.selectedGoodsAdapter = selectedGoodsQuickAdapter;
        return fragment.selectedGoodsAdapter;
    }

    public static boolean setDialogShown(HomeFragment fragment, boolean dialogShown){
        fragment.dialogShown = dialogShown;
        return fragment.dialogShown;
    }

    /**
     * The context handed in by the banner is cast to Activity, which the cast requires it to be,
     * so loads are skipped once the host is finishing or destroyed.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (isActivityGone((Activity) context)) {
                return;
            }
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public boolean isActive() {
        // While firstPopWindow is showing, the agreement notice is shown as a toast and true is
        // returned instead of the base result.
        if (firstPopWindow != null && firstPopWindow.isShowing()) {
            ToastUtil.showToast(context, "点击“同意”后方可使用本软件");
            return true;
        } else return super.isActive();
    }

    /**
     * isDestroyed exists only from API 17, so below that only null and finishing are checked; &&
     * binds tighter than ||, so the version guard applies to isDestroyed alone.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }

    /**
     * Opens the store listing for the package through a market URI; when no app handles it,
     * ActivityNotFoundException is caught and only printed.
     */
    public static void openMarket(Context context, String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }


}
