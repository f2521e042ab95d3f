/*
 * Shows a two-column grid of popular promotion wares, fetched by a POST that sends the coordinates
 * saved under "mapInfo" in the preferences, plus a badge on the shopping-cart button. initView
 * reads those coordinates, binds a badge to the cart button and publishes it in a static field,
 * then starts the request and sets up the listeners. The response goes through the static
 * showPromotionData to bindPromotionData, which updates the badge and fills or refreshes the
 * adapter. onDestroy clears the static badge only while it still points at this screen's button,
 * so a badge that a newer instance bound is kept.
 */
package com.dorvenix.sxd.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.PormotionBeanData;
import com.dorvenix.sxd.home.adapter.MorePromotionQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

public class MorePromotionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_recommend)
    public RecyclerView rvRecommend;
    @BindView(R.id.ib_shoppingCar)
    public ImageButton ibShoppingCar;

    /**
     * Cart count from the latest parsed response; it is static, so all instances share it.
     */
    public static int shoppingCarCount;
    /**
     * Shared by every instance; the latest initView overwrites it. When it is null,
     * bindPromotionData skips the badge update but still fills the list.
     */
    public static Badge badgeView;

    /**
     * The item click handler reads from this list at click time, so a click maps the grid position
     * to the ware of the latest non-null response.
     */
    public List<PormotionBeanData.ResultBean.HotWareListBean> hotWareList;
    public MorePromotionQuickAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;
    public String latitudes;
    public String longitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_promotion;
    }

    @Override
    public void initView() {
        context = this;
        // If a key is missing, its default "" is sent as is in the request.
        SharedPreferences preferences = getSharedPreferences("mapInfo", Context.MODE_PRIVATE);
        latitudes = preferences.getString("latitudes", "");
        longitude = preferences.getString("longitude", "");
        QBadgeView badgeView = new QBadgeView(activityContext.getApplicationContext());
        badgeView.bindTarget(ibShoppingCar);
        // Published here so that bindPromotionData, which runs in a later callback, can update the
        // badge.
        MorePromotionActivity.badgeView = badgeView;
        loadPromotionData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Checking the target view keeps a badge that another instance has since installed.
        if (badgeView != null && badgeView.getTargetView() == ibShoppingCar) {
            badgeView = null;
        }
        super.onDestroy();
    }

    public final void loadPromotionData() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/index/getPopularWare13000");
        // latitudes and longitude are read in initView, which must run before this request.
        formBuilder.addParams("latitudes", "" + latitudes);
        formBuilder.addParams("longitude", "" + longitude);
        formBuilder.addParams("cityId", SxdApplication.defaultPostcode);
        // A failed request only shows a toast; nothing retries it.
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                showPromotionData(MorePromotionActivity.this, response, latitudes, longitude);
            }
        });
    }

    public final void initListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        ibShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_flag", 2);
                startActivity(intent);
                finish();
            }
        });
    }

    public static void showPromotionData(MorePromotionActivity activity, String response, String latitudes, String longitude) {
        activity.bindPromotionData(response, latitudes, longitude);
    }

    public final void bindPromotionData(String response, String latitudes, String longitude) {
        // Parsing happens on each response. A missing body or result returns early, which leaves
        // the badge and grid as they were.
        PormotionBeanData pormotionBeanData = JSON.parseObject(response, PormotionBeanData.class);
        if (pormotionBeanData == null || pormotionBeanData.getResult() == null) {
            return;
        }
        shoppingCarCount = pormotionBeanData.getResult().getShoppingCarCount();
        if (badgeView == null) {
            // The screen was destroyed before the response arrived.
        } else if (shoppingCarCount > 0) {
            // Server counts of zero or less fall to the else branch, so a count of -1 is shown as
            // 0.
            badgeView.setBadgeNumber(shoppingCarCount).setGravityOffset(2.0F, true);  //设置显示数字
        } else {
            badgeView.setBadgeNumber(0).setGravityOffset(2.0F, true);  //设置显示数字
        }

        List<PormotionBeanData.ResultBean.HotWareListBean> wares = pormotionBeanData.getResult().getHotWareList();
        // A null list returns early. An empty list passes this check but skips the adapter block,
        // so the grid keeps its previous items.
        if (wares == null) {
            return;
        }
        hotWareList = wares;
        if (hotWareList.size() > 0) {
            // A new manager is built on every response, but it is only attached when the adapter
            // is first created.
            layoutManager = new GridLayoutManager(context, 2);
            if (adapter == null) {
                // The adapter starts without data; setNewData supplies the list right after it is
                // attached.
                adapter = new MorePromotionQuickAdapter(R.layout.item_more_promotion, null);
                rvRecommend.setLayoutManager(layoutManager);
                rvRecommend.setAdapter(adapter);
                adapter.setNewData(hotWareList);
            } else {
                adapter.setNewData(hotWareList);
                adapter.notifyDataSetChanged();
            }
            // The listener is set again on each non-empty response. It reads hotWareList when the
            // click happens, not when the listener is set.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                PormotionBeanData.ResultBean.HotWareListBean item = hotWareList.get(position);
                // A haveActivity of 0 opens the regular goods page with the ware and store ids.
                // Any other value opens the activity goods page with only the ware id.
                if (item.getHaveActivity()==0){
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("store_wareId", item.getId());
                    intent.putExtra("store_serviceId", item.getStoreId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context,ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", item.getId());
                    startActivity(intent);
                }

            });
        }
    }
}
