/*
 * Only reports transport failures, as a toast; any reply the server sends is ignored.
 */
package app.home.callback;

import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @describe 网络失败弹窗提醒
 */

public class NetworkFailCallback extends StringCallback {

    public final HomeFragment homeFragment;

    public NetworkFailCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // The toast uses the fragment's host context rather than its activity field.
        ToastUtil.showToast(HomeFragment.getHostContext(homeFragment), "网络未连接，请检查后重试");
    }

    @Override
    public void onResponse(String response, int i) {
    }
}
