package com.dorvenix.sxd.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** User-centre screens, run by the seed user logged in the way LoginActivity.saveUserInfo stores a user, past the splash. */
public abstract class UserTestBase extends AppTestBase {

    public JSONObject me;

    @Before
    public void logInSeedUser() {
        me = logIn(ApiServer.state().user(1));
    }

    public static JSONObject logIn(JSONObject user) {
        logInAs(user);
        return user;
    }

    /** A second user of the stand-in, registered at the given time. */
    public static JSONObject friend(String createTime) {
        JSONObject f = ApiServer.o("id", 2, "phone", "13900000002", "nickname", "鲜友0002", "inviteCode", "SX1002", "points", 0,
                "money", 0.0, "extractRedPacket", 0.0, "createTime", createTime, "parentUserId", 0, "token", "");
        ApiServer.state().users.add(f);
        return f;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the activity just started, checking its type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Runs posted work and a frame, so lists lay out their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static boolean shows(Activity a, String text) throws Exception {
        return waitFor(() -> {
            settle();
            return texts(a).contains(text);
        });
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Waits for a toast with the text, then forgets the toasts so far. */
    public static boolean toast(String text) throws Exception {
        boolean shown = waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        return shown;
    }

    /** Waits for an android.app.AlertDialog on screen. */
    public static AlertDialog dialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static boolean dialogSays(String text) throws Exception {
        return texts(dialog().getWindow().getDecorView()).contains(text);
    }
}
