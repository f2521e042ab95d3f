// Stands in for AppUpdate 2.x (com.azhon.appupdate): offers a newer APK in a dialog, downloads it and opens the installer.
package com.azhon.appupdate.manager;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFICATION_ID = 1011;
    private static DownloadManager instance;

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName = "", apkUrl = "", apkVersionName = "", apkSize = "", apkDescription = "", authorities = "";
    private int smallIcon = -1;
    private int apkVersionCode = Integer.MIN_VALUE;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    public static DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /** The FileProvider authority the installer gets the APK from. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Offers the update when apkVersionCode is newer than the installed version. */
    public void download() {
        // Parameters are not checked here. An empty apkUrl or apkName goes on to the download,
        // which fails into listener.error, and an unset smallIcon falls back to the system
        // download icon. AppUpdate instead logs an error and downloads nothing.
        long current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            current = 0;
        }
        if (apkVersionCode > current) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(LinearLayout parent, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(0xFF333333);
        view.setPadding(0, dp(4), 0, dp(4));
        parent.addView(view);
        return view;
    }

    /**
     * The dialog is laid out in code with fixed colours and texts; AppUpdate shows its own dialog
     * layout, whose image and button colour its configuration can change.
     */
    private void showDialog() {
        final boolean forced = configuration.isForcedUpgrade();
        final OnButtonClickListener buttonListener = configuration.getButtonClickListener();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(16), dp(20), dp(16));
        text(root, "发现新版本 v" + apkVersionName, 18).setTypeface(Typeface.DEFAULT_BOLD);
        if (!apkSize.isEmpty()) text(root, "新版本大小：" + apkSize, 14);
        text(root, apkDescription, 14);
        final NumberProgressBar progressBar = new NumberProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(-1, -2));
        final Button update = new Button(context);
        update.setText("升级");
        update.setTextColor(configuration.getDialogButtonTextColor());
        update.setBackgroundColor(0xFFFF5722);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(40));
        lp.topMargin = dp(12);
        root.addView(update, lp);
        TextView cancel = text(root, "以后再说", 14);
        cancel.setGravity(android.view.Gravity.CENTER);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) buttonListener.onButtonClick(OnButtonClickListener.CANCEL);
                dialog.dismiss();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object apk = update.getTag();
                if (apk instanceof File) {
                    install((File) apk);
                    return;
                }
                if (buttonListener != null) buttonListener.onButtonClick(OnButtonClickListener.UPDATE);
                if (forced) {
                    // A forced update keeps the dialog open with the progress, then offers to install.
                    update.setEnabled(false);
                    update.setText("正在下载");
                    progressBar.setVisibility(View.VISIBLE);
                    startDownload(progressBar, update);
                } else {
                    dialog.dismiss();
                    startDownload(null, null);
                }
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(!forced);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (dialog.getWindow() != null) dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, -2);
    }

    private void log(String message) {
        if (configuration.isEnableLog()) Log.d(TAG, message);
    }

    private void startDownload(final NumberProgressBar dialogBar, final Button dialogButton) {
        // There is no cancel method here, so OnDownloadListener.cancel is never called, whereas
        // AppUpdate's manager can cancel a running download.
        if (downloading) return;
        downloading = true;
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final Context appContext = context.getApplicationContext();
        if (configuration.isShowBgdToast() && dialogBar == null) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) listener.start();
        notifyProgress(appContext, "开始下载", "可稍后查看下载进度", 0, null);
        log("download " + apkUrl);
        final File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
        // The download runs on a plain thread in this process rather than in the library's
        // download service, and it starts from byte zero each time with no breakpoint resume.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(dir, apkName);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " for " + apkUrl);
                    }
                    final int max = connection.getContentLength();
                    int done = 0, lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = max > 0 ? (int) (done * 100L / max) : -1;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                final int progress = done;
                                final int shown = percent;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) listener.downloading(max, progress);
                                        if (dialogBar != null) dialogBar.setProgress(shown);
                                        notifyProgress(appContext, "正在下载新版本", shown >= 0 ? shown + "%" : "", shown, null);
                                    }
                                });
                            }
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            log("done " + apk);
                            if (listener != null) listener.done(apk);
                            notifyProgress(appContext, "下载完成", "点击进行安装", -1, installIntent(apk));
                            if (dialogButton != null) {
                                dialogButton.setTag(apk);
                                dialogButton.setText("点击安装");
                                dialogButton.setEnabled(true);
                            }
                            if (configuration.isJumpInstallPage()) install(apk);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloading = false;
                            log("error " + e);
                            if (listener != null) listener.error(e);
                            notifyProgress(appContext, "下载出错", "请稍后重试", -1, null);
                            if (dialogButton != null) {
                                dialogButton.setText("升级");
                                dialogButton.setEnabled(true);
                            }
                        }
                    });
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    /** null when the APK cannot be handed on (no FileProvider for the authorities). */
    private Intent installIntent(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authorities, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
        } catch (RuntimeException e) {
            log("no FileProvider for " + authorities + ": " + e);
            return null;
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    private void install(File apk) {
        Intent intent = installIntent(apk);
        if (intent == null) return;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            log("cannot open the installer: " + e);
        }
    }

    /** percent -1 shows no progress line; install makes a tap on the notification open the installer. */
    private void notifyProgress(Context appContext, String title, String text, int percent, Intent install) {
        if (!configuration.isShowNotification()) return;
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL)
                .setSmallIcon(smallIcon != -1 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setAutoCancel(install != null);
        if (percent >= 0 && install == null) builder.setProgress(100, percent, false);
        if (install != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, 0, install,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
