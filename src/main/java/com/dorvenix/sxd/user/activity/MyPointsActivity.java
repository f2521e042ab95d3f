/*
 * Shows the user's points: initView starts loadPointInfo and wires the title bar's back action.
 * loadPointInfo loads a fixed background image into ivBg, then posts the current userId as a form
 * parameter and, on a response, copies deduction, point and info from the JSON body into the text
 * views.
 */
package com.dorvenix.sxd.user.activity;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;

import app.base.SxdApplication;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPointsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point1)
    TextView tvPoint1;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }


    @Override
    public void initView() {
        loadPointInfo();
        setListeners();
    }
    private void loadPointInfo() {
        Glide.with(activityContext).load("https://static.market.example/files/images/jifentupian.png").into(ivBg);
        String url = "https://api.market.example/userLogin/getUserPoint";
        PostFormBuilder formBuilder = OkHttpUtils.post();
        formBuilder.url(url);
        // Concatenating with an empty string turns userId into its text form for the form
        // parameter.
        formBuilder.addParams("userId", SxdApplication.userId + "");
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    //从返回的JSON中获取指定节点值
                    JSONObject resultObj = new JSONObject(response);
                    // optString returns an empty string for a missing key, so an absent field
                    // shows as an empty value; only a body that is not a JSON object reaches the
                    // catch, which leaves the views unchanged.
                    String deduction = resultObj.optString("deduction");
                    String point = resultObj.optString("point");
                    String info = resultObj.optString("info");
                    // point is written twice, after a label in tvPoint and alone in tvPoint1;
                    // deduction gets a yuan sign in front.
                    tvPoint.setText("当前鲜豆:" + point) ;
                    tvPoint1.setText(point) ;
                    tvDeduction.setText("¥" + deduction);
                    // An empty or missing info hides the line; otherwise the text replaces the
                    // layout's content and the view's visibility is left as it was.
                    if (info.isEmpty()) {
                        tvInfo.setVisibility(View.GONE);
                    } else {
                        tvInfo.setText(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }
    private void setListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }
}
