/*
 * Binds nearby service points on the home screen, with a "more" cell for an entry that has no
 * service name. A named entry first hides every badge and restores the status colour. It then sets
 * the self-run mark, the delivery or pickup text, a discount tag, a business-status badge and a
 * rounded-top icon. Everything is reset at the start of each bind because rows are recycled.
 */
package com.dorvenix.sxd.home.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.utils.DisplayUtil;
import com.dorvenix.sxd.utils.GlideRoundedCornersTransform;

import java.util.List;

public class HomeServicePointQuickAdapter extends BaseQuickAdapter<IndexBeanData.ResultBean.NearServicePointListBean, BaseViewHolder> {
    public HomeServicePointQuickAdapter(int layoutResId, @Nullable List<IndexBeanData.ResultBean.NearServicePointListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(@NonNull BaseViewHolder helper, IndexBeanData.ResultBean.NearServicePointListBean item) {
        // Main card visible and more cell hidden is the default. Only a nameless entry reverses
        // it.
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
            // The layout's original text colours are saved once, as a view tag keyed by the
            // badge's id, and restored on each bind. This stops the highlight colour set for 支持预订
            // from staying on a recycled row that shows another status.
            Object defaultStatusColors = imgStatus.getTag(R.id.tv_img_status);
            if (defaultStatusColors == null) {
                defaultStatusColors = imgStatus.getTextColors();
                imgStatus.setTag(R.id.tv_img_status, defaultStatusColors);
            }
            imgStatus.setTextColor((ColorStateList) defaultStatusColors);
            imgStatus.setVisibility(View.GONE);
            imgBg.setVisibility(View.GONE);
            tvRedTag.setVisibility(View.GONE);
            tvYellowTag.setVisibility(View.GONE);
            if (item.getServiceType() == 1) {
                tvSelf.setVisibility(View.VISIBLE);//自营标识
            }
            // Mention flag 0 shows delivery text: 免配送费 when freight is 0, otherwise the default
            // post-type string. Any other flag shows 支持自提, and only that branch sets the status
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
            // The string -1 shows the red tag. Any other value is placed inside the yellow tag, so
            // 20 gives 满减优惠20元.
            if (item.getStorePreferential().equals("-1")) {
                tvRedTag.setVisibility(View.VISIBLE);
            } else {
                tvYellowTag.setText("满减优惠" + item.getStorePreferential() + "元");
                tvYellowTag.setVisibility(View.VISIBLE);
            }
            //营业状态
            if (item.getRunStatus() == 0) {
                if (item.getIsRunTime().equals("true")) {
                    // A null post time is treated like a non-empty one. Only an empty string leads
                    // to the out-of-range badge.
                    if (item.getPostTime() == null || !item.getPostTime().isEmpty()) {
                        imgStatus.setVisibility(View.GONE);
                        imgBg.setVisibility(View.GONE);
                    } else {
                        imgBg.setVisibility(View.GONE);
                        imgStatus.setText("未在配送范围");//不在配送范围内
                        imgStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the 未营业 and 已打烊 states show the background image behind the badge.
                    if (!item.isCanAppointment()) {
                        imgBg.setVisibility(View.VISIBLE);
                        imgStatus.setText("未营业");
                        imgStatus.setVisibility(View.VISIBLE);
                    } else {
                        if (item.getPostTime() == null || !item.getPostTime().isEmpty()) {
                            imgBg.setVisibility(View.GONE);
                            imgStatus.setText("支持预订");
                            imgStatus.setVisibility(View.VISIBLE);
                            // Only this branch changes the text colour. The other states keep
                            // the layout's default colour.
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
            // Rounds the top-left and top-right corners by 10 dp converted to pixels, and caches
            // the transformed resource on disk.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundedCornersTransform(DisplayUtil.dip2px(mContext, 10), GlideRoundedCornersTransform.CornerType.TOP_LEFT_TOP_RIGHT));
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.tupianjiazaishibai).placeholder(R.drawable.moren);
            // An empty icon string loads the default drawable through the same options, so it gets
            // the same rounding and placeholder.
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
}
