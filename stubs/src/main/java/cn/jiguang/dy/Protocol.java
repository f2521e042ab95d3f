// Stand-in for JCore's Protocol: holds the application context the push SDK was started with.
package cn.jiguang.dy;

import android.content.Context;

public class Protocol {

    /** Set by JPushInterface.init. */
    public static Context mContext;
}
