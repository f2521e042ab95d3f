/*
 * Receives a bitmap loaded by Glide and shares it to WeChat through JShare as a mini-program card.
 * The title, text and mini-program path come from the first result entry of the dialog data.
 */
package app.home.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.dorvenix.sxd.bean.home.HomeDialogData;
import com.dorvenix.sxd.home.fragment.HomeFragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class WechatShareTarget extends SimpleTarget<Bitmap> {

    /**
     * Only the first entry of its result list is read when sharing.
     */
    public final HomeDialogData dialogData;

    public WechatShareTarget(HomeFragment homeFragment, HomeDialogData data) {
        dialogData=data;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // 微信api分享参数
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        // The banner name serves as both the title and the body text.
        shareParams.setTitle(dialogData.getResult().get(0).getBannerName());
        shareParams.setText(dialogData.getResult().get(0).getBannerName());
        shareParams.setUrl("http://www.shop.example");
        // The same bitmap is the regular share image and the mini-program image.
        shareParams.setImageData(resource);
        shareParams.setMiniProgramWithShareTicket(false);
        shareParams.setMiniProgramType(0);
        shareParams.setMiniProgramImageData(resource);
        // The banner's parameters string is used as the page path inside the mini program.
        shareParams.setMiniProgramPath(dialogData.getResult().get(0).getParameters());
        shareParams.setMiniProgramUserName("YOUR_MINI_PROGRAM_USERNAME");
        // No listener is passed, so the share result is not reported back.
        JShareInterface.share(Wechat.Name, shareParams, null);
    }
}
