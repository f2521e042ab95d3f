/*
 * Models a response envelope made of a status code, a message and a list of ResultBean rows, each
 * naming one ware with its price and a service. All fields are public and have accessors that only
 * read or write them.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class HeadlinesBeanData {

    public int status;
    public String msg;
    /**
     * Null until set, so check for null before iterating.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public int wareId;
        public String wareName;
        public double warePrice;
        /**
         * Spelled serviceid with a lowercase "id", unlike serviceId in HomeRedPacketBeanData, and
         * its accessors follow that spelling, so the two do not map onto each other by name.
         */
        public int serviceid;
        public String serviceName;

        public int getWareId() {
            return wareId;
        }

        public String getWareName() {
            return wareName;
        }

        public double getWarePrice() {
            return warePrice;
        }

        public int getServiceid() {
            return serviceid;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWarePrice(double warePrice) {
            this.warePrice = warePrice;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
