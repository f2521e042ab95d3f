// Stands in for AppUpdate 2.x (com.azhon.appupdate): follows the APK download (called on the main thread).
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max and progress in bytes; max is -1 when the server gives no length. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
