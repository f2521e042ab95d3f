/*
 * Wraps one message string given at construction; the public field stays writable.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class AgainPayResult {

    public String msg;

    public AgainPayResult(String msg) {
        this.msg = msg;
    }
}
