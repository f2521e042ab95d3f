/*
 * Onboarding walkthrough built on the AppIntro pager. onCreate locks the screen to portrait and
 * registers with ActivityCollector. It then adds four welcome slides in a fixed order and styles
 * the pager: transparent status bar, separator and indicator colours, depth transition and
 * vibration on taps. The skip button and the progress buttons are hidden, and the back key is
 * consumed. onDestroy unregisters the activity from the collector.
 */
package com.dorvenix.sxd.app;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.github.paolorotolo.appintro.AppIntro;

import modules.app.core.base.ActivityCollector;
import app.base.WelcomeFirstFragment;
import app.base.WelcomeSecondFragment;
import app.base.WelcomeThirdFragment;
import com.jaeger.library.StatusBarUtil;

public class IntroActivity extends AppIntro {

    public WelcomeFirstFragment firstSlide;
    public WelcomeSecondFragment secondSlide;
    public WelcomeThirdFragment thirdSlide;
    public WelcomeFourFragment fourthSlide;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for every back key event, down or up, stops it before AppIntro or the
        // system can act on it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the orientation request is swallowed, so the intro still builds its
        // slides if the request fails.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {}

        // Paired with removeActivity in onDestroy, so the collector only holds this screen while
        // it exists.
        ActivityCollector.addActivity(this);
        //新手引导
        firstSlide = new WelcomeFirstFragment();
        secondSlide = new WelcomeSecondFragment();
        thirdSlide = new WelcomeThirdFragment();
        fourthSlide = new WelcomeFourFragment();


        // Slides appear in the order they are added here.
        addSlide(firstSlide);
        addSlide(secondSlide);
        addSlide(thirdSlide);
        addSlide(fourthSlide);

        StatusBarUtil.setTransparentForImageView(this, null);

        setSeparatorColor(Color.TRANSPARENT);
        setIndicatorColor(Color.parseColor("#3db168"), Color.parseColor("#56514B"));
        setDepthAnimation();
        // Turning off both the skip button and the progress button leaves swiping as the way to
        // move between slides.
        showSkipButton(false);
        setProgressButtonEnabled(false);

        // Vibration is enabled for button taps, with the intensity value set to 30.
        setVibrate(true);
        setVibrateIntensity(30);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityCollector.removeActivity(this);
    }

    /**
     * These overrides only delegate to AppIntro and add no behaviour.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
