/*
 * Opens the search screen from the store-type page, but only after a duplicate-click check. A
 * static AspectJ join-point descriptor for onClick is built once, when the class loads. On each
 * click, onClick wraps its arguments in a join point and passes it to checkSingleClick. That
 * method finds the clicked View and asks XClickUtil whether the click came too soon. Only when the
 * click is allowed does startSearchActivity open SearchActivity through the owning
 * StoreTypeActivity.
 */
package com.dorvenix.sxd.type.activity;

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

public class SearchClickListener implements View.OnClickListener {

    /**
     * The owning screen supplies both the Context for the Intent and the startActivity call.
     */
    public final StoreTypeActivity storeTypeActivity;

    public SearchClickListener(StoreTypeActivity storeTypeActivity) {
        this.storeTypeActivity = storeTypeActivity;
    }

    // onClick 切入点的静态部分
    public static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * 创建 onClick 的切入点
     */
    public static void initJoinPoints(){
        Factory joinPoint = new Factory("StoreTypeActivity.java", SearchClickListener.class);
        // Describes onClick as a public method that takes one View named v and returns void.
        // getMethod in checkSingleClick therefore resolves to this class's onClick and finds its
        // SingleClick annotation.
        joinPointStaticPart = joinPoint.makeSJP("method-execution", joinPoint.makeMethodSig("1", "onClick", "com.dorvenix.sxd.type.activity.SearchClickListener", "android.view.View", "v", "", "void"), 331);
    }

    // 点击经过 SingleClick 切面过滤后再执行
    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,v);
        // The one join point serves both roles: checkSingleClick reads the arguments and the
        // signature from the ProceedingJoinPoint cast.
        checkSingleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void checkSingleClick(SearchClickListener searchClickListener, View v, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint proceedJoinPoint){
        View target = null;

        // 遍历方法的所有参数，取出第一个View对象作为本次操作的判断依据
        for (Object o : proceedJoinPoint.getArgs()) {
            if (o instanceof View) {
                target = (View) o;
                break;
            }
        }

        // With no View among the arguments there is nothing to time the click against, so it is
        // dropped.
        if (target == null) {
            return;
        }

        // 方法没有注解则不执行
        Method method = ((MethodSignature) proceedJoinPoint.getSignature()).getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        // 不是快速重复点击才执行原方法
        if (!XClickUtil.isFastDoubleClick(target, method.getAnnotation(SingleClick.class).value())) {
            startSearchActivity(searchClickListener,v,joinPoint);
        }

    }

    public static final void startSearchActivity(SearchClickListener searchClickListener, View v, JoinPoint joinPoint){
        // Reads the activity's context field, which initView sets before setListeners installs
        // this listener.
        Intent intent = new Intent(searchClickListener.storeTypeActivity.context, SearchActivity.class);
        searchClickListener.storeTypeActivity.startActivity(intent);
    }
}
