/*
 * Handles the server reply to an add-to-cart request made from a banner activity list. It parses
 * the JSON status, shows a toast for each outcome, and on success updates both the item's badge
 * and the activity's static cart total. The constructor captures every value the reply needs, so
 * one instance serves one request. Each path, whether a network error, any status or a JSON error,
 * ends by enabling the add button again.
 */
package app.shop.promo;

import android.widget.TextView;

import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.home.adapter.BannerActivityChildQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCartCallback extends StringCallback {
  public final BannerActivityChildQuickAdapter quickAdapter;
  public final TextView addButton;
  public final int type;
  public final double discount;
  public final int quantity;
  /**
   * The counter is read as a plain int through its string form. The same value feeds both the
   * badge sum and the static total.
   */
  public final AtomicInteger number;
  public final Badge counter;

  public BannerCartCallback(BannerActivityChildQuickAdapter quickAdapter, TextView addButton, int type, double discount, int quantity, AtomicInteger number, Badge counter) {
    this.quickAdapter = quickAdapter;
    this.addButton = addButton;
    this.type = type;
    this.discount = discount;
    this.quantity = quantity;
    this.number = number;
    this.counter = counter;
  }

  /**
   * A transport failure changes neither the badge nor the cart total. It only shows a toast and
   * enables the button again.
   */
  @Override public void onError(Call call, Exception e, int id) {
    ToastUtil.showToast(BannerActivityChildQuickAdapter.getCartHostContext(quickAdapter), "网络未连接，请稍后重试");
    addButton.setEnabled(true);
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject json = new JSONObject(response);
      // A missing or non-integer status falls back to -10. That matches no branch below, so it
      // ends in the generic failure toast.
      int status = json.optInt("status", -10);
      if (status == 0) {
        //加入购物车成功
        if (type == 1) {
          ToastUtil.showToast(BannerActivityChildQuickAdapter.getPopupHostContext(quickAdapter), "特价商品不参与其他活动");
        } else if (discount != 0 && discount != 10) {
          ToastUtil.showToast(BannerActivityChildQuickAdapter.getOptionHostContext(quickAdapter), "折扣商品不参与店铺满减");
        }
        // The badge shows number plus quantity, so number 3 and quantity 2 give 5. The static
        // total below adds only number.
        int current = (Integer.parseInt("" + number) + quantity);
        counter.setBadgeNumber(current);
        // This static field is shared by the whole activity, so successive successes add up. The
        // activity badge is refreshed only while it exists.
        BannerDoingActivity.shoppingCartNum += Integer.parseInt("" + number);
        if (BannerDoingActivity.badgeView != null) BannerDoingActivity.badgeView.setBadgeNumber(BannerDoingActivity.shoppingCartNum);
        // After a success the popup is closed only if it is still showing.
        if (BannerActivityChildQuickAdapter.getPopWindow(quickAdapter).isShowing()) {
          BannerActivityChildQuickAdapter.getPopWindow(quickAdapter).dissmiss();
        }
      } else if (status == -1) {
        ToastUtil.showToast(BannerActivityChildQuickAdapter.getItemHostContext(quickAdapter), "库存不足,加入失败");
      } else if (status == -2) {
        ToastUtil.showToast(BannerActivityChildQuickAdapter.getWareHostContext(quickAdapter), json.optString("message"));
      } else if (status == -3) {
        ToastUtil.showToast(BannerActivityChildQuickAdapter.getBadgeHostContext(quickAdapter), "商品已失效，请刷新后重试");
      } else {
        ToastUtil.showToast(BannerActivityChildQuickAdapter.getPriceHostContext(quickAdapter), "加入购物车失败");
      }
    } catch (JSONException e) {
      // Malformed JSON gets the same toast as an unknown status. Control then falls through to the
      // button re-enable below.
      e.printStackTrace();
      ToastUtil.showToast(BannerActivityChildQuickAdapter.getPriceHostContext(quickAdapter), "加入购物车失败");
    }
    // This runs after every branch and after a JSON error, because the catch does not return.
    addButton.setEnabled(true);
  }
}
