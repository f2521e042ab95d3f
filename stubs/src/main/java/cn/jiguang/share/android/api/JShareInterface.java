// Stand-in for JShare's JShareInterface: no share client is installed here, so every share reports an error.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {

    /** The action code reported with a share. */
    public static final int ACTION_SHARE = 9;
    /** The error code reported when the platform's client is not installed. */
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    /** Reports through onError, on the main thread, that the platform's client is not installed. */
    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                        new Throwable(platform.getName() + " 客户端未安装"));
            }
        });
    }
}
