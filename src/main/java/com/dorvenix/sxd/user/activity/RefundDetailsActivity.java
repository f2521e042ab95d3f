/*
 * Shows the details of one refund request. It reads a refund id from the launching Intent, posts
 * that id to a refund-info endpoint, and fills the bound views from the parsed response. initView
 * sets up the title-bar and cycle-link listeners and starts the request. Every view update from
 * the response happens later, in the async onResponse callback, which also stores the parsed bean
 * in refundDetail so the copy listener can read the order code when clicked. The refund status
 * decides which of the success, waiting and failure banners shows, and applyCompoundDrawable sets
 * a left-side icon on a step label. If the id is missing or zero, no request is sent and the views
 * keep their layout defaults.
 */
package com.dorvenix.sxd.user.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.loopj.android.image.SmartImageView;
import com.bumptech.glide.Glide;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.RefundDetailBean;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

/**
 * 功能描述    : 退款详情界面
 */
public class RefundDetailsActivity extends BaseActivity {

    /**
     * Refund id taken from the Intent extra REFUND_ID; the value is 0 when the extra is absent or
     * zero, and then no request is made.
     */
    public int refundId;
    /**
     * Set in onResponse; the copy listener reads the order code from it at click time, so it must
     * still be assigned after the response arrives.
     */
    public RefundDetailBean refundDetail;

    /**
     * The view fields below are assigned by RefundDetailsActivity_ViewBinding from these ids; each
     * one is null before binding and again after unbind.
     */
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_refund_code)
    public TextView tvRefundCode;
    @BindView(R.id.creatr_time)
    public TextView creatrTime;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_wait)
    public TextView tvWait;
    @BindView(R.id.tv_fail)
    public TextView tvFail;
    @BindView(R.id.tv_cycle)
    public TextView tvCycle;
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_one_content)
    public TextView tvOneContent;
    @BindView(R.id.tv_one_time)
    public TextView tvOneTime;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.ll_one)
    public LinearLayout llOne;
    @BindView(R.id.tv_two_time)
    public TextView tvTwoTime;
    @BindView(R.id.tv_three_time)
    public TextView tvThreeTime;
    @BindView(R.id.tv_cause)
    public TextView tvCause;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_two)
    public TextView tvTwo;
    @BindView(R.id.ll_description)
    public LinearLayout llDescription;
    @BindView(R.id.ll_img)
    public LinearLayout llImg;
    @BindView(R.id.simage1)
    public SmartImageView simage1;
    @BindView(R.id.simage2)
    public SmartImageView simage2;
    @BindView(R.id.simage3)
    public SmartImageView simage3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    public void initView() {
        // Only onLeftClick closes this screen; onTitleClick and onRightClick do nothing.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
            @Override
            public void onRightClick(View view) {

            }
        });
        //得到退款详情id  根据退款详情接口的返回值, 来区分各个界面显示问题
        refundId = getIntent().getIntExtra("REFUND_ID", 0);
        // A zero id skips the network call entirely, so only the cycle listener below gets
        // registered.
        if (refundId != 0) {
            PostFormBuilder build = OkHttpUtils.post();
            build.url("https://api.store.example/refundApi/refundInfo");
            // The int id is sent as its decimal string, e.g. 42 becomes "42".
            build.addParams("refundId", refundId + "");
            build.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a request failure only a toast is shown, and every view keeps its layout
                    // default.
                    ToastUtil.showToast(activityContext, "服务器走丢了");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The whole response body is parsed into RefundDetailBean, and its getters
                    // feed every view below.
                    refundDetail = JSON.parseObject(response, RefundDetailBean.class);
                    final String refundCode = "退款单号:" + refundDetail.getOrderCode();
                    String createTime = "申请时间:" + refundDetail.getCreateTime();
                    String money = "退款金额¥" + CalculateUtils.roundMoney(refundDetail.getPrice());
                    //设置第一个退款步骤时间
                    String oneTime;
                    //设置第二个退款步骤时间
                    String twoTime;
                    //设置第三个退款步骤时间
                    String threeTime;
                    //退款状态   -1 不同意  0 待审核  1 通过
                    switch (refundDetail.getRefundStatus()) {
                        // Rejected: only the failure banner shows, step one gets the rejection
                        // title and text, and its label gets the hongdianxiao icon.
                        case -1:
                            tvFail.setVisibility(View.VISIBLE);
                            tvSuccess.setVisibility(View.GONE);
                            tvWait.setVisibility(View.GONE);
                            tvOne.setText("申请失败");
                            tvOneContent.setText("您的退款申请未通过,请重新核实信息后再次申请");
                            applyCompoundDrawable(tvOne, R.drawable.hongdianxiao);
                            break;
                        // Pending: only the waiting banner shows, the whole step-one row is
                        // hidden, and the step-two label gets the landianxiao icon.
                        case 0:
                            tvFail.setVisibility(View.GONE);
                            tvSuccess.setVisibility(View.GONE);
                            tvWait.setVisibility(View.VISIBLE);
                            llOne.setVisibility(View.GONE);
                            applyCompoundDrawable(tvTwo, R.drawable.landianxiao);
                            break;
                        // Approved: only the success banner shows, and the step texts and icons
                        // keep their layout defaults. A status matching no case leaves all three
                        // banners as laid out.
                        case 1:
                            tvFail.setVisibility(View.GONE);
                            tvSuccess.setVisibility(View.VISIBLE);
                            tvWait.setVisibility(View.GONE);
                            break;
                    }
                    // Step one shows the examine time, while steps two and three both show the
                    // creation time, so the same value is written to two rows.
                    oneTime = refundDetail.getExamineTime();
                    twoTime = refundDetail.getCreateTime();
                    threeTime = twoTime;
                    //获取到具体的退款原因
                    String cause = refundDetail.getType();
                    //补充说明
                    String description = refundDetail.getDetailed();
                    //图片
                    String pic = refundDetail.getPic();
                    tvRefundCode.setText(refundCode);
                    // The listener copies the bare order code taken from refundDetail, without the
                    // label prefix that refundCode carries.
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("sxd", refundDetail.getOrderCode());
                            cmb.setPrimaryClip(clipData);
                            ToastUtil.showToast(activityContext, "复制成功");
                        }
                    });
                    creatrTime.setText(createTime);
                    tvMoney.setText(money);
                    tvOneTime.setText(oneTime);
                    tvTwoTime.setText(twoTime);
                    tvThreeTime.setText(threeTime);
                    // Reason codes are compared with String equality; any code not listed here
                    // falls through to the default label.
                    switch (cause) {
                        case "QUALITY_PROBLEM":
                            tvCause.setText("质量问题");
                            break;
                        case "NOT_RECEIVED":
                            tvCause.setText("未收到商品");
                            break;
                        case "SENDING_MISTAKE":
                            tvCause.setText("商家发错货了");
                            break;
                        case "DESCRIPTION_NOT_TRUE":
                            tvCause.setText("商品与实物描述不符");
                            break;
                        default:
                            tvCause.setText("其他原因");
                            break;
                    }
                    //是否有补充描述
                    if (description.isEmpty()) {
                        llDescription.setVisibility(View.GONE);
                    } else {
                        tvDescription.setText(description);
                        llDescription.setVisibility(View.VISIBLE);
                    }
                    //是否有补充图片，有就显示
                    if (pic.isEmpty()) {
                        llImg.setVisibility(View.GONE);
                    } else {
                        llImg.setVisibility(View.VISIBLE);
                        // Only the first three URLs are loaded, into simage1 to simage3 in order,
                        // and any further entries are ignored. For "a,b" only simage1 and simage2
                        // get images. split drops trailing empty strings, so a value made only of
                        // commas gives length 0 and loads nothing, even though the row stays
                        // visible.
                        String[] strings = pic.split(",");
                        if (strings.length != 0) {
                            for (int j = 0; j < strings.length; j++) {
                                String imageUrl = strings[j];
                                if (j == 0) {
                                    Glide.with(activityContext)
                                            .load(imageUrl).into(simage1);
                                } else if (j == 1) {
                                    Glide.with(activityContext)
                                            .load(imageUrl).into(simage2);
                                } else if (j == 2) {
                                    Glide.with(activityContext)
                                            .load(imageUrl).into(simage3);
                                }
                            }
                        }
                    }
                }
            });
        }
        //状态不正确?
        tvCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CycleYiwenActivity with no extras, so that screen receives no refund id
                // from here.
                Intent intent = new Intent(activityContext, CycleYiwenActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置drawableLeft属性
     */
    public final void applyCompoundDrawable(TextView tv, int drawable) {
        // The resource is resolved against activityContext.
        Drawable itemDrawable = ContextCompat.getDrawable(activityContext, drawable);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size.
        itemDrawable.setBounds(0, 0, itemDrawable.getMinimumWidth(), itemDrawable.getMinimumHeight());
        // Replaces the left drawable of this view and clears its top, right and bottom drawables.
        tv.setCompoundDrawables(itemDrawable, null, null, null);
    }
}
