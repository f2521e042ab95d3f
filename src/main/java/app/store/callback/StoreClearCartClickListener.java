/*
 * When the clear-cart confirmation dialog is accepted, posts the user id and the current store's
 * service id to the server to delete that store's cart. Any reply clears the local cart list,
 * refreshes the cart, resets the popup-showing flag to 0 and dismisses the shared popup. A failed
 * request only shows a server-error toast, and the local cart stays as it was.
 */
package app.store.callback;

import android.content.DialogInterface;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import app.base.SxdApplication;

import okhttp3.Call;

/**
 * 文件描述：购物车弹窗：点击删除按钮
 *
 */
public class StoreClearCartClickListener implements DialogInterface.OnClickListener{
    public final StoreActivity activity;

    public StoreClearCartClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostFormBuilder formRequestBuilder = OkHttpUtils.post();
        formRequestBuilder.url("https://shop.example/shoppingCartApi/deleteShoppingCartByService");
        formRequestBuilder.addParams("userId", SxdApplication.userId + "");
        // The service id is read from the activity at click time, so it is the store currently
        // shown.
        formRequestBuilder.addParams("serviceId", StoreActivity.getServiceId(activity) + "");
        formRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "访问服务器错误");
            }

            @Override
            public void onResponse(String s, int i) {
                // The local list is emptied before the refresh and the popup reset that follow.
                StoreActivity.getCartItems(activity).clear();
                StoreActivity.refreshCart(activity);
                // The popup-showing flag is reset to 0 before the popup is dismissed.
                StoreActivity.setCartPopupShowing(activity, 0);
                CommonPopWindow.dismiss();
            }
        });
    }
}
