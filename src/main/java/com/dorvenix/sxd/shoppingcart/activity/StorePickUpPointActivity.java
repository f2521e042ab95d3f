/*
 * Lists the pickup points for one service and returns the chosen one to the caller. initView reads
 * the service id from the launching intent and passes it to loadPickUpPoints, which posts it along
 * with the application's stored longitude and latitude. On a response with status 0, the result
 * list fills a vertical RecyclerView, and tapping a row returns that point's name, combined
 * address and id with result code 478, then closes the screen. Any other status shows the server's
 * message, and a request error shows a fixed network notice.
 */
package com.dorvenix.sxd.shoppingcart.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.shoppingcart.StorePickUpPointBeanData;
import com.dorvenix.sxd.shoppingcart.adapter.StorePickUpPointAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StorePickUpPointActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_main)
    public RecyclerView rvMain;


    /**
     * Taken from the "SERVICE_ID" intent extra; it is null if the caller did not set that extra.
     */
    public String serviceId;
    /**
     * Kept after parsing so the row click handler can read the tapped entry by its position in
     * getResult().
     */
    public StorePickUpPointBeanData pointData;
    public StorePickUpPointAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_pick_up_point;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("SERVICE_ID");
        loadPickUpPoints(serviceId);

    }


    /**
     * The request is asynchronous and the callbacks below fire later, so pointData and adapter
     * stay null until a response arrives.
     */
    public final void loadPickUpPoints(String serviceId) {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.store.example/orderApiController/getStorePickupPoint");
        formBuilder.addParams("serviceId", serviceId);
        formBuilder.addParams("longitude", SxdApplication.longitude);
        // The server field is named "latitudes" and gets SxdApplication.latitude; both coordinates
        // are read from static application state at the moment of the call.
        formBuilder.addParams("latitudes", SxdApplication.latitude);
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                pointData = JSON.parseObject(response, StorePickUpPointBeanData.class);
                if (pointData.getStatus() == 0) {
                    // The adapter is created empty and filled through setNewData after it is
                    // attached, so the rows shown are the same list that the click handler indexes
                    // into.
                    adapter = new StorePickUpPointAdapter(R.layout.item_store_pick_up_point, null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvMain.setLayoutManager(layoutManager);
                    rvMain.setAdapter(adapter);
                    adapter.setNewData(pointData.getResult());
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent();
                            intent.putExtra("pointName", pointData.getResult().get(position).getName());
                            // Address and detailed address are joined with no separator; for
                            // example, "Main St" and "No. 5" give "Main StNo. 5".
                            intent.putExtra("pointAddress", pointData.getResult().get(position).getAddress() + pointData.getResult().get(position).getDetailedAddress());
                            intent.putExtra("pointId", pointData.getResult().get(position).getId());
                            // The caller recognises a chosen point by result code 478.
                            setResult(478, intent);
                            finish();
                        }
                    });
                } else {
                    // On a non-zero status the list is never set up, so the screen shows only this
                    // message.
                    ToastUtil.showToast(activityContext, pointData.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
            }
        });
    }
}
