/*
 * Connects the home fragment's view fields to the views of its inflated layout, and disconnects
 * them again. The constructor looks up each resource id under the given root view and writes the
 * result into the matching field of the fragment. `unbind` sets those same fields and the stored
 * target to null. Calls must come in a fixed order: construct once after the layout exists, then
 * unbind once when the views go away; a second unbind throws.
 */
package com.dorvenix.sxd.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.loopj.android.image.SmartImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;

/**
 * Implementing Unbinder lets the owner release every binding with a single `unbind()` call,
 * without knowing the field list.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; a null value here marks the bindings as already
     * cleared.
     */
    public HomeFragment target;

    /**
     * Precondition: `source` must be the inflated root that contains every id below.
     * `findRequiredViewAsType` fails at once, naming the field from the description string, if an
     * id is missing or the view has the wrong type.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", SmartImageView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        // This lookup has no target class, so the field receives a plain View and no cast is
        // checked.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.tvMessageHome = Utils.findRequiredViewAsType(source, R.id.tv_message_home, "field 'tvMessageHome'", TextView.class);
        target.tvSearchHome = Utils.findRequiredViewAsType(source, R.id.tv_search_home, "field 'tvSearchHome'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
        target.sivLive = Utils.findRequiredViewAsType(source, R.id.siv_live, "field 'sivLive'", SmartImageView.class);
        target.rlBannerBg = Utils.findRequiredViewAsType(source, R.id.rl_banner_bg, "field 'rlBannerBg'", RelativeLayout.class);
        target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
        target.marqueeViewHeadline = Utils.findRequiredViewAsType(source, R.id.marqueeView_headline, "field 'marqueeViewHeadline'", MarqueeView.class);
        target.llHeadlines = Utils.findRequiredViewAsType(source, R.id.ll_headlines, "field 'llHeadlines'", LinearLayout.class);
        target.adOne = Utils.findRequiredViewAsType(source, R.id.ad_one, "field 'adOne'", SmartImageView.class);
        target.tvMoreRed = Utils.findRequiredViewAsType(source, R.id.tv_more_red, "field 'tvMoreRed'", TextView.class);
        target.rvRedEnvelope = Utils.findRequiredViewAsType(source, R.id.rv_red_envelope, "field 'rvRedEnvelope'", RecyclerView.class);
        target.llRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_red_envelope, "field 'llRedEnvelope'", LinearLayout.class);
        target.tvMorePromotion = Utils.findRequiredViewAsType(source, R.id.tv_more_promotion, "field 'tvMorePromotion'", TextView.class);
        target.rvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'rvPromotion'", RecyclerView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.tvMoreServicePoint = Utils.findRequiredViewAsType(source, R.id.tv_more_service_point, "field 'tvMoreServicePoint'", TextView.class);
        target.rvServicePoint = Utils.findRequiredViewAsType(source, R.id.rv_service_point, "field 'rvServicePoint'", RecyclerView.class);
        target.llServicePoint = Utils.findRequiredViewAsType(source, R.id.ll_service_point, "field 'llServicePoint'", LinearLayout.class);
        target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
        target.rvSelectedGoods = Utils.findRequiredViewAsType(source, R.id.rv_selected_goods, "field 'rvSelectedGoods'", RecyclerView.class);
        target.llSelectGood = Utils.findRequiredViewAsType(source, R.id.ll_select_good, "field 'llSelectGood'", LinearLayout.class);
        target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    /**
     * Releases the view references so the fragment no longer holds views from a layout that has
     * been torn down.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The stored target acts as a one-shot guard: the first call passes, and any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so a repeat call is rejected by the
        // check above even if the field clearing below is interrupted.
        this.target = null;

        // Each field that the constructor set is nulled here, in the same order; a field added to
        // the constructor needs a matching line in this list.
        target.loadView = null;
        target.llError = null;
        target.fakeStatusBar = null;
        target.tvMessageHome = null;
        target.tvSearchHome = null;
        target.ivMsg = null;
        target.banner = null;
        target.ivLocation = null;
        target.tvLive = null;
        target.llLive = null;
        target.sivLive = null;
        target.rlBannerBg = null;
        target.rvChannel = null;
        target.marqueeViewHeadline = null;
        target.llHeadlines = null;
        target.adOne = null;
        target.tvMoreRed = null;
        target.rvRedEnvelope = null;
        target.llRedEnvelope = null;
        target.tvMorePromotion = null;
        target.rvPromotion = null;
        target.llPromotion = null;
        target.tvMoreServicePoint = null;
        target.rvServicePoint = null;
        target.llServicePoint = null;
        target.llBody = null;
        target.rvSelectedGoods = null;
        target.llSelectGood = null;
        target.rlShow = null;
        target.refreshLayout = null;
        target.rlMain = null;
    }
}
