/*
 * Models a response envelope made of status, msg, e_msg and a list of ResultBean rows, each
 * carrying an id, an amount, a title, an end time, a limit and sorts. All fields are public and
 * their accessors only read or write them.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class HomeCouponBeanData {

    public int status;
    public String msg;
    /**
     * A separate text field beside msg; neither is filled from the other, so a reader checking
     * only one may see null.
     */
    public String e_msg;
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getE_msg() {
        return e_msg;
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

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public int id;
        /**
         * money and limitMoney are independent doubles that read 0.0 until set; nothing here
         * checks one against the other.
         */
        public double money;
        public String title;
        /**
         * Held as text, with no date parsing done here.
         */
        public String endTime;
        public double limitMoney;
        /**
         * A single string, not a list, so any splitting into several values is left to the caller.
         */
        public String sorts;

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getLimitMoney() {
            return limitMoney;
        }

        public String getSorts() {
            return sorts;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }
    }
}
