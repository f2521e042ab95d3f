/*
 * Carries a single message string set in its constructor; the public field can be reassigned
 * afterwards.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class WxAgainPayResult {

    public String msg;

    public WxAgainPayResult(String msg) {
        this.msg = msg;
    }
}
