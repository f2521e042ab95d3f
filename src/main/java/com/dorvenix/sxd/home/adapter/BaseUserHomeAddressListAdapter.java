/*
 * Lists a user's addresses using the caller's layout, showing only the address field and a default
 * tag; unlike the home address adapter, it binds no name, phone or detail address.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;

import java.util.List;

public class BaseUserHomeAddressListAdapter extends BaseQuickAdapter<ListAddressBeanData, BaseViewHolder> {


    public BaseUserHomeAddressListAdapter(int layoutResId, @Nullable List<ListAddressBeanData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ListAddressBeanData item) {
        helper.setText(R.id.tv_address, item.getAddress());
        // A non-zero isDefault shows the tag and 0 hides it, which also resets recycled rows.
        if (item.getIsDefault() == 0) {
            helper.setVisible(R.id.tv_is_default, false);
        } else {
            helper.setVisible(R.id.tv_is_default, true);
        }
    }
}
