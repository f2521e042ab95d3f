/*
 * Renders a user's order list. Each row shows the store or pick-up point, the creation time, the
 * item count, the rounded total, a horizontal strip of product images, and action buttons whose
 * visibility and status text depend on the order status and delivery type. Child buttons are
 * registered with addOnClickListener, so the host's item-child click listener decides what each
 * one does. Taps on the image strip are forwarded to ll_click. Order matters inside convert: base
 * texts are set first, the delivery type may then overwrite store name and address, then the
 * status branch runs, and the abnormal-delivery check overrides the status text last.
 */
package com.dorvenix.sxd.user.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.user.OrderBean;
import com.dorvenix.sxd.utils.CalculateUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class UserOrderListQuickAdapter extends BaseQuickAdapter<OrderBean.ResultBean, BaseViewHolder> {


    public UserOrderListQuickAdapter(int layoutResId, @Nullable List<OrderBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderBean.ResultBean item) {

        RecyclerView rv_grid = helper.getView(R.id.rv_grid);
        LinearLayout ll_click=helper.getView(R.id.ll_click);

        // A new layout manager and child adapter are made on every bind, because the row may be
        // recycled for an order with a different ware list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        OrderListChildQuickAdapter mAdapter = new OrderListChildQuickAdapter(R.layout.item_order_child_goods, item.getWareList());
        rv_grid.setLayoutManager(linearLayoutManager);
        rv_grid.setAdapter(mAdapter);
        // The nested RecyclerView would otherwise take touches away from the row. When a finger
        // lifts while the strip is not scrolling, this counts as a tap, and the tap is passed to
        // ll_click. Returning false leaves the event to the RecyclerView, so horizontal scrolling
        // still works.
        rv_grid.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP && rv_grid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                ll_click.performClick();
            }

            return false;
        });

        // getServicePoint() must be non-null here. Address and detail address are joined with no
        // separator, e.g. "A" and "B" give "AB". The item count is wrapped as "共N件商品".
        helper.setText(R.id.tv_store_name, item.getServicePoint().getName())
                .setText(R.id.tv_address, item.getServicePoint().getAddress() + item.getServicePoint().getDetailAddress())
                .setText(R.id.tv_createTime, item.getCreateTime())
                .setText(R.id.tv_order_total, "共" + item.getTotalNum() + "件商品")
                .setText(R.id.tv_order_total_price, "¥" + CalculateUtils.roundMoney(item.getPrice() ))
                .addOnClickListener(R.id.btn_order_del)
                .addOnClickListener(R.id.btn_order_confirm_comment)
                .addOnClickListener(R.id.btn_order_confirm_pay)
                .addOnClickListener(R.id.btn_order_confirm)
                .addOnClickListener(R.id.btn_order_tuikuan)
                .addOnClickListener(R.id.btn_order_cancel)
                .addOnClickListener(R.id.btn_order_detail)
                .addOnClickListener(R.id.ll_click)
                .addOnClickListener(R.id.btn_order_show_code)
                .addOnClickListener(R.id.ll_store);


        int status = item.getOrderStatus();//状态 - 3已拒收 -2商家拒接 -1已取消 0待支付 1待商家接单 2商家拣货中 3待配送4配送中 5已完成

        // The show-code button and tv_number are hidden here on every bind. The status branches
        // re-show them only where they apply, so a recycled row does not keep them from the
        // previous order.
        helper.setGone(R.id.btn_order_show_code, false);
        // Delivery types 4, 5 and 6 each show a fixed mode label. Any other type hides the label.
        if (item.getPostType() == 4) {
            helper.setGone(R.id.tv_mention_status, true);
            helper.setText(R.id.tv_mention_status, "用户自提");
        } else if (item.getPostType() == 5) {
            helper.setGone(R.id.tv_mention_status, true);
            helper.setText(R.id.tv_mention_status, "自提点自提");
            // For pick-up point orders, this overwrites the store name and address set above with
            // the pick-up point's, which is why it must run after the base texts. Without a
            // pick-up point, the service point stays.
            if (item.getPickUpPoint() != null) {
                helper.setText(R.id.tv_store_name, item.getPickUpPoint().getName())
                        .setText(R.id.tv_address, item.getPickUpPoint().getAddress() + item.getPickUpPoint().getDetailedAddress());
            }

        } else if (item.getPostType() == 6) {
            helper.setGone(R.id.tv_mention_status, true);
            helper.setText(R.id.tv_mention_status, "快递配送");
        } else {
            helper.setGone(R.id.tv_mention_status, false);
        }


        // The order number is shown only by the branches for statuses 1 to 5.
        helper.setGone(R.id.tv_number, false);
        // Each status branch sets all seven action buttons explicitly, so visibility never carries
        // over from a recycled row. The terminal states -3, -2 and -1 show only delete and detail,
        // in grey status text.
        if (status == -3) {

            helper.setGone(R.id.btn_order_del, true);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "已拒收");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgray3));

        } else if (status == -2) {


            helper.setGone(R.id.btn_order_del, true);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "商家拒接");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgray3));


        } else if (status == -1) {

            helper.setGone(R.id.btn_order_del, true);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "已取消");
            // Unlike the other terminal states, a cancelled order labels the amount with the "to
            // pay" wording instead of "paid".
            helper.setText(R.id.tv_order_pay_status, "应付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgray3));


        } else if (status == 0) {


            // Awaiting payment is the only state that shows the pay and cancel buttons, and the
            // only one that hides the detail button besides the completed states. Its status text
            // is green.
            helper.setGone(R.id.btn_order_del, false);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, false);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, true);
            helper.setGone(R.id.btn_order_cancel, true);

            helper.setText(R.id.tv_order_status, "待支付");
            helper.setText(R.id.tv_order_pay_status, "应付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));


        } else if (status == 1) {

            helper.setGone(R.id.btn_order_del, false);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "待商家接单");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));


            // The order number gets a "#" prefix, e.g. numbered 12 shows "#12".
            helper.setText(R.id.tv_number, "#" + item.getNumbered());
            helper.setGone(R.id.tv_number, true);

            // For statuses 1 to 4, the pick-up code button appears only for delivery types 4 and
            // 5.
            if (item.getPostType() == 4 || item.getPostType() == 5) {
                helper.setGone(R.id.btn_order_show_code, true);
            }

        } else if (status == 2) {

            helper.setGone(R.id.btn_order_del, false);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "商家拣货中");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setText(R.id.tv_number, "#" + item.getNumbered());
            helper.setGone(R.id.tv_number, true);
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));


            if (item.getPostType() == 4 || item.getPostType() == 5) {
                helper.setGone(R.id.btn_order_show_code, true);
            }


        } else if (status == 3) {

            helper.setGone(R.id.btn_order_del, false);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "待配送");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setText(R.id.tv_number, "#" + item.getNumbered());
            helper.setGone(R.id.tv_number, true);
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));

            // For pick-up types, the status text is replaced with the picking-done label. Statuses
            // 3 and 4 therefore read the same for those orders.
            if (item.getPostType() == 4 || item.getPostType() == 5) {
                helper.setGone(R.id.btn_order_show_code, true);
                helper.setText(R.id.tv_order_status, "商家拣货完成");
            }


        } else if (status == 4) {

            helper.setGone(R.id.btn_order_del, false);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "配送中");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setText(R.id.tv_number, "#" + item.getNumbered());
            helper.setGone(R.id.tv_number, true);
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));


            // Same override as for status 3: pick-up orders show the picking-done label instead of
            // the delivering text.
            if (item.getPostType() == 4 || item.getPostType() == 5) {
                helper.setGone(R.id.btn_order_show_code, true);
                helper.setText(R.id.tv_order_status,"商家拣货完成");
            }

        } else if (status == 5) {

            // Status 5 is split on commentStatus. When true, only delete is shown with the
            // completed label. When false, the comment button is shown as well, with the
            // pending-review label.
            if (item.isCommentStatus()) {//已完成

                helper.setGone(R.id.btn_order_del, true);
                helper.setGone(R.id.btn_order_confirm_comment, false);
                helper.setGone(R.id.btn_order_confirm, false);
                helper.setGone(R.id.btn_order_detail, false);
                helper.setGone(R.id.btn_order_tuikuan, false);
                helper.setGone(R.id.btn_order_confirm_pay, false);
                helper.setGone(R.id.btn_order_cancel, false);

                helper.setText(R.id.tv_order_status, "已完成");
                helper.setText(R.id.tv_order_pay_status, "已付");
                helper.setText(R.id.tv_number, "#" + item.getNumbered());
                helper.setGone(R.id.tv_number, true);
                helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));

            } else {//待评价

                helper.setGone(R.id.btn_order_del, true);
                helper.setGone(R.id.btn_order_confirm_comment, true);
                helper.setGone(R.id.btn_order_confirm, false);
                helper.setGone(R.id.btn_order_detail, false);
                helper.setGone(R.id.btn_order_tuikuan, false);
                helper.setGone(R.id.btn_order_confirm_pay, false);
                helper.setGone(R.id.btn_order_cancel, false);

                helper.setText(R.id.tv_order_status, "待评价");
                helper.setText(R.id.tv_order_pay_status, "已付");
                helper.setText(R.id.tv_number, "#" + item.getNumbered());
                helper.setGone(R.id.tv_number, true);
                helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgreen));

            }


        } else if (status == -4) {

            // Status -4 is not in the list above but is handled like the other terminal states:
            // delete and detail shown, grey text.
            helper.setGone(R.id.btn_order_del, true);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "商家取消订单");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgray3));


        } else if (status == -5 || status == -6) {

            // Statuses -5 and -6 share one refund-in-progress display.
            helper.setGone(R.id.btn_order_del, true);
            helper.setGone(R.id.btn_order_confirm_comment, false);
            helper.setGone(R.id.btn_order_confirm, false);
            helper.setGone(R.id.btn_order_detail, true);
            helper.setGone(R.id.btn_order_tuikuan, false);
            helper.setGone(R.id.btn_order_confirm_pay, false);
            helper.setGone(R.id.btn_order_cancel, false);

            helper.setText(R.id.tv_order_status, "退款中");
            helper.setText(R.id.tv_order_pay_status, "已付");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textgray3));


        }

        // This runs after the status branches, so an abnormal delivery replaces both the status
        // text and its colour, whatever the status is. getNormal() is compared as the string "-1"
        // and must be non-null.
        if (item.getNormal().equals("-1")) {

            helper.setText(R.id.tv_order_status, "配送异常");
            helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.textred));

        }


    }


    /**
     * Inner adapter for the horizontal image strip. Each ware's picture is loaded by Glide into
     * the row's SmartImageView; no other ware field is bound.
     */
    public class OrderListChildQuickAdapter extends BaseQuickAdapter<OrderBean.ResultBean.WareListBean, BaseViewHolder> {

        public OrderListChildQuickAdapter(int layoutResId, @Nullable List<OrderBean.ResultBean.WareListBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, OrderBean.ResultBean.WareListBean item) {

            SmartImageView imageView=helper.getView(R.id.iv_ware);

            Glide.with(mContext)
                    .load(item.getPic())
                    .into(imageView);

        }



    }

}
