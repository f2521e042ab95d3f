/*
 * Handles the reply to a coupon claim. Failures only show a toast and leave the popup as it is. A
 * successful claim stores the current time in an application-wide field, closes the coupon popup
 * if it is showing and opens the user's coupon list.
 */
package app.home.callback;

import android.content.Intent;

import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.utils.DateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 领取优惠券结果回调
 */

public class ReceiveCouponCallback extends StringCallback {

    public final HomeFragment homeFragment;

    public ReceiveCouponCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ToastUtil.showToast(homeFragment.activity, "网络未连接，请稍后重试");
    }

    @Override
    public void onResponse(String response, int i) {
        // Only status 0 is a claim; any other reply shows its msg and leaves the popup open.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing status defaults to -10, so it is treated as a failure.
            if (jsonObject.optInt("status", -10) != 0) {
                // Shows the server's msg text, or the default failure text when msg is absent.
                ToastUtil.showToast(homeFragment.activity, jsonObject.optString("msg", "领取失败"));
                return;
            }
        } catch (JSONException e) {
            ToastUtil.showToast(homeFragment.activity, "领取失败");
            return;
        }
        ToastUtil.showToast(homeFragment.activity, "领取成功");
        // Stored only after a successful claim, in a static field that other code can read.
        SxdApplication.firstGetNoUseCouponTime = DateUtils.getNowString();
        if (HomeFragment.getCouponPopWindow(homeFragment).isShowing())
            HomeFragment.getCouponPopWindow(homeFragment).dissmiss();
        Intent intent = new Intent(homeFragment.activity, MyCouponActivity.class);
        // The intent is built with the activity field but started from the host context.
        HomeFragment.getHostContext(homeFragment).startActivity(intent);
    }
}
