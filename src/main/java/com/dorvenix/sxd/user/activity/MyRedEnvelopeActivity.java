/*
 * Shows the user's red envelope figures and opens related screens. Each onResume calls
 * loadWalletData, which posts a form request and, on a reply that passes its checks, writes the
 * amounts into paired TextViews. The parsed reply stays in walletBean. initView wires the title
 * bar and the more-envelopes link, and onViewClicked handles four buttons whose clicks the binding
 * class routes to it.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.MyWalletBeanData;
import com.dorvenix.sxd.home.activity.MoreRedEnvelopeActivity;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;

import okhttp3.Call;

public class MyRedEnvelopeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_red_envelope_num)
    public TextView tvRedEnvelopeNum;
    @BindView(R.id.tv_commonly_used_red_envelopes_num)
    public TextView tvCommonlyUsedRedEnvelopesNum;
    @BindView(R.id.tv_withdraw_red_envelope)
    public TextView tvWithdrawRedEnvelope;
    @BindView(R.id.tv_red_tip)
    public TextView tvRedTip;
    @BindView(R.id.tv_red_envelope_num_two)
    public TextView tvRedEnvelopeNumTwo;
    @BindView(R.id.tv_gift_to_friends)
    public TextView tvGiftToFriends;
    @BindView(R.id.tv_withdraw_red_envelope_two)
    public TextView tvWithdrawRedEnvelopeTwo;
    @BindView(R.id.tv_to_withdraw)
    public TextView tvToWithdraw;
    @BindView(R.id.tv_view_red_envelope_details)
    public TextView tvViewRedEnvelopeDetails;
    @BindView(R.id.tv_to_invite)
    public TextView tvToInvite;
    @BindView(R.id.tv_goto_red)
    public TextView tvGotoRed;
    /**
     * Holds the last parsed reply. It is overwritten on every response that reaches onResponse,
     * before the msg and status check, so it can hold a reply that was rejected; it is null until
     * the first reply.
     */
    public MyWalletBeanData walletBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public void initView() {
        // Of the title bar callbacks, onRightClick opens the description screen, onLeftClick closes this screen and onTitleClick
        // does nothing.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(activityContext, RedEnvelopeDescActivity.class);
                startActivity(intent);
            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // This listener is set directly, not through onViewClicked, so it has no
        // DebouncingOnClickListener wrapper; each tap calls startActivity again.
        tvGotoRed.setOnClickListener(new View.OnClickListener() {
            @Override   
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, MoreRedEnvelopeActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in initView refreshes the amounts whenever this screen
        // returns to the front, for example after the withdraw or gift screen closes.
        loadWalletData();
    }

    public final void loadWalletData() {
        // The request is sent only when SxdApplication.userId is non-zero. Otherwise the views keep whatever text
        // they already show.
        if (SxdApplication.userId != 0 ){
            // No form parameters are added here; only the URL is set before build and execute.
            PostFormBuilder requestBuilder = OkHttpUtils.post();
            requestBuilder.url("https://api.sample.example/userCenter/myWallet");
            requestBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // A failed request only shows a toast with the exception message
                            // appended, and the amounts already on screen stay.
                            ToastUtil.showToast(activityContext,"网络未连接，请稍后重试" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            walletBean = JSON.parseObject(s, MyWalletBeanData.class);
                            // Views change only when the reply parsed to a non-null object, msg
                            // equals "success" and status is 0; any other reply is dropped without
                            // a message.
                            if (walletBean!=null && walletBean.getMsg().equals("success") && (walletBean.getStatus()==0)){
                                // The money value fills two views, each formatted through
                                // CalculateUtils.killling.
                                tvRedEnvelopeNum.setText(CalculateUtils.killling(walletBean.getResult().getMoney()));//剩余红包
                                tvRedEnvelopeNumTwo.setText(CalculateUtils.killling(walletBean.getResult().getMoney()));
                                // This figure is computed on the client: CalculateUtils.sub is
                                // applied to money and extractRedPacket, and the result is passed
                                // through killling. The server does not send it.
                                tvCommonlyUsedRedEnvelopesNum.setText(CalculateUtils.killling(CalculateUtils.sub(walletBean.getResult().getMoney(),walletBean.getResult().getExtractRedPacket())));
                                // The extractRedPacket value likewise fills two views.
                                tvWithdrawRedEnvelope.setText(CalculateUtils.killling(walletBean.getResult().getExtractRedPacket()));//已提现红包
                                tvWithdrawRedEnvelopeTwo.setText(CalculateUtils.killling(walletBean.getResult().getExtractRedPacket()));//已提现红包
                            }

                        }
                    });
        }
    }

    @SingleClick
    @OnClick({R.id.tv_gift_to_friends, R.id.tv_to_withdraw, R.id.tv_view_red_envelope_details, R.id.tv_to_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gift_to_friends://赠送给好友
                Intent giftIntent = new Intent(activityContext,GiveRedEnvelopeActivity.class);
                startActivity(giftIntent);
                break;
            case R.id.tv_to_withdraw://提现
                Intent intent = new Intent(activityContext, WithdrawActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_view_red_envelope_details://查看红包详情
                Intent intent1 = new Intent(activityContext,RedEnvelopeDetailsActivity.class);
                // The details screen receives the int extra details_flag set to 0.
                intent1.putExtra("details_flag",0);
                startActivity(intent1);
                break;
            case R.id.tv_to_invite://邀请
                Intent intent2 = new Intent(activityContext,InviteActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
