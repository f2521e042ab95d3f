/*
 * Holds a status number and a list of ware records. Each record has identity, display text,
 * pricing, stock and flag fields, plus an optional nested object that carries one money amount.
 * The outer object owns the list and each record owns its nested object. No value is validated,
 * derived from another or linked to another, so every number reads back exactly as it was
 * assigned. Fields are public and each also has a plain getter and setter, so direct field access
 * and the accessors touch the same storage and can be mixed freely.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

/**
 * Top-level holder in which status and result are independent. Neither is checked against the
 * other, so a non-zero status with a filled list, or a zero status with a null list, is kept as it
 * is.
 */
public class SortRightWareBeanData {

    public int status;
    /**
     * Null until assigned, so callers that iterate it must handle null as well as an empty list.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(List<ResultBean> result) {
        // Stores the caller's list reference without copying it, so later adds or removes on that
        // list show through getResult.
        this.result = result;
    }

    /**
     * One ware record. Ids, prices and flags are primitives, so any field never assigned reads as
     * 0 or 0.0, and a real zero cannot be told apart from an unset value.
     */
    public static class ResultBean {

        public int id;
        public int storeId;
        public int stockId;
        public String wareName;
        public String warePic;
        public String wareDetail;
        public String unitType;
        /**
         * price, oldPrice and discount are stored independently, and nothing here computes
         * discount from the two prices. Whoever sets them must keep all three consistent.
         */
        public double price;
        public double oldPrice;
        public double discount;
        public int hasBargain;
        public int haveActivity;
        public int totalStock;
        public int limitPurchase;
        public int preSaleDays;
        /**
         * deduct is a double here, while the cart item type in StoreShopCartBeanData declares a
         * boolean field of the same name, so values cannot pass between the two without
         * conversion.
         */
        public double deduct;
        public double deductMoney;
        public int mentionFlag;
        /**
         * reserveAccept is an int here but a boolean in StoreByWareIdBeanData and
         * StoreTypeBeanData, so code that shares it across these types must map between the two
         * forms.
         */
        public int reserveAccept;
        /**
         * Kept as one raw string, and this class never parses it.
         */
        public String serviceOptionAttributes;
        /**
         * Null unless assigned, so calling getPreferential().getMoney() on a record without one
         * throws NullPointerException.
         */
        public PreferentialBean preferential;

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

        public String getWareDetail() {
            return wareDetail;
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

        public int getMentionFlag() {
            return mentionFlag;
        }

        public int getReserveAccept() {
            return reserveAccept;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public PreferentialBean getPreferential() {
            return preferential;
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

        public void setWareDetail(String wareDetail) {
            this.wareDetail = wareDetail;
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

        public void setMentionFlag(int mentionFlag) {
            this.mentionFlag = mentionFlag;
        }

        public void setReserveAccept(int reserveAccept) {
            this.reserveAccept = reserveAccept;
        }

        public void setServiceOptionAttributes(String serviceOptionAttributes) {
            this.serviceOptionAttributes = serviceOptionAttributes;
        }

        public void setPreferential(PreferentialBean preferential) {
            this.preferential = preferential;
        }

        /**
         * Nested holder for a single double amount, which reads 0.0 when never set.
         */
        public static class PreferentialBean {

            public double money;

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
