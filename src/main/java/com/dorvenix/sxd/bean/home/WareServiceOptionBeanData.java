/*
 * Holds one product-service-option response: a status code, two message strings and a list of
 * ResultBean entries, each pairing a name with a serviceOption string. Every field is public and
 * also has a plain getter and setter, so a mapper that works on fields or on bean properties can
 * fill it.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class WareServiceOptionBeanData {

    /**
     * message : 商品服务信息
     * msg :
     * result : [{"name":"","serviceOption":""}]
     * status : 0
     */

    public String message;
    public String msg;
    /**
     * A primitive int, so a response without status reads as 0, the same value the sample shows,
     * and the two cases cannot be told apart.
     */
    public int status;
    /**
     * Stays null when the key is absent, so callers check it before iterating.
     */
    public List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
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

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {
        /**
         * name :
         * serviceOption :
         */

        public String name;
        public String serviceOption;

        public String getName() {
            return name;
        }

        public String getServiceOption() {
            return serviceOption;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceOption(String serviceOption) {
            this.serviceOption = serviceOption;
        }
    }
}
