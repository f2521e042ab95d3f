/*
 * Builds one marquee row per user coupon for a scrolling headline, picking the amount and caption
 * by coupon kind. MarqueeFactory calls generateMarqueeItemView for each data item, reusing the
 * inflater made once in the constructor.
 */
package app.shop.promo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.UserCouponBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.gongwen.marqueen.MarqueeFactory;

public class CouponHeadlineFactory extends MarqueeFactory<RelativeLayout,UserCouponBeanData.ResultBean> {

    public LayoutInflater inflater;
    public CouponHeadlineFactory(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(UserCouponBeanData.ResultBean s) {
        // The row is inflated with no parent, so the marquee supplies the layout params when it
        // adds the row.
        RelativeLayout layout=(RelativeLayout) inflater.inflate(R.layout.item_headlines,null);
        // A money value of exactly 0.0 shows the limit amount. Any other value shows the money
        // itself, in both cases formatted by CalculateUtils.killling.
        if (s.getMoney()==0.0){
            //折扣券
            ((TextView) layout.findViewById(R.id.tv_money)).setText(CalculateUtils.killling(s.getLimitMoney()));
            ((TextView) layout.findViewById(R.id.tv_content)).setText("元商品券未使用");
        }else {
            //红包券
            ((TextView) layout.findViewById(R.id.tv_money)).setText(CalculateUtils.killling(s.getMoney()));
            ((TextView) layout.findViewById(R.id.tv_content)).setText("元红包优惠卷未使用");
        }

        return layout;
    }
}
