/*
 * AspectJ advice that wraps every method annotated with SingleClick and drops calls that repeat on
 * the same view within the annotation's interval. aroundJoinPoint finds the first View argument,
 * reads the interval from the annotation and asks XClickUtil, proceeding only when no fast double
 * click is reported. aspectOf and hasAspect expose one shared instance.
 */
package com.dorvenix.sxd.utils;

import android.view.View;

import com.dorvenix.sxd.port.SingleClick;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 带 @SingleClick 的点击方法在间隔时间内只执行一次
 */
@Aspect
public class SingleClickAspect {

    public static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }

    @Pointcut("execution(@com.dorvenix.sxd.port.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // 取参数里的第一个 View
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // A matched method that has no View argument is never run, because the advice returns
        // without calling proceed.
        if (view == null) {
            return;
        }
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        // The annotation's value is passed as the interval in milliseconds. A blocked call simply
        // returns without running the method.
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            joinPoint.proceed();
        }
    }
}
