/*
 * Loads one saved address from the launching intent into an edit form, then either saves the
 * edited form to the server or deletes the address there. initView stores the address bean,
 * installs every listener, and only then prefills the views, so prefilling can already trigger
 * listeners. The fields sex, isDefault, latitude and longitude are the shared state: listeners and
 * onActivityResult update them, and the submit handler reads them when it builds its request.
 * Tapping the address text opens a picker with request code 411, and onActivityResult copies its
 * address and coordinates back. A successful save finishes with result 451, while a successful
 * delete finishes without setting a result.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.ListAddressBeanData;
import com.dorvenix.sxd.home.activity.HomeAddressActivity;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;
import com.dorvenix.sxd.widget.ClearEditText;
import com.dorvenix.sxd.widget.SlideButton;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.edittxt_name)
    public ClearEditText edittxtName;
    @BindView(R.id.rb_male)
    public RadioButton rbMale;
    @BindView(R.id.rb_fe_male)
    public RadioButton rbFeMale;
    @BindView(R.id.rg_sex)
    public RadioGroup rgSex;
    @BindView(R.id.rb_no)
    public RadioButton rbNo;
    @BindView(R.id.edittxt_phone)
    public ClearEditText edittxtPhone;
    @BindView(R.id.ll_city_picker)
    public LinearLayout llCityPicker;
    @BindView(R.id.edittxt_detail_address)
    public ClearEditText edittxtDetailAddress;
    @BindView(R.id.is_defaultAddress)
    public SlideButton isDefaultAddress;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    /**
     * Coordinates start as the bean's values and are replaced only by a picker result; they are
     * sent as text, so a null one goes out as "null".
     */
    public String latitude;
    public String longitude;
    /**
     * Holds 1 or 0 and is changed only by the slide button's listener; it is sent as the isDefault
     * parameter.
     */
    public int isDefault = 0;
    /**
     * Uses the bean's encoding of "true", "false" or "" so the value read in initView can be sent
     * back unchanged.
     */
    public String sex = "";
    public Context context;
    public Dialog loadingDialog;
    /**
     * Its id identifies the address for both the update and the delete request.
     */
    public ListAddressBeanData addressBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initView() {
        // Listeners and callbacks use this as their Context, because inside an anonymous class
        // this is the listener and not the activity.
        context = this;
        initListeners();
        // Expects a serialized ListAddressBeanData under the extra key "addressList".
        addressBean = (ListAddressBeanData) getIntent().getExtras().getSerializable("addressList");
        latitude = addressBean.getLatitudes();
        longitude = addressBean.getLongitude();
        edittxtName.setText(addressBean.getReceive());
        // Any sex value other than "", "true" or "false" leaves all three radio buttons as the
        // layout set them. When a radio button's checked state changes here, the RadioGroup
        // listener installed above runs and copies the value into sex.
        if (addressBean.isSex().equals("")) {
            rbNo.setChecked(true);
        } else if (addressBean.isSex().equals("true")) {
            rbMale.setChecked(true);
        } else if (addressBean.isSex().equals("false")) {
            rbFeMale.setChecked(true);
        }
        edittxtPhone.setText(addressBean.getPhone());
        txtAddress.setText(addressBean.getAddress());
        edittxtDetailAddress.setText(addressBean.getDetailAddress());
        // Only the value 1 turns the switch on, and any other number turns it off.
        if (addressBean.getIsDefault() == 1) {
            isDefaultAddress.setChecked(true);
        } else {
            isDefaultAddress.setChecked(false);
        }
    }

    public final void initListeners() {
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
        isDefaultAddress.setOnCheckedListener(new SlideButton.OnCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });
        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeAddressActivity.class);
                // Request code 411 is the only one that onActivityResult accepts.
                startActivityForResult(intent, 411);
            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the two buttons directly instead of checkedId, so checking rbNo, or any
                // state where neither button is checked, gives "".
                if (rbMale.isChecked()) {
                    sex = "true";
                } else if (rbFeMale.isChecked()) {
                    sex = "false";
                } else {
                    sex = "";
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    // Disabling the button blocks repeat submits. Both callbacks enable it again
                    // and close the loading dialog.
                    btnSubmit.setEnabled(false);
                    loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "提交中...");
                    GetBuilder formBuilder = OkHttpUtils.get();
                    formBuilder.url("https://shop.example/orderApiController/updateAddress");
                    formBuilder.addParams("addressStr", txtAddress.getText().toString().trim());
                    formBuilder.addParams("addressDetail", edittxtDetailAddress.getText().toString().trim());
                    formBuilder.addParams("addressId", addressBean.getId() + "");
                    formBuilder.addParams("isDefault", isDefault + "");
                    formBuilder.addParams("latitudes", latitude + "");
                    formBuilder.addParams("longitude", longitude + "");
                    formBuilder.addParams("phone", edittxtPhone.getText().toString().trim());
                    formBuilder.addParams("receive", edittxtName.getText().toString().trim());
                    formBuilder.addParams("sex", sex + "");
                    formBuilder.build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(context, "网络未连接，请稍后重试");
                            btnSubmit.setEnabled(true);
                            DialogUtils.closeDialog(loadingDialog);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // optString returns "" when msg is missing, so only an exact
                                // "success" counts as saved.
                                if (jsonObject.optString("msg").equals("success")) {
                                    ToastUtil.showToast(context, "修改成功");
                                    // Result 451 lets the caller tell a saved edit apart from
                                    // leaving through the title bar's back action, which sets no
                                    // result.
                                    setResult(451);
                                    finish();
                                } else {
                                    ToastUtil.showToast(context, "修改失败,请稍后重试");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(context, "修改失败,请稍后重试");
                            }
                            // This runs after success, after a failure message and after a parse
                            // error alike, so the button and dialog are always restored once a
                            // response arrives.
                            btnSubmit.setEnabled(true);
                            DialogUtils.closeDialog(loadingDialog);
                        }
                    });
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the listener passed to this dialog, so
                // nothing happens until the user confirms.
                DialogUtils.createDialogBox(context, "确认删除地址吗？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only an explicit "success" message counts as
                                // deleted. Finishing sets no result, so the caller gets the
                                // default canceled result.
                                PostFormBuilder paramsBuilder = OkHttpUtils.post();
                                paramsBuilder.url("https://shop.example/userWare/deleteUserAddress");
                                // The id alone identifies the address to delete.
                                paramsBuilder.addParams("addressId", String.valueOf(addressBean.getId()));
                                paramsBuilder.build().execute(new StringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.optString("msg").equals("success")) {
                                                ToastUtil.showToast(context, "删除成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast(context, "删除失败,请稍后重试");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(context, "删除失败,请稍后重试");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Both checks always run, so both messages can appear at once. For example, a blank name and
     * the phone "123" show two toasts and return false.
     */
    public final boolean validateForm() {
        // True only when the address, detail and name fields are all non-blank after trimming.
        boolean isTxtEmpty = !txtAddress.getText().toString().trim().isEmpty()
                && !edittxtDetailAddress.getText().toString().trim().isEmpty()
                && !edittxtName.getText().toString().trim().isEmpty();
        // The phone is trimmed before matching, so " 13812345678 " passes.
        boolean isPhoneNumber = !edittxtPhone.getText().toString().trim().isEmpty()
                && isValidPhone(edittxtPhone.getText().toString().trim());
        if (!isTxtEmpty) {
            isTxtEmpty = false;
            ToastUtil.showToast(context, "信息不完全");
        }
        if (!isPhoneNumber) {
            isPhoneNumber = false;
            ToastUtil.showToast(context, "请输入正确的手机号码");

        }
        return isTxtEmpty && isPhoneNumber;
    }

    /**
     * 手机号验证
     *
     * @return 验证通过返回true
     */
    public static boolean isValidPhone(String str) throws PatternSyntaxException {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Needs exactly 11 digits: a listed three-digit prefix followed by 8 digits. For example,
        // "13812345678" matches, while "15412345678" fails because 154 is excluded and
        // "14612345678" fails because only 145 and 147 are allowed under 14.
        p = Pattern.compile("^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker answers with two result codes that use different extra keys. Code 12 uses
        // locate, latitudesA and longitudeA. Code 103 uses currentAddress, latitudes and
        // longitude. Any other result leaves the address and coordinates unchanged.
        if (requestCode == 411 && resultCode == 12 && data != null) {
            String locate = data.getStringExtra("locate");
            txtAddress.setText(locate);
            latitude = data.getStringExtra("latitudesA");
            longitude = data.getStringExtra("longitudeA");
        }
        if (requestCode == 411 && resultCode == 103 && data != null) {
            String currentAddress = data.getStringExtra("currentAddress");
            txtAddress.setText(currentAddress);
            latitude = data.getStringExtra("latitudes");
            longitude = data.getStringExtra("longitude");
        }
    }
}
