/*
 * Opens the address list when tvTime is tapped after DefaultAddressCallback found no usable
 * address, and drops fast repeat taps. onClick builds an AspectJ join point for itself and passes
 * it to onClickAround. That method picks the first View argument, requires @SingleClick on
 * onClick, and calls onClickBody unless XClickUtil reports a fast double click within the
 * annotation's value. joinPointStaticPart is set once by the static initializer, before any click
 * can reach onClick.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.AddressListActivity;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class SelectAddressClickListener implements View.OnClickListener {
    /**
     * Gives access to the activity for its context, service id, express flag and
     * startActivityForResult.
     */
    public final DefaultAddressCallback callback;

    public SelectAddressClickListener(DefaultAddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shows a toast, then launches AddressListActivity under request code 301 with SERVICE_ID and
     * EXPRESS_FLAG extras taken from the activity. The chosen address reaches the activity's
     * onActivityResult under that code, which is the same code ChangeAddressClickListener uses.
     */
    public static final void onClickBody(SelectAddressClickListener listener, View view, JoinPoint joinPoint) {
        ToastUtil.showToast(ActivityFillOrderActivity.getContext(listener.callback.activity), "请先选择地址");
        //选择地址
        Intent intent = new Intent(ActivityFillOrderActivity.getContext(listener.callback.activity), AddressListActivity.class);
        intent.putExtra("SERVICE_ID", ActivityFillOrderActivity.getServiceId(listener.callback.activity));
        intent.putExtra("EXPRESS_FLAG", ActivityFillOrderActivity.isExpressFlag(listener.callback.activity));
        listener.callback.activity.startActivityForResult(intent, 301);
    }

    // Runs the click only if it is not a fast double click on the same view
    public static final void onClickAround(SelectAddressClickListener listener, View clickedView, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View view = null;

        // onClick passes only the clicked view to makeJP, so the loop finds it at index 0; a join
        // point with no View argument makes the click return without running the body.
        Object[] args = proceedingJoinPoint.getArgs();
        int k = 0;
        for (int j = args.length; k < j; ++k) {
            Object arg = args[k];
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }

        if (view == null) {
            return;
        }

        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // Without @SingleClick on onClick the body never runs, so the annotation must stay even
        // though onClick itself never reads it.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }

        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // The annotation's value is passed straight through as the interval for the double-click
        // test, so its unit is whatever XClickUtil expects.
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            onClickBody(listener, clickedView, proceedingJoinPoint);
        }
    }

    public static JoinPoint.StaticPart joinPointStaticPart;

    // Builds the static join point describing onClick
    public static void initJoinPoint() {
        Factory factory = new Factory("ActivityFillOrderActivity.java", SelectAddressClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.shoppingcart.activity.SelectAddressClickListener", "android.view.View", "v", "", "void"), 484);
    }

    static {
        initJoinPoint();
    }
}
