// Stands in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer): the player's log helper.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String log) {
        Log.e("GSYVideoPlayer", log);
    }
}
