/*
 * Binds one row per store in the shopping cart. Each row gets its own adapter for effective wares
 * and, when there are any, an adapter for invalid wares, and every bind marks all wares selected.
 * Child clicks in the ware list go to a ChildClickListener, whose callbacks edit the bound lists
 * directly and reach this adapter's context through the static accessors. The settle button starts
 * FillOrderActivity when all selected wares share one pre-sale day count. Otherwise it groups them
 * by pre-sale days in a bottom popup, where each group, or all wares at once, can be settled.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShoppingCartListQuickAdapter extends BaseQuickAdapter<ShoppingCartBeanData.ResultBean, BaseViewHolder> {

    /**
     * Reassigned each time a multi-group settle opens. showSettlePopup runs before this field is
     * assigned, which works because its handlers read popWindow only when clicked, so they always
     * dismiss the current popup.
     */
    public CustomPopWindow popWindow;

    public ShoppingCartListQuickAdapter(int layoutResId, @Nullable List<ShoppingCartBeanData.ResultBean> data) {
        super(layoutResId, data);
    }

    // Accessors that let the cart's click listener and its callbacks reach the adapter's context
    public static Context getContextForDeleteCallback(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getDialogContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getAddFailContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getConfirmDeleteContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReduceNetworkErrorContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReduceStaleContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReduceMessageContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getReduceFailContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getAddNetworkErrorContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getAddStockContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getAddMessageContext(ShoppingCartListQuickAdapter adapter) {
        return adapter.mContext;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, final ShoppingCartBeanData.ResultBean item) {
        // Captured as final for the settle lambda; only runStatus 0 gives the red button and lets
        // settling proceed.
        final int runStatus=item.getServicePoint().getRunStatus();
        final ConstraintLayout clMain=helper.getView(R.id.cl_main);
        helper.setText(R.id.tv_store_name,item.getServicePoint().getName());

        helper.addOnClickListener(R.id.tv_clear)
                .addOnClickListener(R.id.btn_clean_invalid_ware)
                .addOnClickListener(R.id.ll_store_detail);

        LinearLayout llFooter=helper.getView(R.id.ll_footer);

        final RecyclerView rvWare=helper.getView(R.id.rv_ware);
        RecyclerView rvInvalid=helper.getView(R.id.rv_invalid);
        final TextView tvTotalMoney=helper.getView(R.id.tv_total_money);
        final CheckBox cbAll=helper.getView(R.id.cb_all);

        // Reset to visible first because row views are recycled; a row hidden for an empty store
        // would otherwise stay hidden when reused for another store.
        clMain.setVisibility(View.VISIBLE);
        if (item.getEffectiveWare().size() == 0) {
            if (item.getInvalidWare().size() == 0) {
                clMain.setVisibility(View.GONE);
            }
        }

        // Passing tvTotalMoney and cbAll lets the ware adapter update this row's total and
        // select-all box itself; the null data is replaced by setNewData below.
        final ShoppingCartListWareQuickAdapter mAdapter=new ShoppingCartListWareQuickAdapter(R.layout.item_shop_cart_second_normal,null,tvTotalMoney,cbAll);
        LinearLayoutManager layoutMmanager = new LinearLayoutManager(mContext);
        layoutMmanager.setOrientation(OrientationHelper.VERTICAL);
        rvWare.setLayoutManager(layoutMmanager);
        rvWare.setAdapter(mAdapter);

        // Marks every effective ware selected on each bind, so any deselection is lost whenever
        // the row rebinds, for example after a delete refreshes the outer adapter.
        for(int i=0;i<item.getEffectiveWare().size();i++){
            item.getEffectiveWare().get(i).setSelected(true);
        }
        mAdapter.setNewData(item.getEffectiveWare());

        // The listener keeps item and helper so the callbacks can edit this store's ware list and
        // find this row's layout position later.
        mAdapter.setOnItemChildClickListener(new ChildClickListener(this,rvWare,item,helper,mAdapter));

        LinearLayout view_line_bold=helper.getView(R.id.view_line_bold);
        Button btn_clean_invalid_ware=helper.getView(R.id.btn_clean_invalid_ware);
        // The footer is reset to visible for the same recycling reason as clMain.
        llFooter.setVisibility(View.VISIBLE);
        // Three layouts: invalid wares with no effective ones hide the footer and the bold
        // divider; invalid and effective wares together give a white footer and a visible divider;
        // no invalid wares hide the invalid list, its clean button and the divider.
        if(item.getInvalidWare().size()!=0){
            if(item.getEffectiveWare().size()==0){
                llFooter.setVisibility(View.GONE);
                view_line_bold.setVisibility(View.GONE);
            }else{
                llFooter.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
                view_line_bold.setVisibility(View.VISIBLE);
            }
            rvInvalid.setVisibility(View.VISIBLE);
            btn_clean_invalid_ware.setVisibility(View.VISIBLE);
            BaseQuickAdapter<ShoppingCartBeanData.ResultBean.InvalidWareBean,BaseViewHolder> invalidAdapter=new ShoppingCartListInvalidQuickAdapter(R.layout.item_shop_cart_second_invalid,null);
            LinearLayoutManager invalidMmanager = new LinearLayoutManager(mContext);
            invalidMmanager.setOrientation(OrientationHelper.VERTICAL);
            rvInvalid.setLayoutManager(invalidMmanager);
            rvInvalid.setAdapter(invalidAdapter);
            // Invalid wares are also marked selected on every bind before they are handed to their
            // adapter.
            for(int i=0;i<item.getInvalidWare().size();i++){
                item.getInvalidWare().get(i).setSelected(true);
            }
            invalidAdapter.setNewData(item.getInvalidWare());
        }else{
            view_line_bold.setVisibility(View.GONE);
            rvInvalid.setVisibility(View.GONE);
            btn_clean_invalid_ware.setVisibility(View.GONE);
        }

        Button btnJiesuan=helper.getView(R.id.btn_jiesuan);
        if(runStatus==0) {
            btnJiesuan.setBackgroundResource(R.drawable.btn_red);
        }else{
            btnJiesuan.setBackgroundResource(R.drawable.btn_light_gray);
        }
        // The click checks runStatus again at click time and shows a closed-shop toast when it is
        // not 0.
        btnJiesuan.setOnClickListener(v -> {
            if(runStatus==0) {
                List<Integer> preSaleDaysList = new ArrayList<>();
                List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> sList = mAdapter.getSelectedWares();
                List<String> wareIdList = new ArrayList<>();

                // An empty selection shows a toast and opens nothing.
                if(sList.size()!=0){
                    // Collects the distinct preSaleDays in first-seen order. For example, selected
                    // wares with 0, 2 and 0 give [0, 2].
                    preSaleDaysList.add(sList.get(0).getPreSaleDays());
                    for(ShoppingCartBeanData.ResultBean.EffectiveWareBean EWBean : sList){
                        if(!preSaleDaysList.contains(EWBean.getPreSaleDays())){
                            preSaleDaysList.add(EWBean.getPreSaleDays());
                        }
                    }

                    // One distinct value means a single order; wares with buyNum 0 or less are
                    // left out of the id list.
                    if(preSaleDaysList.size()==1){
                        for(int i=0;i<sList.size();i++){
                            if(sList.get(i).getBuyNum()>0) {
                                wareIdList.add(sList.get(i).getId() + "");
                            }
                        }
                        // List.toString gives "[12, 34]"; the pattern removes brackets, spaces and
                        // any "null", leaving "12,34" for the order screen.
                        String wareIdListString=wareIdList.toString().replaceAll("(?:\\[|null|\\]| +)","");
                        Intent intent=new Intent(mContext,FillOrderActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("WARE_ID_LIST_STRING",wareIdListString);
                        bundle.putString("STORE_ID",""+item.getStoreId());
                        bundle.putInt("PRE_SALE_DAYS",preSaleDaysList.get(0));
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else{
                        // Sorting puts the groups in ascending pre-sale order and the largest
                        // value last, and that last value becomes the settle-all pre-sale day.
                        Collections.sort(preSaleDaysList);
                        List<ShoppingCartBeanData.SettleBean> sBeanList=new ArrayList<>();
                        List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> effectiveWareBeans=new ArrayList<>();
                        // Adds one placeholder per day, all sharing one empty list, so that the
                        // set calls below have indices to write to; i always equals x.
                        for(int x=0,i=x;x<preSaleDaysList.size();x++,i=x){
                            sBeanList.add(i,new ShoppingCartBeanData.SettleBean(preSaleDaysList.get(x),effectiveWareBeans));
                        }
                        // Replaces each placeholder with the wares whose preSaleDays match that
                        // day. For example, days [0, 2] and wares A(0), B(2), C(0) give the groups
                        // [A, C] and [B].
                        for(int x=0,i=x;x<preSaleDaysList.size();x++,i=x){
                            List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> tempList=new ArrayList<>();
                            for(ShoppingCartBeanData.ResultBean.EffectiveWareBean EWBean : sList){
                                if(preSaleDaysList.get(x)==EWBean.getPreSaleDays()){
                                    tempList.add(EWBean);
                                }
                            }
                            sBeanList.set(i,new ShoppingCartBeanData.SettleBean(preSaleDaysList.get(x),tempList));

                        }
                        View popView= LayoutInflater.from(mContext).inflate(R.layout.pop_shop_settle, null);
                        // The popup contents are wired before popWindow is built; the passed
                        // storeId is used only by settle-all.
                        showSettlePopup(popView,sBeanList,sList,preSaleDaysList.get(preSaleDaysList.size()-1),item.getStoreId()+"");
                        popWindow=new CustomPopWindow.PopupWindowBuilder(mContext)
                                .setView(popView)
                                .setBgDarkAlpha(0.7f)
                                .enableBackgroundDark(true)
                                .setAnimationStyle(R.style.popbottom_animation)
                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create();
                        if (!popWindow.isShowing()) {
                            popWindow.showAsBottom(btnJiesuan.getRootView());
                        }
                    }
                }else{
                    ToastUtil.showToast(mContext,"商品已失效、下架或库存不足");
                }
            }else{
                ToastUtil.showToast(mContext,"商家已打烊");
            }
        });
    }

    /**
     * Wires the settle popup: a close icon, a list of pre-sale groups where tapping a group starts
     * an order for only that group, and a settle-all button that sends every selected ware with
     * the largest pre-sale day. Each order start then dismisses the popup if it is showing.
     */
    public final void showSettlePopup(View contentView, List<ShoppingCartBeanData.SettleBean> sBeanList,List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> EWBeanList,int preSaleDay,String storeId){
        SmartImageView sivClose=contentView.findViewById(R.id.siv_cha);
        RecyclerView rvSettleBean=contentView.findViewById(R.id.rv_settle_main);
        Button btnAllSettle=contentView.findViewById(R.id.btn_all_settle);
        sivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow.isShowing()) {
                    popWindow.dissmiss();
                }
            }
        });
        BaseQuickAdapter<ShoppingCartBeanData.SettleBean,BaseViewHolder> settleAdapter=new ShoppingSettleQuickAdapter(R.layout.item_shop_settle,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvSettleBean.setLayoutManager(linearLayoutManager);
        rvSettleBean.setAdapter(settleAdapter);

        settleAdapter.setNewData(sBeanList);

        settleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes sBeanList, which is also the settle adapter's data, so the
                // tapped row and item match.
                ShoppingCartBeanData.SettleBean item=sBeanList.get(position);
                if(item.getEffectiveWare().size()!=0){
                    List<String> wareIdList=new ArrayList<>();
                    for(int i=0;i<item.getEffectiveWare().size();i++){
                        // Only wares with buyNum above 0 are sent. The store id comes from the
                        // group's first ware, which exists because the list was checked to be
                        // non-empty.
                        if(item.getEffectiveWare().get(i).getBuyNum()>0) {
                            wareIdList.add(item.getEffectiveWare().get(i).getId() + "");
                        }
                    }
                    String wareIdListString=wareIdList.toString().replaceAll("(?:\\[|null|\\]| +)","");
                    Intent intent=new Intent(mContext,FillOrderActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("WARE_ID_LIST_STRING",wareIdListString);
                    bundle.putString("STORE_ID",""+item.getEffectiveWare().get(0).getStoreId());
                    bundle.putInt("PRE_SALE_DAYS",item.getPreSaleDayFlag());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    if (popWindow.isShowing()) {
                        popWindow.dissmiss();
                    }
                }
            }
        });

        btnAllSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EWBeanList is the whole selection across all groups, so every ware goes into one
                // order with the storeId and the largest preSaleDay passed in from convert.
                if(EWBeanList.size()!=0) {
                    List<String> wareIdList = new ArrayList<>();
                    for (int i = 0; i < EWBeanList.size(); i++) {
                        if(EWBeanList.get(i).getBuyNum()>0) {
                            wareIdList.add(EWBeanList.get(i).getId() + "");
                        }
                    }
                    String wareIdListString = wareIdList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
                    Intent intent = new Intent(mContext, FillOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("WARE_ID_LIST_STRING", wareIdListString);
                    bundle.putString("STORE_ID", storeId);
                    bundle.putInt("PRE_SALE_DAYS", preSaleDay);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    if (popWindow.isShowing()) {
                        popWindow.dissmiss();
                    }
                }
            }
        });
    }
}
