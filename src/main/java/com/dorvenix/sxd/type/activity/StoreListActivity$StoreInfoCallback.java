/*
 * Handles the store-info HTTP response for StoreListActivity and fills the store header from it.
 * onResponse parses the "result" field into GetServiceMsgBeanData and stores it, with lists
 * derived from it, on the activity. It then picks the status texts, goods-panel visibility and
 * store status code from login state, runStatus, runTime, reserveAccept and the in-range flag. It
 * finishes by showing or hiding the offer bar and wiring its touch and click handlers, the click
 * going to StoreListActivity$OfferClickListener. onError only shows a failure toast.
 */
package com.dorvenix.sxd.type.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import app.base.AppStateHolder;
import app.base.SxdApplication;
import app.shoppingcart.adapter2.StoreOfferAdapter;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.bean.type.GetServiceMsgBeanData;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListActivity$StoreInfoCallback extends StringCallback {
    public final StoreListActivity activity;

    public StoreListActivity$StoreInfoCallback(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request leaves every store view as it was; the toast is the only feedback.
        ToastUtil.showToast(StoreListActivity.getContext(activity), "获取店铺信息失败");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            // A response that is not a JSON object throws JSONException, which is caught below, so
            // nothing on screen changes.
            JSONObject object = new JSONObject(response);
            String result = object.optString("result");
            // optString gives an empty string when "result" is missing, which leaves serviceMsg
            // null and skips every UI update below.
            GetServiceMsgBeanData serviceMsg = result.isEmpty() ? null : JSON.parseObject(result, GetServiceMsgBeanData.class);
            if (serviceMsg != null) {
                StoreListActivity.setServiceMsg(activity, serviceMsg);
                // The tag list holds the store's pictures; only the first one is loaded, as the
                // header background.
                StoreListActivity.setTagList(activity, StoreListActivity.getServiceMsg(activity).getPic());
                // Skip the image load once the activity is gone, since Glide.with throws for a
                // destroyed activity, and when there is no picture to show.
                if (!AppStateHolder.isActivityGone((Activity) StoreListActivity.getContext(activity))
                        && !StoreListActivity.getTagList(activity).isEmpty()) {
                    Glide.with(StoreListActivity.getContext(activity)).load(StoreListActivity.getTagList(activity).get(0)).into(activity.sivStoreBg);
                }
                StoreListActivity.setTagCache(activity, StoreListActivity.getServiceMsg(activity).getDiscountList());
                activity.tvStoreName.setText(StoreListActivity.getServiceMsg(activity).getName());
                // Left titles come from the label list and decide further down whether the offer
                // bar is shown.
                StoreListActivity.setLeftTitles(activity, StoreListActivity.getServiceMsg(activity).getLabelList());
                StoreListActivity.setPhone(activity, StoreListActivity.getServiceMsg(activity).getMobile());
                int runStatus = StoreListActivity.getServiceMsg(activity).getRunStatus();
                boolean runTime = StoreListActivity.getServiceMsg(activity).getRunTime();
                boolean reserveAccept = StoreListActivity.getServiceMsg(activity).isReserveAccept();
                // A positive userId counts as logged in. Only this branch sets the store status
                // code and the address bar.
                if (SxdApplication.userId > 0) {
                    // runStatus 0 splits on runTime and reserveAccept, and -1 shows the closed
                    // state; any other value leaves the status texts and panels as they were.
                    if (runStatus == 0) {
                        if (runTime) {
                            // A null or 0 isPtInPoly counts as out of delivery range. Goods stay
                            // visible, the address bar appears, and its button opens
                            // HomeAddressActivity with MAIN_FLAG 1 under request code 11.
                            if (StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == null || StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == 0) {
                                activity.tvInfoTime.setText("未在配送范围内");
                                activity.llGoodsRoot.setVisibility(View.VISIBLE);
                                activity.llGoodsRootEmpty.setVisibility(View.GONE);
                                activity.tvGoodsRootEmpty.setText("未在配送范围内");
                                // Store status 0 is set in both the open and the bookable cases; 2
                                // is set outside business hours and 3 when runStatus is -1.
                                StoreListActivity.setStoreStatus(activity, 0);
                                activity.ll_choose_address.setVisibility(View.VISIBLE);
                                // Each response that reaches this branch sets a fresh listener,
                                // replacing any earlier one.
                                activity.btn_choose_address.setOnClickListener(v -> {
                                    Intent intent = new Intent(StoreListActivity.getContext(activity), HomeAddressActivity.class);
                                    intent.putExtra("MAIN_FLAG", 1);
                                    activity.startActivityForResult(intent, 11);
                                });
                            } else {
                                activity.tvInfoTime.setText("现在下单，最快10分钟送达");
                                activity.llGoodsRoot.setVisibility(View.VISIBLE);
                                activity.llGoodsRootEmpty.setVisibility(View.GONE);
                                StoreListActivity.setStoreStatus(activity, 0);
                                activity.ll_choose_address.setVisibility(View.GONE);
                            }
                        } else {
                            // Outside runTime, reserveAccept keeps the goods list open and labels
                            // the store "可预订"; without it the empty panel replaces the goods list.
                            if (reserveAccept) {
                                if (StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == null || StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == 0) {
                                    activity.tvInfoTime.setText("未在配送范围内");
                                    activity.llGoodsRoot.setVisibility(View.VISIBLE);
                                    activity.llGoodsRootEmpty.setVisibility(View.GONE);
                                    activity.tvGoodsRootEmpty.setText("未在配送范围内");
                                    StoreListActivity.setStoreStatus(activity, 0);
                                    activity.tvStoreStatus.setText("可预订");
                                    activity.ll_choose_address.setVisibility(View.VISIBLE);
                                    activity.btn_choose_address.setOnClickListener(v -> {
                                        Intent intent = new Intent(StoreListActivity.getContext(activity), HomeAddressActivity.class);
                                        intent.putExtra("MAIN_FLAG", 1);
                                        activity.startActivityForResult(intent, 11);
                                    });
                                } else {
                                    activity.tvInfoTime.setText("24小时接受预订中");
                                    activity.llGoodsRoot.setVisibility(View.VISIBLE);
                                    activity.llGoodsRootEmpty.setVisibility(View.GONE);
                                    StoreListActivity.setStoreStatus(activity, 0);
                                    activity.ll_choose_address.setVisibility(View.GONE);
                                    activity.tvStoreStatus.setText("可预订");
                                }
                            } else {
                                // The info line and the empty panel both show the outside-hours
                                // text, and the status badge turns red with "歇业中".
                                activity.tvInfoTime.setText("未在营业时间内");
                                activity.llGoodsRoot.setVisibility(View.GONE);
                                activity.llGoodsRootEmpty.setVisibility(View.VISIBLE);
                                activity.tvGoodsRootEmpty.setText("未在营业时间内");
                                activity.tvStoreStatus.setText("歇业中");
                                activity.tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                                StoreListActivity.setStoreStatus(activity, 2);
                            }
                        }
                    } else if (runStatus == -1) {
                        // runStatus -1 hides the goods list behind the empty panel with the closed
                        // text and a red badge.
                        activity.tvInfoTime.setText("商家已打烊");
                        activity.llGoodsRoot.setVisibility(View.GONE);
                        activity.llGoodsRootEmpty.setVisibility(View.VISIBLE);
                        activity.tvGoodsRootEmpty.setText("商家已打烊");
                        activity.tvStoreStatus.setText("歇业中");
                        activity.tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                        StoreListActivity.setStoreStatus(activity, 3);
                    }
                } else {
                    // When logged out, the goods list is hidden, and tapping the empty panel opens
                    // LoginActivity under request code 12. The status code and the address bar are
                    // not touched.
                    activity.llGoodsRoot.setVisibility(View.GONE);
                    activity.llGoodsRootEmpty.setVisibility(View.VISIBLE);
                    activity.tvGoodsRootEmpty.setText("请先登录");
                    activity.tvGoodsRootEmpty.setOnClickListener(v -> {
                        Intent intent = new Intent(StoreListActivity.getContext(activity), LoginActivity.class);
                        activity.startActivityForResult(intent, 12);
                    });
                    // Only texts change from here on, using the same runStatus, runTime,
                    // reserveAccept and range checks as the logged-in branch; the out-of-range
                    // case sets just the info line.
                    if (runStatus == 0) {
                        if (runTime) {
                            if (StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == null || StoreListActivity.getServiceMsg(activity).getIsPtInPoly() == 0) {
                                activity.tvInfoTime.setText("未在配送范围内");
                            } else {
                                activity.tvInfoTime.setText("现在下单，最快10分钟送达");
                            }
                        } else {
                            if (reserveAccept) {
                                activity.tvInfoTime.setText("24小时接受预订中");
                                activity.tvStoreStatus.setText("可预订");
                            } else {
                                activity.tvInfoTime.setText("未在营业时间内");
                                activity.tvStoreStatus.setText("歇业中");
                                activity.tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                            }
                        }
                    } else if (runStatus == -1) {
                        activity.tvInfoTime.setText("商家已打烊");
                        activity.tvStoreStatus.setText("歇业中");
                        activity.tvStoreStatus.setBackgroundResource(R.drawable.btn_red);
                    }
                }

                LinearLayoutManager layoutManager_right = new LinearLayoutManager(StoreListActivity.getContext(activity));
                layoutManager_right.setOrientation(LinearLayoutManager.HORIZONTAL);

                // A non-empty label list shows the offer bar with a horizontal StoreOfferAdapter
                // list; an empty one hides the whole bar.
                if (StoreListActivity.getLeftTitles(activity).size() != 0) {
                    activity.ll_offer.setVisibility(View.VISIBLE);
                    StoreListActivity.setServiceTagAdapter(activity, new StoreOfferAdapter(StoreListActivity.getContext(activity), StoreListActivity.getLeftTitles(activity)));
                    activity.rvOffer.setAdapter(StoreListActivity.getServiceTagAdapter(activity));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(StoreListActivity.getContext(activity));
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    activity.rvOffer.setLayoutManager(layoutManager);
                } else {
                    activity.ll_offer.setVisibility(View.GONE);
                }

                // Touches on the offer list would not reach ll_offer's click handler, so a tap (not
                // a swipe) forwards a click on ACTION_UP. Returning false leaves the event to the
                // RecyclerView.
                activity.rvOffer.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && activity.rvOffer.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        activity.ll_offer.performClick();
                    }
                    return false;
                });
                // The click listener receives this callback so that it can reach the activity when
                // it builds the offer popup.
                activity.ll_offer.setOnClickListener(new StoreListActivity$OfferClickListener(this));
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the screen keeps its previous state.
            e.printStackTrace();
        }
    }

}
