/*
 * Binds one pick-up store row: image, name, a contact line from the introduction field, the phone
 * in parentheses, the joined address, and a distance label in metres or kilometres.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.StorePickUpPointBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.List;

public class StorePickUpPointAdapter extends BaseQuickAdapter<StorePickUpPointBeanData.ResultBean,BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, StorePickUpPointBeanData.ResultBean resultBean) {
        Glide.with(mContext).load(resultBean.getImage()).into((ImageView) baseViewHolder.getView(R.id.siv_image));
        baseViewHolder.setText(R.id.txt_store_name,resultBean.getName()).
                setText(R.id.txt_name,"联系人:" + resultBean.getIntroduction()).
                setText(R.id.txt_phone,"(" + resultBean.getPhone() + ")").
                setText(R.id.txt_address,resultBean.getAddress() + resultBean.getDetailedAddress());
        // Distances under 1000 are rounded half-up to whole metres; larger ones are divided by
        // 1000 at scale 1 and shown in km. For example, 850.4 shows about 850 m and 2400 shows 2.4
        // km.
        if (resultBean.getDistance() < 1000.0){
            baseViewHolder.setText(R.id.txt_distance,"距离" + CalculateUtils.round(resultBean.getDistance(),0,BigDecimal.ROUND_HALF_UP) + "m");
        }else{
            baseViewHolder.setText(R.id.txt_distance,"距离" + CalculateUtils.div(resultBean.getDistance(),1000.0,1) + "公里");
        }


    }

    public StorePickUpPointAdapter(int layoutResId, @Nullable List<StorePickUpPointBeanData.ResultBean> data) {
        super(layoutResId, data);
    }
}
