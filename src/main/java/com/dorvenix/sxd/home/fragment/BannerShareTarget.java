/*
 * A Glide target that receives the banner photo requested by BannerItemClickListener and shares it
 * to WeChat as a mini program card through JShare. The banner name becomes both the title and the
 * text. The banner's parameters become the mini program path, and the bitmap serves as both the
 * share image and the mini program thumbnail. The banner is looked up by position only when the
 * image arrives, so the listener's list must not be reordered or shortened in between.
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

public class BannerShareTarget extends SimpleTarget<Bitmap> {

    private final BannerItemClickListener listener;
    /**
     * Position is captured at click time and indexes listener.banners when the load completes.
     */
    private final int position;

    public BannerShareTarget(BannerItemClickListener listener, int position) {

        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle(((IndexBeanData.ResultBean.BannerBean) listener.banners.get(position)).getBannerName());//标题
        shareParams.setText(((IndexBeanData.ResultBean.BannerBean) listener.banners.get(position)).getBannerName());//文字内容
        shareParams.setUrl("http://www.shop.example");//网页 url
        shareParams.setImageData(bitmap);//设置 Bitmap 数据
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);//小程序版本
        shareParams.setMiniProgramImageData(bitmap);
        shareParams.setMiniProgramPath(((IndexBeanData.ResultBean.BannerBean) listener.banners.get(position)).getParameters());//小程序 path
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_ID");//小程序原始 id
        // A null callback means the outcome of the share is not reported back to this code.
        JShareInterface.share(Wechat.Name, shareParams, null); //调用 SDK 分享
    }
}
