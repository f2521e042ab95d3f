/*
 * Shows the contact-support screen, which has a row that opens a WeChat mini program page, a
 * hotline row that opens the phone dialer with severPhone, and a list of common questions fetched
 * from the server. initView stores the context, starts the question request and attaches the
 * listeners. The list is filled only when the POST response arrives and reports success. Tapping
 * an entry then opens ProblemActivity with that entry's question and answer.
 */
package com.dorvenix.sxd.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.bar.TitleBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.bean.user.UserContactBeanData;
import com.dorvenix.sxd.user.adapter.ContactQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import app.base.SxdApplication;
import com.hjq.bar.OnTitleBarListener;

import okhttp3.Call;

/**
 * describe：联系客服
 */
public class ContactCustomerActivity extends BaseActivity {

    /**
     * Set first in initView, because the toasts, the layout manager and the intents built later
     * all use it.
     */
    public Context context;
    public ContactQuickAdapter adapter;
    /**
     * Number used by the hotline row; it is prefixed with "tel:" to build the dial URI.
     */
    public String severPhone="4000000000";
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.ll_onlinekefu)
    public LinearLayout llOnlinekefu;
    @BindView(R.id.ll_hotphone)
    public LinearLayout llHotphone;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_customer;
    }

    @Override
    public void initView() {
        context=this;
        loadQuestions();
        initListeners();
    }

    public final void initListeners() {
        // Only onLeftClick closes the screen; onTitleClick and onRightClick do nothing.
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
        llOnlinekefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat API object comes from the application. If the WeChat app is not
                // installed, a toast is shown and no request is sent.
                if (!SxdApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(context, "未安装微信客户端");
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";// 填小程序原始id
                req.path = "classes/mine/question/question?load=app";// 拉起小程序页面的路径
                // The release type opens the published mini program rather than a development or
                // trial build.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                SxdApplication.wxApi.sendReq(req);
            }
        });
        llHotphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only puts the number into the dialer and leaves placing the call to
                // the user, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + severPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public final void loadQuestions() {  //获取问题列表
        // The request carries only the URL, with no form parameters.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.shop.example/userLogin/getUserQuestion");
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network or server failure only a toast appears, and the question list stays
                // empty.
                ToastUtil.showToast(context,"服务器走丢了");
            }

            @Override
            public void onResponse(String response, int i) {
                // The JSON body is mapped onto UserContactBeanData, and its msg field decides
                // whether the list is built.
                final UserContactBeanData bean = JSON.parseObject(response, UserContactBeanData.class);
                String msg = bean.getMsg();
                // Only the exact text "success!" fills the list. Any other msg leaves the screen
                // without questions and without a message.
                if (msg.equals("success!") && !msg.isEmpty()) {//步骤成功&&不为空

                    // The adapter and layout manager are created inside the success path, so the
                    // RecyclerView has neither until a successful response arrives.
                    adapter = new ContactQuickAdapter(R.layout.item_merchant_contact,bean.getResult());
                    recyclerview.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                    //设置为垂直布局,这也是默认的
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    //设置布局管理器
                    recyclerview.setLayoutManager(linearLayoutManager);
                    // The lambda's adapter parameter hides the field of the same name. Question
                    // and answer are read from bean's result list at the tapped position, which is
                    // the same list the adapter was given, and they are passed under the keys
                    // QUESTION and ANSWER.
                    adapter.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent(context, ProblemActivity.class);
                        intent.putExtra("QUESTION",bean.getResult().get(position).getQuestion());
                        intent.putExtra("ANSWER",bean.getResult().get(position).getAnswer());
                        startActivity(intent);
                    });

                }
            }
        });
    }
}
