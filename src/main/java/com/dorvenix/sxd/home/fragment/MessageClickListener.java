/*
 * Opens the user's message screen when the home message view is tapped, with too-quick repeat taps
 * dropped. onClick builds a join point from the static part set up when the class initializes.
 * onClickAround finds the clicked view, reads the SingleClick interval from onClick and asks
 * XClickUtil whether to proceed. onClickBody then starts the activity through the fragment.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.MyMsgActivity;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class MessageClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public MessageClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(MessageClickListener.clickJoinPoint, this, this, v);
        // The aspect instance and join point are passed along, but only the proceeding join point
        // is read to find the view and method.
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * jp
     **/
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs once per class load, before any onClick can use clickJoinPoint.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", MessageClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.MessageClickListener", "android.view.View", "v", "", "void"), 1109);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(MessageClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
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
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        // A tap counts only when XClickUtil reports it is not a fast repeat on the same view
        // within the annotation's interval.
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(MessageClickListener listener, View view, JoinPoint joinPoint) {
        // The intent is built with the fragment's host context from getHostContext, and
        // openActivity is the fragment's own starter; no extras are added.
        Intent intent = new Intent(HomeFragment.getHostContext(listener.homeFragment), MyMsgActivity.class);
        listener.homeFragment.openActivity(intent, true);
    }
}
