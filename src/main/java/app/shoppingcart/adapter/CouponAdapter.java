/*
 * Binds a list of ordinary coupons to recycler rows built from the same coupon layout as the
 * activity-coupon list. When a coupon's money is zero, its threshold is shown as a purchase price.
 * Otherwise the row shows a 满X使用 threshold and the face value. The isCanUse flag drives both the
 * button background and what a tap does. Usable coupons hand their money, position and id to the
 * optional listener, and unusable ones show a toast. The adapter reads its list and context as
 * given on every bind and count.
 */
package app.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ListCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import java.util.List;

/**
 * 优惠券
 *
 */

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    public List<ListCouponBeanData.ResultBean> coupons;
    public Context context;

    public CouponSelectListener listener;

    public CouponAdapter(Context context, List<ListCouponBeanData.ResultBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_coupon_nouse, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int pos) {
        // Made final so the anonymous click listener can report the bind-time position.
        final int position = pos;
        final ListCouponBeanData.ResultBean coupon = coupons.get(position);
        // With zero money, the limit money fills both the 元购买 threshold text and the price text.
        // Otherwise the price text shows the face value. For example, limit 50 and money 5 give
        // 满50使用 and 5, formatted by CalculateUtils.killling.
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
            holder.priceView.setText(CalculateUtils.killling(coupon.getMoney()));
            holder.nameView.setText(coupon.getTitle());
        }
        // Only values 0 and 1 set a background; other values keep the reused view's previous one.
        if (coupon.getIsCanUse() == 1) {
            holder.useButton.setBackgroundResource(R.drawable.btn_selector);
        } else if (coupon.getIsCanUse() == 0) {
            holder.useButton.setBackgroundResource(R.drawable.btn_gray);
        }
        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the tap happens, against the coupon captured at bind time.
                if (coupon.getIsCanUse() == 1) {
                    if (listener != null) {
                        // Unlike the activity list, the amount reported is the coupon's own money.
                        listener.onCouponSelected(coupon.getMoney(), position, coupon.getId());
                    }
                } else if (coupon.getIsCanUse() == 0) {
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
     * Looks up the row's child views once; unlike the activity holder it has no symbol view.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView fullPriceView;
        public TextView nameView;
        public TextView contentView;
        public TextView dateView;
        public Button useButton;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.txt_price);
            fullPriceView = (TextView) itemView.findViewById(R.id.txt_full_price);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            contentView = (TextView) itemView.findViewById(R.id.txt_content);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            useButton = (Button) itemView.findViewById(R.id.btn_use_coupon);
        }
    }

    /**
     * Fired only for usable coupons; the arguments are the amount, adapter position and coupon id.
     */
    public interface CouponSelectListener {
        void onCouponSelected(Double couponMoney,int couponPos,int couponId);
    }

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }
}
