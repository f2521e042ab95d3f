/*
 * Shows a user address in a list row: the receiver name, the phone number, and the address joined
 * to its detail with no separator, plus a default tag. The constructor ignores its layoutResId
 * argument and always uses item_home_address.
 */
package com.dorvenix.sxd.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;

import java.util.List;

public class BaseHomeAddressListAdapter extends BaseQuickAdapter<ListAddressBeanData, BaseViewHolder> {


    public BaseHomeAddressListAdapter(int layoutResId, @Nullable List<ListAddressBeanData> data) {
        super(R.layout.item_home_address, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ListAddressBeanData item) {
        helper.setText(R.id.txt_name, item.getReceive())
                .setText(R.id.txt_phone, item.getPhone())
                .setText(R.id.txt_address, item.getAddress() + item.getDetailAddress());
        // Any non-zero isDefault shows the default tag and 0 hides it; both branches set
        // visibility, so recycled rows are also reset.
        if (item.getIsDefault() == 0) {
            helper.setVisible(R.id.tv_is_default, false);
        } else {
            helper.setVisible(R.id.tv_is_default, true);
        }
    }
}
