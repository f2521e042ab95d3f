/*
 * Wraps one message string given at construction. The field is public, so it can still be
 * reassigned.
 */
package com.dorvenix.sxd.bean.wxapi;

public class ReturnLoginResult {

    public String msg;

    public ReturnLoginResult(String msg) {
        this.msg = msg;
    }
}
