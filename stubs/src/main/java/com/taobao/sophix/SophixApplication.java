// Stand-in for Sophix's proxy application: loads no patch; creates the real Application named by the @SophixEntry class and hands it attachBaseContext and onCreate.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    /** The Application named by the nested @SophixEntry class, or null when there is none. */
    public Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (Class<?> c : getClass().getDeclaredClasses()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry == null) {
                continue;
            }
            try {
                realApplication = entry.value().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(realApplication, base);
            } catch (Exception e) {
                throw new RuntimeException("cannot start " + entry.value().getName(), e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }
}
