/*
 * Holds a single code string with a getter and a setter.
 */
package com.dorvenix.sxd.bean.wxapi;

public class WXBaseRespEntity {

    public String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
