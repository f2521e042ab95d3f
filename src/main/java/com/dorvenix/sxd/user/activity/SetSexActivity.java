/*
 * Lets the current user set their sex with two radio buttons. initView checks the button that
 * matches SxdApplication.sex and wires the title bar and the submit text view. On submit the
 * choice is turned into a code, 1 for rb_nan and 2 for rb_nv, and posted to the updateUser
 * endpoint. When msg is exactly "success!", the word form rather than the code is saved to the
 * user-info SharedPreferences and SxdApplication and the screen closes; otherwise a failure toast
 * is shown.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.SharedPreferencesUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSexActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rb_nv)
    public RadioButton rb_nv;
    @BindView(R.id.rb_nan)
    public RadioButton rb_nan;
    @BindView(R.id.tv_addressAdd)
    public TextView tv_addressAdd;
    /**
     * The code sent to the server, 1 or 2, set on each submit before the request and read again in
     * its callback.
     */
    public int sex;
    public Context context;

    // 初始化一个加载界面
    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sex;
    }

    @Override
    public void initView() {
        context = this;
        initListeners();
        // Both word forms and the codes "1" and "2" are matched; any other value, such as an empty
        // string, leaves both buttons unchecked.
        if (SxdApplication.userId != 0) {
            if (SxdApplication.sex.equals("男")) {
                rb_nan.setChecked(true);
            } else if (SxdApplication.sex.equals("女")) {
                rb_nv.setChecked(true);
            } else if (SxdApplication.sex.equals("1")) {
                rb_nan.setChecked(true);
            } else if (SxdApplication.sex.equals("2")) {
                rb_nv.setChecked(true);
            }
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
        // tv_addressAdd acts as the submit control on this screen.
        tv_addressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before validation, so the no-choice branch below has to close
                // it again before returning.
                loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "更换中");
                // 1 = 男, 2 = 女
                if (rb_nan.isChecked()) {
                    sex = 1;
                } else if (rb_nv.isChecked()) {
                    sex = 2;
                } else {
                    ToastUtil.showToast(activityContext, "请选择性别");
                    DialogUtils.closeDialog(loadingDialog);
                    // Returning here means no request is sent when neither button is checked.
                    return;
                }
                PostFormBuilder formBuilder = OkHttpUtils.post();
                formBuilder.url("https://app.example/userLogin/updateUser");
                formBuilder.addParams("type", "sex");
                formBuilder.addParams("userId", "" + SxdApplication.userId);
                // Example: with rb_nv checked, the form carries type=sex and value=2.
                formBuilder.addParams("value", "" + sex);
                formBuilder.build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // After a network failure the old value is kept and the screen
                                // stays open.
                                ToastUtil.showToast(context, "无法连接到服务器");
                                DialogUtils.closeDialog(loadingDialog);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String msg = json.optString("msg");
                                    if (msg.equals("success!")) {
                                        SharedPreferences.Editor editor = SharedPreferencesUtils.getUserInfoSp(activityContext).edit();
                                        // Any code other than 1 is saved as 女; only 1 and 2 can
                                        // reach this point.
                                        if (sex == 1) {
                                            editor.putString("sex", "男");
                                        } else {
                                            editor.putString("sex", "女");
                                        }
                                        editor.apply();
                                        // The in-memory value mirrors the saved word, which
                                        // initView's first two branches match on the next visit.
                                        SxdApplication.sex = sex == 1 ? "男" : "女";
                                        ToastUtil.showToast(activityContext, "修改成功");
                                        DialogUtils.closeDialog(loadingDialog);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(activityContext, "修改失败");
                                        DialogUtils.closeDialog(loadingDialog);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not JSON is reported in the same way as a
                                    // server refusal.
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
