/*
 * Holds one invite entry: name, phone and creation time as strings, plus an int coupon status,
 * with plain accessors and no validation.
 */
package com.dorvenix.sxd.bean.user;

public class InviteListBeanData {

    public String name;
    public String phone;
    public String createTime;
    /**
     * couponStatus reads 0 until set, so an unset entry looks the same as one assigned 0.
     */
    public int couponStatus;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }
}
