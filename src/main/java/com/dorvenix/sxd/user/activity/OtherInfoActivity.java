/*
 * Shows the installed app version, opens several information screens, and checks a server for a
 * newer build. Tapping the check-update row opens a loading dialog and posts the current version
 * code. The JSON reply either shows an up-to-date toast or passes the new build's details to a
 * shared download manager. That manager's progress is shown in an on-page progress bar. initView
 * must run initVersionInfo before any click so currentVersionCode is filled in, and loadingDialog
 * is shared between the click handler and the request callbacks, which close it.
 */
package com.dorvenix.sxd.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.hjq.bar.TitleBar;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.utils.APKVersionCodeUtils;
import com.dorvenix.sxd.utils.DialogUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.azhon.appupdate.manager.DownloadManager;
import com.hjq.bar.OnTitleBarListener;

import java.io.File;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherInfoActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.tv_version_number)
    public TextView tvVersionNumber;
    @BindView(R.id.ll_about_us)
    public LinearLayout llAboutUs;
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.ll_privacy)
    public LinearLayout llPrivacy;
    @BindView(R.id.ll_qualification)
    public LinearLayout llQualification;
    @BindView(R.id.ll_check_update)
    public LinearLayout llCheckUpdate;

    @BindView(R.id.tv_check_update_version)
    public TextView tvCheckUpdateVersion;

    /**
     * Sits inside llProgressBar; the download listener in startUpdate shows and hides that
     * container rather than the bar itself.
     */
    @BindView(R.id.number_progress_bar)
    public NumberProgressBar progressBar;
    @BindView(R.id.ll_progress_bar)
    public LinearLayout llProgressBar;
    /**
     * Assigned only in startUpdate; stays null until an update is started.
     */
    public DownloadManager appUpdater;
    public Context context;
    /**
     * Set from the installed package in initVersionInfo; sent to the server and compared with the
     * server's code.
     */
    public int currentVersionCode;
    /**
     * Created anew on each check-update tap, replacing any earlier dialog held here, and closed by
     * the response and error handlers.
     */
    public Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    public void initView() {
        // Kept in a field because inside the anonymous listeners below `this` is the listener, not
        // the activity.
        context = OtherInfoActivity.this;
        initVersionInfo();
        initListeners();
    }

    /**
     * Sends the version code as a string form parameter; the reply arrives later in one of the two
     * callback methods, not as a return value.
     */
    public final void checkUpdate() {
        OkHttpUtils.post()
                .url("https://app.shop.example/systemApi/getCheckUpdateApk")
                .addParams("versionCode", currentVersionCode + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reached on connection failure; the dialog is closed so the screen is not
                        // left blocked.
                        ToastUtil.showToast(context, "网络未连接，请稍后重试");
                        DialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            String msg = object.optString("msg");
                            // optInt gives 0 when the key is absent, so a reply without it never
                            // forces an upgrade through this value.
                            int isDeprecate = object.optInt("isDeprecate");
                            boolean forcedUpgrade;
                            // Only "isNew" and "isOld" are handled; for any other msg neither
                            // branch runs.
                            if (msg.equals("isNew")) {
                                JSONObject subObj = object.optJSONObject("data");
                                String apkUrl = subObj.optString("apkUrl");
                                int versionCode = subObj.optInt("versionCode");
                                String versionName = subObj.optString("versionName");
                                String apkSize = subObj.optString("apkSize");
                                JSONArray array = subObj.optJSONArray("apkDescriptionList");
                                StringBuilder descriptions = new StringBuilder();
                                // The null check lets a missing list produce an empty description.
                                // Each entry gets a trailing newline, so ["Fix A","Fix B"] becomes
                                // "Fix A\nFix B\n".
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    Object temp = array.get(i);
                                    descriptions.append(temp).append("\n");
                                }
                                String apkMD5 = subObj.optString("apkMD5");
                                forcedUpgrade  = subObj.optBoolean("forcedUpgrade");
                                // A deprecated current build forces the upgrade whatever
                                // forcedUpgrade says: isDeprecate 1 with forcedUpgrade false still
                                // yields true.
                                forcedUpgrade = isDeprecate == 1 ? true : forcedUpgrade;
                                // Closed before the update dialog opens so the two do not overlap.
                                DialogUtils.closeDialog(loadingDialog);
                                // The local check guards against an "isNew" reply that is not
                                // actually newer: current 12 and server 13 starts the update,
                                // while 13 and 13 shows the up-to-date toast.
                                if (currentVersionCode < versionCode) {
                                    startUpdate(apkUrl, versionCode, versionName, apkSize, descriptions.toString(), apkMD5, forcedUpgrade);
                                } else {
                                    ToastUtil.showToast(context, "当前已是最新版本");
                                }
                            } else if (msg.equals("isOld")) {
                                ToastUtil.showToast(context, "当前已是最新版本");
                                DialogUtils.closeDialog(loadingDialog);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DialogUtils.closeDialog(loadingDialog);
                            ToastUtil.showToast(context, "检查更新失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * Fills the version fields and both labels; the version name is shown after a fixed prefix,
     * and the code is kept for the server request.
     */
    public final void initVersionInfo() {
        String version = APKVersionCodeUtils.getVerName(this);
        currentVersionCode = APKVersionCodeUtils.getVersionCode(this);
        tvVersionNumber.setText("示例商城V" + version);
        tvCheckUpdateVersion.setText("当前版本" + version);
    }

    public final void initListeners() {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                // Unlike the rows below, this one goes through the base class's
                // startActivityChecked with false rather than plain startActivity.
                startActivityChecked(intent, false);
            }
        });

        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserAgreementActivity.class);
                startActivity(intent);
            }
        });
        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserPrivacyActivity.class);
                startActivity(intent);
            }
        });
        // The qualification row is hidden on every visit; its click listener is attached
        // regardless.
        llQualification.setVisibility(View.GONE);
        llQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QualificationActivity.class);
                startActivity(intent);
            }
        });
        llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog must exist before checkUpdate because both callbacks close it.
                loadingDialog = DialogUtils.createWeiboLoadingDialog(context, "查询中");
                checkUpdate();
            }
        });
    }

    /**
     * Builds an update configuration, applies it and the build details to the shared download
     * manager, and then starts the download.
     */
    public final void startUpdate(String apkUrl, int versionCode, String versionName,
                             String apkSize, String description, String apkMD5, boolean forcedUpgrade) {
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setEnableLog(false);
        configuration.setJumpInstallPage(true);
        configuration.setDialogButtonTextColor(Color.WHITE);
        configuration.setShowNotification(true);
        configuration.setShowBgdToast(false);
        // A forced upgrade passes the flag combined from forcedUpgrade and isDeprecate in
        // checkUpdate.
        configuration.setForcedUpgrade(forcedUpgrade);
        configuration.setButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onButtonClick(int id) {

            }
        });
        // Mirrors download progress in the on-page progress bar
        configuration.setOnDownloadListener(new OnDownloadListener() {
            // Converts the raw count to a percentage against a fixed maximum of 100.
            @Override
            public void downloading(int max, int progress) {
                progressBar.setMax(100);
                // Dividing as double avoids integer division: progress 512 of max 2048 gives 0.25
                // × 100 = 25, where int division would give 0.
                progressBar.setProgress((int) ((double) progress / max * 100.0));
            }

            @Override
            public void cancel() {
                // Cancel, done and error all hide the progress container, so it is visible only
                // between start() and one of those endings.
                llProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void start() {
                llProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void done(File apk) {
                llProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void error(Exception e) {
                llProgressBar.setVisibility(View.GONE);
            }
        });
        // getInstance returns a shared manager, so every setter below overwrites values left by
        // any earlier call.
        appUpdater = DownloadManager.getInstance(this);
        // The file name carries the version name, so versionName "2.1.0" gives a name ending in
        // "2.1.0.apk".
        appUpdater.setApkName("示例商城" + versionName + ".apk");
        appUpdater.setApkUrl(apkUrl);
        appUpdater.setSmallIcon(R.mipmap.tubiao);
        appUpdater.setShowNewerToast(true);
        appUpdater.setConfiguration(configuration);
        appUpdater.setApkVersionCode(versionCode);
        appUpdater.setApkVersionName(versionName);
        appUpdater.setApkSize(apkSize);
        appUpdater.setAuthorities(getPackageName());
        appUpdater.setApkDescription(description);
        // Called last so the transfer starts with every setting above already applied.
        appUpdater.download();
    }
}
