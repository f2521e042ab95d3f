/*
 * Loads the withdrawable amount, the withdrawn amount and the bound account, then lets the user
 * bind an account and request a withdrawal. loadWithdrawInfo fills withdrawMoney and account,
 * which the bind dialog, the "withdraw all" shortcut and withdraw's checks read. Binding and
 * withdrawal both use ResultCallback, which on status 0 clears the amount box and reloads the info
 * so the screen matches the server. Until a load succeeds, account is empty and withdrawMoney is
 * 0, so withdraw refuses.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.Constants;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现红包：绑定提现账户后申请提现，客服审核后发放
 */
public class WithdrawActivity extends BaseActivity {
    public TitleBar titlebar;
    public TextView tvWithdrawNum;
    public TextView tvWithdrawnNum;
    public TextView tvWithdrawalDetail;
    public TextView tvToBind;
    public TextView tvAccount;
    public EditText etWithdrawMoney;
    public TextView tvNowWithdraw;
    public TextView tvWithdrawAll;
    public TextView tvWithdraw;
    public TextView tvDisableWithdraw;
    public TextView tvToGoToOrder;

    /**
     * Stays 0 until a load succeeds; withdraw rejects any typed amount above it.
     */
    public double withdrawMoney;   //可提现金额
    /**
     * Starts empty so withdraw's isEmpty check works before the first load.
     */
    public String account = "";    //提现账户

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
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
        loadWithdrawInfo();
    }

    /**
     * 可提现、已提现金额和绑定的账户
     */
    public final void loadWithdrawInfo() {
        OkHttpUtils.post().url(Constants.MY_WALLET_WITHDRAW_API).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.optJSONObject("result");
                    // A missing status reads as -10. A reply without a result object also fails,
                    // and the views keep their previous values.
                    if (jsonObject.optInt("status", -10) != 0 || result == null) {
                        ToastUtil.showToast(activityContext, jsonObject.optString("msg", "获取提现信息失败"));
                        return;
                    }
                    withdrawMoney = result.optDouble("extractRedPacket", 0);
                    // optString gives an empty string when the key is absent, which the visibility
                    // checks below treat as not bound.
                    account = result.optString("account");
                    tvWithdrawNum.setText(CalculateUtils.killling(withdrawMoney));
                    tvWithdrawnNum.setText(CalculateUtils.killling(result.optDouble("withdrawnMoney", 0)));
                    tvNowWithdraw.setText("当前可提现" + CalculateUtils.killling(withdrawMoney) + "元");
                    // 未绑定账户时显示去绑定
                    tvToBind.setVisibility(account.isEmpty() ? View.VISIBLE : View.GONE);
                    tvAccount.setVisibility(account.isEmpty() ? View.GONE : View.VISIBLE);
                    tvAccount.setText(account);
                    // 没有可提现的红包时提现不可用，提示去下单
                    boolean canWithdraw = withdrawMoney > 0;
                    // Any positive amount shows the withdraw button; 0 swaps in the disabled
                    // button and the link to place an order.
                    tvWithdraw.setVisibility(canWithdraw ? View.VISIBLE : View.GONE);
                    tvDisableWithdraw.setVisibility(canWithdraw ? View.GONE : View.VISIBLE);
                    tvToGoToOrder.setVisibility(canWithdraw ? View.GONE : View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal_detail:
                Intent intent = new Intent(activityContext, RedEnvelopeDetailsActivity.class);
                // 2 打开提现记录
                intent.putExtra("details_flag", 2);
                startActivity(intent);
                break;
            case R.id.tv_to_bind:
            // The bind prompt and the account text open the same dialog, so a bound account can be
            // replaced.
            case R.id.tv_account:
                showBindDialog();
                break;
            case R.id.tv_withdraw_all:
                // Fills the box with the same formatted amount that is shown as withdrawable.
                etWithdrawMoney.setText(CalculateUtils.killling(withdrawMoney));
                break;
            case R.id.tv_withdraw:
                withdraw();
                break;
            case R.id.tv_disable_withdraw:
                ToastUtil.showToast(activityContext, "暂无可提现红包");
                break;
            case R.id.tv_to_go_to_order:
                Intent mainIntent = new Intent(activityContext, MainActivity.class);
                // NEW_TASK with CLEAR_TOP returns to an existing MainActivity in the task and
                // closes the activities above it, this page included.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("main_flag", 0);
                startActivity(mainIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定提现账户：账号和真实姓名
     */
    public final void showBindDialog() {
        LinearLayout layout = new LinearLayout(activityContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etAccount = new EditText(activityContext);
        etAccount.setHint("提现账号");
        // Prefilled with the current account, but the name field starts empty and must be typed
        // again each time.
        etAccount.setText(account);
        EditText etName = new EditText(activityContext);
        etName.setHint("真实姓名");
        layout.addView(etAccount);
        layout.addView(etName);
        new AlertDialog.Builder(activityContext).setTitle("绑定提现账户").setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    String newAccount = etAccount.getText().toString().trim();
                    String realName = etName.getText().toString().trim();
                    // The positive button has already dismissed the dialog when this runs, so on
                    // empty input the user has to reopen it.
                    if (newAccount.isEmpty() || realName.isEmpty()) {
                        ToastUtil.showToast(activityContext, "账号和姓名不能为空");
                        return;
                    }
                    OkHttpUtils.post().url(Constants.BIND_WITHDARW_ACCOUNT_API)
                            .addParams("account", newAccount)
                            .addParams("realName", realName)
                            .build().execute(new ResultCallback("绑定成功"));
                })
                .setNegativeButton("取消", null).show();
    }

    public final void withdraw() {
        String money = etWithdrawMoney.getText().toString().trim();
        // The account is checked before the amount, so an unbound user is told to bind first.
        if (account.isEmpty()) {
            ToastUtil.showToast(activityContext, "请先绑定提现账户");
            return;
        }
        // Empty input and a lone "." are rejected before Double.valueOf, which throws on both. "0"
        // or "0.00" parse to 0 and fail the > 0 test.
        if (money.isEmpty() || money.equals(".") || Double.valueOf(money) <= 0) {
            ToastUtil.showToast(activityContext, "请输入提现金额");
            return;
        }
        // With 12.5 withdrawable, 12.5 passes and 12.51 is refused.
        if (Double.valueOf(money) > withdrawMoney) {
            ToastUtil.showToast(activityContext, "超出可提现金额");
            return;
        }
        // Disabled to stop duplicate submissions; both ResultCallback methods re-enable it before
        // doing anything else.
        tvWithdraw.setEnabled(false);
        OkHttpUtils.post().url(Constants.WITHDARW_API)
                .addParams("money", money)
                .build().execute(new ResultCallback("提现申请已提交，审核通过后12小时内发放"));
    }

    /**
     * 绑定和提现的结果：status 为 0 时提示成功并刷新
     */
    public class ResultCallback extends StringCallback {
        public final String successText;

        public ResultCallback(String successText) {
            this.successText = successText;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            tvWithdraw.setEnabled(true);
            ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
        }

        @Override
        public void onResponse(String response, int id) {
            // Re-enabled before parsing, so a malformed reply doesn't leave the button stuck.
            tvWithdraw.setEnabled(true);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("status", -10) == 0) {
                    ToastUtil.showToast(activityContext, successText);
                    // Clears the typed amount after either a bind or a withdrawal, then reloads so
                    // withdrawMoney reflects the server's new figure.
                    etWithdrawMoney.setText("");
                    loadWithdrawInfo();
                } else {
                    ToastUtil.showToast(activityContext, jsonObject.optString("msg", "操作失败"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
