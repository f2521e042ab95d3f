package app.store.callback;

import android.content.DialogInterface;

import com.dorvenix.sxd.type.activity.StoreActivity;
import com.dorvenix.sxd.utils.CommonPopWindow;
import com.dorvenix.sxd.utils.ToastUtil;

import g.a0.b.a.a;
import g.a0.b.a.b.b;
import g.a0.b.a.b.c_2;

import app.base.AppGlobals;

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
        b requestBuilder = a.e();
        requestBuilder.a("https://shop.example/shoppingCartApi/deleteShoppingCartByService");
        c_2 formRequestBuilder = ((c_2) requestBuilder);
        formRequestBuilder.b("userId", AppGlobals.userId + "");
        formRequestBuilder.b("serviceId", StoreActivity.getServiceId(activity) + "");
        formRequestBuilder.a().b(new g.a0.b.a.c.c_2() {
            @Override
            public void a(Call call, Exception e, int i) {
                ToastUtil.showToast(StoreActivity.getContext(activity), "访问服务器错误");
            }

            @Override
            public void a(String s, int i) {
                // Any reply counts as success. The list is emptied before refreshCart so the
                // refresh sees no items.
                StoreActivity.getCartItems(activity).clear();
                StoreActivity.refreshCart(activity);
                StoreActivity.setCartPopupShowing(activity, 0);
                CommonPopWindow.dismiss();
            }
        });
    }
}
