/*
 * Holds one int code, which reads 0 until set, behind a plain getter and setter.
 */
package com.dorvenix.sxd.bean.user;

public class BaseTokenBean {

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
