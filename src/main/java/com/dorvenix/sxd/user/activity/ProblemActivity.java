package com.dorvenix.sxd.user.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import g.m.a.b;

public class ProblemActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_problem)
    public TextView tvProblem;
    public String question;
    public String answer;
    public CharSequence htmlText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {
        question = getIntent().getStringExtra("QUESTION");
        answer = getIntent().getStringExtra("ANSWER");

        titlebar.a(new b() {
            @Override
            public void a(View v) {

            }

            @Override
            public void b(View v) {

            }

            @Override
            public void c(View v) {
                finish();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(answer, Html.FROM_HTML_MODE_LEGACY);
        } else {
            htmlText = Html.fromHtml(answer);
        }


        titlebar.c(question);
        tvProblem.setText(htmlText);
    }
}
