/*
 * Wraps a list of entries. Each entry has a title, a sorts string, two double amounts and an end
 * time kept as text, and each field is public with a getter and setter.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class UserCouponBeanData {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public String title;
        public String sorts;
        /**
         * money and limitMoney are doubles, unlike the String money in the wallet and withdrawal
         * records. Binary rounding applies to them, and an unset value reads as 0.0 rather than
         * null.
         */
        public double money;
        public double limitMoney;
        /**
         * The end time stays as raw text, and no date format is enforced here.
         */
        public String endTime;

        public String getTitle() {
            return title;
        }

        public String getSorts() {
            return sorts;
        }

        public double getMoney() {
            return money;
        }

        public double getLimitMoney() {
            return limitMoney;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
