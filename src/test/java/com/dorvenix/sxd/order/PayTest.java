package com.dorvenix.sxd.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dorvenix.sxd.R;
import com.dorvenix.sxd.app.AgentWebActivity;
import com.dorvenix.sxd.shoppingcart.activity.FillOrderActivity;
import com.dorvenix.sxd.shoppingcart.activity.PayResultActivity;
import com.dorvenix.sxd.user.activity.MyOrderActivity;
import com.dorvenix.sxd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay results, paying again, the wallet page and paying from the order list. */
public class PayTest extends OrderTestBase {

    /** WeChat's answer to a pay request, sent to the app as the WeChat app does (through the SDK's channel). */
    static Intent wechatAnswer(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Chooses a way in the app's "请选择支付方式" dialog and confirms. */
    static void choose(int way) {
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(way);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** WeChat reports cancelled and the order is unpaid: failure shown, paid again through the bank; once paid, success. */
    @Test
    public void wechatResult() throws Exception {
        installPayApps();
        FillOrderActivity a = submit(R.id.rb_weixin);
        waitFor(() -> !wxPays.isEmpty());
        WXPayEntryActivity w = start(wechatAnswer(-2, wxPays.get(0).extData));
        assertEquals(View.GONE, w.successLayout.getVisibility()); // nothing shows paid while the order is looked up
        waitFor(() -> w.failLayout.getVisibility() == View.VISIBLE);
        w.failPayButton.performClick();
        choose(3);
        Intent result = next(w);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(a.orderId, result.getIntExtra("orderId", 0));
        assertEquals("NB", st().payments.get(1).getString("type"));

        paid(a.orderId);
        WXPayEntryActivity ok = start(wechatAnswer(0, "" + a.orderId));
        waitFor(() -> ok.successLayout.getVisibility() == View.VISIBLE);
        assertEquals("23", ok.successPoint.getText().toString()); // 23.60 paid
    }

    /** The result screen asks the stand-in: unpaid after the bank cashier shows failure and leads to paying again; paid shows success. */
    @Test
    public void payResult() throws Exception {
        FillOrderActivity a = submit(R.id.rb_nbcb);
        Intent nb = next(a);
        PayResultActivity r = start(nb);
        waitFor(() -> r.llPayResultFail.getVisibility() == View.VISIBLE);
        assertEquals("订单未支付，如已支付请稍后查询订单状态", r.tvFailContext.getText().toString());
        r.btnFailPay.performClick();
        Intent orders = shadowOf(r).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("order_flag", 0));

        paid(a.orderId);
        PayResultActivity ok = start(nb.putExtra("resultStatus", "1"));
        waitFor(() -> ok.llPayResultSuccess.getVisibility() == View.VISIBLE);
        assertEquals("23", ok.tvSuccessPoint.getText().toString());
    }

    /** The wallet page loads the stand-in's address without a title bar; its JS results lead to the result screen or back. */
    @Test
    public void walletPage() throws Exception {
        FillOrderActivity a = submit(R.id.rb_qb);
        Intent open = next(a);
        AgentWebActivity web = start(open);
        assertEquals(View.GONE, web.webTitleBar.getVisibility());
        WebView view = web.agentWeb.getWebCreator().getWebView();
        assertEquals(open.getStringExtra("WEB_URL"), shadowOf(view).getLastLoadedUrl());
        ((AgentWebActivity.JsBridge) shadowOf(view).getJavascriptInterface("android")).sxdWalletPayResultSuccess("" + a.orderId);
        idle();
        assertTrue(web.isFinishing());
        PayResultActivity r = start(shadowOf(web).getNextStartedActivity());
        // the page said paid, the stand-in has it unpaid: "paying" rather than success
        waitFor(() -> r.llPayResultUnknown.getVisibility() == View.VISIBLE);
        assertEquals("订单支付中", r.tvUnknownStatus.getText().toString());

        AgentWebActivity again = start(open);
        ((AgentWebActivity.JsBridge) shadowOf(again.agentWeb.getWebCreator().getWebView()).getJavascriptInterface("android")).sxdWalletBack("");
        idle();
        assertTrue(again.isFinishing());
    }

    /** The first shown view with this id under the root. */
    static View shown(View root, int id) {
        View found = root.getVisibility() != View.VISIBLE ? null : root.getId() == id ? root : null;
        for (int i = 0; found == null && root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = shown(((ViewGroup) root).getChildAt(i), id);
        }
        return found;
    }

    /** The unpaid order paid again from the to-pay tab and from the all tab, each way in turn; it stays unpaid. */
    @Test
    public void payFromOrderList() throws Exception {
        installPayApps();
        FillOrderActivity a = submit(R.id.rb_qb);
        // the first payment's wallet page, started once its pay reply is in
        assertEquals(AgentWebActivity.class.getName(), next(a).getComponent().getClassName());
        for (int flag : new int[]{1, 0}) {
            MyOrderActivity m = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("order_flag", flag));
            View decor = m.getWindow().getDecorView();
            waitFor(() -> shown(decor, R.id.btn_order_confirm_pay) != null);
            for (int way = 0; way < 4; way++) {
                int pays = st().payments.size(), wx = wxPays.size();
                shown(decor, R.id.btn_order_confirm_pay).performClick();
                choose(way);
                waitFor(() -> st().payments.size() > pays);
                JSONObject pay = st().payments.get(pays);
                assertEquals(new String[]{"QB", "WX", "AL", "NB"}[way], pay.getString("type"));
                assertEquals(a.orderId, pay.getIntValue("orderId"));
                if (way == 1) {
                    waitFor(() -> wxPays.size() > wx);
                    assertEquals(pay.getString("token"), wxPays.get(wx).prepayId);
                } else {
                    Intent next = next(m);
                    assertEquals((way == 0 ? AgentWebActivity.class : PayResultActivity.class).getName(), next.getComponent().getClassName());
                    assertEquals(way == 2 ? "6001" : way == 3 ? "0" : null, next.getStringExtra("resultStatus"));
                }
            }
        }
        assertEquals(0, st().order(a.orderId).getIntValue("orderStatus"));
    }
}
