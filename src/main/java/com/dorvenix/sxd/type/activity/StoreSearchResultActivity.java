/*
 * Lets the user search one store's wares by keyword and add them to the shopping cart. The search
 * button posts the keyword and the intent's service id to a list endpoint, and bindWareList parses
 * the reply and fills the grid. It also wires item taps to a detail screen and cart taps to either
 * a direct add-to-cart post or an option popup. showOptionPopup builds that popup through
 * initOptionView, whose submit button posts the chosen options and quantity. The popWindow field
 * is read by the popup's close handlers and a static getter, and it holds the most recently
 * created popup.
 */
package com.dorvenix.sxd.type.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.bean.type.StoreWareListBeanData;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.home.adapter.GoodOptionQuickAdapter;
import com.dorvenix.sxd.shoppingcart.view.AddSubLayout;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.MaxHeightRecyclerView;
import com.dorvenix.sxd.widget.MyGridView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import app.store.callback.AddToCartCallback;
import app.shoppingcart.adapter2.StoreGoodAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchResultActivity extends BaseActivity {

    @BindView(R.id.edit_search_home)
    EditText editSearchHome;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.gv_recommend)
    MyGridView gvGoods;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Built anew for each non-empty search result and null until the first one, so the listener
     * wiring in bindWareList relies on the early return when no list has ever arrived.
     */
    private StoreGoodAdapter wareAdapter;
    private int userId;
    private String phone, keyword;
    /**
     * Read from the "SERVICEID" extra with 0 as default; a value of 0 or less makes the search
     * button do nothing.
     */
    private int serviceId;
    private StoreWareListBeanData wareListBean;
    /**
     * Adapter positions index into this list. Only a non-empty result replaces it, so an empty
     * search leaves the previous list and adapter in place.
     */
    private List<StoreWareListBeanData.ResultBean> wareList;
    /**
     * Replaced each time showOptionPopup runs, so it holds only the latest popup.
     */
    private CustomPopWindow popWindow;
    private Context context;
    /**
     * Passed to both detail screens on item tap; onActivityResult does not branch on it.
     */
    private int requestCode = 230;
    /**
     * Recreated for every popup; the submit button reads its selectedOptions when tapped.
     */
    private GoodOptionQuickAdapter optionAdapter;

    /**
     * Static accessors expose the private context and current popup to code outside the class;
     * getPopWindow returns null until the first popup is created.
     */
    public static Context getContext(StoreSearchResultActivity a) { return a.context; }
    public static CustomPopWindow getPopWindow(StoreSearchResultActivity a) { return a.popWindow; }


    @Override
    public int getLayoutId() {
        return R.layout.activity_store_search_result;
    }

    @Override
    public void initView() {
        // Set first because every listener, toast and request callback below uses this field as
        // its context.
        context = this;
        userId = SxdApplication.userId;
        phone = SxdApplication.phone;
        String latitude = SxdApplication.latitude;
        String longitude = SxdApplication.longitude;
        serviceId = getIntent().getIntExtra("SERVICEID", 0);
        // The keyword is trimmed and stored before the check, so "  tea " searches for "tea",
        // while an all-space entry or a missing service id sends no request.
        ibSearch.setOnClickListener(view -> {
            keyword = editSearchHome.getText().toString().trim();
            if (!keyword.isEmpty() && serviceId > 0) {
                searchWares(keyword, serviceId);
            }
        });
        // Only the onLeftClick callback acts, closing the screen. The other two callbacks do nothing.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    //获取门店商品
    private void bindWareList(String response) {
        // A non-empty result replaces the list and grid adapter; an empty one only shows a "no
        // matching ware" toast and keeps whatever the grid showed before.
        wareListBean = JSON.parseObject(response, StoreWareListBeanData.class);
        if (wareListBean.getResult().size() != 0) {
            wareList = wareListBean.getResult();
            wareAdapter = new StoreGoodAdapter(context, wareList);
            gvGoods.setAdapter(wareAdapter);
        } else {
            ToastUtil.showToast(context, "没有查询到此商品");
        }
        // Stops when no list has ever been loaded. After an empty result that follows an earlier
        // one, the listeners below are attached again to the existing adapter.
        if (wareList == null || wareList.size() == 0) {
            return;
        }

        wareAdapter.setItemClickListener(new StoreGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int wareId, int position) {
                // A haveActivity of 0 opens the ordinary detail screen with the ware and service
                // ids; any other value opens the activity-ware screen with only the ware id.
                if (wareList.get(position).getHaveActivity() == 0) {//非活动商品
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("store_wareId", wareId);
                    intent.putExtra("store_serviceId", serviceId);
                    startActivityForResult(intent, requestCode);
                } else {//活动商品
                    Intent intent = new Intent(context, ActivityGoodsInfoActivity.class);
                    intent.putExtra("store_wareId", wareId);
                    startActivityForResult(intent, requestCode);
                }
            }
        });

        wareAdapter.setCartListener(new StoreGoodAdapter.OnAddToCartListener() {
            @Override
            public void onAddToCart(SmartImageView siv, String imageUrl, String wareName, Double price, int unitNum, String unitType, int wareId, int position, int stockId) {
                // Checks run in this order: not logged in (userId 0), then no bound phone, then
                // wares with options get the chooser, then the rest are added directly. userId and
                // phone are read again on each tap, so a login made after this screen opened is
                // seen here.
                userId = SxdApplication.userId;
                phone = SxdApplication.phone;
                if (userId != 0) {
                    if (!phone.isEmpty()) {
                        // A ware whose serviceOptionAttributes JSON string is non-empty gets the
                        // option popup instead of a direct add. The popup receives the ware's
                        // storeId as its service id, not this screen's serviceId, and a price
                        // already turned into display text.
                        if (wareList.get(position).getServiceOptionAttributes() != null
                                && !wareList.get(position).getServiceOptionAttributes().isEmpty()) {
                            List<WareServiceOptionBeanData.ResultBean> optionList =
                                    JSON.parseArray(wareList.get(position).getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                            showOptionPopup(optionList, wareList.get(position).getWareName(), CalculateUtils.killling(wareList.get(position).getPrice().doubleValue()), wareList.get(position).getUnitType(), wareList.get(position).getId(), wareList.get(position).getStockId(), siv, wareList.get(position).getHasBargain(), wareList.get(position).getDiscount(), wareList.get(position).getStoreId());
                        } else {
                            // The direct add always posts a quantity of 1 with this screen's
                            // serviceId and the stock and ware ids from the tapped item.
                            PostFormBuilder postBuilder = OkHttpUtils.post();
                            String addWareUrl = "https://app.shop.example/shoppingCartApi/addShoppingCart2";
                            postBuilder.url(addWareUrl);
                            postBuilder.addParams("num", "1");
                            postBuilder.addParams("serviceId", serviceId + "");
                            postBuilder.addParams("stockId", stockId + "");
                            postBuilder.addParams("userId", userId + "");
                            postBuilder.addParams("wareId", wareId + "");
                            postBuilder.build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int i) {
                                            ToastUtil.showToast(context, "网络未连接，请稍后重试");
                                        }

                                        @Override
                                        public void onResponse(String response, int i) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // A reply without "status" defaults to -10 and falls
                                                // to the generic failure. 0 means added, -1 means
                                                // short of stock, -2 shows the server's message and
                                                // -3 means the ware has expired; each branch also
                                                // dismisses CommonPopWindow.
                                                int intValue = jsonObject.optInt("status", -10);
                                                switch (intValue) {
                                                    case 0:
                                                        ToastUtil.showToast(context, "加入购物车成功");
                                                        CommonPopWindow.dismiss();
                                                        break;
                                                    case -1:
                                                        ToastUtil.showToast(context, "库存不足,加入失败");
                                                        CommonPopWindow.dismiss();
                                                        break;
                                                    case -2:
                                                        ToastUtil.showToast(context, jsonObject.optString("message"));
                                                        CommonPopWindow.dismiss();
                                                        break;
                                                    case -3:
                                                        ToastUtil.showToast(context, "商品已失效，请刷新后重试");
                                                        CommonPopWindow.dismiss();
                                                        break;
                                                    default:
                                                        ToastUtil.showToast(context, "加入购物车失败");
                                                        CommonPopWindow.dismiss();
                                                        break;
                                                }
                                            } catch (JSONException e) {
                                                // A body that is not valid JSON is printed and
                                                // shows the failure toast.
                                                e.printStackTrace();
                                                ToastUtil.showToast(context, "加入购物车失败");
                                            }
                                        }
                                    });
                        }
                    } else {
                        ToastUtil.showToast(context, "请先前往 设置 绑定手机号");
                    }
                } else {
                    ToastUtil.showToast(context, "请先登录");
                    // Opens the login screen after the toast; the cart tap is not retried once the
                    // user returns.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    //    搜索商品
    private void searchWares(String keyword, int serviceId) {
        // Asks for page 1 with a page size of 999, so a single request yields up to 999 wares and
        // no further pages are ever fetched.
        PostFormBuilder postBuilder = OkHttpUtils.post();
        String Url = "https://app.shop.example/storeApi/listWareByKeyword";
        postBuilder.url(Url);
        postBuilder.addParams("keyword", keyword);
        postBuilder.addParams("pageIndex", "1");
        postBuilder.addParams("pageSize", "999");
        postBuilder.addParams("serviceId", serviceId + "");
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request only shows a toast, so the grid keeps its previous contents.
                ToastUtil.showToast(context, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                bindWareList(response);

            }
        });
    }

    @SuppressLint("InflateParams")
    protected void showOptionPopup(List<WareServiceOptionBeanData.ResultBean> optionList, String wareName,
                                   String price, String unitType, int wareId, int stockId, ImageView iv, int hasBargain, double discount, int nodeId) {
        // Inflated without a parent, which the lint suppression covers; the popup itself sets
        // full-screen size. The close listeners are wired before popWindow is assigned, but they
        // read the field only when tapped, so they reach this new popup.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_ware_option_shop_car, null);
        initOptionView(contentView, optionList, wareName, price, unitType, wareId, stockId, iv, hasBargain, discount, nodeId);
        // Built non-focusable and matching the parent in both directions, then shown centred over
        // the grid.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(gvGoods, Gravity.CENTER, 0, 0);
        }
    }

    private void initOptionView(View contentView, List<WareServiceOptionBeanData.ResultBean> optionList, String wareName,
                                String price, String unitType, int wareId, int stockId, ImageView iv, int hasBargain, double discount, int nodeId) {
        LinearLayout fade = contentView.findViewById(R.id.ll_root);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        SmartImageView ivDelete = contentView.findViewById(R.id.siv_cancel);
        MaxHeightRecyclerView rvOption = contentView.findViewById(R.id.rv_option);
        AddSubLayout addSub = contentView.findViewById(R.id.add_sub_window_layout);
        TextView tvPrice = contentView.findViewById(R.id.tv_ware_money);
        TextView tvUnit = contentView.findViewById(R.id.tv_ware_unit);
        TextView tvSubmit = contentView.findViewById(R.id.btn_add_cart);
        // Tapping the dimmed root area and tapping the cancel icon both dismiss the popup, and
        // only when it is showing.
        fade.setOnClickListener(v -> {
            if (popWindow.isShowing())
                popWindow.dissmiss();
        });
        tvTitle.setText(wareName);
        ivDelete.setOnClickListener(v -> {
            if (popWindow.isShowing())
                popWindow.dissmiss();
        });
        // Created with no data so that setNewData can supply the parsed option list after the
        // recycler is wired.
        optionAdapter = new GoodOptionQuickAdapter(R.layout.item_good_option, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvOption.setLayoutManager(layoutManager);
        rvOption.setAdapter(optionAdapter);
        optionAdapter.setNewData(optionList);

        tvPrice.setText(price);
        tvUnit.setText("/" + unitType);

        // An AtomicInteger gives the lambdas a mutable count starting at 1. AddSubLayout updates
        // it on each change, and "num" sends its string form.
        AtomicInteger addSubNum = new AtomicInteger(1);
        addSub.setAddSubListener(current -> addSubNum.set(current));

        tvSubmit.setOnClickListener(v -> {
            // Disabled at once so repeated taps do not post the same item twice; the button is
            // handed to AddToCartCallback along with the reply.
            tvSubmit.setEnabled(false);
            //去掉方括号、null和空格
            String serviceOption = optionAdapter.selectedOptions.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            PostFormBuilder postBuilder = OkHttpUtils.post();
            String addWareUrl = "https://app.shop.example/shoppingCartApi/addShoppingCart2";
            postBuilder.url(addWareUrl);
            postBuilder.addParams("num", addSubNum + "");
            postBuilder.addParams("serviceId", nodeId + "");
            postBuilder.addParams("stockId", stockId + "");
            // The user id is read from SxdApplication at submit time rather than from the field
            // that the direct-add path refreshes on each tap.
            postBuilder.addParams("userId", SxdApplication.userId + "");
            postBuilder.addParams("wareId", wareId + "");
            postBuilder.addParams("serviceOption", serviceOption);
            postBuilder.build()
                    .execute(new AddToCartCallback(StoreSearchResultActivity.this, tvSubmit, hasBargain, discount));
        });
    }

    /**
     * Only calls super, so returning from a detail screen does not reload the search results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
