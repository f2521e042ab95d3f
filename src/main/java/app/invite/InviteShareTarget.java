/*
 * Receives the invite picture once Glide has decoded it and at once shares it to WeChat. The share
 * uses a fixed title, text and link, and the same bitmap serves as both the page image and the
 * mini program image. The result goes to the share listener taken from the activity.
 */
package app.invite;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.dorvenix.sxd.user.activity.InviteActivity;

import app.base.SxdApplication;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @desc 邀请图片加载完成后分享到微信
 */
public class InviteShareTarget extends SimpleTarget<Bitmap> {

    private final InviteActivity activity;

    public InviteShareTarget(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resourece, @Nullable Transition<? super Bitmap> transition) {
        //微信好友分享
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle("@你，接受邀请，就送你16元红包，快去下单吧！");
        shareParams.setText("@你，接受邀请，就送你16元红包，快去下单吧！");
        shareParams.setUrl("http://www.shop.example");
        shareParams.setImageData(resourece);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);
        shareParams.setMiniProgramImageData(resourece);
        // The current user id is appended to the mini program path, so each share carries the
        // sharer's id. The id is read when the share is built, not when the target is created.
        shareParams.setMiniProgramPath("/classes/mine/shareweb/shareweb?uid=" + SxdApplication.userId);//分享小程序的路径
        shareParams.setMiniProgramUserName("gh_MINI_PROGRAM_ID");//小程序的原始id
        JShareInterface.share(Wechat.Name, shareParams, InviteActivity.getShareListener(activity));
    }
}
