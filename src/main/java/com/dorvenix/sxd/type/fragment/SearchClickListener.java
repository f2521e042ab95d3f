package com.dorvenix.sxd.type.fragment;

import android.content.Intent;
import android.view.View;

import com.dorvenix.sxd.home.activity.SearchActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import j.a.a.a;
import j.a.a.c_2;
import j.a.b.b.b;

import java.lang.reflect.Method;

/**
 * 搜索框点击事件监听器
 */
public  class SearchClickListener implements View.OnClickListener{
    /**
     * Host fragment; it supplies the context and starts SearchActivity.
     */
    public final WareTypeFragment fragment;

    public SearchClickListener(WareTypeFragment fragment ) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public  void onClick(View v) {
        /** aop切面编程的 内容实现 **/
        a joinPoint = b.a(clickPointcut, this, this, v);
        // Routes the click through the SingleClickAspect check instead of opening search directly.
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (c_2) joinPoint);
    }

    /**
     * Built once in the static block, before any click can reach onClick.
     */
    public static a.a_2 clickPointcut = null;
    static {
        initPointcuts();
    }
    public static void initPointcuts() {
        b factory =new b("WareTypeFragment.java", SearchClickListener.class);
        clickPointcut = factory.a("method-execution", factory.a("1", "onClick", "com.dorvenix.sxd.type.fragment.WareTypeFragment$k", "android.view.View", "v", "", "void"), 728);
    }

    public static final void checkSingleClick( SearchClickListener singleClickListener,View v, a joinPoint, SingleClickAspect aspect, c_2 proceedingJoinPoint) {
        //获取方法参数
        Object[] arg = proceedingJoinPoint.b();
        //获取第一个View参数
        View view = null;
        // The first View among the arguments is the one timed for repeat clicks.
        for (Object o : arg) {
            if (o instanceof View) {
                view = (View) o;

                break;
            }
        }
        if (view == null) return;
        //获取方法上面的注解
        Method method = ((j.a.a.e.c_2) proceedingJoinPoint.a()).a();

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

    public static final void openSearch( SearchClickListener  singleClickListener,View v, a joinPoint) {
        // 搜索分类
        Intent intent = new Intent(singleClickListener.fragment.activity, SearchActivity.class);
        // Started through the fragment rather than through its activity.
        singleClickListener.fragment.startActivity(intent);

    }


}
