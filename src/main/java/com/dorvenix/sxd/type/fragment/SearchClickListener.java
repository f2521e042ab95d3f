/*
 * Opens the search screen when the search field is tapped, but drops taps that follow each other
 * too quickly. onClick builds a join point for its own execution from the static clickPointcut and
 * passes it to checkSingleClick. That method takes the first View argument and the interval from
 * the @SingleClick annotation on onClick, asks XClickUtil whether the tap is a fast repeat, and
 * otherwise calls openSearch. The static block fills clickPointcut when the class loads, before
 * any instance can call onClick.
 */
package com.dorvenix.sxd.type.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.SearchActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

/**
 * 搜索框点击事件监听器
 */
public  class SearchClickListener implements View.OnClickListener{
    public final WareTypeFragment fragment;

    public SearchClickListener(WareTypeFragment fragment ) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public  void onClick(View v) {
        /** aop切面编程的 内容实现 **/
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static JoinPoint.StaticPart clickPointcut = null;
    static {
        initPointcuts();
    }
    public static void initPointcuts() {
        Factory factory = new Factory("WareTypeFragment.java", SearchClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvenix.sxd.type.fragment.SearchClickListener", "android.view.View", "v", "", "void"), 728);
    }

    public static final void checkSingleClick( SearchClickListener singleClickListener,View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        //获取方法参数
        Object[] arg = proceedingJoinPoint.getArgs();
        //获取第一个View参数
        View view = null;
        for (Object o : arg) {
            if (o instanceof View) {
                view = (View) o;

                break;
            }
        }
        if (view == null) return;
        //获取方法上面的注解
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();

        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class);
        //判断是否快速点击
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            //非快速点击，执行原方法
            openSearch(singleClickListener,v,proceedingJoinPoint);
        }
    }

    /**
     * Builds the intent from the fragment's activity field and starts it through the fragment, so
     * the fragment must still be attached when the tap arrives.
     */
    public static final void openSearch( SearchClickListener  singleClickListener,View v, JoinPoint joinPoint) {
        // 搜索分类
        Intent intent = new Intent(singleClickListener.fragment.activity, SearchActivity.class);
        singleClickListener.fragment.startActivity(intent);

    }


}
