/*
 * Displays tracking information for one order. The order code arrives in the ORDER_CODE intent
 * extra, a GET request fetches the tracking record, and the response fills the status text, the
 * tracking number and a list of trace entries. When the response status is 0, the tracking section
 * is shown and a copy action puts the tracking number on the clipboard. Any other status hides the
 * section and shows a no-information text. The parsed response is kept in detail and the list
 * adapter in adapter.
 */
package com.dorvenix.sxd.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.ExpressDeliveryDetailBean;
import com.dorvenix.sxd.user.adapter.ExpressDeliveryDetailQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

/**
 * 快递详情页
 */
public class ExpressDeliveryDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_express_delivery_name)
    public TextView tvExpressDeliveryName;
    @BindView(R.id.tv_express_delivery_num)
    public TextView tvExpressDeliveryNum;
    @BindView(R.id.ll_express_delivery)
    public LinearLayout llExpressDelivery;
    @BindView(R.id.tv_cpoy)
    public TextView tvCpoy;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;

    /**
     * 订单编号
     */
    public String orderCode;
    /**
     * Replaced on each response. Its result holds the state code, the tracking number and the
     * trace list used in the success branch.
     */
    public ExpressDeliveryDetailBean detail;
    public ExpressDeliveryDetailQuickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_delivery_detail;
    }


    @Override
    public void initView() {
        // Read before the request starts; if the extra is absent, orderCode is null.
        orderCode = getIntent().getStringExtra("ORDER_CODE");
        loadExpressDetail();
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
    }

    public final void loadExpressDetail() {
        GetBuilder formBuilder = OkHttpUtils.get();
        formBuilder.url("https://api.shop.example/systemApi/getExpressDeliveryMsg");
        // The order code is the request's only parameter.
        formBuilder.addParams("orderCode", orderCode);
        formBuilder.build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int i) {
                detail = JSON.parseObject(response, ExpressDeliveryDetailBean.class);
                // Status 0 is treated as having tracking data, and every other value takes the
                // else branch.
                if (detail.getStatus() == 0) {
                    llExpressDelivery.setVisibility(View.VISIBLE);
                    // The state string is compared with fixed codes in order, and the first match
                    // sets the text. For example, "201" fails the "3", "1" and "2" checks and then
                    // shows 到达派件城市. A code not listed leaves tvStatus with whatever text it
                    // already had.
                    if (detail.getResult().getState().equals("3")) {
                        tvStatus.setText("已签收");
                    } else if (detail.getResult().getState().equals("1")) {
                        tvStatus.setText("已揽收");
                    } else if (detail.getResult().getState().equals("2")) {
                        tvStatus.setText("在途中");
                    } else if (detail.getResult().getState().equals("201")) {
                        tvStatus.setText("到达派件城市");
                    } else if (detail.getResult().getState().equals("202")) {
                        tvStatus.setText("派件中");
                    } else if (detail.getResult().getState().equals("211")) {
                        tvStatus.setText("已放入快递柜或驿站");
                    } else if (detail.getResult().getState().equals("3")) {
                        tvStatus.setText("已签收");
                    } else if (detail.getResult().getState().equals("311")) {
                        tvStatus.setText("已取出快递柜或驿站");
                    } else if (detail.getResult().getState().equals("4")) {
                        tvStatus.setText("问题件");
                    } else if (detail.getResult().getState().equals("401")) {
                        tvStatus.setText("发货无信息");
                    } else if (detail.getResult().getState().equals("402")) {
                        tvStatus.setText("超时未签收");
                    } else if (detail.getResult().getState().equals("403")) {
                        tvStatus.setText("超时未更新");
                    } else if (detail.getResult().getState().equals("404")) {
                        tvStatus.setText("拒收（退件）");
                    } else if (detail.getResult().getState().equals("412")) {
                        tvStatus.setText("快递柜或驿站超时未取");
                    }
                    // The copy action reads this tracking number back from the view.
                    tvExpressDeliveryNum.setText(detail.getResult().getLogisticCode());
                    tvCpoy.setOnClickListener(v -> {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text is trimmed before copying, so spaces around the number in the
                        // view are not copied.
                        ClipData data = ClipData.newPlainText("sxdExpressDeliveryNum", tvExpressDeliveryNum.getText().toString().trim());
                        clipboardManager.setPrimaryClip(data);
                        ToastUtil.showToast(activityContext, "复制成功");

                    });


                    // Created with no data, then attached with its layout manager and filled by
                    // setNewData with the trace list.
                    adapter = new ExpressDeliveryDetailQuickAdapter(R.layout.item_express_delivery, null);
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext);
                    //设置布局管理器
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvMain.setLayoutManager(linearLayoutManager);
                    rvMain.setAdapter(adapter);
                    adapter.setNewData(detail.getResult().getTraces());
                } else {
                    // Covers every non-zero status. The tracking section, which holds the copy
                    // button and the trace list, is hidden.
                    tvStatus.setText("暂无物流信息");
                    llExpressDelivery.setVisibility(View.GONE);
                }

            }

            // Failures are ignored, so nothing is shown and the screen keeps its layout defaults.
            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });

    }

}
