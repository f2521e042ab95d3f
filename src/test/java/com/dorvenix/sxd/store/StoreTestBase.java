package com.dorvenix.sxd.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.dorvenix.sxd.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.base.AppStateHolder;
import app.base.SxdApplication;
import stubserver.ApiServer;

/** Helpers for the search, category and store screens: location, login, opening screens, reading lists. */
public abstract class StoreTestBase extends AppTestBase {

    /** The app has started (the splash page ran) and the home page saved its fix (the seed user's default address) in "mapInfo". */
    static void locate() {
        locate("29.8750", "121.5480");
    }

    static void locate(String lat, String lng) {
        AppStateHolder.getInstance().setState(1);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mapInfo", Context.MODE_PRIVATE).edit().putString("latitudes", lat).putString("longitude", lng)
                .putString("default_select_postcode", "330203").commit();
        SxdApplication.latitude = lat;
        SxdApplication.longitude = lng;
        SxdApplication.defaultPostcode = "330203";
    }

    /** Logs the seed user in the way LoginActivity.saveUserInfo stores a login. */
    static void logIn() {
        logInAs(ApiServer.state().user(1));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 10000);
    }

    /** The texts of each row the list shows, joined by "|". */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        if (rv.getAdapter() == null) {
            return out;
        }
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(String.join("|", texts(rv.getChildAt(i))));
        }
        return out;
    }

    /** The texts of each cell of a grid or list view, joined by "|". */
    static List<String> cells(AdapterView<?> grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            out.add(String.join("|", texts(grid.getAdapter().getView(i, null, grid))));
        }
        return out;
    }

    /** The row of the list holding the text, once it shows. */
    static View row(RecyclerView rv, String text) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            List<String> r = rows(rv);
            for (int i = 0; i < r.size(); i++) {
                if (r.get(i).contains(text)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger drawn up over the view (pull to load more). */
    static void swipeUp(View v) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 1500, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 500, 200, 0));
    }

    /** The first of the names in the text order they show, e.g. to check a sort. */
    static List<String> order(List<String> rows, String... names) {
        List<String> out = new ArrayList<>();
        for (String r : rows) {
            for (String n : names) {
                if (r.contains(n)) {
                    out.add(n);
                }
            }
        }
        return out;
    }
}
