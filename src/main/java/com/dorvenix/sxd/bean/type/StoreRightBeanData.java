/*
 * Holds a list of ware records, each with identity, name, icon, pricing, sales, stock, limit and
 * deduction fields. It mirrors the record type in SortRightWareBeanData, but it has wareIcon
 * instead of warePic and adds saleNum. It also lacks storeId, wareDetail, mentionFlag,
 * reserveAccept and the nested preferential object, so instances of the two types are not
 * interchangeable. All values are stored exactly as assigned, and nothing is computed or
 * validated.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreRightBeanData {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Every numeric field is primitive, so an unset value reads 0 or 0.0 and cannot be told apart
     * from a real zero.
     */
    public static class ResultBean {

        public int id;
        public int stockId;
        public String wareName;
        public String wareIcon;
        public String unitType;
        public double price;
        public double oldPrice;
        /**
         * discount is stored beside price and oldPrice, and no code here derives it from them or
         * checks it against them.
         */
        public double discount;
        public int hasBargain;
        public int haveActivity;
        /**
         * saleNum and totalStock are independent ints, and nothing here relates one to the other.
         */
        public int saleNum;
        public int totalStock;
        /**
         * Stored as given; no code here compares it with totalStock or with any buy quantity.
         */
        public int limitPurchase;
        public int preSaleDays;
        /**
         * deduct and deductMoney are both doubles and are not tied to each other or to price by
         * any code here.
         */
        public double deduct;
        public double deductMoney;
        /**
         * One raw string that this class never parses.
         */
        public String serviceOptionAttributes;

        public int getId() {
            return id;
        }

        public int getStockId() {
            return stockId;
        }

        public String getWareName() {
            return wareName;
        }

        public String getWareIcon() {
            return wareIcon;
        }

        public String getUnitType() {
            return unitType;
        }

        public double getPrice() {
            return price;
        }

        public double getOldPrice() {
            return oldPrice;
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

        public int getSaleNum() {
            return saleNum;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public int getLimitPurchase() {
            return limitPurchase;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public double getDeduct() {
            return deduct;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWareIcon(String wareIcon) {
            this.wareIcon = wareIcon;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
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

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public void setLimitPurchase(int limitPurchase) {
            this.limitPurchase = limitPurchase;
        }

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
        }

        public void setDeduct(double deduct) {
            this.deduct = deduct;
        }

        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public void setServiceOptionAttributes(String serviceOptionAttributes) {
            this.serviceOptionAttributes = serviceOptionAttributes;
        }
    }
}
