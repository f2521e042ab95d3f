/*
 * Holds a status number, a message and one result record that has a title, a sorts string, two
 * money amounts and an end-time string. Values are stored as assigned, and result is null until
 * set.
 */
package com.dorvenix.sxd.bean.user;

public class ExchangeSuccessBean {

    public int status;
    public String message;
    public ResultBean result;

    public int getStatus() {
        return status;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        public String title;
        public String sorts;
        public double money;
        /**
         * money and limitMoney are independent doubles, and nothing here compares one with the
         * other.
         */
        public double limitMoney;
        /**
         * The end time is kept as text, and this class does no date parsing or comparison.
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
