/*
 * Carries a status code and a ResultBean of three int counters, all as public fields with plain
 * accessors and no checks.
 */
package com.dorvenix.sxd.bean.user;

public class ThreeNewMsgCountBean {

    public int status;
    /**
     * This stays null until set, so getResult().getNewOrderCount() throws NullPointerException on
     * an instance that was never filled.
     */
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * No total is kept; a caller summing the counters, for example 2 + 1 + 0 = 3, does it itself,
     * and an int sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public static class ResultBean {

        public int newOrderCount;
        public int newCouponCount;
        public int newSystemCount;

        public int getNewOrderCount() {
            return newOrderCount;
        }

        public int getNewCouponCount() {
            return newCouponCount;
        }

        public int getNewSystemCount() {
            return newSystemCount;
        }

        public void setNewOrderCount(int newOrderCount) {
            this.newOrderCount = newOrderCount;
        }

        public void setNewCouponCount(int newCouponCount) {
            this.newCouponCount = newCouponCount;
        }

        public void setNewSystemCount(int newSystemCount) {
            this.newSystemCount = newSystemCount;
        }
    }
}
