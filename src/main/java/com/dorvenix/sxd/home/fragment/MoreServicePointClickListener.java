/*
 * Opens StoreTypeActivity with SORT_ID "0" from the home fragment, but only after the tap passes a
 * repeat-click check. onClick wraps the call in a join point built from the static part made at
 * class load, onClickAround finds the clicked View and the @SingleClick value on onClick, and asks
 * XClickUtil whether the tap comes too soon. Only a tap it lets through reaches onClickBody.
 */
package com.dorvenix.sxd.home.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.type.activity.StoreTypeActivity;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class MoreServicePointClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public MoreServicePointClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        JoinPoint joinPoint = Factory.makeJP(MoreServicePointClickListener.clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * jp
     **/
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        // Runs once at class load, so clickJoinPoint is set before any onClick can build a join
        // point from it.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("HomeFragment.java", MoreServicePointClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.home.fragment.MoreServicePointClickListener", "android.view.View", "v", "", "void"), 1118);
    }

    // Runs the click only when the clicked view was not clicked again too quickly
    public static final void onClickAround(MoreServicePointClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // A call with no View argument is dropped without opening anything.
        if (clickedView == null) {
            return;
        }
        // The annotation is read from the method this signature names, so the signature made in
        // initJoinPoint must match onClick(View).
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        // The value() on onClick (1000 ms, since none is set) goes to XClickUtil, which decides
        // whether this tap on the view repeats too soon.
        if (!XClickUtil.isFastDoubleClick(clickedView, method.getAnnotation(SingleClick.class).value())) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(MoreServicePointClickListener listener, View view, JoinPoint joinPoint) {
        // The intent is built from the fragment's host context, and the fragment starts it.
        Intent intent = new Intent(HomeFragment.getHostContext(listener.homeFragment), StoreTypeActivity.class);
        intent.putExtra("SORT_ID", "0");
        listener.homeFragment.openActivity(intent, false);
    }
}
