/*
 * Handles the reply to an add-to-cart request from the red-packet product list. It takes no
 * discount or quantity, and a success always shows the red-packet notice. On success it updates
 * the item's badge and the static cart count in MoreRedEnvelopeActivity. Every path finishes by
 * enabling the add button again.
 */
package app.shop.promo;

import android.widget.TextView;

import com.dorvenix.sxd.home.activity.MoreRedEnvelopeActivity;
import com.dorvenix.sxd.home.adapter.MoreRedPacketQuickAdapter;
import com.dorvenix.sxd.utils.ToastUtil;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.atomic.AtomicInteger;

import q.rorbin.badgeview.Badge;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreRedPacketCartCallback extends StringCallback {
  public final MoreRedPacketQuickAdapter quickAdapter;
  public final TextView addButton;
  public final int type;
  /**
   * The counter is read as an int through its string form, both for the badge and for the shared
   * count.
   */
  public final AtomicInteger number;
  public final Badge counter;

  public MoreRedPacketCartCallback(MoreRedPacketQuickAdapter quickAdapter, TextView addButton, int type, AtomicInteger number, Badge counter) {
    this.quickAdapter = quickAdapter;
    this.addButton = addButton;
    this.type = type;
    this.number = number;
    this.counter = counter;
  }

  /**
   * On a network failure it shows only a toast and enables the button again; no count changes.
   */
  @Override public void onError(Call call, Exception e, int id) {
    ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext1(quickAdapter), "网络未连接，请稍后重试");
    addButton.setEnabled(true);
  }

  @Override public void onResponse(String response, int id) {
    try {
      JSONObject json = new JSONObject(response);
      // A missing or non-integer status defaults to -10 and falls to the generic failure branch.
      int status = json.optInt("status", -10);
      if (status == 0) {
        //加入购物车
        ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext2(quickAdapter), "红包商品不参与店铺满减");
        // The badge value is the type field added to number, so type 2 and number 3 give 5. The
        // static count still adds number alone.
        int current = (type + Integer.parseInt("" + number));
        counter.setBadgeNumber(current);
        // The shared static count accumulates across successes. The activity badge mirrors it only
        // while that badge exists.
        MoreRedEnvelopeActivity.shoppingCarCount += Integer.parseInt("" + number);
        if (MoreRedEnvelopeActivity.badgeView != null) MoreRedEnvelopeActivity.badgeView.setBadgeNumber(MoreRedEnvelopeActivity.shoppingCarCount);
        if (MoreRedPacketQuickAdapter.getPopWindow(quickAdapter).isShowing()) {
          MoreRedPacketQuickAdapter.getPopWindow(quickAdapter).dissmiss();
        }
      } else if (status == -1) {
        ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext3(quickAdapter), "库存不足,加入失败");
      } else if (status == -2) {
        ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext4(quickAdapter), json.optString("message"));
      } else if (status == -3) {
        ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext5(quickAdapter), "商品已失效，请刷新后重试");
      } else {
        ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext6(quickAdapter), "加入购物车失败");
      }
    } catch (JSONException e) {
      // A JSON parse error gives the same toast as an unknown status, then execution continues to
      // the re-enable.
      e.printStackTrace();
      ToastUtil.showToast(MoreRedPacketQuickAdapter.getContext6(quickAdapter), "加入购物车失败");
    }
    // This runs after every outcome because no branch returns early.
    addButton.setEnabled(true);
  }
}
