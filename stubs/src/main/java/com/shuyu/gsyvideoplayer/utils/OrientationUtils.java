// Stands in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer): turns the screen with the device or on a full-screen click.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private static final int PORTRAIT = 0, LANDSCAPE = 1, REVERSE_LANDSCAPE = 2;

    private final Activity activity;
    private final OrientationEventListener listener;
    private int screenType = PORTRAIT;
    /** After a click the sensor is ignored until the device is held the way the click turned the screen. */
    private boolean clicked;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN || Settings.System.getInt(
                        OrientationUtils.this.activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1) {
                    return;
                }
                int type = (rotation >= 330 || rotation <= 30) ? PORTRAIT
                        : (rotation >= 240 && rotation <= 300) ? LANDSCAPE
                        : (rotation >= 60 && rotation <= 120) ? REVERSE_LANDSCAPE : -1;
                if (type < 0) return;
                if (clicked) {
                    if ((type == PORTRAIT) == (screenType == PORTRAIT)) clicked = false;
                    return;
                }
                if (type != screenType) setScreenType(type);
            }
        };
        listener.enable();
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type == PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : type == LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void setEnable(boolean enable) {
        if (enable) listener.enable();
        else listener.disable();
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        clicked = true;
        setScreenType(screenType == PORTRAIT ? LANDSCAPE : PORTRAIT);
    }

    /** Turns the screen back to portrait; returns how long the turn takes in ms (0 when already portrait). */
    public int backToProtVideo() {
        if (screenType == PORTRAIT) return 0;
        clicked = true;
        setScreenType(PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        listener.disable();
    }
}
