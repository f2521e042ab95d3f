/*
 * Handles the server reply to an add-to-cart request from the more-promotion list. It parses the
 * JSON status, shows a toast for each outcome, and on success updates the item's badge and the
 * static cart count held by MorePromotionActivity. All inputs arrive through the constructor, so
 * one instance serves one request. Every path ends by enabling the add button again.
 */
package app.shop.promo;

import android.widget.TextView;

import com.dorvenix.sxd.home.activity.MorePromotionActivity;
import com.dorvenix.sxd.home.adapter.MorePromotionQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MorePromotionCartCallback extends StringCallback {
  public final MorePromotionQuickAdapter quickAdapter;
  public final TextView addButton;
  public final int type;
  public final double discount;
  public final int quantity;
  public final AtomicInteger number;
  public final Badge counter;

  public MorePromotionCartCallback(MorePromotionQuickAdapter quickAdapter, TextView addButton, int type, double discount, int quantity, AtomicInteger number, Badge counter) {
    this.quickAdapter = quickAdapter;
    this.addButton = addButton;
    this.type = type;
    this.discount = discount;
    this.quantity = quantity;
    this.number = number;
    this.counter = counter;
  }

  /**
   * A transport failure leaves both counters as they are. It only shows a toast and enables the
   * button again.
   */
  @Override public void onError(Call call, Exception e, int id) {
    ToastUtil.showToast(MorePromotionQuickAdapter.contextForPreview(quickAdapter), "网络未连接，请稍后重试");
    addButton.setEnabled(true);
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject json = new JSONObject(response);
      // A missing or non-integer status becomes -10. That value reaches the final else and shows
      // the generic failure toast.
      int status = json.optInt("status", -10);
      if (status == 0) {
        //加入购物车成功
        if (type == 1) {
          ToastUtil.showToast(MorePromotionQuickAdapter.contextForBadge(quickAdapter), "特价商品不参与其他活动");
        } else if (discount != 0 && discount != 10) {
          ToastUtil.showToast(MorePromotionQuickAdapter.contextForPrice(quickAdapter), "折扣商品不参与店铺满减");
        }
        // The badge is number plus quantity, so number 4 and quantity 1 give 5. The shared count
        // below adds number only.
        int current = (Integer.parseInt("" + number) + quantity);
        counter.setBadgeNumber(current);
        // This static count is shared by the activity, so each success adds to it. Its badge is
        // updated only when it exists.
        MorePromotionActivity.shoppingCarCount += Integer.parseInt("" + number);
        if (MorePromotionActivity.badgeView != null) MorePromotionActivity.badgeView.setBadgeNumber(MorePromotionActivity.shoppingCarCount);
        if (MorePromotionQuickAdapter.getPopWindow(quickAdapter).isShowing()) {
          MorePromotionQuickAdapter.getPopWindow(quickAdapter).dissmiss();
        }
      } else if (status == -1) {
        ToastUtil.showToast(MorePromotionQuickAdapter.contextForStore(quickAdapter), "库存不足,加入失败");
      } else if (status == -2) {
        ToastUtil.showToast(MorePromotionQuickAdapter.contextForImage(quickAdapter), json.optString("message"));
      } else if (status == -3) {
        ToastUtil.showToast(MorePromotionQuickAdapter.contextForIcon(quickAdapter), "商品已失效，请刷新后重试");
      } else {
        ToastUtil.showToast(MorePromotionQuickAdapter.contextForCart(quickAdapter), "加入购物车失败");
      }
    } catch (JSONException e) {
      // Unparseable JSON is reported like an unknown status and still reaches the button re-enable
      // below.
      e.printStackTrace();
      ToastUtil.showToast(MorePromotionQuickAdapter.contextForCart(quickAdapter), "加入购物车失败");
    }
    // This is reached from every branch and from the catch, so the button never stays disabled
    // after a reply.
    addButton.setEnabled(true);
  }
}
