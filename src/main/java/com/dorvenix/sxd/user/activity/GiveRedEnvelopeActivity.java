/*
 * Screen for giving part of the user's red-envelope balance to another user, identified by phone
 * number. Each onResume fetches the wallet and caches two balances, common and withdraw. The user
 * picks one of the two types in a bottom popup, and a text watcher keeps the amount to two
 * decimals, strips leading zeros and caps it at the cached balance for that type. The give button
 * runs checkInput, which also copies the inputs into phone and money, then opens a confirm dialog
 * whose GiveAwayConfirmListener performs the transfer using this activity's public fields.
 */
package com.dorvenix.sxd.user.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.MyWalletBeanData;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.PhoneUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.invite.RedEnvelopeTypeListener;

import okhttp3.Call;

/**
 * describe:转增红包界面
 */
public class GiveRedEnvelopeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_red_envelope_type)
    public TextView tvRedEnvelopeType;
    @BindView(R.id.tv_give_away_all)
    public TextView tvGiveAwayAll;
    @BindView(R.id.tv_give_away)
    public TextView tvGiveAway;
    @BindView(R.id.tv_gift_record)
    public TextView tvGiftRecord;
    @BindView(R.id.tv_now_red_envelope)
    public TextView tvNowRedEnvelope;
    @BindView(R.id.et_red_envelope)
    public EditText etRedEnvelope;

    public int giftType;   //红包类型 0-未选择 1-常用红包 2-提现红包
    public String commonRedEnvelopeAmount;     //常用红包金额
    public String withdrawRedEnvelopeAmount;   //提现红包金额
    /**
     * Snapshot of the trimmed inputs, written only by checkInput and read by
     * GiveAwayConfirmListener when sending the transfer.
     */
    public String phone, money;
    public MyWalletBeanData walletData;
    /**
     * Created and closed by GiveAwayConfirmListener around the transfer request.
     */
    public Dialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_give_red_envelope;
    }

    @Override
    public void initView() {
        giftType = 0;
        // With focus off, a tap on the amount field reaches the click listener set up below, which
        // asks for a gift type when none is chosen yet.
        etRedEnvelope.setFocusable(false);
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the cached balances current, for example after
        // returning from the gift record screen.
        requestWalletData();
    }

    /**
     * 请求红包金额
     */
    public final void requestWalletData() {
        // With userId 0 no request is made, so both balances stay null and the amount watcher
        // skips its upper-bound clamp.
        if (SxdApplication.userId != 0) {
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://api.service.example/userCenter/myWallet");
            builder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    walletData = JSON.parseObject(response, MyWalletBeanData.class);
                    if (walletData != null) {
                        String msg = walletData.getMsg();
                        int status = walletData.getStatus();
                        if (msg.equals("success") && status == 0) {
                            // The common balance is killling applied to the result of sub on money
                            // and extractRedPacket; the withdraw balance is killling of
                            // extractRedPacket alone. Unlike the refresh after a transfer, this
                            // does not touch tvNowRedEnvelope.
                            commonRedEnvelopeAmount = CalculateUtils.killling(CalculateUtils.sub(walletData.getResult().getMoney(), walletData.getResult().getExtractRedPacket()));
                            withdrawRedEnvelopeAmount = CalculateUtils.killling(walletData.getResult().getExtractRedPacket());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.showToast(activityContext, "网络未连接，请稍后重试" + e.getMessage());
                }
            });
        }
    }

    public final void setupListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                // Only the onLeftClick callback acts on the title bar; it closes this screen.
                finish();
            }

        });
        tvRedEnvelopeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so the bottom popup is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etRedEnvelope.getWindowToken(), 0);
                showGiftTypePopup();
            }
        });
        etRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftType == 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etRedEnvelope.getWindowToken(), 0);
                    ToastUtil.showToast(activityContext, "请先选择赠送红包类型");
                    showGiftTypePopup();
                }
            }
        });
        etRedEnvelope.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns before indexOf and startsWith, so clearing the field never
                // triggers a correction.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                int posDot = s.toString().indexOf(".");
                if (s.toString().contains(".")) {
                    // Example: "12.345" has posDot 2 and length 6, so decLen is 3 and the text is
                    // cut at index 5 to "12.34". The setText call runs the watcher again, and then
                    // decLen is 2.
                    int decLen = s.length() - 1 - posDot; //小数点后有几位
                    if (decLen > 2) { //最多输入2两位小数
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etRedEnvelope.setText(s);
                        etRedEnvelope.setSelection(s.length());
                    }
                }
                // "05" is reset to "0" because its second character is not a dot. "0.00" has
                // length 4 and parses to 0, which is below 0.01, so it becomes "0.01". Only length
                // 4 is tested here, so "0.0" is left unchanged.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRedEnvelope.setText(s.subSequence(0, 1));
                        etRedEnvelope.setSelection(1);
                    } else if (s.toString().length() == 4) {
                        if (Double.valueOf(s.toString()) < 0.01) {
                            ToastUtil.showToast(activityContext, "最小为0.01");
                            etRedEnvelope.setText("0.01");
                            etRedEnvelope.setSelection(etRedEnvelope.getText().toString().trim().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field and a lone "." are skipped because neither parses as a number.
                // Type 1 is clamped to the common balance; any other type, including 0, is clamped
                // to the withdraw balance. For example, with a balance of "10.00", typing "15"
                // replaces the text with "10.00".
                if (!etRedEnvelope.getText().toString().trim().isEmpty() && !etRedEnvelope.getText().toString().trim().equals(".")) {
                    if (giftType == 1) {
                        if (commonRedEnvelopeAmount != null && Double.valueOf(etRedEnvelope.getText().toString().trim()) > Double.valueOf(commonRedEnvelopeAmount)) {
                            etRedEnvelope.setText(commonRedEnvelopeAmount);
                        }
                    } else {
                        if (withdrawRedEnvelopeAmount != null && Double.valueOf(etRedEnvelope.getText().toString().trim()) > Double.valueOf(withdrawRedEnvelopeAmount)) {
                            etRedEnvelope.setText(withdrawRedEnvelopeAmount);
                        }
                    }
                }
            }
        });
    }

    @SingleClick
    @OnClick({R.id.tv_give_away_all, R.id.tv_give_away, R.id.tv_gift_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give_away_all:
                if (giftType == 1) {
                    // Fills the field with the whole balance of the chosen type; with no type
                    // chosen it uses the withdraw balance. The amount watcher then runs on the new
                    // text.
                    etRedEnvelope.setText(commonRedEnvelopeAmount);
                } else {
                    etRedEnvelope.setText(withdrawRedEnvelopeAmount);
                }
                break;
            case R.id.tv_give_away:
                if (checkInput()) {
                    String title;
                    if (giftType == 1) {
                        title = "确认将 " + money + " 常用红包\n转增给用户" + phone + "吗";
                    } else {
                        title = "确认将 " + money + " 提现红包\n转增给用户" + phone + "吗";
                    }
                    // GiveAwayConfirmListener reads the phone, money and giftType that checkInput
                    // has just stored.
                    DialogUtils.createDialogBox(activityContext, title, "赠送给好友的红包一经发出，不可撤回", new GiveAwayConfirmListener(this));
                }
                break;

            case R.id.tv_gift_record:
                Intent intent = new Intent(activityContext, RedEnvelopeDetailsActivity.class);
                // RedEnvelopeDetailsActivity receives details_flag 1 as an intent extra.
                intent.putExtra("details_flag", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Every check runs even after one fails, so a single tap can show several toasts, for example
     * an empty phone with no type chosen gives two. It returns false if any check fails. As a side
     * effect it always overwrites phone and money, even when it returns false.
     */
    public final Boolean checkInput() {
        Boolean flag = true;
        phone = etPhone.getText().toString().trim();
        money = etRedEnvelope.getText().toString().trim();
        // A lone "." is caught before Double.valueOf, which would throw on it; "0" and "0.00"
        // parse to 0 and are rejected as empty.
        if (money.isEmpty() || money.equals(".") || Double.valueOf(money) == 0) {
            ToastUtil.showToast(activityContext, "赠送红包数量不能为空");
            flag = false;
        }
        // Blocks giving to the logged-in account by comparing with the phone stored in
        // SxdApplication.
        if (phone.equals(SxdApplication.phone)) {
            ToastUtil.showToast(activityContext, "无法转增给自己，请输入好友账号");
            flag = false;
        }
        if (phone.isEmpty() || !PhoneUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showToast(activityContext, "请输入正确的手机号码");
            flag = false;
        }
        if (giftType == 0) {
            ToastUtil.showToast(activityContext, "请先选择赠送红包类型");
            flag = false;
        }
        return flag;
    }

    /**
     * 显示选择礼包类型——pop
     */
    public final void showGiftTypePopup() {
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_gift_type)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setAnimationStyle(R.style.popbottom_animation)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener((popupWindow, view, layoutResId) -> {
                    RadioButton rbOne = view.findViewById(R.id.rb_one);
                    RadioButton rbTwo = view.findViewById(R.id.rb_two);
                    // Preselects the current type: 2 checks the second button; 0 or 1 checks the
                    // first.
                    if (giftType == 2) {
                        rbTwo.setChecked(true);
                    } else {
                        rbOne.setChecked(true);
                    }
                    ImageButton ibCancel = view.findViewById(R.id.ib_cancel);
                    TextView tvSure = view.findViewById(R.id.tv_sure);
                    ibCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonPopWindow.dismiss();
                        }
                    });
                    // Inside the lambda, this is the activity; RedEnvelopeTypeListener gets it
                    // together with the first radio button to handle the popup's confirm tap.
                    tvSure.setOnClickListener(new RedEnvelopeTypeListener(this, rbOne));
                }).build(activityContext).showAsBottom(tvRedEnvelopeType);
    }

    /**
     * Static accessors for other classes. setRedEnvelopeType changes only giftType and does not
     * redraw any view.
     */
    public static void setRedEnvelopeType(GiveRedEnvelopeActivity activity, int giftType) {
        activity.giftType = giftType;
    }

    public static String getNormalRedEnvelope(GiveRedEnvelopeActivity activity) {
        return activity.commonRedEnvelopeAmount;
    }

    public static String getWithdrawalRedEnvelope(GiveRedEnvelopeActivity activity) {
        return activity.withdrawRedEnvelopeAmount;
    }
}
