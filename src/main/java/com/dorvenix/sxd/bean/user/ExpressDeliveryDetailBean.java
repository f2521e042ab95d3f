/*
 * Holds a tracking reply: an envelope with a status and two message strings, wrapping one
 * ResultBean whose traces list holds the individual TracesBean events. Every value is a plain
 * field with a getter and setter; nothing parses times, sorts events or interprets state. The list
 * order is whatever was stored, and the getter returns that same list.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class ExpressDeliveryDetailBean {

    /**
     * status reads 0 when unset. msg and message are two independent strings, and neither is
     * filled from the other.
     */
    public int status;
    public String msg;
    public String message;
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created independently of an outer instance.
     */
    public static class ResultBean {

        /**
         * The accessors are getEBusinessID and setEBusinessID. Under JavaBeans introspection,
         * names whose first two letters are uppercase are not decapitalized, so the property is
         * seen as "EBusinessID" while the field is "eBusinessID". Tools matching by property name
         * and tools matching by field name will therefore see different keys.
         */
        public String eBusinessID;
        public String logisticCode;
        public String location;
        public String orderCode;
        public String reason;
        public String shipperCode;
        /**
         * state and stateEx are free text; no fixed set of values is checked here.
         */
        public String state;
        public String stateEx;
        /**
         * Exposed through isSuccess, the boolean getter form. It is false when never set, so a
         * missing value reads the same as an explicit failure.
         */
        public boolean success;
        /**
         * Null until assigned. The getter returns the stored list, so any reordering done through
         * it changes this object.
         */
        public List<TracesBean> traces;

        public String getEBusinessID() {
            return eBusinessID;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public String getLocation() {
            return location;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getReason() {
            return reason;
        }

        public String getShipperCode() {
            return shipperCode;
        }

        public String getState() {
            return state;
        }

        public String getStateEx() {
            return stateEx;
        }

        public boolean isSuccess() {
            return success;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public void setEBusinessID(String eBusinessID) {
            this.eBusinessID = eBusinessID;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setShipperCode(String shipperCode) {
            this.shipperCode = shipperCode;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateEx(String stateEx) {
            this.stateEx = stateEx;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setTraces(List<TracesBean> traces) {
            this.traces = traces;
        }

        /**
         * acceptTime is kept as a String, so ordering events by time means parsing it first;
         * sorting the raw text only matches time order when every entry uses the same fixed-width
         * format.
         */
        public static class TracesBean {

            public String acceptStation;
            public String acceptTime;
            public String action;
            /**
             * This location is independent of ResultBean.location; neither is copied from the
             * other.
             */
            public String location;
            public String remark;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getAction() {
                return action;
            }

            public String getLocation() {
                return location;
            }

            public String getRemark() {
                return remark;
            }

            public void setAcceptStation(String acceptStation) {
                this.acceptStation = acceptStation;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
