/*
 * Models a short display-setting response whose result object carries a background colour string
 * and two delivery-option labels, alongside the usual message, msg and status fields. Everything
 * is public with plain accessors, and nothing is parsed or validated.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class ActivityOrderTipBeanData {

    /**
     * message : vs后台传输
     * msg :
     * result : {"bgColor": "#FF247D", "self": "送货上门", "post": "邮到付款"}
     * status : 0
     */

    public String message;
    public String msg;
    /**
     * A single object rather than a list; it is null if the key is absent, so
     * getResult().getBgColor() would then throw NullPointerException.
     */
    public ResultBean result;
    public int status;

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {
        /**
         * bgColor : #FF247D
         * self : 送货上门
         * post : 邮到付款
         */

        public String bgColor;
        public String self;
        public String post;

        /**
         * The colour is kept as text in #RRGGBB form per the sample; converting it to a colour
         * value is left to callers.
         */
        public String getBgColor() {
            return bgColor;
        }

        public String getSelf() {
            return self;
        }

        public String getPost() {
            return post;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setSelf(String self) {
            this.self = self;
        }

        public void setPost(String post) {
            this.post = post;
        }
    }
}
