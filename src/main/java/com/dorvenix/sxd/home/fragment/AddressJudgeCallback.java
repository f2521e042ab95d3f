/*
 * Finishes the home-screen address choice once a distance-judging request returns, which happens
 * when more than one saved address was found. Every path that applies an address copies the
 * candidate address and coordinates from the AddressLookupCallback into the address text view, the
 * SxdApplication latitude, longitude and defaultPostcode fields and the saved default address,
 * then calls HomeFragment.refreshAll. A success reply with a false flag, or with a true flag and
 * an empty address id, also builds and shows a centred address pop window, but only when the
 * fragment holds none yet. A success reply with a true flag and a non-empty address id saves that
 * id and may show a switch toast instead.
 */
package com.dorvenix.sxd.home.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastCustom;

import app.base.SxdApplication;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressJudgeCallback extends StringCallback {
    /**
     * Supplies the candidate address, coordinates, city ids, device position, location and
     * fragment for every branch, and is set once in the constructor.
     */
    public final AddressLookupCallback lookupCallback;

    public AddressJudgeCallback(AddressLookupCallback callback) {
        this.lookupCallback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request still applies the candidate address with an empty address id, the same
        // as a reply whose msg is not the success text.
        HomeFragment.addressTextView.setText(lookupCallback.address);
        SxdApplication.latitude = lookupCallback.latitude;
        SxdApplication.longitude = lookupCallback.longitude;
        SxdApplication.defaultPostcode = lookupCallback.cityId;
        SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(lookupCallback.homeFragment), "", "" + lookupCallback.latitude, "" + lookupCallback.longitude, lookupCallback.address, lookupCallback.cityId);
        HomeFragment.refreshAll(lookupCallback.homeFragment);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // A reply that is not a JSON object throws JSONException, which is only printed, so
            // nothing is applied or refreshed in that case.
            JSONObject jsonObject = new JSONObject(response);
            // optString gives an empty string for a missing key, so a reply without msg takes the
            // final else branch.
            String msg = jsonObject.optString("msg");
            if (msg != null && msg.equals("success!")) {
                // optBoolean gives false when flag is missing or is not a boolean, which leads to
                // the pop window path that uses fallbackCityId.
                boolean flag = jsonObject.optBoolean("flag");
                if (flag) {
                    // The address id decides both what is saved as the default id and whether the
                    // pop window or the switch toast follows.
                    if (lookupCallback.addressId.isEmpty()) {
                        HomeFragment.addressTextView.setText(lookupCallback.address);
                        SxdApplication.latitude = lookupCallback.latitude;
                        SxdApplication.longitude = lookupCallback.longitude;
                        SxdApplication.defaultPostcode = lookupCallback.cityId;
                        SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(lookupCallback.homeFragment), "", "" + lookupCallback.latitude, "" + lookupCallback.longitude, lookupCallback.address, lookupCallback.cityId);
                        HomeFragment.refreshAll(lookupCallback.homeFragment);
                        // A non-null pop window means one was already built, so no second window
                        // is inflated or shown.
                        if (HomeFragment.getAddressPopWindow(lookupCallback.homeFragment) == null) {
                            View view = LayoutInflater.from(HomeFragment.getHostContext(lookupCallback.homeFragment)).inflate(R.layout.pop_home_address, null);
                            // The popup content is filled from the location's POI name, the
                            // current device coordinates and cityId before the view is wrapped in
                            // the window.
                            HomeFragment.showAddressPopup(lookupCallback.homeFragment, view, lookupCallback.location.getPoiName(), lookupCallback.currentLatitude, lookupCallback.currentLongitude, lookupCallback.cityId);
                            HomeFragment.setAddressPopWindow(lookupCallback.homeFragment, new CustomPopWindow.PopupWindowBuilder(HomeFragment.getHostContext(lookupCallback.homeFragment)).setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.7F).size(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).create());
                            // The window was created on the line above, so this check only guards
                            // against it already being visible.
                            if (!HomeFragment.getAddressPopWindow(lookupCallback.homeFragment).isShowing()) {
                                // rvChannel serves only as the anchor view; Gravity.CENTER with
                                // zero offsets places the window in the middle of the window area.
                                HomeFragment.getAddressPopWindow(lookupCallback.homeFragment).showAtLocation(lookupCallback.homeFragment.rvChannel, Gravity.CENTER, 0, 0);
                            }
                        }
                    } else {
                        HomeFragment.addressTextView.setText(lookupCallback.address);
                        SxdApplication.latitude = lookupCallback.latitude;
                        SxdApplication.longitude = lookupCallback.longitude;
                        SxdApplication.defaultPostcode = lookupCallback.cityId;
                        // Unlike the other branches, the known address id is stored with the
                        // default address.
                        SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(lookupCallback.homeFragment), lookupCallback.addressId, "" + lookupCallback.latitude, "" + lookupCallback.longitude, lookupCallback.address, lookupCallback.cityId);
                        HomeFragment.refreshAll(lookupCallback.homeFragment);
                        // The toast appears only when the applied address text differs from the
                        // POI name reported by the location, for example a saved address shown
                        // instead of the located place name.
                        if (!lookupCallback.address.equals(lookupCallback.location.getPoiName())) {
                            ToastCustom.getInstance(HomeFragment.getHostContext(lookupCallback.homeFragment)).show("已智能切换收货地址", lookupCallback.address, 2200);
                        }
                    }
                } else {
                    HomeFragment.addressTextView.setText(lookupCallback.address);
                    SxdApplication.latitude = lookupCallback.latitude;
                    SxdApplication.longitude = lookupCallback.longitude;
                    SxdApplication.defaultPostcode = lookupCallback.cityId;
                    SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(lookupCallback.homeFragment), "", "" + lookupCallback.latitude, "" + lookupCallback.longitude, lookupCallback.address, lookupCallback.cityId);
                    HomeFragment.refreshAll(lookupCallback.homeFragment);
                    if (HomeFragment.getAddressPopWindow(lookupCallback.homeFragment) == null) {
                        View view = LayoutInflater.from(HomeFragment.getHostContext(lookupCallback.homeFragment)).inflate(R.layout.pop_home_address, null);
                        // This branch passes fallbackCityId to the popup, whereas the true-flag
                        // branch passes cityId.
                        HomeFragment.showAddressPopup(lookupCallback.homeFragment, view, lookupCallback.location.getPoiName(), lookupCallback.currentLatitude, lookupCallback.currentLongitude, lookupCallback.fallbackCityId);
                        HomeFragment.setAddressPopWindow(lookupCallback.homeFragment, new CustomPopWindow.PopupWindowBuilder(HomeFragment.getHostContext(lookupCallback.homeFragment)).setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.7F).size(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).create());
                        if (!HomeFragment.getAddressPopWindow(lookupCallback.homeFragment).isShowing()) {
                            HomeFragment.getAddressPopWindow(lookupCallback.homeFragment).showAtLocation(lookupCallback.homeFragment.rvChannel, Gravity.CENTER, 0, 0);
                        }
                    }
                }
            } else {
                // Any msg other than the exact text "success!" just applies the candidate address,
                // with no popup and no toast.
                HomeFragment.addressTextView.setText(lookupCallback.address);
                SxdApplication.latitude = lookupCallback.latitude;
                SxdApplication.longitude = lookupCallback.longitude;
                SxdApplication.defaultPostcode = lookupCallback.cityId;
                SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(lookupCallback.homeFragment), "", "" + lookupCallback.latitude, "" + lookupCallback.longitude, lookupCallback.address, lookupCallback.cityId);
                HomeFragment.refreshAll(lookupCallback.homeFragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
