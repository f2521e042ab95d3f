/*
 * Binds one row per store on a category page: each row gets the store's icon, name, hours, sales,
 * score and a delivery-type tag, plus two horizontal lists (the store's wares and its offer
 * texts). Every bind first resets the tags, overlay and status label to the defaults captured by
 * the view holder, then styles them from the store's run status, run-time flag, reservation flag
 * and delivery time, so recycled rows do not keep another store's styling. Taps on a ware, on an
 * offer or on the row either start a store activity or go to the optional listener.
 */
package app.shoppingcart.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.StoreTypeBeanData;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.type.adapter.StoreTypeChildQuickAdapter;
import com.dorvenix.sxd.utils.CalculateUtils;

import app.base.SxdApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :分类页的商店适配器
 */

public class StoreTypeAdapter extends RecyclerView.Adapter<StoreTypeAdapter.StoreViewHolder> {

    /**
     * Used for inflating rows, Glide loads, colour lookups and starting activities.
     */
    public Context context;
    /**
     * Stored as given, not copied; getItemCount and every click handler read this list directly.
     */
    public List<StoreTypeBeanData.ResultBean> stores;
    /**
     * Overwritten on each onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    public View inflatedView;
    /**
     * Optional; when null, row taps do nothing.
     */
    public OnStoreClickListener listener;
    /**
     * Replaced on every bind, so it refers only to the offer adapter of the last bound row.
     */
    public OfferTextAdapter preferentialAdapter;
    public List<String> preferentialNames;
    /**
     * Replaced on every bind, like the offer adapter, so it belongs to the last bound row only.
     */
    public StoreTypeChildQuickAdapter wareAdapter;

    public interface OnStoreClickListener {
        /**
         * This adapter always passes 0 for areaId.
         */
        void onStoreSelected(int areaId, int position, int storeId);
    }

    public void setListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public StoreTypeAdapter(Context context, List<StoreTypeBeanData.ResultBean> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, final int position) {
        final StoreTypeBeanData.ResultBean resultBean = stores.get(position);
        // The same placeholder applies to both icon branches while the image loads.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.morenshangpingtu);
        // An empty icon string loads the bundled default drawable instead of a URL.
        if (resultBean.getServiceIcon().isEmpty()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Integer.valueOf(R.drawable.moren));
            requestBuilder.apply(options);
            requestBuilder.into(holder.serviceIcon);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(resultBean.getServiceIcon());
            requestBuilder.apply(options);
            requestBuilder.into(holder.serviceIcon);
        }
        holder.nameView.setText(resultBean.getServicePointName());
        holder.showTimeView.setText("营业时间：" + resultBean.getRunTime());
        holder.saleNumView.setText("销量：" + resultBean.getSaleNum());
        // Both tags are hidden here and exactly one is shown again below, so a recycled row never
        // shows both.
        holder.platformTag.setVisibility(View.GONE);
        holder.merchantTag.setVisibility(View.GONE);
        // Index 0 is a blank bean that the click handler ignores, and the store's wares follow
        // from index 1.
        final List<StoreTypeBeanData.ResultBean.WareListBean> wareList = new ArrayList<>();
        StoreTypeBeanData.ResultBean.WareListBean wareListBean=new StoreTypeBeanData.ResultBean.WareListBean();
        wareList.add(wareListBean);
        wareList.addAll(stores.get(position).getWareResultList());
        //判断是否加入更多
        if (stores.get(position).getWareResultList().size()==10){
            StoreTypeBeanData.ResultBean.WareListBean wareListBean2=new StoreTypeBeanData.ResultBean.WareListBean();
            wareList.add(wareListBean2);
        }
        wareAdapter = new StoreTypeChildQuickAdapter(R.layout.item_store_type_ware,wareList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.wareRecycler.setLayoutManager(layoutManager);
        holder.wareRecycler.setAdapter(wareAdapter);
        wareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Taps on the leading blank entry at index 0 are ignored.
                if (i==0){
                    return;
                }
                // The trailing entry (for example i == 11 in a 12-entry list) opens the store
                // without a ware id.
                if (i==wareList.size()-1 && stores.get(position).getWareResultList().size()==10){
                    // API 23 (M) and above opens StoreListActivity, older versions open
                    // StoreActivity, and both receive the same extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(context, StoreListActivity.class);
                        intent.putExtra("store_serviceId", stores.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, StoreActivity.class);
                        intent.putExtra("store_serviceId", stores.get(position).getId());
                        context.startActivity(intent);
                    }
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(context, StoreListActivity.class);
                        intent.putExtra("store_serviceId", stores.get(position).getId());
                        // Any other index passes the tapped ware's id so the store screen can
                        // target it.
                        intent.putExtra("store_wareId", wareList.get(i).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, StoreActivity.class);
                        intent.putExtra("store_serviceId", stores.get(position).getId());
                        intent.putExtra("store_wareId", wareList.get(i).getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Only the string "1" shows the merchant tag; any other value, null included, shows the
        // platform tag.
        if ("1".equals(resultBean.getDefaultPostType())) {
            holder.merchantTag.setVisibility(View.VISIBLE);
        } else {
            holder.platformTag.setVisibility(View.VISIBLE);
        }
        // These resets must come before the status branches, because each branch only changes what
        // it needs.
        holder.backgroundImage.setVisibility(View.GONE);
        holder.imgStatusView.setVisibility(View.GONE);
        holder.statusView.setTextColor(holder.defaultStatusColors);
        // newDrawable builds a fresh background from the cached state, or clears it if the layout
        // had none.
        ViewCompat.setBackground(holder.statusView, holder.defaultStatusBackground == null ? null : holder.defaultStatusBackground.newDrawable(context.getResources()));
        //获取商家状态
        //判断是否打烊
        if (resultBean.getRunStatus() == -1) {
            // Run status -1 takes priority over the run-time and reservation flags and shows the
            // closed label and image overlay.
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_ea6b3a));
            holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff1e8));
            holder.statusView.setText("商家已打烊");
            holder.backgroundImage.setVisibility(View.VISIBLE);
            holder.imgStatusView.setText("已打烊");
            holder.imgStatusView.setVisibility(View.VISIBLE);
            //在营业时间范围内
        } else if (resultBean.isIsRunTime()) {
            // Inside business hours: the label depends on the delivery time alone, and no overlay
            // is shown.
            holder.backgroundImage.setVisibility(View.GONE);
            // A null or 0 delivery time is treated as outside the delivery range.
            if ((resultBean.getPostTime() == null || resultBean.getPostTime() == 0)) {
                //未在配送范围内
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_ea6b3a));
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff1e8));
                holder.statusView.setText("未在配送范围内");
            } else {
                // For example, a delivery time of 30 gives "约30分钟送达".
                holder.statusView.setText("约" + resultBean.getPostTime() + "分钟送达");
            }
        } else {
            // Outside business hours, a store that accepts reservations shows no overlay unless
            // its delivery time is missing or 0.
            if (resultBean.isReserveAccept()) {
                if ((resultBean.getPostTime() == null || resultBean.getPostTime() == 0)) {
                    //未在配送范围内
                    holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_ea6b3a));
                    holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff1e8));
                    holder.statusView.setText("未在配送范围内");
                } else {//未营业，但可预定
                    holder.backgroundImage.setVisibility(View.GONE);
                    holder.imgStatusView.setVisibility(View.GONE);
                    holder.statusView.setText("24小时接受预订中");
                }
            } else {
                //未在营业时间范围内
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_ea6b3a));
                // Neither open nor taking reservations: orange label plus the "未营业" overlay.
                holder.statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff1e8));
                holder.statusView.setText("未在营业时间内");
                holder.imgStatusView.setText("未营业");
                holder.backgroundImage.setVisibility(View.VISIBLE);
                holder.imgStatusView.setVisibility(View.VISIBLE);
            }
        }
        stores.get(position).getId();
        // The grade is parsed with Double.valueOf and passed to the rounding helper with scale 1
        // and ROUND_HALF_UP.
        holder.scoreView.setText("" + CalculateUtils.round(Double.valueOf(resultBean.getGrade()), 1, BigDecimal.ROUND_HALF_UP));//添加评分
        preferentialNames = new ArrayList<>();
        preferentialNames = resultBean.getPreferentialList();

        // Offer texts are shown in a horizontal list, and tapping any offer opens the same screen.
        preferentialAdapter = new OfferTextAdapter(context, preferentialNames);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.preferentialRecycler.setLayoutManager(layoutManager1);
        holder.preferentialRecycler.setAdapter(preferentialAdapter);
        preferentialAdapter.setListener(new OfferTextAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(List<String> items, int preferentialPosition) {
                // The tapped index is unused, and StoreListActivity opens on every API level with
                // the stored coordinates.
                Intent intent = new Intent(context, StoreListActivity.class);
                intent.putExtra("store_latitudes", SxdApplication.latitude);
                intent.putExtra("store_longitude", SxdApplication.longitude);
                intent.putExtra("store_serviceId", stores.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position captured at bind time is used to look up the store id.
                    listener.onStoreSelected(0, position, stores.get(position).getId());
                }
            }
        });
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_type_store, parent, false);
        return new StoreViewHolder(inflatedView);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public SmartImageView serviceIcon;
        public TextView nameView, statusView, scoreView,platformTag,merchantTag,showTimeView,saleNumView,imgStatusView;
        public RecyclerView preferentialRecycler,wareRecycler;
        public SmartImageView backgroundImage;
        /**
         * Default status colours are captured once at construction, before any bind restyles the
         * view.
         */
        private ColorStateList defaultStatusColors;
        /**
         * A ConstantState lets each bind create its own fresh copy of the original background.
         */
        private Drawable.ConstantState defaultStatusBackground;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceIcon = itemView.findViewById(R.id.iv_recommend);
            nameView = itemView.findViewById(R.id.tv_store);
            statusView = itemView.findViewById(R.id.tv_time_info);
            defaultStatusColors = statusView.getTextColors();
            defaultStatusBackground = statusView.getBackground() == null ? null : statusView.getBackground().getConstantState();
            scoreView = itemView.findViewById(R.id.tv_score);
            preferentialRecycler = itemView.findViewById(R.id.recyclerview);
            platformTag=itemView.findViewById(R.id.tv_pingtai);
            merchantTag=itemView.findViewById(R.id.tv_shangjia);
            showTimeView=itemView.findViewById(R.id.tv_show_time);
            wareRecycler=itemView.findViewById(R.id.rv_ware);
            saleNumView=itemView.findViewById(R.id.tv_store_sale_num);
            backgroundImage = itemView.findViewById(R.id.siv_bg);
            imgStatusView = itemView.findViewById(R.id.tv_img_status);
        }

    }

}
