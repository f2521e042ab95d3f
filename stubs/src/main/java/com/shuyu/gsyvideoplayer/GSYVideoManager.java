// Stands in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer): leaves window full screen on back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    /** Closes the full-screen player of this activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        View full = ((Activity) context).findViewById(android.R.id.content)
                .findViewWithTag(StandardGSYVideoPlayer.FULLSCREEN_TAG);
        if (full instanceof StandardGSYVideoPlayer) {
            // In full screen the full-screen button takes the player back to its window.
            ((StandardGSYVideoPlayer) full).getFullscreenButton().performClick();
            return true;
        }
        return false;
    }
}
