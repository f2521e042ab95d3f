/*
 * Has the same three-level shape as the wallet log model: a status and message over a result that
 * holds a list of records. Each record here lacks the type field and carries only an int status, a
 * String money, a remark and a creation time.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class WithdrawDetailsBeanData {

    /**
     * status defaults to 0 when never set, so 0 cannot tell an unset field from a real zero.
     */
    public int status;
    public String msg;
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

        public List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            public int status;
            /**
             * money is text, not a number, and must be parsed before any sum or comparison.
             */
            public String money;
            public String remark;
            public String createTime;

            public int getStatus() {
                return status;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
