/*
 * Binds a list of marketing-activity coupons to recycler rows that all inflate one shared coupon
 * layout. Each row shows title, category text, end time, threshold and price. The wording of the
 * threshold and price depends on whether the coupon's money is zero. The use button is styled and
 * wired from the coupon's usable flag. A value of 1 passes the activity price, the row position
 * and the id to the optional listener, and 0 shows a not-usable toast. The context and list are
 * kept as the references given and are read on every bind and count.
 */
package app.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ActivityCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import java.util.List;

/**
 * 营销活动优惠券
 *
 */

public class ActivityCouponAdapter extends RecyclerView.Adapter<ActivityCouponAdapter.ActivityCouponViewHolder> {

    public List<ActivityCouponBeanData.ResultBean> coupons;
    public Context context;

    public ActivityCouponSelectListener listener;

    public ActivityCouponAdapter(Context context, List<ActivityCouponBeanData.ResultBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @NonNull
    @Override
    public ActivityCouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon_nouse, parent, false);
        return new ActivityCouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityCouponViewHolder holder, int pos) {
        // Captured as final so the click handler reports the position the row had when it was
        // bound.
        final int position = pos;
        final ActivityCouponBeanData.ResultBean coupon = coupons.get(position);
        // A zero-money coupon is shown as a purchase at its threshold, with the limit money
        // filling both the threshold and the price text. Otherwise the threshold reads as 满X使用,
        // and the price line shows the activity price as 实付…元. For example, limit 100 and activity
        // price 80 give 满100使用 and 实付80元, with amounts formatted by CalculateUtils.killling.
        if (coupon.getMoney() == 0) {
            holder.contentView.setText(coupon.getSorts());
            holder.dateView.setText(coupon.getEndTime());
            holder.fullPriceView.setText(CalculateUtils.killling(coupon.getLimitMoney()) + "元购买");
            holder.priceView.setText(CalculateUtils.killling(coupon.getLimitMoney()));
            holder.nameView.setText(coupon.getTitle());
        } else {
            holder.contentView.setText(coupon.getSorts());
            holder.dateView.setText(coupon.getEndTime());
            holder.fullPriceView.setText("满" + CalculateUtils.killling(coupon.getLimitMoney()) + "使用");
            holder.priceView.setText("实付" + CalculateUtils.killling(coupon.getActivityPrice()) + "元");
            holder.nameView.setText(coupon.getTitle());
        }
        // Set on every bind, so each recycled row gets the same symbol colour whatever it showed
        // before.
        holder.symbolView.setTextColor(ContextCompat.getColor(context, R.color.gray_40bd55));
        // Only flags 0 and 1 change the background; any other value leaves whatever background the
        // reused view already had.
        if (coupon.getCanUse() == 1) {
            holder.useButton.setBackgroundResource(R.drawable.btn_selector);
        } else if (coupon.getCanUse() == 0) {
            holder.useButton.setBackgroundResource(R.drawable.btn_gray);
        }
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time from the bound coupon object, not from the
                // styling chosen at bind time.
                if (coupon.getCanUse() == 1) {
                    if (listener != null) {
                        // The listener receives the activity price as its couponMoney argument,
                        // not the coupon's money. With no listener set, a tap on a usable coupon
                        // does nothing.
                        listener.onCouponSelected(coupon.getActivityPrice(), position, coupon.getId());
                    }
                } else if (coupon.getCanUse() == 0) {
                    ToastUtil.showToast(context, "本单不可使用");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Resolves the row's views once per inflated layout so later binds only set text and
     * listeners; this holder also carries the symbol view.
     */
    public class ActivityCouponViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView fullPriceView;
        public TextView nameView;
        public TextView contentView;
        public TextView dateView;
        public TextView symbolView;
        public Button useButton;

        public ActivityCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.txt_price);
            fullPriceView = (TextView) itemView.findViewById(R.id.txt_full_price);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            contentView = (TextView) itemView.findViewById(R.id.txt_content);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            useButton = (Button) itemView.findViewById(R.id.btn_use_coupon);
            symbolView = (TextView) itemView.findViewById(R.id.tv_fu_hao);
        }
    }

    /**
     * Called only for usable coupons, with the amount to apply, the adapter position and the
     * coupon id.
     */
    public interface ActivityCouponSelectListener {
        void onCouponSelected(Double couponMoney,int couponPos,int couponId);
    }

    public void setListener(ActivityCouponSelectListener listener) {
        this.listener = listener;
    }
}
