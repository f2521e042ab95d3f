/*
 * Shows the user's own invite code and a QR code built from an invite URL, and lets the user copy
 * the code, save a rendered QR page, open the rules screen and submit an inviter's code. initView
 * hides the invite-input and parent-code rows, loads the header image, inflates an offscreen QR
 * page, requests the invite info and attaches the listeners. The invite-info reply fills
 * inviteCode, inviteUrl and showInvite, reveals the rows the server allows, and only then builds
 * the QR bitmap. The save button therefore relies on that reply having arrived first.
 */
package com.dorvenix.sxd.user.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.king.zxing.util.CodeUtils;
import com.loopj.android.image.SmartImageView;
import com.bumptech.glide.Glide;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.SystemUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.invite.InviteCodeBindCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的邀请
 */
public class MyInviteCodeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.siv_head_bg)
    public SmartImageView sivHeadBg;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.btn_copy)
    public Button btnCopy;
    @BindView(R.id.siv_code)
    public SmartImageView sivCode;
    @BindView(R.id.btn_save_to_phone)
    public Button btnSaveToPhone;
    @BindView(R.id.tv_promotion_rule)
    public TextView tvPromotionRule;
    @BindView(R.id.et_invite_code)
    public TextView etInviteCode;
    @BindView(R.id.btn_complete)
    public Button btnComplete;
    @BindView(R.id.ll_print_code)
    public LinearLayout llPrintCode;
    @BindView(R.id.ll_father_code)
    public LinearLayout llFatherCode;
    @BindView(R.id.tv_father_code)
    public TextView tvFatherCode;

    /**
     * Set to the activity itself in initView; used for toasts, Glide and intents, and returned by
     * getContext.
     */
    public Context context;
    public Bitmap qrCodeBitmap;
    /**
     * Offscreen page inflated once; the save handler puts the QR bitmap and code into it before
     * rendering it to a bitmap.
     */
    public View qrCodeView;
    public Bitmap logoBitmap;

    public String inviteCode;//邀请码
    public String inviteUrl;//邀请url
    /**
     * Server flag that decides whether the row for entering an inviter's code is shown; it stays
     * false until a reply sets it.
     */
    public boolean showInvite;//是否显示输入邀请码

    @Override
    public void initView() {
        context = this;
        //初始化数据
        showInvite = false;
        // Both optional rows start hidden, so neither appears if the request fails.
        llPrintCode.setVisibility(View.GONE);
        llFatherCode.setVisibility(View.GONE);
        //加载头部背景
        Glide.with(context)
                .load("https://static.freshmart.example/files/yaoqingtupian.png")
                .into(sivHeadBg);
        //初始化二维码view
        qrCodeView = getLayoutInflater().inflate(R.layout.qrcode_page, null, false);
        loadInviteInfo();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite_code;
    }

    public final void loadInviteInfo(){
        // Posted without parameters; a network error only shows a toast, leaving the code text and
        // QR image empty.
        OkHttpUtils.post().url("https://app.freshmart.example/userWare/getInviteCodeByUserId")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context,"网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status reads as -10, which leads to the error toast that shows the
                    // number.
                    int status = jsonObject.optInt("status", -10);
                    if (status == 0) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        inviteCode = result.optString("inviteCode");
                        inviteUrl = result.optString("URL");
                        showInvite = result.optBoolean("showInvite");
                        if (showInvite){
                            llPrintCode.setVisibility(View.VISIBLE);
                        }else {
                            llPrintCode.setVisibility(View.GONE);
                        }
                        JSONObject parentUser = result.optJSONObject("parentUser");
                        // The parent row appears only when parentUser exists and its inviteCode is
                        // non-empty; nothing here hides it again.
                        if (parentUser!=null){
                            String fatherInviteCode = parentUser.optString("inviteCode");
                            if (!fatherInviteCode.isEmpty()){
                                tvFatherCode.setText(fatherInviteCode);
                                llFatherCode.setVisibility(View.VISIBLE);
                            }
                        }
                        //设置邀请码
                        tvCode.setText(inviteCode);
                        //生成邀请码图片
                        generateQrCode();
                    } else {
                        ToastUtil.showToast(context,"未知错误"+status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON leaves every field as it was and shows a parse-failure toast.
                    ToastUtil.showToast(context,"数据解析失败，请稍后重试");
                }
            }
        });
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
        tvPromotionRule.setOnClickListener(view -> {
            startActivity(new Intent(context, PromotionRuleActivity.class));
        });
        // Copies the displayed text, trimmed, rather than the inviteCode field, under the clip
        // label "sxdInviteCode".
        btnCopy.setOnClickListener(view -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("sxdInviteCode", tvCode.getText().toString().trim());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast(context,"复制成功");
        });
        btnSaveToPhone.setOnClickListener(view -> {
            //将生成的二维码添加到qrCodeView上，然后转化为bitmap
            ((SmartImageView)qrCodeView.findViewById(R.id.siv_code)).setImageBitmap(qrCodeBitmap);
            ((TextView) qrCodeView.findViewById(R.id.tv_code)).setText(inviteCode);
            //生成bitmap
            DisplayMetrics displayMetrics = SystemUtils.getWindowDisplayMetrics(context);
            // The render size is the full window width by the window height minus the status bar,
            // the action bar and the dp_0 dimension.
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels - SystemUtils.getStatusBarHeight(context) -
                    SystemUtils.getActionBarHeight(context) - getResources().getDimensionPixelSize(R.dimen.dp_0);
            // The activity, the filled page and the computed size are passed to
            // SystemUtils.getBitmapFromView; its return value is not used here.
            SystemUtils.getBitmapFromView(this,qrCodeView,width,height);
        });
        btnComplete.setOnClickListener(view -> {
            // Only an empty string is rejected; the code is sent exactly as typed, without
            // trimming, and the reply is handled by InviteCodeBindCallback with this activity.
            if (etInviteCode.getText().toString().isEmpty()){
                ToastUtil.showToast(context,"邀请码不能为空");
                return;
            }
            //提交邀请码
            OkHttpUtils.post().url("https://app.freshmart.example/userLogin/bindingInviter")
                    .addParams("inviteCode",etInviteCode.getText().toString())
                    .build().execute(new InviteCodeBindCallback(MyInviteCodeActivity.this));
        });
    }

    /**
     * 生成二维码
     */
    @SuppressLint("InflateParams")
    public final void generateQrCode(){
        //获取二维码logo
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sxdlogo);
        //根据邀请url生成二维码
        qrCodeBitmap = CodeUtils.createQRCode(inviteUrl, 260, logoBitmap);
        // The QR code is built from inviteUrl at size 260 with the app logo, shown on screen and
        // kept in qrCodeBitmap for the save handler.
        sivCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Static accessor for the stored context, which is null until initView has run.
     */
    public static Context getContext(MyInviteCodeActivity activity) {
        return activity.context;
    }
}
