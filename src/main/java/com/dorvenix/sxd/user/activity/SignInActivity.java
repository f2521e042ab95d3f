/*
 * Drives the weekly sign-in screen. setData posts SxdApplication.userId to the weekly endpoint and
 * parses the reply with fastjson. It then fills the point labels, the seven-column grid of days
 * and the record list, and sets the button by whether today is already signed. requestSign posts
 * to the sign endpoint; on success it shows a popup with the points earned and calls setData
 * again, so the screen is redrawn from the server's data. The response callback shares the result
 * and signDetailList fields with initDetail and initRecordData, so each list must be set before
 * its init method runs.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.SignWeekBeanData;
import com.dorvenix.sxd.user.adapter.SignInDetailQuickAdapter;
import com.dorvenix.sxd.user.adapter.SignInRecordQuickAdapter;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.RecycleViewDivier;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_sing_in_rule)
    public TextView tvSingInRule;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_point_tip)
    public TextView tvPointTip;
    @BindView(R.id.tv_sign_in_day)
    public TextView tvSignInDay;
    @BindView(R.id.rv_top)
    public RelativeLayout rvTop;
    @BindView(R.id.rv_sign_in)
    public RecyclerView rvSignIn;
    @BindView(R.id.btn_sign)
    public Button btnSign;
    @BindView(R.id.rv_center)
    public RelativeLayout rvCenter;
    @BindView(R.id.rv_sign_record)
    public RecyclerView rvSignRecord;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    /**
     * Day entries from the latest weekly response; initDetail reads this field, not a parameter.
     */
    public List<SignWeekBeanData.ResultBean> result;
    public Context mContext;
    public SignInDetailQuickAdapter adapter;
    /**
     * Record entries from the latest weekly response, read by initRecordData.
     */
    public List<SignWeekBeanData.SignDetailListBean> signDetailList;
    public SignInRecordQuickAdapter recordQuickAdapter;
    /**
     * Kept as a field so the popup's close icon can dismiss it; each success popup replaces it.
     */
    public CustomPopWindow popWindow;
    /**
     * Starts false and is set only once, on the first response that reports an unsigned day, so
     * later refreshes in the same activity instance never sign again by themselves.
     */
    public boolean autoSignRequested;


    @Override
    public void initView() {
        // Kept for the listeners and callbacks below, where this refers to the anonymous class
        // instead of the activity.
        mContext = this;
        // setData returns before the network replies, so initLister still attaches its listeners
        // before any response is drawn.
        setData();
        initLister();

    }

    public final void initLister() {
        // Only the onLeftClick callback acts, closing this screen. onTitleClick and onRightClick are left empty.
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

        // The streak label opens the longer sign-in history screen.
        tvSignInDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignInDetailActivity.class);
                startActivity(intent);
            }
        });
        tvSingInRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignInRuleActivity.class);
                startActivity(intent);
            }
        });

    }

    public final void initDetail() {
        // Seven columns put one week on each row, so seven weekly entries fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        // A new adapter is built on every response, from whatever result currently holds.
        adapter = new SignInDetailQuickAdapter(R.layout.item_sign_deatil, result);
        rvSignIn.setAdapter(adapter);
        rvSignIn.setLayoutManager(gridLayoutManager);
    }

    public final void initRecordData() {
        // recordQuickAdapter is null only on the first call, so the divider is added once and does
        // not stack on each refresh.
        if (recordQuickAdapter == null) {
            rvSignRecord.addItemDecoration(new RecycleViewDivier(mContext, LinearLayoutManager.VERTICAL));
        }
        // The adapter is rebuilt from signDetailList on every call, not updated in place.
        recordQuickAdapter = new SignInRecordQuickAdapter(R.layout.item_sign_record, signDetailList);
        rvSignRecord.setAdapter(recordQuickAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSignRecord.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, titlebar);
        StatusBarUtil.setLightMode(this);
    }


    /**
     * Loads the weekly sign-in summary for the user in SxdApplication.userId and redraws the screen. A network
     * failure does nothing here, leaving the previous contents in place.
     */
    public final void setData() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example" + "/userWare/listSignByWeek");
        formBuilder.addParams("userId", "" + SxdApplication.userId);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // Every value drawn below comes from this one parsed object: point, days,
                        // result, signDetailList and isSign.
                        SignWeekBeanData signWeekBeanData = JSON.parseObject(s, SignWeekBeanData.class);
                        tvPoint.setText(signWeekBeanData.getPoint() + "");
                        // The deductible amount is the point passed to CalculateUtils.div with
                        // 100.0, then formatted by CalculateUtils.killling before the currency
                        // text is appended.
                        tvPointTip.setText("100鲜豆=1元  " + "当前鲜豆可抵扣：" + CalculateUtils.killling(CalculateUtils.div(signWeekBeanData.getPoint(), 100.0, -1)) + "元");
                        // The streak is shown over a fixed 30; for example, days 12 gives the text
                        // 连签12/30天.
                        tvSignInDay.setText("连签" + signWeekBeanData.getDays() + "/" + 30 + "天");
                        // Each list is stored before its init method is called, because those
                        // methods read the fields.
                        result = signWeekBeanData.getResult();
                        initDetail();
                        signDetailList = signWeekBeanData.getSignDetailList();
                        initRecordData();
                        // An isSign of 1 greys out and disables the button; any other value lets
                        // the user sign.
                        if (signWeekBeanData.getIsSign() == 1) {
                            //签到过了

                            btnSign.setText("今日已签到，明天再来吧~");
                            btnSign.setTextColor(ContextCompat.getColor(mContext, R.color.color_989898));
                            btnSign.setBackgroundResource(R.drawable.btn_gray);
                            // Disabling also blocks the click listener left over from an earlier
                            // unsigned response.
                            btnSign.setEnabled(false);
                        } else {
                            //还没有签到
                            // The screen signs in by itself once; a failed try is left to the button.
                            if (!autoSignRequested) {
                                autoSignRequested = true;
                                requestSign();
                            }
                            btnSign.setText("立即签到领鲜豆");
                            btnSign.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            btnSign.setBackgroundResource(R.drawable.btn_yellow);
                            btnSign.setEnabled(true);
                            // Each unsigned refresh replaces the button's listener with a new one
                            // that calls requestSign.
                            btnSign.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestSign();
                                }
                            });
                        }
                    }
                });
    }

    public final void requestSign() {
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://app.shop.example" + "/userWare/sign");
        formBuilder.addParams("userId", "" + SxdApplication.userId);
        formBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast; the button state is unchanged, so
                        // the user can retry.
                        ToastUtil.showToast(mContext, "网络未连接，请稍后重试");

                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.optString("msg");
                            // Branches on the server's msg text. The exact success text shows the
                            // popup and refreshes. The already-signed text only shows a toast and
                            // does not refresh. Any other text shows a failure toast and
                            // refreshes.
                            if (msg.equals("签到成功")) {
                                ToastUtil.showToast(mContext, "签到成功");
                                // optInt yields 0 and optString yields an empty string when the
                                // key is absent, so a reply without these keys still shows the
                                // popup.
                                int point = jsonObject.optInt("point");
                                String redPacket = jsonObject.optString("redPacket");
                                showSignSuccessPopup(point, redPacket);
                                // The refresh is what turns the button grey once the server
                                // reports isSign as 1.
                                setData();

                            } else if (msg.equals("今天您已签到过，无需再签")) {
                                ToastUtil.showToast(mContext, "今天您已签到过，无需再签");
                            } else {
                                ToastUtil.showToast(mContext, "签到失败");
                                setData();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON only prints the stack trace, with no toast
                            // and no refresh.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void showSignSuccessPopup(int point, String s) {

        // The layout is inflated without a parent; the popup itself is sized to match the parent
        // below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_sign_success, null);
        initSetPopData(contentView, point, s);
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        // The popup is centred over llMain with no offset.
        popWindow.showAtLocation(llMain, Gravity.CENTER,0,0);
    }

    public final void initSetPopData(View contentView, int point, String s) {
        ImageView ivSignCancle = (ImageView) contentView.findViewById(R.id.iv_sign_cancel);
        TextView tvSignPoint = (TextView) contentView.findViewById(R.id.tv_sign_point);
        // Shows the points from the sign reply; the string argument s is not read here.
        tvSignPoint.setText("恭喜你获得" + point + "鲜豆");
        ivSignCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

    }
}
