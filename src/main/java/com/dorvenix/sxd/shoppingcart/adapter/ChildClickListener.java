/*
 * Handles child-view clicks in one store's ware list. The delete, decrement and increment buttons
 * each post a form request to the cart API and pass the reply to a callback object. That object
 * holds this listener and the row position, and for count changes also the count view and a shared
 * one-element counter. Before the real handler runs, each click goes through SingleClickAspect's
 * around logic: a static join-point descriptor built once, a join point built per call, then a
 * throttle check keyed on the clicked view.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SingleClickAspect;
import com.dorvenix.sxd.utils.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ShoppingCartListQuickAdapter cartAdapter;
    public final RecyclerView recyclerView;
    public final ShoppingCartBeanData.ResultBean bean;
    public final BaseViewHolder holder;
    public final ShoppingCartListWareQuickAdapter wareAdapter;

    public ChildClickListener(ShoppingCartListQuickAdapter cartAdapter, RecyclerView recyclerView, ShoppingCartBeanData.ResultBean bean, BaseViewHolder holder, ShoppingCartListWareQuickAdapter wareAdapter) {
        this.cartAdapter = cartAdapter;
        this.recyclerView = recyclerView;
        this.bean = bean;
        this.holder = holder;
        this.wareAdapter = wareAdapter;
    }

    static {
        // The static part must exist before any click, because onItemChildClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }
    public static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCartListQuickAdapter.java", ChildClickListener.class);
        // Describes onItemChildClick as a public method-execution join point taking
        // (BaseQuickAdapter, View, int), named adapter, view and position, and returning void.
        joinPointFactory=factory.makeSJP("method-execution",factory.makeMethodSig("1","onItemChildClick", "com.dorvenix.sxd.shoppingcart.adapter.ChildClickListener","com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 86);
    }

    public static JoinPoint.StaticPart joinPointFactory;

    @Override
    @SingleClick(200)
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Packs the three arguments, boxing position, so the around logic can read them back
        // through getArgs.
        JoinPoint joinPoint =Factory.makeJP(joinPointFactory, this, this, new Object[]{adapter,view,org.aspectj.runtime.internal.Conversions.intObject(position)});
        aroundOnItemChildClick(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void aroundOnItemChildClick(ChildClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        Object[] parameterArray = proceedingJoinPoint.getArgs();
        for (Object parameter : parameterArray) {
            if (parameter instanceof View) {
                clickedView = (View) parameter;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        // The resolved method is onItemChildClick on this class, and its SingleClick value
        // supplies the delay.
        Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        long defaultDelay = method.getAnnotation(SingleClick.class).value();
        if (!XClickUtil.isFastDoubleClick(clickedView, defaultDelay)) {
            onItemChildClick(listener, adapter, view, position, proceedingJoinPoint);
        }
    }

    /**
     * Reads the current quantity from the row's tv_number view, then branches on which child was
     * tapped. The quantity is wrapped in a one-element array so the count callbacks can change it
     * after the request returns.
     */
    public static final void onItemChildClick(ChildClickListener childClickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        TextView textView = (TextView) adapter.getViewByPosition(childClickListener.recyclerView, position, R.id.tv_number);
        // Integer.parseInt throws NumberFormatException if tv_number holds anything other than an
        // integer.
        final int tempNumber[] = {Integer.parseInt(textView.getText().toString())};
        if (view.getId() == R.id.btn_delete) {

            final PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/shoppingCartApi/deleteById");

            // The server identifies the cart line by the ware's id, and position indexes the
            // store's effective-ware list, which is also the ware adapter's data.
            formBuilder.addParams("id", childClickListener.bean.getEffectiveWare().get(position).getId() + "");
            formBuilder.build().execute(new DeleteResultCallback(childClickListener, position));

        } else if (view.getId() == R.id.tv_sub) {
            // A decrement at quantity 1 or less asks for confirmation and deletes the line
            // instead, so this path never sends a reduce that would leave 0.
            if (tempNumber[0] <= 1) {
                DialogUtils.createDialogBox(ShoppingCartListQuickAdapter.getDialogContext(childClickListener.cartAdapter), "确定删除该商品吗？",new ConfirmDeleteListener(childClickListener, position));
            } else {
                PostFormBuilder fBuilder = OkHttpUtils.post();
                fBuilder.url("https://app.shop.example/shoppingCartApi/updateShoppingCart2");

                fBuilder.addParams("id", "" + childClickListener.bean.getEffectiveWare().get(position).getId());
                // Both directions use the same endpoint: type selects reduce or add, and stockId
                // is sent along with the line id.
                fBuilder.addParams("type", "reduce");
                fBuilder.addParams("stockId", "" + childClickListener.bean.getEffectiveWare().get(position).getStockId());
                fBuilder.build().execute(new ReduceCountCallback(childClickListener, tempNumber, textView, position));
            }
        } else if (view.getId() == R.id.tv_add) {
            PostFormBuilder fBuilder = OkHttpUtils.post();
            fBuilder.url("https://app.shop.example/shoppingCartApi/updateShoppingCart2");

            fBuilder.addParams("id", childClickListener.bean.getEffectiveWare().get(position).getId() + "");
            fBuilder.addParams("type", "add");
            fBuilder.addParams("stockId", "" + childClickListener.bean.getEffectiveWare().get(position).getStockId());
            fBuilder.build().execute(new AddCountCallback(childClickListener, tempNumber, textView, position));
        }
    }


}
