package com.dorvenix.sxd.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorvenix.sxd.AppTestBase;

import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import app.base.SxdApplication;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the launch and main-shell tests: a logged-in user and a chosen place stored the way the app stores them. */
public abstract class ShellTestBase extends AppTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The place the home screen saved (mapInfo), here the seed user's default address (area 330203) unless another is given. */
    static void locate(String lat, String lng, String areaCode) {
        app().getSharedPreferences("mapInfo", Context.MODE_PRIVATE).edit().putString("latitudes", lat).putString("longitude", lng)
                .putString("default_select_postcode", areaCode).commit();
        SxdApplication.latitude = lat;
        SxdApplication.longitude = lng;
        SxdApplication.defaultPostcode = areaCode;
        System.setProperty("sxd.location", lat + "," + lng);
    }

    static void locate() {
        locate("29.8750", "121.5480", "330203");
    }

    /** Waits for a started activity that matches, dropping the others started before it; null when none comes. */
    static Intent started(Predicate<Intent> match) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                found[0] = match.test(i) ? i : null;
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    static Intent started(Class<?> type) throws Exception {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** The user agreed to the agreement popup on an earlier start. */
    static void agreed() {
        app().getSharedPreferences("FirstInfo", 0).edit().putBoolean("first_app", true).commit();
    }
}
