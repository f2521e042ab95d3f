/*
 * Lets the user choose a location by combining an AMap location client, an AMap POI search and two
 * server lists. Every location fix clears the list and starts one POI search, so a new keyword,
 * city or relocate request must destroy the client and build a new one with initLocation. The
 * search uses the typed keyword, or a 2 km circle around the fix, inside currentCity. A tapped
 * POI, the current-address row or a saved address is written to SharedPreferences and the
 * SxdApplication static fields, returned as the activity result, and the activity finishes.
 */
package com.dorvenix.sxd.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.LocationInfo;
import com.dorvenix.sxd.bean.home.OpenAreaBeanData;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;
import com.dorvenix.sxd.home.adapter.BaseHomeAddressListAdapter;
import com.dorvenix.sxd.home.adapter.BaseOpenCityListAdapter;
import com.dorvenix.sxd.home.adapter.LocateRecyclerAdapter;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomeAddressActivity extends BaseActivity implements LocateRecyclerAdapter.OnLocateItemClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener{

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.edittxt_search)
    EditText edittextSearch;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.tv_re_locate)
    TextView tvReLocate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.ll_current_address)
    LinearLayout llCurrentAddress;

    @BindView(R.id.rl_load_view)
    RelativeLayout loadView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * The client and its option are created together in initLocation and nulled together on
     * teardown, so a null client means no location updates are pending.
     */
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * Stays null until the search field is edited; while null, the POI search is bounded to a
     * circle around the fix rather than matched by keyword.
     */
    private String searchKeyword = null;
    /**
     * Set by the first successful fix, the city popup or onActivityResult, and used as the city
     * for every POI search.
     */
    private String currentCity = null;
    /**
     * Strings from the latest successful fix, returned by the current-address row; they stay null
     * until a fix succeeds.
     */
    private String latitudeText, longitudeText, adCode;
    /**
     * Only the first successful fix copies its city into currentCity, so a city picked later is
     * not overwritten by the periodic fixes that follow.
     */
    private Boolean firstLocate = true;
    /**
     * Reset to 0 on every fix, so only the first page of results is ever requested.
     */
    private int pageIndex = 0;
    /**
     * Read from the MAIN_FLAG extra; the saved-address list is loaded only when it is 1.
     */
    private int mainFlag = 0;
    private Context context;
    private PoiSearch.Query poiQuery;
    private LatLonPoint searchCenter;
    private List<LocationInfo> locationInfos;
    private ArrayList<PoiItem> poiItems;
    private LocateRecyclerAdapter locateAdapter;
    private TextWatcher searchWatcher;

    @BindView(R.id.recycler_view_old)
    MaxHeightRecyclerView recyclerViewOld;
    BaseHomeAddressListAdapter addressAdapter;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.ll_addresss)
    LinearLayout ll_addresss;

    private CustomPopWindow popWindow;

    /**
     * Read from the PERFORM_CLICK extra; when it is 1, initListener opens the city picker once
     * without a tap.
     */
    private int performClickFlag = 0;


    //周边检索的POI类型
    private String poiCategories="汽车服务|汽车销售|//汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|//住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|//金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";




    /**
     * Shown elsewhere and closed by onLocationChanged after the first callback, whether that fix
     * succeeded or failed.
     */
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_address;
    }

    @Override
    public void initView() {
        // initView also runs again when the user taps the empty view, so everything below is
        // rebuilt on each retry, including the lists and the adapter.
        context= this;
        loadingDialog  = DialogUtils.createWeiboLoadingDialog(activityContext ,"获取定位中");
        mainFlag = getIntent().getIntExtra("MAIN_FLAG", 0);
        performClickFlag = getIntent().getIntExtra("PERFORM_CLICK", 0);
        initLocation();


        locationInfos = new ArrayList<>();
        poiItems = new ArrayList<>();
        // Every edit restarts location instead of searching directly, because the POI search is
        // only issued from onLocationChanged once a new fix arrives.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field gives an empty string, not null, so after any edit the search
                // is no longer bounded to the circle around the fix.
                searchKeyword = edittextSearch.getText().toString().trim();

                // The old client is destroyed before a new one is built, so only one client
                // delivers fixes to this listener.
                if (locationClient != null) {
                    locationClient.onDestroy();
                    locationClient = null;
                    locationOption = null;
                }
                initLocation();
            }
        };

        // The adapter holds the same list that onLocationChanged clears and onPoiSearched fills,
        // so notifyDataSetChanged alone refreshes the view.
        locateAdapter = new LocateRecyclerAdapter(this, locationInfos);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(locateAdapter);
        locateAdapter.setOnLocateItemClickListener(this);
        if (mainFlag == 1) {
            loadAddressList();
        }
        initListener();

    }

    /**
     * Builds options for repeated updates (setOnceLocation false) every 300000 ms, which is five
     * minutes, with address lookup. Each fix therefore starts another POI search and replaces the
     * list shown.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setGpsFirst(false);
        aMapLocationClientOption.setHttpTimeOut(30000);
        aMapLocationClientOption.setInterval(300000);
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it applies to every client in the process, not
        // just the option built here.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        aMapLocationClientOption.setSensorEnable(false);
        aMapLocationClientOption.setWifiScan(true);
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return aMapLocationClientOption;
    }

    /**
     * Callers must have destroyed any previous client first, or two clients would both report to
     * this activity.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        startLocation();
    }

    /**
     * Applies the option again before starting, so any change to locationOption takes effect on
     * this start.
     */
    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * A result with request 101 and result 102 carries a city under "address". The city is read
     * back from the text view after trimming, then location restarts so the next search uses that
     * city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {
            String city = data.getStringExtra("address");
            tvSelectCity.setText(city);
            currentCity = tvSelectCity.getText().toString().trim();
            if (locationClient != null) {
                locationClient.onDestroy();
                locationClient = null;
                locationOption = null;
            }
            initLocation();

        }

    }

    /**
     * The lists are cleared and nulled here, and onPoiSearched checks both for null, so a search
     * that completes after destroy is ignored.
     */
    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }

        if (locationInfos != null) {
            locationInfos.clear();
            locationInfos = null;
        }
        if (poiItems != null) {
            poiItems.clear();
            poiItems = null;
        }
        // The watcher is removed before super.onDestroy, so text changes during teardown cannot
        // start another client.
        edittextSearch.removeTextChangedListener(searchWatcher);

        super.onDestroy();
    }

    /**
     * On success, records the coordinates and adCode, shows the POI name and address, clears the
     * list and starts an asynchronous POI search. onPoiSearched then fills the list.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports success with error code 0; any other code goes to the failure branch
            // below.
            if (aMapLocation.getErrorCode() == 0) {
                int locationType = aMapLocation.getLocationType();
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                latitudeText = String.valueOf(latitude);
                longitudeText = String.valueOf(longitude);
                adCode = aMapLocation.getAdCode();
                float accuracy = aMapLocation.getAccuracy();
                String address = aMapLocation.getPoiName();
                tvAddressTitle.setText(address);
                tvAddressName.setText(aMapLocation.getAddress());
                if (firstLocate) {
                    currentCity = aMapLocation.getCity();
                    tvSelectCity.setText(currentCity);
                    firstLocate = false;
                }
                // Old results are cleared before the new search starts, so results from two fixes
                // are never mixed in the list.
                locationInfos.clear();
                locateAdapter.notifyDataSetChanged();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                pageIndex = 0;

                // Removes each of the listed suffix words, wherever it appears, from the city name
                // before it is used as the search city; currentCity itself keeps the full name.
                String searchCity = currentCity.replace("新区", "");
                searchCity = searchCity.replace("市", "");
                searchCity = searchCity.replace("区", "");
                searchCity = searchCity.replace("盟", "");

                poiQuery = new PoiSearch.Query(searchKeyword, poiCategories, searchCity);
                // City limit keeps results inside searchCity. A page size of 10 with page 0 means
                // at most 10 POIs are shown.
                poiQuery.setCityLimit(true);
                poiQuery.setPageSize(10);
                poiQuery.setPageNum(pageIndex);

                PoiSearch poiSearch = new PoiSearch(this, poiQuery);
                // With no keyword, results come from a 2000 m circle around the new fix instead of
                // a keyword match.
                if (searchKeyword == null) {
                    searchCenter = new LatLonPoint(latitude, longitude);
                    poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 2000, true));
                }

                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            } else {
                loadView.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                ToastUtil.showToast(context, "定位失败，请检查网络连接并确保授权");
                Log.d("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
            // Closed after the first callback of either kind; later periodic fixes find the dialog
            // already closed.
            if (loadingDialog.isShowing()){
                DialogUtils.closeDialog(loadingDialog);
            }
        }

    }

    /**
     * AMap uses 1000 as its success code. Each returned PoiItem is copied into a LocationInfo with
     * its title, snippet, coordinates and adCode.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 1000 && poiItems != null && locationInfos != null) {
            poiItems.clear();
            PoiSearch.Query query = poiResult.getQuery();
            // The field now refers to the result's own list, so the clear above only emptied the
            // previous list.
            poiItems = poiResult.getPois();
            for (PoiItem poiItem : poiItems) {
                String cityName = poiItem.getCityName();
                String snippet = poiItem.getSnippet();
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setPoiName(poiItem.getTitle());
                locationInfo.setAddress(snippet);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                locationInfo.setLatitude(latLonPoint.getLatitude());
                locationInfo.setLonTitude(latLonPoint.getLongitude());
                locationInfo.setAdCode(poiItem.getAdCode());
                locationInfos.add(locationInfo);
            }
            locateAdapter.notifyDataSetChanged();
            // The list view is shown and the empty and loading views are hidden only after a
            // successful search.
            ll_show.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Stops periodic updates while the activity is not visible; the client object is kept.
     */
    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    /**
     * Parses the server response as a JSON array of saved addresses; an empty array hides the
     * whole saved-address section.
     */
    private void showAddressList(String result){

        List<ListAddressBeanData> address=JSON.parseArray(result, ListAddressBeanData.class);
        if(address.size()==0){
            recyclerViewOld.setAdapter(null);
            ll_addresss.setVisibility(View.GONE);
        }else{
            ll_addresss.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewOld.setLayoutManager(manager);
            addressAdapter = new BaseHomeAddressListAdapter(R.layout.item_home_address, address);
            recyclerViewOld.setAdapter(addressAdapter);

            // A tapped saved address is stored as the default address and returned with result
            // code 12, the same code a POI pick uses. It also carries the saved address id to
            // SharedPreferences as a string.
            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent data = new Intent();
                    data.putExtra("locate", address.get(position).getAddress());
                    data.putExtra("latitudesA",address.get(position).getLatitudes());
                    data.putExtra("longitudeA",address.get(position).getLongitude());
                    data.putExtra("postCode",address.get(position).getCityId());

                    SharedPreferencesUtils.setDefaultSelectAddress(context,
                            address.get(position).getId()+ "",
                            address.get(position).getLatitudes()+ "",
                            address.get(position).getLongitude()+ "",
                            address.get(position).getAddress(),
                            address.get(position).getCityId());

                    // These static fields make the chosen location visible to the rest of the app,
                    // not only to the caller that receives the result.
                    SxdApplication.latitude=  address.get(position).getLatitudes();
                    SxdApplication.longitude=  address.get(position).getLongitude();
                    SxdApplication.defaultPostcode=  address.get(position).getCityId();

                    setResult(12, data);
                    finish();
                }
            });
        }

    }

    /**
     * Only a logged-in user (userId above 0) has saved addresses to fetch; otherwise the section
     * is hidden and no request is made.
     */
    private void loadAddressList() {
        if (SxdApplication.userId > 0) {
            //得到地址

            OkHttpUtils.get().url("https://app.shop.example/orderApiController/listAddress").
                    addParams("userId", SxdApplication.userId + "").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtil.showToast(context, "访问服务器失败");
                }

                @Override
                public void onResponse(String response, int i) {
                    // Runs on the callback of the HTTP library and passes the raw body on to be
                    // parsed.
                    showAddressList(response);
                }
            });
        } else {
            recyclerViewOld.setAdapter(null);
            ll_addresss.setVisibility(View.GONE);
        }
    }

    /**
     * Registers all the view listeners; because initView calls this on every retry, the watcher is
     * removed before a retry so it is not added twice.
     */
    private void initListener() {
        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_show.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                if (locationClient != null) {
                    locationClient.onDestroy();
                    locationClient = null;
                    locationOption = null;
                }
                // Removing the watcher here pairs with addTextChangedListener in initListener,
                // which initView is about to call again.
                edittextSearch.removeTextChangedListener(searchWatcher);
                initView();
            }
        });

        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });

        // Relocating rebuilds the client, which gives a fresh fix and a new POI search with the
        // current keyword and city.
        tvReLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationClient != null) {
                    locationClient.onDestroy();
                    locationClient = null;
                    locationOption = null;
                }
                initLocation();
            }
        });

        edittextSearch.addTextChangedListener(searchWatcher);

        // The view is disabled while the open-area request runs, so repeated taps cannot start
        // parallel requests. Both callbacks enable it again.
        tvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSelectCity.setEnabled(false);

                OkHttpUtils.get().url("https://app.shop.example/index/getOpenArea").
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast(context,"网络未连接，请稍后重试");
                        tvSelectCity.setEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        OpenAreaBeanData data= JSON.parseObject(response,OpenAreaBeanData.class);
                        // Status 0 means success. The popup is built on the first success and
                        // rebuilt whenever it is not showing, so a popup already on screen is left
                        // alone.
                        if(data.getStatus()==0){
                            if(popWindow==null) {
                                View contentView = LayoutInflater.from(activityContext).inflate(R.layout.pop_open_city_list, null);
                                populateCityList(contentView, data.getResult());
                                popWindow = new CustomPopWindow.PopupWindowBuilder(context).setAnimationStyle(R.style.popmenu_animation).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                                // Guards against showing a window after the activity has started
                                // finishing, since the response arrives asynchronously.
                                if (!isFinishing()) {
                                    popWindow.showAsDropDown(viewLine);
                                }
                            }else if(!popWindow.isShowing()){
                                View contentView = LayoutInflater.from(activityContext).inflate(R.layout.pop_open_city_list, null);
                                populateCityList(contentView, data.getResult());
                                popWindow = new CustomPopWindow.PopupWindowBuilder(context).setAnimationStyle(R.style.popmenu_animation).setView(contentView).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                                popWindow.showAsDropDown(viewLine);
                            }
                        }else{
                            // On a non-zero status, the server's message is shown as the toast
                            // text.
                            ToastUtil.showToast(context,data.getMessage());
                        }
                        tvSelectCity.setEnabled(true);
                    }
                });

            }
        });

        // Posted to the view's queue so the click runs after the current layout pass; the flag is
        // cleared so it fires once, though a retry through initView reads the extra again.
        if(performClickFlag == 1){
            tvSelectCity.post(()-> tvSelectCity.performClick());
            performClickFlag =0;

        }

        // With no successful fix the title is empty, so the activity finishes without setting a
        // result. Otherwise it returns the fix with result code 103.
        llCurrentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvAddressTitle.getText().toString().trim().isEmpty()) {
                    finish();
                    return;
                }
                Intent data = new Intent();

                data.putExtra("currentAddress", tvAddressTitle.getText().toString().trim());
                data.putExtra("addressname", tvAddressName.getText().toString().trim());
                data.putExtra("postCode", adCode);
                data.putExtra("latitudes", latitudeText);
                data.putExtra("longitude", longitudeText);

                // An empty id is stored because the current location is not a saved address.
                SharedPreferencesUtils.setDefaultSelectAddress(context,
                        "",
                        latitudeText+ "",
                        longitudeText+ "",
                        tvAddressTitle.getText().toString().trim(),
                        adCode);

                SxdApplication.latitude=  latitudeText;
                SxdApplication.longitude= longitudeText;
                SxdApplication.defaultPostcode= adCode;


                setResult(103, data);
                finish();
            }
        });
    }
    /**
     * Fills the popup's city list; a tapped city becomes currentCity, clears the keyword and
     * restarts location, so the next search covers that city.
     */
    private void populateCityList(View view, final List<OpenAreaBeanData.ResultBean> cities) {

        RecyclerView recyclerView= (RecyclerView)view.findViewById(R.id.rv_city);
        View viewLine= view.findViewById(R.id.view);

        if(cities.size()==0){
            recyclerView.setAdapter(null);
        }else{

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            BaseOpenCityListAdapter orderListAdapter = new BaseOpenCityListAdapter(R.layout.item_open_city,cities);
            recyclerView.setAdapter(orderListAdapter);

            orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String currentCityTemp=cities.get(position).getCityName();

                    tvSelectCity.setText(currentCityTemp);
                    currentCity = tvSelectCity.getText().toString().trim();

                    // An empty keyword is not null, so the search after a city change is by city
                    // and categories, without the circle around the fix.
                    searchKeyword="";
                    if (locationClient != null) {
                        locationClient.onDestroy();
                        locationClient = null;
                        locationOption = null;
                    }
                    initLocation();

                    if(popWindow.isShowing()){
                        popWindow.dissmiss();
                    }


                }
            });
            // The view inside the popup closes it when tapped; this listener is set only when the
            // city list is not empty.
            viewLine.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(popWindow.isShowing()){
                        popWindow.dissmiss();
                    }
                }
            });
        }



    }

    /**
     * Returns the tapped POI with result code 12 and coordinates as strings. It also saves the POI
     * as the default address with no id and updates the app-wide location fields before finishing.
     */
    @Override
    public void onLocateItemClick(RecyclerView recyclerView, View view, int position, LocationInfo locationInfo) {
        Intent data = new Intent();
        data.putExtra("locate", locationInfo.getPoiName());
        data.putExtra("locateaddress", locationInfo.getAddress());
        data.putExtra("latitudesA", locationInfo.getLatitude() + "");
        data.putExtra("longitudeA", locationInfo.getLonTitude() + "");
        data.putExtra("postCode", locationInfo.getAdCode());
        setResult(12, data);

        SharedPreferencesUtils.setDefaultSelectAddress(context,
                "",
                locationInfo.getLatitude()+ "",
                locationInfo.getLonTitude()+ "",
                locationInfo.getPoiName(),
                locationInfo.getAdCode());

        SxdApplication.latitude= locationInfo.getLatitude()+ "";
        SxdApplication.longitude=  locationInfo.getLonTitude() + "";
        SxdApplication.defaultPostcode= locationInfo.getAdCode();


        finish();
    }
}
