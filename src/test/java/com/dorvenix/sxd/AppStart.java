package com.dorvenix.sxd;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app from the manifest's launcher activity against the API stand-in, lets it go on as a
 * device would for a while (following every screen it opens), then prints the screen on top and its texts and
 * saves it as target/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        if (System.getProperty("sxd.location") == null) {
            System.setProperty("sxd.location", "29.8750,121.5480");
        }
        Application app = RuntimeEnvironment.getApplication();
        // A device that has opened the app before (-Dstart.firstRun=true shows the first-run intro instead).
        app.getSharedPreferences("FirstInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("sxd_first_open", !Boolean.getBoolean("start.firstRun")).commit();
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity top = show(launcher);
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> false, 200);
            Intent next = shadowApp.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = show(next);
            }
        }
        System.out.println("On screen: " + top.getClass().getName());
        for (String text : texts(top)) {
            System.out.println("  " + text);
        }
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static Activity show(Intent intent) throws Exception {
        System.out.println("Started " + intent.getComponent().getClassName());
        return start(intent);
    }
}
