/*
 * Binds cart rows for buyable wares and keeps two outside views, a total-price text and a
 * select-all checkbox given by the caller, in step with the selected flag stored on each data
 * bean. Every bind recomputes the total, reattaches the select-all listener and re-derives the
 * select-all state before filling the row. Clicking a row checkbox flips that bean's flag, rebinds
 * the row and refreshes both outside views. Clicking select-all writes every bean's flag and
 * rebinds all rows. The row checkbox, minus, plus and delete views are also registered as child
 * clicks for the host's handler.
 */
package com.dorvenix.sxd.shoppingcart.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.shoppingcart.ShoppingCartBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartListWareQuickAdapter extends BaseQuickAdapter<ShoppingCartBeanData.ResultBean.EffectiveWareBean, BaseViewHolder> {
    /**
     * Written only by updateTotalPrice, with the summed price of the selected, effective, on-shelf
     * wares.
     */
    public TextView totalPriceText;
    /**
     * Its click listener is set in bindSelectAllListener, and its checked state is written by
     * refreshSelectAllState.
     */
    public CheckBox selectAllCheckBox;

    /**
     * Running these three on each row bind keeps the total and the select-all box matched to the
     * bean flags whenever any row is redrawn, including the rebinds caused by notifyItemChanged.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, ShoppingCartBeanData.ResultBean.EffectiveWareBean wareBean) {
        //更新总金额
        updateTotalPrice();
        //绑定全选
        bindSelectAllListener();
        //重新确定全选状态
        refreshSelectAllState();

        final CheckBox wareCheckBox = (CheckBox) holder.getView(R.id.cb_ware_child);
        // The checked state comes from the bean, not the view, so a reused holder shows this row's
        // selection.
        wareCheckBox.setChecked(wareBean.isSelected());

        String imgUrl = wareBean.getWarePic().split("[,]")[0];
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.morenshangpingtu);
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(imgUrl);
        builder.apply(options);
        builder.into((ImageView) holder.getView(R.id.siv_gov));

        holder
                .setText(R.id.tv_ware_name, wareBean.getWareName())
                .setText(R.id.tv_service_option,wareBean.getServiceOption())
                .setText(R.id.tv_price, "¥" + CalculateUtils.roundMoney(wareBean.getPrice()))
                .setText(R.id.tv_number, wareBean.getBuyNum() + "");

        TextView oldMoney = holder.getView(R.id.tv_old_price);

        TextView hintMsg = holder.getView(R.id.tv_red_tip);

        final TextView special = holder.getView(R.id.tv_special_offer);//特价
        TextView serviceOptionChild = holder.getView(R.id.tv_service_option);

        TextView preSaleText = holder.getView(R.id.tv_pre_sale);
        // The presale label shows for any nonzero day count, not only positive ones.
        if (wareBean.getPreSaleDays() != 0){//预售
            preSaleText.setVisibility(View.VISIBLE);
        }else{
            preSaleText.setVisibility(View.GONE);
        }

        if (wareBean.getServiceOption() != null && !wareBean.getServiceOption().isEmpty()){//服务
            serviceOptionChild.setVisibility(View.VISIBLE);
            serviceOptionChild.setText(wareBean.getServiceOption());
        }else{
            serviceOptionChild.setVisibility(View.GONE);
        }
        // Each branch sets both the old-price and hint visibility, since holders are reused.
        if (wareBean.getIsDiscount()) {//限时折扣为TRUE, 显示限时折扣,
            oldMoney.setVisibility(View.VISIBLE);
            //给原价加删除线
            oldMoney.getPaint().setFlags(oldMoney.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG );
            hintMsg.setVisibility(View.GONE);//隐藏掉红包提示
            holder.setText(R.id.tv_old_price, "¥" + CalculateUtils.roundMoney(wareBean.getOldPrice()));
        } else {
            // INVISIBLE keeps the old-price slot's space, unlike GONE.
            oldMoney.setVisibility(View.INVISIBLE);
            if (wareBean.getDeduct() >= 0.0 && wareBean.getDeductMoney() > 0.0) { //显示可抵扣的红包钱
                hintMsg.setVisibility(View.VISIBLE);
                hintMsg.setText("红包可抵扣" + CalculateUtils.killling(wareBean.getDeductMoney()) + "元");
            } else { //不显示可抵扣的红包钱
                hintMsg.setVisibility(View.GONE);
            }
        }

            // The bargain badge shows only when the flag equals 1.
            if (wareBean.getHasBargain() == 1) {//1为有特价,则显示
                special.setVisibility(View.VISIBLE);
            }else {
                special.setVisibility(View.GONE);
            }

        holder.addOnClickListener(R.id.cb_ware_child);//单独给某一个子条体绑定点击事件
        wareCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the bean flag first, so the rebind from notifyItemChanged reads the new
                // value. The select-all state and total are then recomputed from all beans.
                wareBean.setSelected(!wareBean.isSelected());
                notifyItemChanged(holder.getLayoutPosition());
                refreshSelectAllState();
                updateTotalPrice();
            }
        });

        final TextView addText = holder.getView(R.id.tv_add);
        TextView countText = holder.getView(R.id.tv_number);
        final TextView subText = holder.getView(R.id.tv_sub);

        Integer.parseInt(countText.getText().toString());
        // Quantity and delete clicks go to the host's child-click listener; this adapter never
        // changes buyNum itself.
        holder.addOnClickListener(R.id.tv_sub).addOnClickListener(R.id.tv_add);
        holder.addOnClickListener(R.id.btn_delete);//绑定删除事件
    }


    /**
     * Collects beans that are selected, on the shelf (status 1), effective (1) and have nonzero
     * total stock. For example, a selected ware with stock 0 is left out.
     */
    public List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> getSelectedWares() {
        List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> result = new ArrayList<>();
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                ShoppingCartBeanData.ResultBean.EffectiveWareBean orderWareBean = getData().get(i);
                if (orderWareBean.isSelected() && orderWareBean.getWareStatus()==1 && orderWareBean.getEffective()==1 && orderWareBean.getTotalStock()!=0) {
                    result.add(getData().get(i));
                }
            }
        }
        return result;
    }
    /**
     * Sums buyNum × price over selected beans with effective 1 and status 1, using
     * CalculateUtils.add and mul. Unlike getSelectedWares, stock is not checked here. For example,
     * 2 × 3.50 + 1 × 10.00 gives 17.00.
     */
    public double getSelectedTotalPrice() {
        double totalPrice = 0.00;
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                ShoppingCartBeanData.ResultBean.EffectiveWareBean orderWareBean = getData().get(i);
                if (orderWareBean.isSelected() && orderWareBean.getEffective()==1 && orderWareBean.getWareStatus()==1) {
                    totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(orderWareBean.getBuyNum(), orderWareBean.getPrice()));
                }
            }
        }
        return totalPrice;
    }

    /**
     * Both views are dereferenced on every bind, so neither may be null.
     */
    public ShoppingCartListWareQuickAdapter(int layoutResId, @Nullable List<ShoppingCartBeanData.ResultBean.EffectiveWareBean> data, TextView totalPriceText, CheckBox selectAllCheckBox) {
        super(layoutResId, data);
        this.totalPriceText = totalPriceText;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    /**
     * Called on each bind, so the listener is replaced each time; only the latest one is attached.
     */
    public final void bindSelectAllListener() {
        this.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // wanted state for every row.
                boolean isSelected = selectAllCheckBox.isChecked();
                setAllSelected(isSelected);
                updateTotalPrice();
            }
        });
    }

    public void updateTotalPrice() {
        // Boxes the primitive total into a Double before formatting it with a ¥ prefix.
        Double result = getSelectedTotalPrice();
        totalPriceText.setText("¥" + CalculateUtils.roundMoney(result));
    }

    /**
     * notifyItemChanged for each index makes every visible row rebind and redraw its checkbox from
     * the updated bean.
     */
    public void setAllSelected(boolean isSelected) {
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                ShoppingCartBeanData.ResultBean.EffectiveWareBean orderItem = getData().get(i);
                orderItem.setSelected(isSelected);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Select-all ends up checked only when every bean is selected; any unselected bean unchecks
     * it, and an empty or null list unchecks it. For example, with three items and two selected,
     * the count reaches 2, not 3, so the box stays unchecked.
     */
    public void refreshSelectAllState() {
        int count = 0;
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                ShoppingCartBeanData.ResultBean.EffectiveWareBean orderItem = getData().get(i);
                if (!orderItem.isSelected()) {
                    selectAllCheckBox.setChecked(false);
                } else {
                    count++;
                }
            }
            if (count == getData().size()) {
                selectAllCheckBox.setChecked(true);
            }
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }
}
