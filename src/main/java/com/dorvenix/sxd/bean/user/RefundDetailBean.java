/*
 * Holds one refund record: an order code, creation and examine times as text, a price, a numeric
 * refund status, and type, detail and picture text, all as public fields with plain accessors and
 * no checks.
 */
package com.dorvenix.sxd.bean.user;

public class RefundDetailBean {

    public String orderCode;
    public String createTime;
    public String examineTime;
    /**
     * This is a double, so round it before showing or comparing.
     */
    public double price;
    /**
     * Reads 0 when never set, which looks the same as an explicit 0.
     */
    public int refundStatus;
    public String type;
    public String detailed;
    /**
     * A single string here, while OrderDetailBean.pic is a List<String>.
     */
    public String pic;

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public double getPrice() {
        return price;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getType() {
        return type;
    }

    public String getDetailed() {
        return detailed;
    }

    public String getPic() {
        return pic;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
