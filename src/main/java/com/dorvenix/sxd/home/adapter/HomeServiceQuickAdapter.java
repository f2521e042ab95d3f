/*
 * Binds service points on the home screen, with a "more" cell for an entry that has no service
 * name. A named entry hides every badge and restores the badge's original text colour. It then
 * fills in the self-run mark, the delivery or pickup text, a discount tag, a business-status badge
 * and a rounded-top icon. The reset at the start of each bind keeps recycled rows from showing a
 * previous item's state.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.home.HomeServicePointBeanData;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.GlideRoundedCornersTransform;

public class HomeServiceQuickAdapter extends BaseQuickAdapter<HomeServicePointBeanData.ResultBean, BaseViewHolder> {

    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeServicePointBeanData.ResultBean item) {
        // Visible main card and hidden more cell are the defaults. Only the nameless entry swaps
        // them.
        LinearLayout llMore = helper.getView(R.id.ll_more);
        LinearLayout llMain = helper.getView(R.id.ll_main);
        llMain.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.GONE);
        if (item.getServiceName() == null) {
            llMain.setVisibility(View.GONE);
            llMore.setVisibility(View.VISIBLE);

        } else {
            helper.setText(R.id.tv_store, item.getServiceName());
            final TextView imgStatus = helper.getView(R.id.tv_img_status);
            SmartImageView imgBg = helper.getView(R.id.siv_bg);
            final TextView tvStatus = helper.getView(R.id.tv_status_string);
            final TextView tvRedTag = helper.getView(R.id.tv_red_tag);
            final TextView tvYellowTag = helper.getView(R.id.tv_yellow_tag);
            final TextView tvSelf = helper.getView(R.id.tv_self_tag);
            tvSelf.setVisibility(View.GONE);
            imgStatus.setVisibility(View.GONE);
            imgBg.setVisibility(View.GONE);
            tvRedTag.setVisibility(View.GONE);
            tvYellowTag.setVisibility(View.GONE);
            // Saves the layout's colour list on first bind as a tag under the badge's own id.
            // Restoring it on every later bind undoes the 支持预订 highlight on a reused view.
            if (imgStatus.getTag(R.id.tv_img_status) == null) {
                imgStatus.setTag(R.id.tv_img_status, imgStatus.getTextColors());
            }
            imgStatus.setTextColor((ColorStateList) imgStatus.getTag(R.id.tv_img_status));
            if (item.getServiceType() == 1) {
                tvSelf.setVisibility(View.VISIBLE);//自营标识
            }
            // Mention flag 0 means delivery: freight 0 shows 免配送费, otherwise the default post-type
            // string. Any other flag shows 支持自提 and is the only branch that touches the status
            // text's visibility.
            if (item.getMentionFlag() == 0) {
                if (item.getFreight() == 0) {
                    tvStatus.setText("免配送费");//免配送费
                } else {
                    tvStatus.setText(item.getDefaultPostTypeString());
                }
            } else {
                tvStatus.setText("支持自提");
                tvStatus.setVisibility(View.VISIBLE);
            }
            // The value -1 selects the red tag. Otherwise the value is shown in the yellow tag, so
            // 15 reads 满减优惠15元.
            if (item.getStorePreferential().equals("-1")) {
                tvRedTag.setVisibility(View.VISIBLE);
            } else {
                tvYellowTag.setText("满减优惠" + item.getStorePreferential() + "元");
                tvYellowTag.setVisibility(View.VISIBLE);
            }
            //营业状态
            if (item.getRunStatus() == 0) {
                if (item.getIsRunTime().equals("true")) {
                    // A null post time follows the same path as a non-empty one. Only an empty
                    // string gives 未在配送范围.
                    if (item.getPostTime() == null || !item.getPostTime().isEmpty()) {
                        imgStatus.setVisibility(View.GONE);
                        imgBg.setVisibility(View.GONE);
                    } else {
                        imgBg.setVisibility(View.GONE);
                        imgStatus.setText("未在配送范围");//不在配送范围内
                        imgStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without appointment support, an entry outside run time shows 未营业 over the
                    // background. With it, the post time decides between 支持预订 and 距离过远.
                    if (!item.isCanAppointment()) {
                        imgBg.setVisibility(View.VISIBLE);
                        imgStatus.setText("未营业");
                        imgStatus.setVisibility(View.VISIBLE);
                    } else {
                        if (item.getPostTime() == null || !item.getPostTime().isEmpty()) {
                            imgBg.setVisibility(View.GONE);
                            imgStatus.setText("支持预订");
                            imgStatus.setVisibility(View.VISIBLE);
                            // The only place a highlight colour is set. Other states use the
                            // layout's colour, restored above.
                            imgStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffee5c));
                        } else {
                            imgBg.setVisibility(View.GONE);
                            imgStatus.setText("距离过远");
                            imgStatus.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                imgBg.setVisibility(View.VISIBLE);
                imgStatus.setText("已打烊");//打烊
                imgStatus.setVisibility(View.VISIBLE);
            }
            // Corners are rounded by 10 dp, in pixels, on the top edge only. The decoded,
            // transformed resource is kept in the disk cache.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundedCornersTransform(DisplayUtil.dip2px(mContext, 10), GlideRoundedCornersTransform.CornerType.TOP_LEFT_TOP_RIGHT));
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.tupianjiazaishibai).placeholder(R.drawable.moren);
            // With an empty icon string, the default drawable goes through the same rounding and
            // error options.
            if (!item.getServiceIcon().isEmpty()) {
                RequestBuilder<Drawable> load = Glide.with(mContext).load(item.getServiceIcon());
                load.apply(options);
                load.into((ImageView) helper.getView(R.id.iv_recommend));

            } else {
                RequestBuilder<Drawable> load = Glide.with(mContext).load(R.drawable.moren);
                load.apply(options);
                load.into((ImageView) helper.getView(R.id.iv_recommend));
            }
        }

    }

    /**
     * Passes 0 as the layout resource id. Because it is protected, only subclasses or classes in
     * this package can construct it.
     */
    protected HomeServiceQuickAdapter() {
        super(0);
    }
}
