/*
 * Fetches the user's saved delivery addresses from the server, shows them in a vertical list, and
 * in pick mode hands the chosen address back to the caller. initView reads the launch extras,
 * wires the title bar and the add button, then posts a request. showAddressList parses the string
 * response into ListAddressBeanData objects and builds a fresh adapter for them. Flag 1 asks for
 * every address, and any other value asks for the addresses checked against serviceId. In pick
 * mode each item's isFlag decides whether the address is returned at once or a dialog offers
 * express delivery or a return to MainActivity with that address as the new default.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;
import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.user.adapter.AddressListQuickAdapter;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.base.SxdApplication;

import java.util.List;

import okhttp3.Call;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    //标志位：1 时查询全部地址，否则按与商家的距离查询；0 时点击条目返回所选地址
    private int intentFlag = 0;
    /**
     * A new instance replaces this on every successful response, so the listeners belong only to
     * the latest list.
     */
    private AddressListQuickAdapter adapter;
    /**
     * Set to this activity in initView. The item-child click casts it back to AddressListActivity
     * to call startActivityForResult.
     */
    private Context context;
    /**
     * Clicking this view opens AddressAddActivity with request code 450.
     */
    @BindView(R.id.tv_addressAdd)
    TextView tvAddressAdd;
    //商家ID
    private String serviceId;
    //超出配送范围，是否可以选择快递配送
    private boolean expressFlag;


    @Override
    public void initView() {
        // initView also runs from onResume, so each time the screen returns to the front the
        // extras are read again and the list is requested again, including after the add or edit
        // screens close.
        context = this;
        // A missing extra gives 0, which is pick mode with the distance query.
        intentFlag=getIntent().getIntExtra("INTENT_FLAG",0);
        serviceId=getIntent().getStringExtra("SERVICE_ID");
        // Defaults to false, in which case an out-of-range pick offers only the option to go back
        // and choose another merchant.
        expressFlag=getIntent().getBooleanExtra("EXPRESS_FLAG",false);
        bindListeners();
        requestAddresses();
    }

    /**
     * Runs on each successful response and expects the body to be a JSON array of address objects.
     * The parsed list is captured by the click listeners below, so every position they receive
     * indexes into this same list.
     */
    private void showAddressList(String data) {
        final List<ListAddressBeanData> addresses = JSON.parseArray(data, ListAddressBeanData.class);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new AddressListQuickAdapter(R.layout.item_my_address, addresses,intentFlag);
        // An empty list hides the RecyclerView entirely, and a later non-empty response makes it
        // visible again.
        if(addresses.size()==0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(adapter);

        // BaseQuickAdapter reports child clicks only for child views the adapter registers. Such a
        // click opens AddressEditActivity with the address under the key addressList, with request
        // code 451, in either mode.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, AddressEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressList" , addresses.get(position));
                intent.putExtras(bundle);

                ((AddressListActivity) context).startActivityForResult(intent, 451);
            }
        });

        // Row clicks are wired only when intentFlag is 0. With flag 1, tapping a row does nothing
        // beyond the child clicks.
        if (intentFlag == 0) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // When isFlag is true the address is returned at once with addressExpressFlag
                    // false. When it is false, one of the two dialogs below decides the outcome.
                    if(addresses.get(position).isFlag()){
                        Intent intent = new Intent();
                        intent.putExtra("addressUsername", addresses.get(position).getReceive());
                        intent.putExtra("addressPhone", addresses.get(position).getPhone());
                        // The region text and the detail text are joined with no separator: region
                        // "A Street" and detail "Room 5" give "A StreetRoom 5".
                        intent.putExtra("addressDetail", addresses.get(position).getAddress() + addresses.get(position).getDetailAddress());
                        intent.putExtra("addressId", addresses.get(position).getId());
                        intent.putExtra("addressExpressFlag", false);
                        // The direct choice and the express choice both use result code 302. The
                        // caller tells them apart by addressExpressFlag.
                        setResult(302, intent);
                        finish();
                    }else {
                        // expressFlag picks a two-button dialog (express delivery or reselect
                        // merchant) or a one-button dialog (reselect merchant only).
                        if(expressFlag){
                            DialogUtils.createDialogBox(context, "超出配送范围", "该地址与商家距离过远，可选择快递配送或者返回首页重新选择商家", "选择快递配送", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.putExtra("addressUsername", addresses.get(position).getReceive());
                                    intent.putExtra("addressPhone", addresses.get(position).getPhone());
                                    intent.putExtra("addressDetail", addresses.get(position).getAddress() + addresses.get(position).getDetailAddress());
                                    intent.putExtra("addressId", addresses.get(position).getId());
                                    // True here tells the caller that this address was accepted
                                    // only for express delivery.
                                    intent.putExtra("addressExpressFlag", true);
                                    setResult(302, intent);
                                    finish();
                                }
                            }, "重选商家", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saves the address id, latitude, longitude, address text and
                                    // city id as the default selection. The numeric values are
                                    // turned into strings by concatenation.
                                    SharedPreferencesUtils.setDefaultSelectAddress(context,
                                            addresses.get(position).getId() + "",
                                            addresses.get(position).getLatitudes() + "",
                                            addresses.get(position).getLongitude() + "",
                                            addresses.get(position).getAddress(),
                                            addresses.get(position).getCityId());
                                    Intent intent = new Intent(context, MainActivity.class);
                                    // CLEAR_TOP returns to an existing MainActivity and drops the
                                    // screens above it. The branch without express delivery sets
                                    // the same flags.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("main_flag", 0);
                                    // Writes HomeFragment's static fields directly. This needs
                                    // HomeFragment.tvAddress to be set already, or the setText
                                    // call below has no view to act on.
                                    HomeFragment.addressChanged = true;
                                    if (addresses.get(position).getAddress() != null) {
                                        HomeFragment.tvAddress.setText(addresses.get(position).getAddress());
                                    }
                                    startActivity(intent);
                                }
                            });
                        }else {
                            // The same steps as the reselect button above, offered here as the
                            // only choice because express delivery is not allowed.
                            DialogUtils.createDialogBox(context, "超出配送范围", "该地址与商家距离过远，返回首页重新选择商家", "重选商家", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesUtils.setDefaultSelectAddress(context,
                                            addresses.get(position).getId() + "",
                                            addresses.get(position).getLatitudes() + "",
                                            addresses.get(position).getLongitude() + "",
                                            addresses.get(position).getAddress(),
                                            addresses.get(position).getCityId());
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("main_flag", 0);
                                    HomeFragment.addressChanged = true;
                                    if (addresses.get(position).getAddress() != null) {
                                        HomeFragment.tvAddress.setText(addresses.get(position).getAddress());
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Both branches post the current user id, and the distance branch also sends serviceId. The
     * two branches differ only in endpoint and parameters, and both hand the response to
     * showAddressList.
     */
    private void requestAddresses(){
        if(intentFlag==1){
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/orderApiController/listAddress");
            formBuilder.addParams("userId", SxdApplication.userId+"");
            formBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only shows a toast, and the list keeps whatever it
                            // showed before.
                            ToastUtil.showToast(context, "访问服务器失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showAddressList(response);
                        }
                    });
        }else {
            PostFormBuilder formBuilder = OkHttpUtils.post();
            formBuilder.url("https://app.shop.example/orderApiController/listAddressByDistance");
            formBuilder.addParams("userId", SxdApplication.userId+"");
            formBuilder.addParams("serviceId", serviceId + "");
            formBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context, "访问服务器失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            showAddressList(response);
                        }
                    });
        }

    }

    /**
     * Called from initView, so these listeners are set again on every resume, and each setter
     * replaces the listener from the previous call.
     */
    private void bindListeners() {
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
        tvAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                // Request code 450 tells the add screen apart from the edit screen, which uses
                // 451.
                startActivityForResult(intent, 450);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Calling initView here reloads the list after the add or edit screens return.
        initView();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the ids titlebar, recycler_view and tv_addressAdd, which are
        // bound to the fields above.
        return R.layout.activity_address_list;
    }
}
