// Stand-in for the NBCB cashier SDK: there is no bank cashier here, so every payment answers unpaid.
package com.nbcb.cashier;

import android.app.Activity;
import android.os.Handler;

import java.util.Map;

public class NbcbCashierMgr {
    private static final NbcbCashierMgr INSTANCE = new NbcbCashierMgr();

    public Handler handler;

    public static NbcbCashierMgr getInstance() {
        return INSTANCE;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Sends the registered handler the result JSON {"result":"0"}: not paid. */
    public void pay(Activity activity, Map<String, String> params) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(0, "{\"result\":\"0\"}"));
        }
    }
}
