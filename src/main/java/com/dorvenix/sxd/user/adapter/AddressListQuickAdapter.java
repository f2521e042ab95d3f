/*
 * Fills each row of an address list with the receiver, the phone and the joined address, and
 * registers the edit area for the adapter's child-click callback. In mode 0, the ll_bg overlay is
 * shown for addresses whose flag is false. The default tag follows isDefault.
 */
package com.dorvenix.sxd.user.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;

import java.util.List;

public class AddressListQuickAdapter extends BaseQuickAdapter<ListAddressBeanData, BaseViewHolder> {

    public boolean isOneSel = true;

    public int mode;//模式

    public AddressListQuickAdapter(int layoutResId, @Nullable List<ListAddressBeanData> data, int mode) {
        super(R.layout.item_my_address, data);
        this.mode = mode;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ListAddressBeanData item) {
        helper.setText(R.id.txt_name, item.getReceive())
                .setText(R.id.txt_phone, item.getPhone())
                .setText(R.id.txt_address, item.getAddress() + item.getDetailAddress())
                .addOnClickListener(R.id.ll_address_edit);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        // Hidden first on every bind so a recycled row never keeps an earlier item's overlay; only
        // mode 0 can show it again.
        ll_bg.setVisibility(View.GONE);
        if (mode == 0) {
            if (item.isFlag()) {
                if (isOneSel) {
                    isOneSel = false;
                }
                ll_bg.setVisibility(View.GONE);
            } else {
                ll_bg.setVisibility(View.VISIBLE);
            }
        }

        // Any nonzero isDefault shows the tag and 0 hides it, so both cases also reset a recycled
        // row.
        if (item.getIsDefault() == 0) {
            helper.setVisible(R.id.tv_is_default, false);
        } else {
            helper.setVisible(R.id.tv_is_default, true);
        }
    }
}
