/*
 * Handles a launch URI whose activity query parameter picks a screen: store, main, welcome, ware,
 * activityWare or bannerActivity. Numeric ids from the query are parsed and passed as intent
 * extras to the chosen screen, and when a required id is absent nothing is started. A launch
 * without data or without an activity parameter starts nothing either, and the activity closes
 * itself at the end of onCreate without showing any layout.
 */
package com.dorvenix.sxd.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dorvenix.sxd.base.BaseActivity;
import com.dorvenix.sxd.home.activity.ActivityGoodsInfoActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.activity.GoodsInfoActivity;
import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.type.activity.StoreListActivity;

import java.util.List;

public class ThirdLaunchActivity extends AppCompatActivity {

    public Context context;

    static {
        String tag = BaseActivity.class.getSimpleName() + "sxd第三方";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so the intents below use this activity as their context.
        context = this;
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // A plain launch without a data URI skips straight to finish.
        if (uri != null){
            String schemeURI = uri.toString();
            String scheme = uri.getScheme();
            String domain = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            List<String> pathList = uri.getPathSegments();
            String query = uri.getQuery();
            String activity = uri.getQueryParameter("activity");
            // finish() is always reached. This includes unknown values
            // and cases where a required id is missing and nothing is started.
            if (activity != null){
                // Integer.parseInt throws NumberFormatException both for text such as "abc" and
                // for numbers outside int range such as "3000000000", so either kind of id lands
                // in the catch below and nothing is started for that link.
                try {
                // Names are compared case-sensitively, so activity=Store matches none of the
                // branches.
                if (activity.equals("store")){
                    String serviceIdStr = uri.getQueryParameter("serviceId");
                    if (serviceIdStr != null){
                        int serviceId = Integer.parseInt(serviceIdStr);
                        // Android 6.0 (API 23) and later open StoreListActivity, older versions
                        // StoreActivity. Both get the same store_serviceId extra and
                        // REORDER_TO_FRONT, which brings an existing instance of that screen
                        // forward instead of creating another.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            Intent intent1 = new Intent(context,StoreListActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent1.putExtra("store_serviceId",serviceId);
                            startActivity(intent1);
                        }else {
                            Intent intent1 = new Intent(context,StoreActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent1.putExtra("store_serviceId",serviceId);
                            startActivity(intent1);
                        }
                    }
                }else if (activity.equals("main")){
                    // mainFlag is optional: activity=main&mainFlag=2 passes main_flag 2, while
                    // activity=main alone opens MainActivity with no extra.
                    String flagStr = uri.getQueryParameter("mainFlag");
                    if (flagStr != null){
                        int flag = Integer.parseInt(flagStr);
                        Intent intent1 = new Intent(context,MainActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("main_flag",flag);
                        startActivity(intent1);
                    }else {
                        Intent intent1 = new Intent(context,MainActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                }else if (activity.equals("welcome")){
                    // Starts SplashActivity, which runs its own permission check and entry path.
                    Intent intent1 = new Intent(context,SplashActivity.class);
                    startActivity(intent1);
                }else if (activity.equals("ware")){
                    String serviceIdStr = uri.getQueryParameter("serviceId");
                    String wareIdStr = uri.getQueryParameter("wareId");
                    // Both ids are required: activity=ware&serviceId=5&wareId=12 opens
                    // GoodsInfoActivity with store_serviceId 5 and store_wareId 12, while a
                    // missing wareId starts nothing.
                    if (serviceIdStr != null && wareIdStr != null){
                        int serviceId = Integer.parseInt(serviceIdStr);
                        int wareId = Integer.parseInt(wareIdStr);
                        Intent intent1 = new Intent(context,GoodsInfoActivity.class);
                        intent1.putExtra("store_wareId",wareId);
                        intent1.putExtra("store_serviceId",serviceId);
                        startActivity(intent1);
                    }
                }else if (activity.equals("activityWare")){
                    String wareIdStr = uri.getQueryParameter("wareId");
                    if (wareIdStr != null){
                        // Only wareId is needed here, and it is sent under the same store_wareId
                        // key the ware branch uses.
                        int wareId = Integer.parseInt(wareIdStr);
                        Intent intent1 = new Intent(context, ActivityGoodsInfoActivity.class);
                        intent1.putExtra("store_wareId",wareId);
                        startActivity(intent1);
                    }
                }else if (activity.equals("bannerActivity")){
                    // The banner id is passed as the raw query string and never parsed, so this
                    // branch cannot reach the catch below; appending an empty string leaves it
                    // unchanged.
                    String bannerIdStr = uri.getQueryParameter("bannerId");
                    if (bannerIdStr != null){
                        Intent intent1 = new Intent(context, BannerDoingActivity.class);
                        intent1.putExtra("BANNER_ID",bannerIdStr + "");
                        startActivity(intent1);
                    }
                }
                } catch (NumberFormatException e) {
                    // A non-numeric id leaves the link ignored.
                }
            }
        }
        finish();
    }
}
