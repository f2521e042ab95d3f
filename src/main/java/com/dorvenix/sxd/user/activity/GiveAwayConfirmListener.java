/*
 * Sends a red-envelope transfer once the user confirms the give-away dialog, then refreshes the
 * wallet balance shown on the sending screen. Clicking the dialog posts the activity's phone,
 * money and giftType fields to the giveAway endpoint while a loading dialog shows. A status of 0
 * opens a success box; its button clears the inputs and re-queries myWallet to update the balance
 * label for the chosen type. Any other status, a parse error or a network error ends in a toast.
 * The activity's checkInput must already have filled phone and money, which it does just before it
 * builds this listener.
 */
package com.dorvenix.sxd.user.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.bean.user.MyWalletBeanData;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GiveAwayConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Screen whose public fields supply the request parameters and receive the refreshed balances;
     * this listener reads and writes them directly instead of calling methods.
     */
    public final GiveRedEnvelopeActivity activity;

    public GiveAwayConfirmListener(GiveRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kept on the activity so that the success path, the JSON catch and onError can all close
        // the same dialog.
        activity.loadingDialog = DialogUtils.createCircleLoadingDialog(activity.activityContext);
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.service.example/userCenter/giveAway");
        formBuilder.addParams("phone", activity.phone);
        formBuilder.addParams("money", activity.money);
        // Converted to text by concatenation; by this point the value is 1 or 2, because
        // checkInput rejects 0 before the confirm dialog is built.
        formBuilder.addParams("type", activity.giftType + "");
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // Closed here once the response has parsed as JSON, else in the catch below.
                    DialogUtils.closeDialog(activity.loadingDialog);
                    // A missing status falls back to -10, so a body without one counts as a
                    // failure and the toast below ends with -10.
                    if (jsonObject.optInt("status", -10) == 0) {
                        DialogUtils.createDialogBox(activity.activityContext, "转增成功", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing both fields and the cached phone and money stops a
                                // second confirm from resending the old transfer; the activity's
                                // text watcher fires on the empty text but returns at once.
                                activity.etPhone.setText("");
                                activity.etRedEnvelope.setText("");
                                activity.phone = "";
                                activity.money = "";
                                // Repeats requestWalletData's fetch, but also rewrites the balance
                                // label, so the screen shows the new balance right after the
                                // transfer.
                                PostFormBuilder builder = OkHttpUtils.post();
                                builder.url("https://api.service.example/userCenter/myWallet");
                                builder.build().execute(new StringCallback() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onResponse(String response, int id) {
                                        activity.walletData = JSON.parseObject(response, MyWalletBeanData.class);
                                        if (activity.walletData != null) {
                                            String msg = activity.walletData.getMsg();
                                            int status = activity.walletData.getStatus();
                                            if (msg.equals("success") && status == 0) {
                                                activity.commonRedEnvelopeAmount = CalculateUtils.killling(CalculateUtils.sub(activity.walletData.getResult().getMoney(), activity.walletData.getResult().getExtractRedPacket()));
                                                activity.withdrawRedEnvelopeAmount = CalculateUtils.killling(activity.walletData.getResult().getExtractRedPacket());
                                                // Type 1 shows the common balance; any other type,
                                                // which here can only be 2, shows the withdraw
                                                // balance.
                                                if (activity.giftType == 1) {
                                                    activity.tvNowRedEnvelope.setText("当前常用红包" + activity.commonRedEnvelopeAmount + "元");
                                                } else {
                                                    activity.tvNowRedEnvelope.setText("当前提现红包" + activity.withdrawRedEnvelopeAmount + "元");
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showToast(activity.activityContext, "网络未连接，请稍后重试" + e.getMessage());
                                    }
                                });
                            }
                        }, true);
                    } else {
                        // The non-zero status is appended to the message, so status 3 gives a
                        // toast ending in "3".
                        ToastUtil.showToast(activity.activityContext, "未知错误，转增失败" + jsonObject.optInt("status", -10));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.closeDialog(activity.loadingDialog);
                    ToastUtil.showToast(activity.activityContext, "未知错误，转增失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // No body arrives on a network failure, so the dialog is closed here rather than
                // in onResponse.
                ToastUtil.showToast(activity.activityContext, "网络未连接，请稍后重试" + e.getMessage());
                DialogUtils.closeDialog(activity.loadingDialog);
            }
        });
    }

}
