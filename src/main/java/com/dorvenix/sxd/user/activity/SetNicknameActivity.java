/*
 * Lets the current user change their nickname. initView fills the text field from
 * SxdApplication.nickname, makes up a default from the phone number when that is empty, and wires
 * the title bar and the confirm button. Tapping confirm shows a loading dialog and posts the text
 * to the updateUser endpoint. On a reply whose msg is exactly "success!", the new name is written
 * to the user-info SharedPreferences and to SxdApplication and the screen closes; otherwise a
 * failure toast is shown and the dialog is closed.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.ClearEditText;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNicknameActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.edittxt_nickname)
    public ClearEditText edittxtNickname;
    @BindView(R.id.btn_nicknamesure)
    public Button btnNicknamesure;
    /**
     * Holds the text captured at the moment of the tap, so the callback stores the same value that
     * was sent even if the field changes meanwhile.
     */
    public String nickname;
    public Context context;

    // 初始化一个加载界面
    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initView() {
        // Set before the listeners are wired, because the callbacks show toasts through it.
        context = this;
        initListeners();
        // The field is prefilled only for a nonzero userId; otherwise it stays as laid out.
        if (SxdApplication.userId != 0) {
            // Example: phone 13812345678 gives 用户138****5678; a phone with no run of eleven digits
            // is kept whole after the prefix.
            if (SxdApplication.nickname.isEmpty()) {
                // 默认昵称：用户 + 中间四位隐藏的手机号
                SxdApplication.nickname = "用户" + SxdApplication.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            edittxtNickname.setText(SxdApplication.nickname);
        }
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
        btnNicknamesure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created before the request, so every outcome below (network error,
                // refusal or malformed JSON) can close it.
                loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "更换中");
                nickname = edittxtNickname.getText().toString();
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.example/userLogin/updateUser");
                formBuilder.addParams("type", "nickname");
                formBuilder.addParams("userId", "" + SxdApplication.userId);
                formBuilder.addParams("value", "" + nickname);
                // The request runs asynchronously, and the callbacks below run after onClick has
                // returned.
                formBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showToast(context, "无法连接到服务器");
                                DialogUtils.closeDialog(loadingDialog);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String msg = json.optString("msg");
                                    // Any other msg counts as failure, including the empty string
                                    // that optString returns when the key is missing.
                                    if (msg.equals("success!")) {
                                        // Preferences are updated first and then the in-memory
                                        // copy, so both stored copies hold the new name before the
                                        // screen closes.
                                        SharedPreferences.Editor editor = SharedPreferencesUtils.getUserInfoSp(activityContext).edit();
                                        editor.putString("nickname", nickname);
                                        editor.apply();
                                        SxdApplication.nickname = nickname;
                                        ToastUtil.showToast(context, "修改成功");
                                        DialogUtils.closeDialog(loadingDialog);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(activityContext, "修改失败");
                                        DialogUtils.closeDialog(loadingDialog);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(activityContext, "修改失败");
                                    DialogUtils.closeDialog(loadingDialog);
                                }
                            }
                        });
            }
        });
    }
}
