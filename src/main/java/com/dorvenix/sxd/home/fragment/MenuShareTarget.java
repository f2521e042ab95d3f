/*
 * A Glide target that receives the menu picture requested by MenuItemClickListener and shares it
 * to WeChat as a mini program card through JShare. The menu's web title becomes both the title and
 * the text. Its jump web URL becomes the mini program path, and the bitmap serves as both the
 * image and the thumbnail. The menu item is looked up by the captured position only when the load
 * finishes.
 */
package com.dorvenix.sxd.home.fragment;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvenix.sxd.bean.home.IndexBeanData;

public class MenuShareTarget extends SimpleTarget<Bitmap> {

    private final MenuItemClickListener listener;
    /**
     * Position indexes listener.menus and is fixed at click time.
     */
    private final int position;

    public MenuShareTarget(MenuItemClickListener listener, int position) {

        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        // The whole webTitle is used here, without the comma split the GOWEAPP branch applies.
        shareParams.setTitle(((IndexBeanData.ResultBean.MenusBean) listener.menus.get(position)).getWebTitle());//标题
        shareParams.setText(((IndexBeanData.ResultBean.MenusBean) listener.menus.get(position)).getWebTitle());//文字内容
        shareParams.setUrl("http://www.shop.example");//网页 url
        shareParams.setImageData(bitmap);//设置 Bitmap 数据
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);//小程序版本
        shareParams.setMiniProgramImageData(bitmap);
        shareParams.setMiniProgramPath(((IndexBeanData.ResultBean.MenusBean) listener.menus.get(position)).getJumpWebUrl());//小程序 path
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");//小程序原始 id
        // Passing null means the share result is not delivered back to this code.
        JShareInterface.share(Wechat.Name, shareParams, null); //调用 SDK 分享
    }
}
