/*
 * Shows a full-screen ad image for 3.5 seconds with a countdown skip button, then opens
 * MainActivity. onCreate reads the AD_PIC_URL and AD_WEB_PIC extras, loads the image with Glide,
 * starts the button's countdown and schedules a Timer for the same 3500 ms. The skip button or the
 * timer firing calls skipToMain; when an ad link is given, tapping the ad cancels the timer and
 * opens the link in AgentWebActivity with WELCOME_FLAG. The back key is swallowed for the whole
 * screen.
 */
package com.dorvenix.sxd.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.widget.CountdownCircleProgressBar;

import com.jaeger.library.StatusBarUtil;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.rl_welcome_main)
    public RelativeLayout rlWelcomeMain;

    /**
     * Consuming the back key keeps the user here until the countdown or a tap moves on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //当按键为返回按钮时，不执行该事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @BindView(R.id.skipBtn)
    public CountdownCircleProgressBar mCircleProgressBar;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    public String adUrl;
    public String adWebPicUrl;
    /**
     * Cancelled and nulled by the ad tap and by onDestroy; the null checks stop cancel from
     * running on a cleared field.
     */
    public Timer countdownTimer = new Timer();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure to lock the orientation is ignored so the screen still opens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {

        }
        //第一步，加载布局
        setContentView(R.layout.activity_welcome);
        //第二步，初始化butterknife
        ButterKnife.bind(this);
        //第三步，设置状态栏
        StatusBarUtil.setTransparentForImageView(this, null);
        adUrl = getIntent().getStringExtra("AD_PIC_URL");
        adWebPicUrl = getIntent().getStringExtra("AD_WEB_PIC");
        //第四步，获取并显示广告图
        Glide.with(this).load(adUrl).into(ivBg);
        //第五步，获取 CountdownCircleProgressBar
        mCircleProgressBar = (CountdownCircleProgressBar) findViewById(R.id.skipBtn);
        //第六步，设置总时间数
        mCircleProgressBar.setTimeMillis(3500);
        //第七步，开始倒计时
        mCircleProgressBar.startCountdown();
        //第八步，倒计时完成或用户点击倒计时按钮后跳到主界面
        // 用户点击跳过按钮,跳到主界面
        mCircleProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToMain();
            }
        });
        // The ad area becomes tappable only when AD_WEB_PIC is non-empty; the extra must be
        // present, as isEmpty is called on it directly.
        if (!adWebPicUrl.isEmpty()) {
            rlWelcomeMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer is cancelled first so it cannot also open MainActivity after the
                    // ad page starts.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    Intent intent = new Intent(WelcomeActivity.this, AgentWebActivity.class);
                    intent.putExtra("WEB_URL", adWebPicUrl);
                    intent.putExtra("WELCOME_FLAG", true);
                    startActivity(intent);
                    finish();
                }
            });
        }
        // The task runs on the Timer's own thread, not the UI thread, after 3500 ms.
        TimerTask timerTaskTransfer = new TimerTask() {
            @Override
            public void run() {
                //倒计时完毕之后跳到主界面
                skipToMain();
            }
        };
        countdownTimer.schedule(timerTaskTransfer, 3500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress bar's countdown and any pending timer jump once the screen is gone.
        mCircleProgressBar.running = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳到主界面
     */
    public final void skipToMain() {
        // NEW_TASK with CLEAR_TOP reuses an existing MainActivity and drops activities above it;
        // finish removes this screen so back does not return to it.
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
