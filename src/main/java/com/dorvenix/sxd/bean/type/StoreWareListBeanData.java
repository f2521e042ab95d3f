/*
 * Holds a list of ware records, each with store and stock ids, a name, a picture, a unit type and
 * count, a price, a discount, activity flags, pre-sale days and a raw service-option string. It is
 * the only ware type in this package whose price is a boxed Double, so price can be absent while
 * every other number defaults to zero.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreWareListBeanData {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One ware record, whose primitive fields read 0 or 0.0 when never assigned.
     */
    public static class ResultBean {

        public int id;
        public int storeId;
        public int stockId;
        public String wareName;
        public String warePic;
        public String unitType;
        /**
         * unitNum is a count kept apart from the unitType text, and nothing combines them here.
         */
        public int unitNum;
        /**
         * Null when never assigned, so double p = r.getPrice(); throws NullPointerException in
         * that case. Check it for null before unboxing.
         */
        public Double price;
        public double discount;
        public int hasBargain;
        public int haveActivity;
        public int preSaleDays;
        public String serviceOptionAttributes;

        public int getId() {
            return id;
        }

        public int getStoreId() {
            return storeId;
        }

        public int getStockId() {
            return stockId;
        }

        public String getWareName() {
            return wareName;
        }

        public String getWarePic() {
            return warePic;
        }

        public String getUnitType() {
            return unitType;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public Double getPrice() {
            return price;
        }

        public double getDiscount() {
            return discount;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWarePic(String warePic) {
            this.warePic = warePic;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        /**
         * Accepts null, which leaves the record without a price.
         */
        public void setPrice(Double price) {
            this.price = price;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setHasBargain(int hasBargain) {
            this.hasBargain = hasBargain;
        }

        public void setHaveActivity(int haveActivity) {
            this.haveActivity = haveActivity;
        }

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
        }

        public void setServiceOptionAttributes(String serviceOptionAttributes) {
            this.serviceOptionAttributes = serviceOptionAttributes;
        }
    }
}
