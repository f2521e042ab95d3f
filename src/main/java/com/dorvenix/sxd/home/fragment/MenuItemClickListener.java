/*
 * Handles a tap on a home menu grid item by testing its type string in an if-else chain; a type
 * that matches nothing does nothing. Destinations include a category tab, a separate merchant app
 * or its store listing, and the wholesale page. The invite and sign-in pages go through the
 * fragment's startActivityIfLoggedIn. Others are banner campaigns, in-app web pages, and WeChat
 * mini program launch or share. menus is read by position and cast to MenusBean on each access,
 * and MenuShareTarget reads it back through this listener after its image loads.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.bean.home.IndexBeanData;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.WholesaleServiceActivity;
import com.dorvenix.sxd.user.activity.InviteActivity;
import com.dorvenix.sxd.user.activity.SignInActivity;
import com.dorvenix.sxd.utils.CheckPackUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import java.util.List;

public class MenuItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final HomeFragment fragment;
    final List menus;

    public MenuItemClickListener(HomeFragment fragment, List menus) {
        this.fragment = fragment;
        this.menus = menus;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getType is called on every branch, so it must be non-null. Category items switch to tab
        // index 1 with the menu's own id.
        if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("SORT")) {
            MainActivity.openTabAt(1, ((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getId());
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("MERCHANT")) {
            // If the package check for the merchant app passes, the app is opened through its
            // custom-scheme URI. If the check fails, the market page for the same package id is
            // opened instead.
            if (CheckPackUtils.checkPackInfo("com.dorvenix.sxdsh", HomeFragment.getHostContext(fragment))) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sxdsh://zjhy:9010/main"));
                // queryIntentActivities returns an empty list when nothing can handle the URI. In
                // that case the tap does nothing, rather than calling startActivity with an intent
                // no activity accepts.
                List<ResolveInfo> resolveInfo = fragment.activity.getPackageManager().queryIntentActivities(intent, 0);
                if (!resolveInfo.isEmpty()) {
                    fragment.startActivity(intent);
                }
            } else {
                HomeFragment.openMarket(fragment.activity, "com.dorvenix.sxdsh");
            }
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("WHOLESALE")) {
            Intent intent = new Intent(fragment.activity, WholesaleServiceActivity.class);
            fragment.startActivity(intent);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("INVITATION")) {
            Intent intent = new Intent(fragment.activity, InviteActivity.class);
            // Invite and sign-in pass true to startActivityIfLoggedIn instead of starting the
            // activity directly.
            fragment.startActivityIfLoggedIn(intent, true);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("SIGN")) {
            Intent intent = new Intent(HomeFragment.getHostContext(fragment), SignInActivity.class);
            fragment.startActivityIfLoggedIn(intent, true);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("LIVE_BROADCAST")) {
            if (!SxdApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(HomeFragment.getHostContext(fragment), "未安装微信客户端");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始 id
            req.path = "classes/live/live";                    // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            SxdApplication.wxApi.sendReq(req);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("BANNER_ACTIVITY")) {
            Intent intent = new Intent(fragment.activity, BannerDoingActivity.class);
            // Menus pass getIds as BANNER_ID, whereas banners build it from getId plus an empty
            // string.
            intent.putExtra("BANNER_ID", ((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getIds());
            intent.putExtra("USER_ID", SxdApplication.userId);
            fragment.activity.startActivity(intent);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("NEW_PAGE")) {
            Intent intent = new Intent(fragment.activity, AgentWebActivity.class);
            // The web page URL comes from jumpWebUrl, the same field used as the mini program path
            // in the share and GOWEAPP branches.
            intent.putExtra("WEB_URL", ((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getJumpWebUrl());
            fragment.activity.startActivity(intent);
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("shareWeApp")) {
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(fragment.activity).asBitmap();
            // The menu picture is loaded as a Bitmap asynchronously, and MenuShareTarget shares it
            // only when the load succeeds.
            bitmapRequestBuilder.load(((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getPic());
            bitmapRequestBuilder.into(new MenuShareTarget(this, position));
        } else if (((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getType().equals("GOWEAPP")) {
            // webTitle must hold at least two comma-separated fields, and the second one is the
            // mini program user name. For "a,b", userName is b. The launch path comes from
            // jumpWebUrl instead.
            String[] splitI = ((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getWebTitle().split(",");
            String wx_url = ((IndexBeanData.ResultBean.MenusBean) menus.get(position)).getJumpWebUrl();
            String wx_username = splitI[1];

            if (!SxdApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(HomeFragment.getHostContext(fragment), "未安装微信客户端");
                return;
            }
            WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
            req1.userName = wx_username; // 填小程序原始 id
            req1.path = wx_url;                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            SxdApplication.wxApi.sendReq(req1);
        }
    }
}
