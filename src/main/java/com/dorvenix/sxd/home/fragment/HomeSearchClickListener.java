/*
 * Opens the search screen when the home search view is tapped, but only after coordinates are
 * known. onClick builds a join point from the static part created in the class initializer and
 * hands it to onClickAround. onClickAround drops taps that XClickUtil judges too quick for the
 * interval in the SingleClick annotation. onClickBody then checks the SxdApplication coordinates
 * and either starts the activity or shows a toast.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.SearchActivity;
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

public class HomeSearchClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeSearchClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        // This listener is both the this and target of the join point, and the tapped view is its
        // sole argument.
        JoinPoint joinPoint = Factory.makeJP(HomeSearchClickListener.clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * jp
     **/
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Class initialization fills clickJoinPoint before any instance can receive a click.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", HomeSearchClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.HomeSearchClickListener", "android.view.View", "v", "", "void"), 1127);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(HomeSearchClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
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
        // Without SingleClick on onClick, the method returns here and the search never opens.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(HomeSearchClickListener listener, View view, JoinPoint joinPoint) {
        // Both coordinates must be non-empty; an empty string in either, as before any address has
        // been applied, leads to the toast asking to turn on location.
        if (!SxdApplication.latitude.isEmpty() && !SxdApplication.longitude.isEmpty()) {
            Intent intent = new Intent(listener.homeFragment.context, SearchActivity.class);
            listener.homeFragment.startActivity(intent);
            // Returning here keeps the toast below from showing after the activity starts.
            return;
        }
        ToastUtil.showToast(HomeFragment.getHostContext(listener.homeFragment), "请先打开定位");
    }
}
