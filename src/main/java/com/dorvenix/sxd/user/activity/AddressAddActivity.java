/*
 * Collects a new delivery address and posts it for the current user. The location comes back from
 * HomeAddressActivity through onActivityResult into txtAddress, latitude and longitude, while
 * listeners keep isDefault and sex in step with the slide button and radio group. Tapping submit
 * runs validateForm, and only when it passes does submitAddress post the form; a reply whose msg
 * is "success" closes the page.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.utils.Constants;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.ClearEditText;
import com.dorvenix.sxd.widget.SlideButton;

import app.base.SxdApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址，字段与 AddressEditActivity 相同
 */
public class AddressAddActivity extends BaseActivity {
    public TitleBar titlebar;
    public TextView txtAddress;
    public ClearEditText edittxtName;
    public RadioButton rbMale;
    public RadioButton rbFeMale;
    public RadioGroup rgSex;
    public ClearEditText edittxtPhone;
    public ClearEditText edittxtDetailAddress;
    public SlideButton isDefaultAddress;
    public Button btnSubmit;
    /**
     * latitude and longitude stay null until onActivityResult fills them; submitAddress joins them
     * with "", so an unset value is sent as the text "null".
     */
    public String latitude;
    public String longitude;
    /**
     * 1 when the slide button is checked, otherwise 0.
     */
    public int isDefault = 0;
    /**
     * Stays "" until a radio button is checked.
     */
    public String sex = "";
    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        txtAddress = findViewById(R.id.txt_address);
        edittxtName = findViewById(R.id.edittxt_name);
        rbMale = findViewById(R.id.rb_male);
        rbFeMale = findViewById(R.id.rb_fe_male);
        rgSex = findViewById(R.id.rg_sex);
        edittxtPhone = findViewById(R.id.edittxt_phone);
        edittxtDetailAddress = findViewById(R.id.edittxt_detail_address);
        isDefaultAddress = findViewById(R.id.is_defaultAddress);
        btnSubmit = findViewById(R.id.btn_submit);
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
        isDefaultAddress.setOnCheckedListener(isChecked -> isDefault = isChecked ? 1 : 0);
        // 地址从定位/选址页面选取，结果与编辑页相同
        txtAddress.setOnClickListener(v -> startActivityForResult(new Intent(activityContext, HomeAddressActivity.class), 411));
        // 与编辑页相同："true" 男，"false" 女，"" 未选
        rgSex.setOnCheckedChangeListener((group, checkedId) -> sex = rbMale.isChecked() ? "true" : rbFeMale.isChecked() ? "false" : "");
        btnSubmit.setOnClickListener(v -> {
            if (validateForm()) {
                submitAddress();
            }
        });
    }

    public final void submitAddress() {
        // Disabled and the dialog opened before posting; both callbacks re-enable the button and
        // close the dialog.
        btnSubmit.setEnabled(false);
        loadingDialog = DialogUtils.createWeiboLoadingDialog(activityContext, "提交中...");
        OkHttpUtils.post().url(Constants.ADD_USER_ADDRESS_API)
                .addParams("userId", SxdApplication.userId + "")
                .addParams("addressStr", txtAddress.getText().toString().trim())
                .addParams("addressDetail", edittxtDetailAddress.getText().toString().trim())
                .addParams("isDefault", isDefault + "")
                .addParams("latitudes", latitude + "")
                .addParams("longitude", longitude + "")
                .addParams("phone", edittxtPhone.getText().toString().trim())
                .addParams("receive", edittxtName.getText().toString().trim())
                .addParams("sex", sex)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(activityContext, "网络未连接，请稍后重试");
                btnSubmit.setEnabled(true);
                DialogUtils.closeDialog(loadingDialog);
            }

            @Override
            public void onResponse(String response, int id) {
                // Restored before parsing, so a failed or unreadable reply leaves the form usable.
                btnSubmit.setEnabled(true);
                DialogUtils.closeDialog(loadingDialog);
                try {
                    // Success needs msg to be exactly "success"; a missing msg reads as "" and
                    // shows the failure toast, while malformed JSON is only logged, with no toast.
                    if (new JSONObject(response).optString("msg").equals("success")) {
                        ToastUtil.showToast(activityContext, "添加成功");
                        finish();
                    } else {
                        ToastUtil.showToast(activityContext, "添加失败,请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 与编辑页相同：地址、门牌号、联系人不能为空，手机号要合法
     */
    public final boolean validateForm() {
        // True only when the address, detail and name fields are all non-empty after trimming.
        boolean isTxtEmpty = !txtAddress.getText().toString().trim().isEmpty()
                && !edittxtDetailAddress.getText().toString().trim().isEmpty()
                && !edittxtName.getText().toString().trim().isEmpty();
        boolean isPhoneNumber = AddressEditActivity.isValidPhone(edittxtPhone.getText().toString().trim());
        // Both checks run before returning, so an empty name with a bad phone number shows two
        // toasts.
        if (!isTxtEmpty) {
            ToastUtil.showToast(activityContext, "信息不完全");
        }
        if (!isPhoneNumber) {
            ToastUtil.showToast(activityContext, "请输入正确的手机号码");
        }
        return isTxtEmpty && isPhoneNumber;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two result codes carry different extra keys: 12 gives locate, latitudesA and
        // longitudeA, and 103 gives currentAddress, latitudes and longitude. Any other code, or
        // null data, keeps the previous values.
        if (requestCode == 411 && resultCode == 12 && data != null) {
            txtAddress.setText(data.getStringExtra("locate"));
            latitude = data.getStringExtra("latitudesA");
            longitude = data.getStringExtra("longitudeA");
        }
        if (requestCode == 411 && resultCode == 103 && data != null) {
            txtAddress.setText(data.getStringExtra("currentAddress"));
            latitude = data.getStringExtra("latitudes");
            longitude = data.getStringExtra("longitude");
        }
    }
}
