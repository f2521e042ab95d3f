/*
 * Shows a fixed list of question-and-answer entries in a vertical RecyclerView, with a title bar
 * whose left button closes the screen. initView builds five RedEnvelopeDescBean entries from
 * hard-coded strings and hooks up the title bar. It then hands the list to
 * RedEnvelopeDescQuickAdapter, creating the adapter and layout manager only on the first call.
 */
package com.dorvenix.sxd.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.RedEnvelopeDescBean;
import com.dorvenix.sxd.user.adapter.RedEnvelopeDescQuickAdapter;

import com.hjq.bar.OnTitleBarListener;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDescActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;

    public List<RedEnvelopeDescBean> items;
    public RedEnvelopeDescQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_desc;
    }

    @Override
    public void initView() {
        // A new list is built on each call, so a repeated initView replaces the entries rather
        // than appending to them.
        items = new ArrayList<>();
        items.add(new RedEnvelopeDescBean("Q1:如何获得红包？", "通用红包，商家赠送及平台直接发放；\n提现红包，通过订单完成发红包获得；\n通用/提现红包都可转赠给好友。"));
        items.add(new RedEnvelopeDescBean("Q2:红包如何使用？", "红包仅限订单在线支付时使用；\n通用红包和提现红包可叠加使用，每个订单可使用一次；\n红包如有使用门槛金额，则该红包在使用时需满足金额 门槛才可使用；\n红包针对商家设置的红包商品使用，可同时叠加多个红包商品;\n红包使用不设找零。"));
        items.add(new RedEnvelopeDescBean("Q3:下单时使用红包，订单取消后，红包会返还吗？", "会返还！订单无效后红包会自动返还到您的账户里。"));
        items.add(new RedEnvelopeDescBean("Q4:红包怎么提现？", "获得提现红包后，可以到“我的红包”去提现，绑定提现 账号申请提现，经客服审核通过后在12小时内发放。"));
        items.add(new RedEnvelopeDescBean("Q5:红包会失效吗", "会的，红包是有使用时效的。"));

        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // On first use the adapter starts with null data. It is attached to rvMain with a vertical
        // LinearLayoutManager before the list is supplied through setNewData.
        if (adapter == null) {
            adapter = new RedEnvelopeDescQuickAdapter(R.layout.item_red_envelope_desc, null);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMain.setLayoutManager(linearLayoutManager);
            rvMain.setAdapter(adapter);
            adapter.setNewData(items);
        } else {
            // On later calls the existing adapter and layout manager are reused. Only the list is
            // replaced, and the whole list is redrawn.
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        }
    }
}
