/*
 * Holds a response listing coupons: a String status, two message strings and a list of ResultBean
 * entries, each with amounts, times and two separate usability flags. Accessors only pass values
 * through, and because the fields are public they can also be set directly.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.util.List;

public class ListCouponBeanData {

    /**
     * A String here, unlike the int status of the other responses, so it may be null and must be
     * compared with equals rather than ==.
     */
    public String     status;
    /**
     * e_msg and msg are independent, and neither getter falls back to the other.
     */
    public String     e_msg;
    public String     msg;
    /**
     * Null when unset, which differs from an empty list, so check for null before looping.
     */
    public List<ResultBean> result;

    public String getE_msg() {
        return e_msg;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One coupon entry. Its fields are plain values that no method here validates or derives.
     */
    public static class ResultBean {

        public int    id;
        public int    userId;
        public String title;
        public String type;
        public String phone;
        public double limitMoney;
        public double money;
        public int    couponId;
        public int    status;
        /**
         * A boolean named isRead, which is why its getter reads isIsRead; with an int read flag
         * elsewhere, the same idea has different types across these beans.
         */
        public boolean isRead;
        public String endTime;
        /**
         * endTime and endTimeStr are two separate strings; setting one never updates the other.
         */
        public String endTimeStr;
        /**
         * canUseCoupon and isCanUse are not linked, so nothing stops true paired with 0; code
         * should read one of them consistently.
         */
        public boolean canUseCoupon;
        public int    isCanUse;
        public String orderCode;
        public String sorts;
        public String createTime;

        public int getCouponId() {
            return couponId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public int getId() {
            return id;
        }

        public int getIsCanUse() {
            return isCanUse;
        }

        public double getLimitMoney() {
            return limitMoney;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getSorts() {
            return sorts;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isCanUseCoupon() {
            return canUseCoupon;
        }

        /**
         * Returns the boolean isRead field as stored.
         */
        public boolean isIsRead() {
            return isRead;
        }

        public void setCanUseCoupon(boolean canUseCoupon) {
            this.canUseCoupon = canUseCoupon;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsCanUse(int isCanUse) {
            this.isCanUse = isCanUse;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
