/*
 * Keeps one process-wide state integer in an instance created when the class loads, and offers a
 * null-safe test of whether an activity can still be shown.
 */
package app.base;

import android.app.Activity;

/**
 * 进程状态：-1 表示进程被重建（未经过启动页），启动页把它设为 1
 */
public class AppStateHolder {

    public static final AppStateHolder INSTANCE = new AppStateHolder();
    public int state = -1;

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 页面为空、正在关闭或已销毁时返回 true
     */
    public static boolean isActivityGone(Activity activity) {
        // The null check runs first, so a null activity returns true without calling either
        // method.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
