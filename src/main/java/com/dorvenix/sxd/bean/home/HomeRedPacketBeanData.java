/*
 * Models a response envelope carrying status, both msg and message texts, and a list of ResultBean
 * rows, each describing one ware with pricing, stock, service and store ids. The rows repeat some
 * of GoodsBean's fields with the same types, but the class is separate, not Serializable and not
 * linked to GoodsBean. Values therefore move between them only by copying field by field. All
 * fields are public and the accessors only read or write them.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class HomeRedPacketBeanData {

    public int status;
    /**
     * msg and message are independent fields, so a reader that checks only one sees null when only
     * the other was filled.
     */
    public String msg;
    public String message;
    /**
     * Null until set, so check for null before iterating.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static and nested, so rows need no enclosing envelope instance; fields read 0, 0.0 or null
     * until set.
     */
    public static class ResultBean {

        public int id;
        public String wareName;
        public String warePic;
        /**
         * price and oldPrice are independent doubles that read 0.0 when missing; nothing here
         * checks that one is lower than the other.
         */
        public double price;
        public int preSaleDays;
        public double oldPrice;
        public String unitType;
        /**
         * An int held as given, reading 0 until set; no accepted values are enforced.
         */
        public int hasBargain;
        public double cashBackMoney;
        public int totalStock;
        public String wareDetail;//描述
        /**
         * Kept as one string, so parsing it into separate attributes is left to the caller.
         */
        public String serviceOptionAttributes;//服务选项属性列表
        /**
         * deduct and deductMoney are set separately; neither is computed from the other or from
         * price.
         */
        public double deduct;
        public double deductMoney;
        /**
         * Written serviceId here, while HeadlinesBeanData's row uses serviceid, so the two do not
         * map onto each other by name.
         */
        public int serviceId;//服务档期ID
        public int haveActivity;
        /**
         * stockId and storeId are plain ints; nothing here checks them against totalStock or any
         * store record.
         */
        public int stockId;
        public int storeId;

        public int getId() {
            return id;
        }

        public String getWareName() {
            return wareName;
        }

        public String getWarePic() {
            return warePic;
        }

        public double getPrice() {
            return price;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getUnitType() {
            return unitType;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public double getCashBackMoney() {
            return cashBackMoney;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public String getWareDetail() {
            return wareDetail;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public double getDeduct() {
            return deduct;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public int getStockId() {
            return stockId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWarePic(String warePic) {
            this.warePic = warePic;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setHasBargain(int hasBargain) {
            this.hasBargain = hasBargain;
        }

        public void setCashBackMoney(double cashBackMoney) {
            this.cashBackMoney = cashBackMoney;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public void setWareDetail(String wareDetail) {
            this.wareDetail = wareDetail;
        }

        public void setServiceOptionAttributes(String serviceOptionAttributes) {
            this.serviceOptionAttributes = serviceOptionAttributes;
        }

        public void setDeduct(double deduct) {
            this.deduct = deduct;
        }

        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setHaveActivity(int haveActivity) {
            this.haveActivity = haveActivity;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }
}
