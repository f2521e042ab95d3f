/*
 * Sets up the Sophix hot-patch manager while the application context is attached, before the real
 * application named on the nested stub runs. attachBaseContext calls the parent first and then
 * initSophix, which reads the installed version name, configures the shared SophixManager
 * singleton and registers a load listener before initialize. The listener reacts to patch result
 * codes: 12 ends the process, 13 clears stored patches, and any other code is ignored.
 */
package com.dorvenix.sxd.sophix;

import android.content.Context;
import android.support.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import app.base.SxdApplication;

/**
 * 全量替换的Application
 */
public class SophixStubApplication extends SophixApplication {

    @Keep
    @SophixEntry(SxdApplication.class)
    public static class RealApplicationStub {

    }

    @Override
    public void attachBaseContext(Context base) {
        // The parent must attach the context first, because initSophix uses getPackageManager and
        // getPackageName, which need it.
        super.attachBaseContext(base);
        initSophix();
    }
    public final void initSophix() {
        final SophixManager instance = SophixManager.getInstance();
        // This value is kept when the package lookup throws; the exception is swallowed, so Sophix
        // is still initialised with "0.0.0" as the version.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_ID_SECRET", "YOUR_APP_SECRET", "YOUR_RSA_SECRET")
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // Only codes 12 and 13 trigger an action, and code 1 is noted as needing
                        // none.
                        if (code == 1) {
                            // 1: 无需处理
                        } else if (code == 12) {
                            // 12: 安全结束进程
                            SophixManager.getInstance().killProcessSafely();
                        } else if (code == 13) {
                            // 13: 清空本地补丁
                            SophixManager.getInstance().cleanPatches();
                        }
                    }

                }).initialize();
    }
}
