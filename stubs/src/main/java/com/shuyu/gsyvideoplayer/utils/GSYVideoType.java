// Stands in for GSYVideoPlayer 6 (com.shuyu.gsyvideoplayer): how every player scales its video.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Keeps the video's aspect ratio inside the player. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Stretches the video over the whole player. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
