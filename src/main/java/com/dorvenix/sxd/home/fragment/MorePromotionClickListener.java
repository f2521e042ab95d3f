/*
 * Opens the promotions list when the home "more" view is tapped, but only once coordinates are
 * known. onClick turns the tap into a join point from the static part set at class initialization.
 * onClickAround drops repeat taps within the SingleClick interval, judged per view by XClickUtil.
 * onClickBody checks the SxdApplication coordinates and either starts the activity or shows a
 * toast.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.MorePromotionActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;

import app.base.SxdApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class MorePromotionClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public MorePromotionClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        // The tapped view becomes the join point's only argument, which onClickAround scans for a
        // View.
        JoinPoint joinPoint = Factory.makeJP(MorePromotionClickListener.clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * jp
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Static initialization guarantees clickJoinPoint is set before the first onClick runs.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", MorePromotionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.MorePromotionClickListener", "android.view.View", "v", "", "void"), 1096);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(MorePromotionClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        // The loop stops at the first View argument; with none, the tap is ignored.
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
        // Removing SingleClick from onClick would make this return and the tap do nothing.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(MorePromotionClickListener listener, View view, JoinPoint joinPoint) {
        // Both SxdApplication coordinates must be non-empty, the same check the search listener
        // uses; otherwise the location toast is shown instead.
        if (!SxdApplication.latitude.isEmpty() && !SxdApplication.longitude.isEmpty()) {
            Intent intent = new Intent(HomeFragment.getHostContext(listener.homeFragment), MorePromotionActivity.class);
            listener.homeFragment.startActivity(intent);
            // Returning after starting the activity keeps the toast from also showing.
            return;
        }
        ToastUtil.showToast(HomeFragment.getHostContext(listener.homeFragment), "请先打开定位");
    }
}
