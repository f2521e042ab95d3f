/*
 * Binds each ware of an order into one RecyclerView row and sends row taps on to a store screen.
 * The constructor takes the list, a context (used for inflating, image loading and starting
 * activities) and a service id that every row passes on. onCreateViewHolder inflates
 * item_order_detail, and ItemHolder looks up its views once. onBindViewHolder then fills them from
 * the ware at that position. It sets every optional view's visibility in both branches, so a
 * recycled row keeps nothing from the ware it showed before.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.OrderDetailBean;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.utils.CalculateUtils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ItemHolder> {
    public Context context;
    /**
     * The caller's list is stored, not copied; the row count and every bound value are read from
     * it at call time.
     */
    public List<OrderDetailBean.WareListBean> wares;
    /**
     * Put unchanged into every row's click intent as store_serviceId.
     */
    public int serviceId;

    public OrderDetailAdapter(Context mContext, List<OrderDetailBean.WareListBean> waresList,int serviceId) {
        this.serviceId = serviceId;
        this.context = mContext;
        this.wares = waresList;
    }

    @NonNull
    @Override
    public OrderDetailAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row gets parent's layout params
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailAdapter.ItemHolder holder, int pos) {

        final int position = pos;
        // position is a final copy of pos; the red-packet block below reads wares.get(position),
        // which is the same element as ware.
        final OrderDetailBean.WareListBean ware = wares.get(pos);
        holder.nameText.setText(ware.getName());
        // Line total and unit price both pass through CalculateUtils.roundMoney and get a ¥
        // prefix.
        holder.priceText.setText("¥" + CalculateUtils.roundMoney(ware.getWareSum()));
        // The int quantity is turned into text by concatenation, because an int passed to setText
        // would be taken as a string resource id.
        holder.numText.setText(ware.getNum()+"");
        holder.singlePriceText.setText("¥" + CalculateUtils.roundMoney(ware.getUnitPrice()));
        // The service option shows only for a non-null, non-empty string; otherwise GONE removes
        // it from the layout.
        if (ware.getServiceOption() != null && !ware.getServiceOption().isEmpty()) {
            holder.serviceOptionText.setText(ware.getServiceOption());
            holder.serviceOptionText.setVisibility(View.VISIBLE);
        } else {
            holder.serviceOptionText.setVisibility(View.GONE);
        }
        String pic = ware.getPic();
        // pic may hold several comma-separated image addresses and only the first is loaded, e.g.
        // "a.jpg,b.jpg" loads "a.jpg"; with no comma the whole string is used. Glide loads it
        // asynchronously into the SmartImageView.
        String[] split = pic.split("[,]");
        String url = split[0];
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(holder.imageView);

        //给予提示
        if (ware.getIsWeightRefund()){
            // For a weight refund the notice shows the weight difference, its unit type and the
            // refunded amount; otherwise the whole notice layout is hidden.
            holder.yiwenLayout.setVisibility(View.VISIBLE);
            holder.yiwenText.setText("非常抱歉，因重量误差"+ware.getWeightNum()+ ware.getUnitType()+",已经退款¥" + CalculateUtils.roundMoney(ware.getWeightRefund()));
        }else{
            holder.yiwenLayout.setVisibility(View.GONE);
        }

        // The bargain label is set first. The red-packet check that follows overwrites its text,
        // so a ware that is both a bargain and has a red packet shows only the red-packet label.
        // The label is hidden only when neither case applies.
        if (ware.getHasBargain() == 1) {
            holder.specialOfferText.setVisibility(View.VISIBLE);
            holder.specialOfferText.setText("特价");
        }else {
            holder.specialOfferText.setVisibility(View.GONE);
        }
        // Red-packet text applies when deductMoney is above zero with a non-negative deduct
        // threshold, or when cash back is above zero. Cash back 0 gives only the threshold offer
        // (deduct 50, deductMoney 5 reads as spend 50, use 5). deductMoney 0 gives only the cash
        // back. When both are non-zero the two texts are joined. All amounts pass through
        // CalculateUtils.killling.
        if ((wares.get(position).getDeduct() >= 0 && wares.get(position).getDeductMoney() > 0) || wares.get(position).getCashBackMoney() > 0) {
            holder.specialOfferText.setVisibility(View.VISIBLE);
            holder.specialOfferText.setText("红包");
            if (wares.get(position).getCashBackMoney() == 0) {
                holder.redTipText.setText("该商品满" + CalculateUtils.killling(wares.get(position).getDeduct())+ "元可使用红包" + CalculateUtils.killling(wares.get(position).getDeductMoney()) + "元");
            }else if(wares.get(position).getDeductMoney() == 0) {
                holder.redTipText.setText("该商品赠送红包" + CalculateUtils.killling(wares.get(position).getCashBackMoney()) + "元");
            }else{
                holder.redTipText.setText("该商品满" + CalculateUtils.killling(wares.get(position).getDeduct())+ "元可使用红包" + CalculateUtils.killling(wares.get(position).getDeductMoney()) + "元，额外赠送红包" + CalculateUtils.killling(wares.get(position).getCashBackMoney()) + "元");
            }
            holder.redTipText.setVisibility(View.VISIBLE);


        } else {
            holder.redTipText.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the tap opens StoreActivity and from 23 up StoreListActivity. Both
                // receive the same two extras: the adapter's serviceId and this ware's id.
                if (Build.VERSION.SDK_INT < 23) {
                    Intent intent = new Intent(context, StoreActivity.class);
                    //传递了serviceId
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId",ware.getWareId());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, StoreListActivity.class);
                    //传递了serviceId
                    intent.putExtra("store_serviceId", serviceId);
                    intent.putExtra("store_wareId",ware.getWareId());
                    context.startActivity(intent);
                }



            }
        });

    }


    @Override
    public int getItemCount() {
        return wares.size();
    }

    /**
     * Keeps references to one row's views so that binding does not repeat findViewById. The ids
     * come from item_order_detail.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameText, priceText, numText, singlePriceText, specialOfferText, serviceOptionText, yiwenText;
        public SmartImageView imageView;
        public LinearLayout yiwenLayout, itemLayout;
        public TextView redTipText;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            priceText = itemView.findViewById(R.id.tv_price);
            singlePriceText = itemView.findViewById(R.id.tv_singleprice);
            numText = itemView.findViewById(R.id.tv_num);
            imageView = itemView.findViewById(R.id.siv_image1);
            yiwenLayout = itemView.findViewById(R.id.ll_yiwen);
            yiwenText = itemView.findViewById(R.id.tv_yiwen);
            itemLayout = itemView.findViewById(R.id.ll_item);
            specialOfferText = itemView.findViewById(R.id.tv_special_offer);
            redTipText = itemView.findViewById(R.id.tv_red_tip_other);
            serviceOptionText = itemView.findViewById(R.id.tv_service_option);
        }
    }

}
