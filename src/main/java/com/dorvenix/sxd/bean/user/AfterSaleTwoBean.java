/*
 * Carries one page of after-sale records in a single flat level: paging counters plus a list of
 * ResultBean, where each record holds ware details directly instead of through a nested item list.
 * The classes only store values; getters return the stored references and setters keep what they
 * are given. Neither class implements Serializable, so handing an instance to Java serialization
 * throws NotSerializableException; that differs from AfterSaleOneBean.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class AfterSaleTwoBean {

    /**
     * pageIndex, pageSize and total are unrelated ints with no derived page count. All three are 0
     * when never assigned.
     */
    public int pageIndex;
    public int pageSize;
    public int total;
    /**
     * Null until set. getResult returns this same list, not a copy, so changes made through it
     * change this object.
     */
    public List<ResultBean> result;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each record describes one ware: wareName, wareId, pic, num and unit fields sit on the record
     * itself. Several wares therefore appear as several records rather than as one record with a
     * list.
     */
    public static class ResultBean {

        public int id;
        public String orderCode;
        public String type;
        public String wareName;
        public int wareId;
        /**
         * price, warePrice and priceService are separate doubles; none is derived from another or
         * from num.
         */
        public double price;
        /**
         * status and refundStatus are independent ints, both 0 when unset. refundCode is a String
         * stored separately, and nothing keeps it consistent with refundStatus.
         */
        public int status;
        public String detailed;
        public String createTime;
        public String examineTime;
        /**
         * orderCode and reOrderCode are separate strings with no link enforced between them.
         */
        public String reOrderCode;
        public String pic;
        public int num;
        public int unitNum;
        public String unitType;
        public double warePrice;
        public double priceService;
        public int refundStatus;
        public String refundCode;

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getType() {
            return type;
        }

        public String getWareName() {
            return wareName;
        }

        public int getWareId() {
            return wareId;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getDetailed() {
            return detailed;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public String getReOrderCode() {
            return reOrderCode;
        }

        public String getPic() {
            return pic;
        }

        public int getNum() {
            return num;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public String getUnitType() {
            return unitType;
        }

        public double getWarePrice() {
            return warePrice;
        }

        public double getPriceService() {
            return priceService;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRefundCode() {
            return refundCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExamineTime(String examineTime) {
            this.examineTime = examineTime;
        }

        public void setReOrderCode(String reOrderCode) {
            this.reOrderCode = reOrderCode;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setWarePrice(double warePrice) {
            this.warePrice = warePrice;
        }

        public void setPriceService(double priceService) {
            this.priceService = priceService;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundCode(String refundCode) {
            this.refundCode = refundCode;
        }
    }
}
