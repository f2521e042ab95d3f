/*
 * Shows the invite screen. initView loads a banner, a total user count and the current user's
 * invitee list, then wires the title bar, the invite-code link and the invite button. The invite
 * button checks that WeChat is installed, may request storage permissions, and loads a share image
 * with Glide into an InviteShareTarget built from this activity. Share outcomes reach
 * shareListener, which posts text to handler so that the toast is shown on the thread that created
 * the activity. The rules popup lives in popWindow, which is replaced each time the popup opens.
 */
package com.dorvenix.sxd.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.utils.Logger;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.InviteListBeanData;
import com.dorvenix.sxd.user.adapter.InviteListQuickAdapter;
import com.dorvenix.sxd.utils.CustomPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import app.invite.InviteShareTarget;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.btn_invite)
    public Button btnInvite;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_inivite_bg)
    public ImageView iv_inivite_bg;
    @BindView(R.id.tv_user_count)
    public TextView tvUserCount;
    @BindView(R.id.tv_look_invite_code)
    public TextView tvLookInviteCode;
    /**
     * Set to this in initView. The handler, the network callbacks and the popup code all read it,
     * so they must not run before initView.
     */
    public Context context;

    /**
     * Starts as an empty list in initView and is replaced wholesale by a parsed response; a failed
     * parse leaves the previous list in place.
     */
    public List<InviteListBeanData> inviteList;
    public InviteListQuickAdapter adapter;
    public CustomPopWindow popWindow;
    /**
     * Created without a Looper while the activity is being constructed, so messages are handled on
     * the main thread. Each message's obj must be a String, or the cast fails.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgStr = (String) msg.obj;
            ToastUtil.showToast(context, msgStr);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        context = this;
        inviteList = new ArrayList<>();
        //设置文字下划线
        tvLookInviteCode.getPaint().setFlags(tvLookInviteCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loadData();
        initListeners();
    }

    /**
     * A right title click opens the rules popup, a left click closes the activity, and the
     * invite-code link starts MyInviteCodeActivity.
     */
    public final void initListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                showRulePopup();
            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        tvLookInviteCode.setOnClickListener(v->{
            startActivity(new Intent(context, MyInviteCodeActivity.class));
        });


        // Stops with a toast when WeChat is not installed; otherwise continues on to the image
        // load.
        btnInvite.setOnClickListener(v -> {
            if(!SxdApplication.wxApi.isWXAppInstalled()){
                ToastUtil.showToast(context,"未安装微信客户端");
                return;
            }
            // Runtime permissions exist only from API 23; below that, the manifest grant applies.
            // requestPermissions with request code 0 returns at once, so the image load below
            // proceeds in the same click whatever the user answers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permission2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
            // The decoded bitmap is delivered to an InviteShareTarget that is given this activity.
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
            bitmapRequest.load("https://static.shop.example/files/cdh/hdImageData.png");
            bitmapRequest.into(new InviteShareTarget(this));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call inflates a fresh layout and builds a new full-screen, non-focusable popup centered
     * on the banner view, then overwrites popWindow with it.
     */
    public final void showRulePopup() {
        //填充布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_invite_rule, null);
        initPopupViews(contentView);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        popWindow.showAtLocation(iv_inivite_bg, Gravity.CENTER, 0, 0);
    }

    /**
     * The listeners read popWindow when clicked, not when they are set, so they dismiss the popup
     * that showRulePopup creates right after this call. Tapping either the background container or
     * the cancel icon closes the popup.
     */
    public final void initPopupViews(View contentView) {
        LinearLayout ll_main = contentView.findViewById(R.id.ll_main);
        ImageView iv_cancel = contentView.findViewById(R.id.iv_cancel);
        ll_main.setOnClickListener(v -> {
            popWindow.dissmiss();
        });

        iv_cancel.setOnClickListener(v -> {
            popWindow.dissmiss();
        });
    }

    /**
     * Starts three independent loads whose completions can arrive in any order: the banner image,
     * the user count and the invitee list.
     */
    public final void loadData() {
        Glide.with(context).load("https://static.shop.example/files/cdh/yaoqingbanner.png").into(iv_inivite_bg);
        PostFormBuilder userCountBuilder = OkHttpUtils.post();
        userCountBuilder.url("https://api.shop.example/userLogin/getAllUserCount");
        userCountBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "网络未连接");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 0 updates the count; any other status or a parse error leaves
                    // the text as it was. For example, {"status":0,"result":{"userCount":"120"}}
                    // shows 120.
                    if (jsonObject.optInt("status") == 0) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        String userCount = result.optString("userCount");
                        tvUserCount.setText(userCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url("https://api.shop.example/couponApi/listCouponUserByParentId");
        // userId is concatenated with an empty string so that it is sent as form text.
        formBuilder.addParams("id", SxdApplication.userId + "");
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(context, "网络未连接，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The body must be a JSON array of InviteListBeanData. On a parse error the
                    // method returns before any adapter is set, so the list on screen stays empty.
                    inviteList = JSON.parseArray(response, InviteListBeanData.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // A new adapter and layout manager are made for each response, so a repeated load
                // replaces the list that is shown.
                adapter = new InviteListQuickAdapter(R.layout.item_invite, inviteList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Each callback posts a string to handler instead of showing a toast directly, so the toast
     * runs on the handler's thread whatever thread the share SDK calls back on.
     */
    public PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (null != handler) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e("jshareError", "error:" + errorCode + ",msg:" + error);
            if (null != handler) {
                Message msg = handler.obtainMessage();
                // Builds the failure text from the throwable's message and the error code. For
                // example, message "timeout" with code 3 gives 分享失败:timeout---3.
                msg.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (null != handler) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Returns the same listener instance that the given activity holds.
     */
    public static PlatActionListener getShareListener(InviteActivity activity) {
        return activity.shareListener;
    }
}
