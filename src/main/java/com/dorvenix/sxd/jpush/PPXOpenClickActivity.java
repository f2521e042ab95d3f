/*
 * Handles the open of a tapped push notification that arrives as an activity launch. It takes a
 * JSON payload from the intent's data URI or from the "JMessageExtra" extra, shows a text summary
 * and reports the open to JPush. It then reads the "flag" and "flagId" values from the payload's
 * "n_extras" and starts the matching screen, finishing itself.
 */
package com.dorvenix.sxd.jpush;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.activity.RefundDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PPXOpenClickActivity extends AppCompatActivity {
    /**
     * The only view of the activity; it is set as the whole content view and shows the parsed
     * summary.
     */
    public TextView message;
    /**
     * The content view must be set before `handleOpenIntent`, because that method writes into
     * `message`.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = new TextView(this);
        setContentView(message);
        handleOpenIntent();
    }

    public final void handleOpenIntent() {
        String extra;
        // The data URI string takes priority; the "JMessageExtra" extra is read only when the URI
        // is absent or empty.
        if (getIntent().getData() != null) {
            Uri u = getIntent().getData();
            extra = u.toString();
        } else {
            extra = null;
        }

        if (TextUtils.isEmpty(extra)) {
            if (getIntent().getExtras() != null) {
                extra = getIntent().getExtras().getString("JMessageExtra");
            }
        }

        // With no payload the method returns at once, and the activity stays open with an empty
        // text view.
        if (TextUtils.isEmpty(extra))
            return;

        try {
            JSONObject extJson = new JSONObject(extra);
            String msgId = extJson.optString("msg_id");
            // `optInt` returns 0 when the key is missing, which `platformName` maps to "jpush".
            byte rom_type = (byte)extJson.optInt("rom_type");
            String title = extJson.optString("n_title");
            String content = extJson.optString("n_content");
            String extrasparam = extJson.optString("n_extras");
            String showMsg = "msgId:" + String.valueOf(msgId) + "\n" + "title:" + String.valueOf(title) + "\n" + "content:" + String.valueOf(content) + "\n" + "extras:" + String.valueOf(extrasparam) + "\n" + "platform:" + this.platformName(rom_type);
            this.message.setText(showMsg);
            // The open is reported before routing, so it is counted even if "n_extras" fails to
            // parse below.
            JPushInterface.reportNotificationOpened(this, msgId, rom_type);
            // "n_extras" is parsed as a separate object. When it is absent, `optString` gives "",
            // which throws a JSONException; the catch then only logs, and the summary stays on
            // screen.
            JSONObject extrasJson = new JSONObject(extrasparam);

            // An empty extras object triggers no routing, so the activity stays showing the
            // summary.
            if (extrasJson.length() > 0) {
                String flag = extrasJson.optString("flag", "");
                String flagId = extrasJson.optString("flagId", "");

                switch (flag) {
                    case "userNewOrder":
                    case "userRejectOrder":
                    case "userCancelOrder":
                    case "userAgioOrder":
                    case "refundSuccess":
                    case "userCompletedOrder": {
                        // An empty flagId starts nothing, and the activity stays open, unlike the
                        // default branch.
                        if (!flagId.isEmpty()) {
                            Intent intent = new Intent(this, OrderDetailActivity.class);
                            intent.putExtra("orderId", flagId);
                            startActivity(intent);
                            this.finish();
                        }
                        break;
                    }
                    case "userRefundOrder":
                        if (!flagId.isEmpty()) {
                            Intent intent = new Intent(this, RefundDetailsActivity.class);
                            // The refund screen takes an Integer, so flagId must be decimal text;
                            // for example "42" becomes 42.
                            intent.putExtra("REFUND_ID", Integer.valueOf(flagId));
                            startActivity(intent);
                            this.finish();
                        }
                        break;
                    // The coupon screen needs no id, so flagId is ignored in this branch.
                    case "userCouponMsg": {
                        Intent intent = new Intent(this, MyCouponActivity.class);
                        startActivity(intent);
                        this.finish();
                        break;
                    }
                    case "userActivityMsg": {
                        if (!flagId.isEmpty()) {
                            Intent intent = new Intent(this, BannerDoingActivity.class);
                            intent.putExtra("BANNER_ID", flagId);
                            startActivity(intent);
                            this.finish();
                        }
                        break;
                    }
                    // Any unknown flag, including an empty one, returns to MainActivity, clearing
                    // the activities above it.
                    default: {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        } catch (JSONException e) {
            Log.w("OpenClickActivity", "parse notification error");
        }
    }

    /**
     * Maps the numeric source code to a name: 1–5 and 8 have their own names, and 0, 6, 7 and any
     * other value give "jpush". For example, 2 gives "huawei" and 9 gives "jpush". A case's
     * position relative to `default` does not affect which one matches.
     */
    public final String platformName(byte rom_type) {
        String value;
        switch(rom_type) {
            case 0:
                value = "jpush";
                break;
            case 1:
                value = "xiaomi";
                break;
            case 2:
                value = "huawei";
                break;
            case 3:
                value = "meizu";
                break;
            case 4:
                value = "oppo";
                break;
            case 5:
                value = "vivo";
                break;
            case 6:
            case 7:
            default:
                value = "jpush";
                break;
            case 8:
                value = "fcm";
        }

        return value;
    }
}
