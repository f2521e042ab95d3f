/*
 * Fills a ListView of store goods from a list of ware beans, building each row from
 * item_store_good and reusing recycled rows through a GoodViewHolder kept in the row's tag. Each
 * bind sets the image, name, rounded price, unit text and the pre-sale and special-offer markers
 * from the bean at that position. Taps on the row and on the add-to-cart button go to two optional
 * listeners, which receive the ware's fields directly as arguments.
 */
package app.shoppingcart.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.StoreWareListBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class StoreGoodAdapter extends BaseAdapter{

    private final Context context;
    private final List<StoreWareListBeanData.ResultBean> goods;
    /**
     * Both listeners stay null until their setters run, and taps made before that are ignored.
     */
    private OnAddToCartListener cartListener;
    private OnItemClickListener itemClickListener;

    public StoreGoodAdapter(Context context, List<StoreWareListBeanData.ResultBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final GoodViewHolder holder;
        // Only a new row inflates the layout and looks up its child views. A recycled convertView
        // already carries its holder as its tag, so the else branch fetches that holder instead.
        if (convertView == null){
            convertView = View.inflate(context,R.layout.item_store_good,null);
            holder = new GoodViewHolder();

            holder.image = (SmartImageView) convertView.findViewById(R.id.siv_good_image);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.unitView = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.addToCartButton = (ImageButton) convertView.findViewById(R.id.ib_addShoppingCar);
            holder.specialOfferLayout = (LinearLayout) convertView.findViewById(R.id.ll_special_offer);
            holder.preSaleView = (TextView) convertView.findViewById(R.id.tv_pre_sale);

            // Storing the holder in the tag is what lets the else branch reuse the cached child
            // views.
            convertView.setTag(holder);

        } else {
            holder = (GoodViewHolder) convertView.getTag();
        }
        final StoreWareListBeanData.ResultBean ware = goods.get(position);

        // Only the first entry of the comma-separated picture field is used, e.g. "a.jpg,b.jpg"
        // gives "a.jpg". The same URL is later passed to the cart listener.
        final String picUrl =ware.getWarePic().split("[,]")[0];
        Glide.with(context).load(picUrl).into(holder.image);
        holder.nameView.setText(ware.getWareName());
        String price = CalculateUtils.roundMoney(ware.getPrice());
        holder.priceView.setText("¥" + price);
        // Builds the per-unit suffix shown next to the price, e.g. unitNum 5 and unitType "kg"
        // give "/5kg".
        String unit = "/" + ware.getUnitNum() + ware.getUnitType();
        holder.unitView.setText(unit);
        // Both branches set the visibility because a recycled row may still show the state of the
        // ware it displayed before.
        if (ware.getPreSaleDays()==0){
            holder.preSaleView.setVisibility(View.GONE);
        }else{
            holder.preSaleView.setVisibility(View.VISIBLE);
        }
        // Reset to hidden first for the same recycling reason, then shown only when hasBargain
        // equals 1.
        holder.specialOfferLayout.setVisibility(View.GONE);
        if (ware.getHasBargain()==1){
            holder.specialOfferLayout.setVisibility(View.VISIBLE);
        }
        // Handlers are replaced on every bind so that they capture this position's ware and holder
        // rather than those of an earlier row.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(ware.getId(),position);
                }
            }
        });

        holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListener != null){
                    // Passes the row's image view together with the picture URL and the ware
                    // details, so the listener has everything it needs without reading the
                    // adapter's list.
                    cartListener.onAddToCart(holder.image,picUrl,ware.getWareName(),ware.getPrice(),ware.getUnitNum(),
                            ware.getUnitType(),ware.getId(),position,ware.getStockId());
                }
            }
        });
        return convertView;
    }

    /**
     * A plain set of fields, filled once per inflated row and reused through the view tag.
     */
    public static class GoodViewHolder {
        SmartImageView image;
        TextView nameView;
        TextView priceView;
        TextView unitView;
        LinearLayout itemLayout;
        LinearLayout specialOfferLayout;
        TextView preSaleView;
        ImageButton addToCartButton;
    }

    public void setCartListener(OnAddToCartListener cartListener) {
        this.cartListener = cartListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAddToCartListener{
        void onAddToCart(SmartImageView image, String imageUrl, String goodName, Double price, int unitNum,
                                       String unitType, int id, int goodPosition,int stockId);
    }


    public interface OnItemClickListener {

        void onItemClick(int wareId,int goodPosition);
    }
}
