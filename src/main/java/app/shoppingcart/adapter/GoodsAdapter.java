/*
 * Shows each ware of an order as a recycler row with a picture, name, unit price times quantity,
 * line total and an optional service note. The row also carries a red-packet tip, a struck-through
 * original total when discounted, and a special-offer marker. Every bind first hides the
 * special-offer layout and the old-price view. Each is turned back on only when its own condition
 * holds, so recycled rows do not keep stale badges. The picture loads through Glide with a
 * placeholder drawable shown until the image arrives. Amounts go through CalculateUtils for
 * multiplication, rounding and formatting.
 */
package app.shoppingcart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.FillOrderBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import java.util.List;

/**
 * 订单商品
 *
 */

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    public Context context;
    public List<FillOrderBeanData.ResultBean.WareListBean> goods;
    /**
     * Holds only the most recently inflated row and is overwritten by every onCreateViewHolder
     * call.
     */
    public View view;

    public GoodsAdapter(Context context, List<FillOrderBeanData.ResultBean.WareListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @NonNull
    @Override
    public GoodsAdapter.GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int pos) {
        final int position = pos;
        // These resets must come before the conditional blocks below, which only ever make these
        // views visible and never hide them.
        holder.specialOfferLayout.setVisibility(View.GONE);
        holder.oldPriceView.setVisibility(View.INVISIBLE);
        RequestOptions options = new RequestOptions();
        // The placeholder is shown while the picture loads.
        options.placeholder(R.drawable.morenshangpingtu);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(goods.get(pos).getWarePic());
        requestBuilder.apply(options);
        requestBuilder.into(holder.wareImage);


        FillOrderBeanData.ResultBean.WareListBean item = goods.get(position);
        holder.nameView.setText(item.getWareName());
        // Shows unit price then quantity, for example ¥12.50×3 for price 12.5 and buy number 3,
        // subject to roundMoney's formatting.
        holder.numView.setText("¥" + CalculateUtils.roundMoney(goods.get(position).getPrice()) + "×" + goods.get(position).getBuyNum());
        //商品服务提示
        if (goods.get(position).getServiceOption() != null && !goods.get(position).getServiceOption().isEmpty()) {
            holder.serviceOptionView.setText(goods.get(position).getServiceOption());
            holder.serviceOptionView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a recycled row does not show another ware's note.
            holder.serviceOptionView.setVisibility(View.GONE);
        }

        // The line total is price times buy number, so 12.5 and 3 give 37.5 before roundMoney
        // formats it.
        holder.totalPriceView.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.mul(goods.get(position).getPrice(), goods.get(position).getBuyNum())));
        // The red-packet tip needs a non-negative threshold and a positive deduct amount, or a
        // cash back; otherwise both tip views are hidden.
        if ((goods.get(position).getDeduct() >= 0 && goods.get(position).getDeductMoney() > 0) || goods.get(position).getCashBackMoney() > 0) {
            holder.redTipLayout.setVisibility(View.VISIBLE);
            // This text is set whenever the tip block shows. That includes cash-back-only wares,
            // where it reads the deduct money as it stands.
            holder.redTipView.setText("可抵" + CalculateUtils.killling(goods.get(position).getDeductMoney()) + "元");
            // Three wordings are used. With no cash back, the tip shows the threshold and deduct
            // amount. With cash back but no deduct money, it shows only the gift. With both, it
            // shows both. For example, deduct 100, deduct money 10 and cash back 5 give
            // 该商品满100元可使用红包10元，额外赠送红包5元.
            if (goods.get(position).getCashBackMoney() == 0) {
                holder.redTipOtherView.setText("该商品满" + CalculateUtils.killling(goods.get(position).getDeduct()) + "元可使用红包" + CalculateUtils.killling(goods.get(position).getDeductMoney()) + "元");
            } else {
                if (goods.get(position).getDeductMoney() == 0) {
                    holder.redTipOtherView.setText("该商品赠送红包" + CalculateUtils.killling(goods.get(position).getCashBackMoney()) + "元");
                } else {
                    holder.redTipOtherView.setText("该商品满" + CalculateUtils.killling(goods.get(position).getDeduct()) + "元可使用红包" + CalculateUtils.killling(goods.get(position).getDeductMoney()) + "元，额外赠送红包" + CalculateUtils.killling(goods.get(position).getCashBackMoney()) + "元");
                }
            }
            holder.redTipOtherView.setVisibility(View.VISIBLE);
        } else {
            holder.redTipLayout.setVisibility(View.GONE);
            holder.redTipOtherView.setVisibility(View.GONE);
        }
        // A discount of 0 or 10 counts as no discount. Any other value shows the original unit
        // price times the buy number, for example 20 × 3 gives ¥60.
        if (goods.get(position).getDiscount() != 0 && goods.get(position).getDiscount() != 10) {
            holder.oldPriceView.setText("¥" + CalculateUtils.roundMoney(CalculateUtils.mul(item.getOldPrice(), item.getBuyNum())));
            // The strike-through is added to the paint's existing flags.
            holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // This only shows the view; the hide at the top of the bind is what clears it for
            // undiscounted rows.
            holder.oldPriceView.setVisibility(View.VISIBLE);
        }
        // Only a value of 1 shows the marker; every other value leaves it hidden from the reset
        // above.
        if (goods.get(position).getHasBargain() == 1) {
            holder.specialOfferLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Caches the row's child views once per inflated layout so that binding only sets content and
     * visibility.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView wareImage;
        public TextView nameView;
        public TextView numView;
        public TextView totalPriceView;
        public TextView redTipView;
        public TextView redTipOtherView;
        public TextView oldPriceView;
        public TextView serviceOptionView;
        public LinearLayout specialOfferLayout;
        public LinearLayout redTipLayout;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            wareImage = (ImageView) itemView.findViewById(R.id.iv_ware);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_total_price);
            redTipView = (TextView) itemView.findViewById(R.id.tv_red_tip);
            oldPriceView = (TextView) itemView.findViewById(R.id.tv_old_price);
            specialOfferLayout = (LinearLayout) itemView.findViewById(R.id.ll_special_offer);
            redTipLayout = (LinearLayout) itemView.findViewById(R.id.ll_red_tip);
            redTipOtherView = (TextView) itemView.findViewById(R.id.tv_red_tip_other);
            serviceOptionView=(TextView)itemView.findViewById(R.id.tv_service_option);
        }
    }
}
