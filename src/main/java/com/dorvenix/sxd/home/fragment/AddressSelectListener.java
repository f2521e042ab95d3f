/*
 * When a row in the address popup is tapped, this copies that address's latitude, longitude and
 * city id into the application-wide fields and saves it as the default selection. It then shows
 * the address text in the home header, asks the fragment to reload location data and closes the
 * popup. Every value is read from the fragment's address list at the tapped position, so that list
 * must hold the same rows, in the same order, as the adapter shows.
 */
package com.dorvenix.sxd.home.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;

import app.base.SxdApplication;

public class AddressSelectListener implements BaseQuickAdapter.OnItemClickListener {

    private final HomeFragment fragment;

    public AddressSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // 防止快速重复点击
    @Override
    @SingleClick
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SxdApplication.latitude = HomeFragment.getAddressList(fragment).get(position).getLatitudes();
        SxdApplication.longitude = HomeFragment.getAddressList(fragment).get(position).getLongitude();
        SxdApplication.defaultPostcode = HomeFragment.getAddressList(fragment).get(position).getCityId();
        // Id, latitude and longitude are turned into strings by appending an empty string before
        // saving. For example, an id of 7 is stored as "7".
        SharedPreferencesUtils.setDefaultSelectAddress(HomeFragment.getHostContext(fragment), HomeFragment.getAddressList(fragment).get(position).getId() + "", HomeFragment.getAddressList(fragment).get(position).getLatitudes() + "", HomeFragment.getAddressList(fragment).get(position).getLongitude() + "", HomeFragment.getAddressList(fragment).get(position).getAddress(), HomeFragment.getAddressList(fragment).get(position).getCityId());
        HomeFragment.addressTextView.setText(HomeFragment.getAddressList(fragment).get(position).getAddress());
        HomeFragment.getAllLocation(fragment);
        HomeFragment.getAddressPopWindow(fragment).dissmiss();
    }
}
