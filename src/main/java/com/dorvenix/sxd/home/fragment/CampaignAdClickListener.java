/*
 * Opens the banner activity for one fixed campaign when the ad view is tapped, dropping taps that
 * come too soon after the previous one. onClick wraps the call in a join point built from the
 * static part set in the class initializer. onClickAround then checks the SingleClick annotation
 * and XClickUtil before onClickBody starts the activity.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import app.base.SxdApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class CampaignAdClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public CampaignAdClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
    @SingleClick
    @Override
    public void onClick(View v) {

        // The join point carries this listener as both this and target and the clicked view as its
        // only argument, which onClickAround searches for a View.
        JoinPoint joinPoint = Factory.makeJP(CampaignAdClickListener.clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    /**
     * jp
     **/
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs when the class is initialized, so clickJoinPoint exists before the first onClick
        // builds a join point from it.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", CampaignAdClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.CampaignAdClickListener", "android.view.View", "v", "", "void"), 1169);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(CampaignAdClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        // The first View among the arguments is taken; with no View argument the click is dropped.
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        // The interval comes from the SingleClick annotation on onClick; XClickUtil decides per
        // clicked view whether this tap is too soon.
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(CampaignAdClickListener listener, View view, JoinPoint joinPoint) {
        // The banner id is fixed at "36" and the user id is read from SxdApplication at tap time;
        // the fragment's openActivity starts the intent.
        Intent intent = new Intent(listener.homeFragment.context, BannerDoingActivity.class);
        intent.putExtra("BANNER_ID", "36");
        intent.putExtra("USER_ID", SxdApplication.userId);
        listener.homeFragment.openActivity(intent, true);
    }
}
