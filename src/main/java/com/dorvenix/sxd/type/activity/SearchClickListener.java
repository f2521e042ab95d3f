package com.dorvenix.sxd.type.activity;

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

public class SearchClickListener implements View.OnClickListener {

    public final StoreTypeActivity storeTypeActivity;

    public SearchClickListener(StoreTypeActivity storeTypeActivity) {
        this.storeTypeActivity = storeTypeActivity;
    }

    // onClick 切入点的静态部分
    public static a.a_2 joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * 创建 onClick 的切入点
     */
    public static void initJoinPoints(){
        b joinPoint = new b("StoreTypeActivity.java", SearchClickListener.class);
        // The static part is built once in the static initializer, so it exists before the first
        // click.
        joinPointStaticPart = joinPoint.a("method-execution", joinPoint.a("1", "onClick", "com.dorvenix.sxd.type.activity.StoreTypeActivity$l", "android.view.View", "v", "", "void"), 331);
    }

    // 点击经过 SingleClick 切面过滤后再执行
    @Override
    @SingleClick
    public void onClick(View v) {
        a joinPoint = b.a(joinPointStaticPart, this, this,v);
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (c_2) joinPoint);
    }

    public static final void checkSingleClick(SearchClickListener searchClickListener, View v, a joinPoint, SingleClickAspect aspectOf, c_2 proceedJoinPoint){
        View target = null;

        // 遍历方法的所有参数，取出第一个View对象作为本次操作的判断依据
        for (Object o : proceedJoinPoint.b()) {
            if (o instanceof View) {
                target = (View) o;
                break;
            }
        }

        // With no View argument or no SingleClick annotation, the click is dropped and the search
        // screen does not open.
        if (target == null) {
            return;
        }

        // 方法没有注解则不执行
        Method method = ((j.a.a.e.c_2) proceedJoinPoint.a()).a();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        // 不是快速重复点击才执行原方法
        if (!XClickUtil.isFastDoubleClick(target, method.getAnnotation(SingleClick.class).value())) {
            startSearchActivity(searchClickListener,v,joinPoint);
        }

    }

    public static final void startSearchActivity(SearchClickListener searchClickListener, View v, a joinPoint){
        Intent intent = new Intent(searchClickListener.storeTypeActivity.context, SearchActivity.class);
        searchClickListener.storeTypeActivity.startActivity(intent);
    }
}
