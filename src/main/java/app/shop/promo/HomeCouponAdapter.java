/*
 * Renders home-screen coupons into RecyclerView rows showing price, minimum spend, expiry, sort
 * label and title. onCreateViewHolder inflates a row and the holder caches its five text views
 * behind getters. onBindViewHolder reads the record at the given position, formats the expiry
 * through DateUtils and the amounts through CalculateUtils.killling. Both branches set the same
 * text and differ only in colours, chosen by whether money is exactly zero.
 */
package app.shop.promo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.HomeCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DateUtils;

import java.util.List;

public class HomeCouponAdapter extends RecyclerView.Adapter<HomeCouponAdapter.HomeCouponViewHolder> {
    public Context mContext;
    public List<HomeCouponBeanData.ResultBean> mCoupons;
    public HomeCouponAdapter(Context context, List<HomeCouponBeanData.ResultBean> coupons) {
        this.mContext = context;
        this.mCoupons = coupons;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCouponViewHolder holder, final int position) {
        HomeCouponBeanData.ResultBean resultBean = mCoupons.get(position);
        //获取过期时间的字符串
        String tim = DateUtils.getdatehourminuteStrDate(resultBean.getEndTime());

        // Money equal to 0.0 gives red price and sort text. Any other amount gives gray sort text
        // and a green price. Each branch sets both colours, so a recycled row never keeps the
        // other kind's colours.
        if (resultBean.getMoney()==0.0){
            // In this branch money is zero, so the price text shows the formatted zero amount.
            holder.getPriceText().setText(CalculateUtils.killling(mCoupons.get(position).getMoney()));
            // The label wraps the formatted limit between the prefix and the suffix, so a limit of
            // 100 yields the prefix, the formatted 100, then the suffix.
            holder.getLimitMoneyText().setText("满"+CalculateUtils.killling(mCoupons.get(position).getLimitMoney())+"元使用");
            holder.getEndTimeText().setText(tim);
            holder.getSortsText().setText(mCoupons.get(position).getSorts());
            holder.getTitleText().setText(mCoupons.get(position).getTitle());
            holder.getSortsText().setTextColor(ContextCompat.getColor(mContext,R.color.red_FB3C38));
            holder.getPriceText().setTextColor(ContextCompat.getColor(mContext,R.color.red_FB3C38));
            //折扣券
        }else {
            holder.getPriceText().setText(CalculateUtils.killling(mCoupons.get(position).getMoney()));
            holder.getLimitMoneyText().setText("满"+CalculateUtils.killling(mCoupons.get(position).getLimitMoney())+"元使用");
            holder.getEndTimeText().setText(tim);
            holder.getSortsText().setText(mCoupons.get(position).getSorts());
            holder.getTitleText().setText(mCoupons.get(position).getTitle());
            holder.getSortsText().setTextColor(ContextCompat.getColor(mContext,R.color.textgary4));
            holder.getPriceText().setTextColor(ContextCompat.getColor(mContext,R.color.gray_40bd55));

            //红包券
        }

    }

    @Override
    public int getItemCount() {
        return mCoupons.size();
    }

    @NonNull
    @Override
    public HomeCouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so sizes on the layout root are not applied and the
        // RecyclerView falls back to default params.
        final View view = View.inflate(mContext, R.layout.item_coupon_home, null);
        return new HomeCouponViewHolder(view);
    }

    /**
     * The fields are public and also exposed through getters, which are what the binder uses.
     */
    public class HomeCouponViewHolder extends RecyclerView.ViewHolder {
        public TextView getPriceText() {
            return priceText;
        }

        public TextView priceText;

        public TextView getLimitMoneyText() {
            return limitMoneyText;
        }

        public TextView limitMoneyText;

        public TextView getEndTimeText() {
            return endTimeText;
        }

        public TextView endTimeText;
        public TextView sortsText;

        public TextView getSortsText() {
            return sortsText;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView titleText;
        public HomeCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.tv_price);
            limitMoneyText = itemView.findViewById(R.id.tv_limitMoney);
            titleText = itemView.findViewById(R.id.tv_title);
            sortsText = itemView.findViewById(R.id.tv_sorts);
            endTimeText = itemView.findViewById(R.id.tv_endTime);
        }
    }
}
