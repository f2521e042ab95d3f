/*
 * Shows one question and its answer. The question text, taken from the launching intent, becomes
 * the title bar text, and the answer is rendered from HTML into a text view.
 */
package com.dorvenix.sxd.user.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;

import com.hjq.bar.OnTitleBarListener;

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
        // Both values come from intent extras under the keys "QUESTION" and "ANSWER"; the
        // launching screen must supply them.
        question = getIntent().getStringExtra("QUESTION");
        answer = getIntent().getStringExtra("ANSWER");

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

        // From API 24 the mode-taking overload is used; older releases only offer the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            htmlText = Html.fromHtml(answer, Html.FROM_HTML_MODE_LEGACY);
        } else {
            htmlText = Html.fromHtml(answer);
        }


        titlebar.setTitle(question);
        tvProblem.setText(htmlText);
    }
}
