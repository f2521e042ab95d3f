// Stand-in for Sophix's SophixManager: there is no patch server here, so no patch is ever loaded.
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;

import java.util.List;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    /** The code reported when the server has no newer patch. */
    public static final int CODE_REQ_NOUPDATE = 6;

    public PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public SophixManager setTags(List<String> tags) {
        return this;
    }

    /** No patch is stored on this install, so there is none to load. */
    public void initialize() {
    }

    /** Reports to the listener that there is no new patch. */
    public void queryAndLoadNewPatch() {
        if (listener != null) {
            listener.onLoad(0, CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }

    /** No patch is stored, so there is nothing to remove. */
    public void cleanPatches() {
    }
}
