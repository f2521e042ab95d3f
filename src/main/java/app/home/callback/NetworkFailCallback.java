package app.home.callback;

import com.dorvenix.sxd.home.fragment.HomeFragment;
import com.dorvenix.sxd.utils.ToastUtil;

import g.a0.b.a.c.c_2;

import okhttp3.Call;

/**
 * @describe 网络失败弹窗提醒
 */

public class NetworkFailCallback extends c_2 {

    public final HomeFragment homeFragment;

    public NetworkFailCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(Call call, Exception e, int i) {
        ToastUtil.showToast(HomeFragment.getHostContext(homeFragment), "网络未连接，请检查后重试");
    }

    /**
     * Replies are ignored; only a failed request gives feedback, a toast on the host context.
     */
    @Override
    public void a(String response, int i) {
    }
}
