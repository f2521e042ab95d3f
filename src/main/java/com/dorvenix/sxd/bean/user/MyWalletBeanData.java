/*
 * Carries a status code, a message and one ResultBean of two money amounts, all as public fields
 * with plain accessors and no checks.
 */
package com.dorvenix.sxd.bean.user;

public class MyWalletBeanData {

    public int status;
    public String msg;
    /**
     * This stays null until set, so getResult().getMoney() throws NullPointerException on an
     * instance that was never filled.
     */
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Amounts are doubles and nothing here rounds them.
         */
        public double money;
        public double extractRedPacket;

        public double getMoney() {
            return money;
        }

        public double getExtractRedPacket() {
            return extractRedPacket;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setExtractRedPacket(double extractRedPacket) {
            this.extractRedPacket = extractRedPacket;
        }
    }
}
