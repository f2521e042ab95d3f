/*
 * Holds the nested set of WeChat pay parameters: app id, partner id, prepay id, nonce, timestamp,
 * package and sign. The outer class declares no fields of its own. The nested class is a plain
 * holder with public String fields and get/set pairs.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import com.alibaba.fastjson.annotation.JSONField;

public class WxOrderBeanData {

    /**
     * The package value arrives under the key "package", a Java keyword, hence the field name.
     */
    public static class WechatPayMsgBean {

        public String appid;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        /**
         * Kept as a String, so the value passes on exactly as received, with no numeric conversion
         * that could change its digits.
         */
        public String timeStamp;
        /**
         * The fastjson JSONField name is used both when parsing and when writing JSON, so the JSON
         * key stays "package" in both directions even though the Java property is packageX.
         */
        @JSONField(name = "package")
        public String packageX;
        /**
         * Stored as received; nothing in this class computes or checks the signature against the
         * other fields.
         */
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
