/*
 * Connects the views of a goods-info screen to fields of ActivityGoodsInfoActivity and disconnects
 * them again. The constructor looks up each view by id inside the given source view and writes it
 * into the matching activity field. unbind nulls exactly the same set of fields and drops the
 * stored activity reference. The constructor must run before the activity reads any of these
 * fields, and unbind may run only once per binding.
 */
package com.dorvenix.sxd.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.youth.banner.Banner;
import com.dorvenix.sxd.R;

public class ActivityGoodsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    public ActivityGoodsInfoActivity activity;

    @UiThread
    public ActivityGoodsInfoActivity_ViewBinding(ActivityGoodsInfoActivity activity, View source) {
        this.activity = activity;
        // The title bar is the one optional lookup: when the id is absent the field is set to null
        // instead of throwing, so code using activityGoodTitlebar must allow null.
        activity.activityGoodTitlebar = Utils.findOptionalViewAsType(source, R.id.activity_good_titlebar, "field 'activityGoodTitlebar'", TitleBar.class);
        // Required lookups fail with an exception whose message includes the quoted field
        // description, which names the field that could not be bound.
        activity.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", SpinKitView.class);
        activity.bannerGoodInfoImage = Utils.findRequiredViewAsType(source, R.id.banner_good_info_image, "field 'bannerGoodInfoImage'", Banner.class);
        activity.sivBg = Utils.findRequiredViewAsType(source, R.id.siv_bg, "field 'sivBg'", SmartImageView.class);
        activity.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tv_error_status, "field 'tvErrorStatus'", TextView.class);
        activity.tvGoodInfoPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_info_price, "field 'tvGoodInfoPrice'", TextView.class);
        activity.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        activity.tvRedDeduct = Utils.findRequiredViewAsType(source, R.id.tv_red_deduct, "field 'tvRedDeduct'", TextView.class);
        activity.tvGoodInfoName = Utils.findRequiredViewAsType(source, R.id.tv_good_info_name, "field 'tvGoodInfoName'", TextView.class);
        activity.tvGoodInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_good_info_desc, "field 'tvGoodInfoDesc'", TextView.class);
        activity.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        activity.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        activity.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        activity.tvWareInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_ware_info_desc, "field 'tvWareInfoDesc'", TextView.class);
        activity.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        activity.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
        activity.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
        activity.llGoodsRoot = Utils.findRequiredViewAsType(source, R.id.ll_goods_root, "field 'llGoodsRoot'", LinearLayout.class);
        activity.frameLayoutGone = Utils.findRequiredViewAsType(source, R.id.frameLayout_gone, "field 'frameLayoutGone'", FrameLayout.class);
        activity.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        activity.btnGotoShop = Utils.findRequiredViewAsType(source, R.id.btn_goto_shop, "field 'btnGotoShop'", Button.class);
        activity.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        activity.tvPreSale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'tvPreSale'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityGoodsInfoActivity activity = this.activity;
        // A second unbind finds the reference already null and throws instead of clearing
        // silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled; the local copy keeps the activity reachable for
        // the remaining assignments.
        this.activity = null;

        // Every field set in the constructor is nulled here, including the optional title bar; a
        // field added to one list must be added to the other.
        activity.activityGoodTitlebar = null;
        activity.loadView = null;
        activity.bannerGoodInfoImage = null;
        activity.sivBg = null;
        activity.tvErrorStatus = null;
        activity.tvGoodInfoPrice = null;
        activity.tvUnit = null;
        activity.tvRedDeduct = null;
        activity.tvGoodInfoName = null;
        activity.tvGoodInfoDesc = null;
        activity.tvOne = null;
        activity.tvTwo = null;
        activity.tvThree = null;
        activity.tvWareInfoDesc = null;
        activity.rvImg = null;
        activity.llBody = null;
        activity.tvKefu = null;
        activity.llGoodsRoot = null;
        activity.frameLayoutGone = null;
        activity.rlMain = null;
        activity.btnGotoShop = null;
        activity.tvContent = null;
        activity.tvPreSale = null;
    }
}
