/*
 * Opens the address picker when the home address view is tapped, passing the app's current
 * coordinates and expecting a result back. Taps pass the same single-click gate as the other home
 * listeners. onClick builds a join point from the static part set at class initialization,
 * onClickAround drops taps too close to the previous one on the same view, and onClickBody starts
 * the activity.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import app.base.SxdApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class HomeAddressClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeAddressClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        // Building the join point from the static part is what lets onClickAround read the Method
        // and its SingleClick annotation.
        JoinPoint joinPoint = Factory.makeJP(HomeAddressClickListener.clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * jp
     **/
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", HomeAddressClickListener.class);
        // The static part records onClick's signature; onClickAround later reads the Method from
        // it to find the SingleClick annotation.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.HomeAddressClickListener", "android.view.View", "v", "", "void"), 1142);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(HomeAddressClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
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
        // If onClick lost its SingleClick annotation, this check would make every tap do nothing.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(HomeAddressClickListener listener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.homeFragment.context, HomeAddressActivity.class);
        // Coordinates are read from SxdApplication at tap time, so they reflect the last address
        // the lookup callbacks applied.
        intent.putExtra("latitudes", SxdApplication.latitude);
        intent.putExtra("longitude", SxdApplication.longitude);
        intent.putExtra("MAIN_FLAG", 1);
        // The picker is started from the fragment with request code 11, so its result comes back
        // to the fragment under that code.
        listener.homeFragment.startActivityForResult(intent, 11);
    }
}
