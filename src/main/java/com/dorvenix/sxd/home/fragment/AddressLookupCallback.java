/*
 * Receives the user's saved address list for the home screen and picks which address becomes the
 * default. The parsed list is stored on the HomeFragment. With no entries, the address passed to
 * the constructor is applied; with exactly one entry, that saved address is applied. With more
 * entries, a second request compares the device position with the candidate coordinates, and
 * AddressJudgeCallback finishes the choice. Applying an address updates the address text, the
 * SxdApplication coordinates and defaultPostcode, the saved default address, and then refreshes
 * the fragment.
 */
package com.dorvenix.sxd.home.fragment;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastCustom;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AddressLookupCallback extends StringCallback {
    /**
     * All fields are set once in the constructor and are read again by AddressJudgeCallback when
     * the list holds more than one address.
     */
    public final HomeFragment homeFragment;
    public final String address;
    public final String latitude;
    public final String longitude;
    public final String cityId;
    /**
     * The current pair is sent as the first point of the distance request, while latitude and
     * longitude are sent as the second.
     */
    public final String currentLongitude;
    public final String currentLatitude;
    public final String addressId;
    public final AMapLocation location;
    public final String fallbackCityId;

    public AddressLookupCallback(HomeFragment homeFragment, String address, String latitude, String longitude, String cityId, String currentLongitude, String currentLatitude, String addressId, AMapLocation location, String fallbackCityId) {
        this.homeFragment = homeFragment;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
        this.currentLongitude = currentLongitude;
        this.currentLatitude = currentLatitude;
        this.addressId = addressId;
        this.location = location;
        this.fallbackCityId = fallbackCityId;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request only shows a toast; the address text, coordinates and saved default
        // stay as they were.
        ToastUtil.showToast(HomeFragment.getHostContext(homeFragment), "访问服务器失败");
    }

    @Override
    public void onResponse(String response, int id) {
        // The list is stored on the fragment before it is read, so the branches below and later
        // fragment code see the same parsed entries.
        HomeFragment.setAddressList(homeFragment, JSON.parseArray(response, ListAddressBeanData.class));
        if (HomeFragment.getAddressList(homeFragment).size() == 0) {
            HomeFragment.addressTextView.setText(address);
            SxdApplication.latitude = latitude;
            SxdApplication.longitude = longitude;
            SxdApplication.defaultPostcode = cityId;
            // An empty list saves no address id, since the applied address does not come from the
            // list.
            SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(homeFragment), "", "" + latitude, "" + longitude, address, cityId);
            HomeFragment.refreshAll(homeFragment);
        } else if (HomeFragment.getAddressList(homeFragment).size() == 1) {
            HomeFragment.addressTextView.setText(HomeFragment.getAddressList(homeFragment).get(0).getAddress());
            SxdApplication.latitude = HomeFragment.getAddressList(homeFragment).get(0).getLatitudes();
            SxdApplication.longitude = HomeFragment.getAddressList(homeFragment).get(0).getLongitude();
            SxdApplication.defaultPostcode = HomeFragment.getAddressList(homeFragment).get(0).getCityId();
            // The entry id is turned into text by concatenation to serve as the saved default id.
            SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(homeFragment), "" + HomeFragment.getAddressList(homeFragment).get(0).getId(), "" + HomeFragment.getAddressList(homeFragment).get(0).getLatitudes(), "" + HomeFragment.getAddressList(homeFragment).get(0).getLongitude(), HomeFragment.getAddressList(homeFragment).get(0).getAddress(), HomeFragment.getAddressList(homeFragment).get(0).getCityId());
            // The toast shows only when the single saved address differs from the passed-in
            // address text.
            if (!address.equals(HomeFragment.getAddressList(homeFragment).get(0).getAddress())) {
                ToastCustom.getInstance(HomeFragment.getHostContext(homeFragment)).show("已智能切换收货地址", HomeFragment.getAddressList(homeFragment).get(0).getAddress(), 2200);
            }
            HomeFragment.refreshAll(homeFragment);
        } else {
            // Two or more entries trigger a form POST with both coordinate pairs; passing this
            // callback lets the reply handler reuse its values.
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            postFormBuilder.url("https://api.example/index/judgeDistance");
            postFormBuilder.addParams("longitude0", "" + currentLongitude);
            postFormBuilder.addParams("latitudes0", "" + currentLatitude);
            postFormBuilder.addParams("longitude1", longitude);
            postFormBuilder.addParams("latitudes1", latitude);
            postFormBuilder.build().execute(new AddressJudgeCallback(this));
        }
    }
}
