/*
 * Holds a status, two text fields msg and message, and a list of ResultBean items, each a flat
 * record of item, store, price and purchase fields. Every accessor reads or writes its public
 * field directly with no checks, so getResult returns the stored list itself and an unset list
 * stays null. Numbers never set keep 0, which the class can't tell apart from a real 0.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class BookMarkBeanData {

    public int status;
    /**
     * msg and message are separate fields; nothing here chooses between them or copies one into
     * the other.
     */
    public String msg;
    public String message;
    /**
     * Null until set, which callers must handle apart from an empty list.
     */
    public List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Flat item record with no nested lists, unlike the WareListBean tree in BannerDoingData.
     */
    public static class ResultBean {

        public int stockId;
        public String wareName;
        /**
         * Like price, unitPrice, discount and freight, oldPrice is a double stored as given; no
         * field here is derived from the others.
         */
        public double oldPrice;
        public int id;
        public String warePic;
        public int storeId;
        public String unitType;
        public int preSaleDays;
        public double discount;
        /**
         * limitPurchase is a plain int that defaults to 0; this class enforces no purchase limit
         * itself.
         */
        public int limitPurchase;
        public String wareIcon;
        public double price;
        public String serviceOptionAttributes;
        /**
         * storePreferential is kept as a raw String and never parsed here.
         */
        public String storePreferential;
        public double freight;
        /**
         * mentionFlag and the other int flags are stored as numbers, not booleans, so any value
         * passes through.
         */
        public int mentionFlag;
        public int haveActivity;
        public double unitPrice;
        public int hasBargain;

        public double getDiscount() {
            return discount;
        }

        public double getFreight() {
            return freight;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public int getId() {
            return id;
        }

        public int getLimitPurchase() {
            return limitPurchase;
        }

        public int getMentionFlag() {
            return mentionFlag;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public double getPrice() {
            return price;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public int getStockId() {
            return stockId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStorePreferential() {
            return storePreferential;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getWareIcon() {
            return wareIcon;
        }

        public String getWareName() {
            return wareName;
        }

        public String getWarePic() {
            return warePic;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public void setHasBargain(int hasBargain) {
            this.hasBargain = hasBargain;
        }

        public void setHaveActivity(int haveActivity) {
            this.haveActivity = haveActivity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitPurchase(int limitPurchase) {
            this.limitPurchase = limitPurchase;
        }

        public void setMentionFlag(int mentionFlag) {
            this.mentionFlag = mentionFlag;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setServiceOptionAttributes(String serviceOptionAttributes) {
            this.serviceOptionAttributes = serviceOptionAttributes;
        }

        public void setStockId(int stockId) {
            this.stockId = stockId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStorePreferential(String storePreferential) {
            this.storePreferential = storePreferential;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setWareIcon(String wareIcon) {
            this.wareIcon = wareIcon;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public void setWarePic(String warePic) {
            this.warePic = warePic;
        }
    }
}
