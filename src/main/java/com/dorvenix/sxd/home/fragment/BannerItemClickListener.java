/*
 * Handles a tap on a home banner and picks a destination from the banner's type string.
 * Destinations are a category tab, the invite page, a product or store page, a banner campaign
 * page, a WeChat mini program, an in-app web page, or a WeChat share of the banner. banners is the
 * list the banner view shows; each access reads it by position and casts the item to BannerBean.
 * BannerShareTarget reads the same list back through this listener once the banner photo has
 * loaded. A type that matches no case does nothing.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerItemClickListener implements OnBannerListener {

    final HomeFragment fragment;
    /**
     * Package-visible so BannerShareTarget can look up the banner by its captured position after
     * the image load finishes.
     */
    final List banners;

    public BannerItemClickListener(HomeFragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void OnBannerClick(int position) {
        // String switch matching is exact and case-sensitive, so "shareWeApp" must arrive in that
        // mixed case while the other types are upper case.
        switch (((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getBannerType()) {
            case "SORT":
                // Category banners switch the main screen to tab index 1 and pass the banner's
                // sort id.
                MainActivity.openTabAt(1, ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getSortId());
                break;
            case "INVITATION":
                Intent intent = new Intent(fragment.activity, InviteActivity.class);
                fragment.activity.startActivity(intent);
                break;
            case "WARE":
                // Product and store banners are ignored until a location has been chosen. latitude
                // and longitude must be non-null here because isEmpty is called on them directly.
                if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty())
                    return;
                // A haveActivity of 0 opens the normal product page with both the ware id and the
                // service point id. Any other value opens the activity product page with only the
                // ware id.
                if (((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getHaveActivity() == 0) {
                    Intent intent1 = new Intent(HomeFragment.getHostContext(fragment), GoodsInfoActivity.class);
                    intent1.putExtra("store_wareId", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getWareId());
                    intent1.putExtra("store_serviceId", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getServicePointId());
                    fragment.activity.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(HomeFragment.getHostContext(fragment), ActivityGoodsInfoActivity.class);
                    intent1.putExtra("store_wareId", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getWareId());
                    fragment.activity.startActivity(intent1);
                }
                break;
            case "SERVICE_POINT":
                if (SxdApplication.latitude.isEmpty() || SxdApplication.longitude.isEmpty())
                    return;
                // On API 23 and above this opens the store list page, and on older versions the
                // single store page. Both receive the same service point id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent1 = new Intent(fragment.activity, StoreListActivity.class);
                    intent1.putExtra("store_serviceId", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getServicePointId());
                    fragment.activity.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(fragment.activity, StoreActivity.class);
                    intent1.putExtra("store_serviceId", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getServicePointId());
                    fragment.activity.startActivity(intent1);
                }
                break;
            case "BANNER_ACTIVITY":
                Intent intent2 = new Intent(fragment.activity, BannerDoingActivity.class);
                // The banner id is sent as a string, so id 12 arrives as "12". The current user id
                // is passed along as well.
                intent2.putExtra("BANNER_ID", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getId() + "");
                intent2.putExtra("USER_ID", SxdApplication.userId);
                fragment.activity.startActivity(intent2);
                break;
            case "LIVE_BROADCAST":
                // If WeChat is not installed, the user sees a toast saying so and no request is
                // sent.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(HomeFragment.getHostContext(fragment), "未安装微信客户端");
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始 id
                req.path = "classes/live/live";                    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                SxdApplication.wxApi.sendReq(req);
                break;
            case "NEW_PAGE":
                Intent intent3 = new Intent(fragment.activity, AgentWebActivity.class);
                intent3.putExtra("WEB_URL", ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getParameters());
                fragment.activity.startActivity(intent3);
                break;
            case "shareWeApp":
                // The photo is loaded as a Bitmap asynchronously. The share itself happens in
                // BannerShareTarget.onResourceReady, so nothing is shared if the load fails.
                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(fragment.activity).asBitmap();
                bitmapRequestBuilder.load(((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getPhoto());
                bitmapRequestBuilder.into(new BannerShareTarget(this, position));
                break;
            case "GOWEAPP":
                // parameters must hold at least three comma-separated fields. Only the second (the
                // mini program user name) and the third (the page path) are used. For "a,b,c",
                // userName is b and path is c. The split runs before the install check.
                String[] splitI = ((IndexBeanData.ResultBean.BannerBean) banners.get(position)).getParameters().split(",");
                String wechat_APPid = splitI[0];
                String wx_username = splitI[1];
                String wx_url = splitI[2];

                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(HomeFragment.getHostContext(fragment), "未安装微信客户端");
                    return;
                }
                WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                req1.userName = wx_username; // 填小程序原始 id
                req1.path = wx_url;                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                SxdApplication.wxApi.sendReq(req1);
                break;
        }

    }

}
