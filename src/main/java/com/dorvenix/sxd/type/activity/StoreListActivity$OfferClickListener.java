/*
 * Opens the store's offer popup when the offer bar is tapped, but only if the tap is not a fast
 * repeat. onClick builds a join point from the static part prepared in the static initializer. It
 * takes the clicked View from the join point's arguments and the SingleClick interval from the
 * method's annotation, then asks XClickUtil whether the tap came too soon. The popup is built
 * against the activity held by the StoreInfoCallback that created this listener.
 */
package com.dorvenix.sxd.type.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 防止多次点击
 */
public class StoreListActivity$OfferClickListener implements View.OnClickListener {
    public final StoreListActivity$StoreInfoCallback callback;

    public StoreListActivity$OfferClickListener(StoreListActivity$StoreInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // clickStaticPart is set by the static initializer before any instance can exist, so it is
        // ready on the first click.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        // 从参数中找出被点击的View
        View view = null;
        for (Object object : proceedingJoinPoint.getArgs()) {
            if (object instanceof View) {
                view = (View) object;
                break;
            }
        }
        // A null v leaves no View among the arguments, so the tap is dropped and no popup appears.
        if (view == null) {
            return;
        }
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        // The signature describes this onClick, which carries @SingleClick, so this return is only
        // reached if that annotation is removed.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // singleClick.value() is the minimum gap XClickUtil uses to judge a repeat tap on this
        // view; a repeat ends the method with nothing shown.
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            // 执行原本的点击逻辑：弹出店铺优惠信息
            View popView = LayoutInflater.from(callback.activity.activityContext).inflate(R.layout.pop_store_activity, null);
            StoreListActivity.showServicePopup(callback.activity, popView);
            // Each accepted tap builds a new popup window, replaces the stored one, and anchors it
            // at the bottom of ll_offer.
            StoreListActivity.setServiceInfoPopWindow(callback.activity,
                    new CustomPopWindow.PopupWindowBuilder(callback.activity.activityContext)
                    .setView(popView)
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变为暗色
                    .setAnimationStyle(R.style.popbottom_animation)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create());
            if (!StoreListActivity.getServiceInfoPopWindow(callback.activity).isShowing()) {
                StoreListActivity.getServiceInfoPopWindow(callback.activity).showAsBottom(callback.activity.ll_offer);
            }
        }

    }

    /**
     * 创建一个point 将onClick连接起来
     */
    public static JoinPoint.StaticPart clickStaticPart = null;


    static {
        // Runs once when the class loads, so every onClick finds the static part already built.
        initStaticPart();

    }

    public static void initStaticPart() {
        Factory factory = new Factory("StoreListActivity.java", StoreListActivity$OfferClickListener.class);
        // The signature strings describe this public onClick(View v) returning void, so getMethod
        // in onClick resolves to the method that carries @SingleClick.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.type.activity.StoreListActivity$OfferClickListener", "android.view.View", "v", "", "void"), 488);
    }
}
