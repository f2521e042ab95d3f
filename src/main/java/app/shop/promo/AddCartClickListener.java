/*
 * Starts the add-to-cart flow when a search grid item's cart button is tapped. A user whose userId
 * is 0 gets a toast and the login screen. An item with service options opens the adapter's option
 * pop-up, which sends its own request. Any other item is posted to the cart API with quantity 1,
 * and AddCartCallback handles the reply.
 */
package app.shop.promo;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorvenix.sxd.bean.home.SearchData;
import com.dorvenix.sxd.bean.home.WareServiceOptionBeanData;
import com.dorvenix.sxd.port.SingleClick;
import com.dorvenix.sxd.user.activity.LoginActivity;
import com.dorvenix.sxd.utils.CalculateUtils;
import com.dorvenix.sxd.utils.ToastUtil;

import app.base.SxdApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

//@formatter:off
public class AddCartClickListener implements View.OnClickListener {
    /**
     * Captured when getView binds the row; the listener reads the item's ids and price from bean
     * when it is clicked.
     */
    public final SearchGridViewAdapter adapter;
    public final SearchGridViewAdapter.ViewHolder holder;
    public final SearchData.ResultBean bean;

    public AddCartClickListener(SearchGridViewAdapter adapter, SearchGridViewAdapter.ViewHolder holder, SearchData.ResultBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    // repeated clicks within 200 ms are ignored
    @SingleClick(200)
    @Override
    public void onClick(View v) {
        if (SxdApplication.userId != 0) {
            // Disabled first so a second tap can't send a duplicate request while one is pending;
            // each branch below leads to it being enabled again.
            holder.addCartButton.setEnabled(false);
            if (bean.getServiceOptionAttributes() != null && !bean.getServiceOptionAttributes().isEmpty()) {
                // The option attributes are a JSON array string, parsed into the option beans the
                // pop-up lists.
                List<WareServiceOptionBeanData.ResultBean> resultList = JSON.parseArray(bean.getServiceOptionAttributes(), WareServiceOptionBeanData.ResultBean.class);
                adapter.showPopWindow(resultList, bean.getWareName(), CalculateUtils.killling(bean.getPrice()), bean.getUnitType(), bean.getId(), bean.getStoreId(), bean.getStockId(),
                        bean.getHasBargain(), bean.getDiscount());
                // The pop-up has its own add button and request, so this button is enabled again
                // at once.
                holder.addCartButton.setEnabled(true);
            } else {
                PostFormBuilder builder1 = OkHttpUtils.post();
                builder1.url("https://api.store.example/shoppingCartApi/addShoppingCart2");
                builder1.addParams("num", "1");
                builder1.addParams("serviceId", "" + bean.getStoreId());
                builder1.addParams("stockId", "" + bean.getStockId());
                builder1.addParams("userId", "" + SxdApplication.userId);
                builder1.addParams("wareId", "" + bean.getId());
                // The callback re-enables the button after a success, a network error, or an
                // unparseable reply.
                builder1.build().execute(new AddCartCallback(this));
            }
        } else {
            ToastUtil.showToast(SearchGridViewAdapter.getContext(adapter), "您还未登录，请先登录");
            Intent intent = new Intent(SearchGridViewAdapter.getContext(adapter), LoginActivity.class);
            SearchGridViewAdapter.getContext(adapter).startActivity(intent);
            return;
        }
    }
}
