/*
 * Carries one message string passed to its constructor; the field remains publicly assignable.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class ReturnPayResult {

    public String msg;

    public ReturnPayResult(String msg) {
        this.msg = msg;
    }
}
