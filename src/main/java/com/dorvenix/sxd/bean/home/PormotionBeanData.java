/*
 * Holds one result object that pairs a cart item count with a list of ware entries. Each entry
 * carries identifiers, name and icon, prices, stock figures, integer flags and service-point text.
 * The three nested levels are plain holders with public fields and get/set pairs. Nothing is
 * validated, derived or shared between instances, so whoever fills them decides what every value
 * means.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class PormotionBeanData {

    /**
     * Null until assigned, so callers must check it before reading the cart count or the ware
     * list.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int field, so it reads 0 both when nothing assigned it and when the count really is
         * zero; the two cases cannot be told apart here.
         */
        public int shoppingCarCount;
        /**
         * May be null or empty; the list is stored and returned as the same reference, so changing
         * the returned list changes this object.
         */
        public List<HotWareListBean> hotWareList;

        public int getShoppingCarCount() {
            return shoppingCarCount;
        }

        public List<HotWareListBean> getHotWareList() {
            return hotWareList;
        }

        public void setShoppingCarCount(int shoppingCarCount) {
            this.shoppingCarCount = shoppingCarCount;
        }

        public void setHotWareList(List<HotWareListBean> hotWareList) {
            this.hotWareList = hotWareList;
        }

        /**
         * One ware entry. The fields are public, so code may assign them directly without going
         * through the setters, and nothing keeps related values consistent. For example, price is
         * never checked against oldPrice, and buyNum is never checked against totalStock.
         */
        public static class HotWareListBean {

            public int id;
            public int storeId;
            public int stockId;
            public String wareName;
            public String wareIcon;
            public String unitType;
            /**
             * The price fields are binary doubles, so decimal sums can drift; for example 0.1 +
             * 0.2 yields 0.30000000000000004, not 0.3. Round before display or comparison.
             */
            public double price;
            public double oldPrice;
            public double discount;
            /**
             * hasBargain, haveActivity and mentionFlag are ints rather than booleans, so any
             * integer can be stored in them, and no value is checked here.
             */
            public int hasBargain;
            public int haveActivity;
            public int buyNum;
            public int totalStock;
            public int preSaleDays;
            public double deduct;
            public double deductMoney;
            public int mentionFlag;
            /**
             * Uses the is-prefixed getter below, which is the JavaBeans form for a primitive
             * boolean property.
             */
            public boolean reserveAccept;
            public String serviceOptionAttributes;
            public int serviceType;
            public String servicePointName;
            public String servicePointIcon;
            /**
             * A plain String here, whereas SearchData holds the same-named value as a nested
             * object with a money amount.
             */
            public String storePreferential;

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

            public int getBuyNum() {
                return buyNum;
            }

            public int getTotalStock() {
                return totalStock;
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

            /**
             * Named with the is-prefix because the field is a primitive boolean, so the bean
             * property is still called reserveAccept.
             */
            public boolean isReserveAccept() {
                return reserveAccept;
            }

            public String getServiceOptionAttributes() {
                return serviceOptionAttributes;
            }

            public int getServiceType() {
                return serviceType;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public String getServicePointIcon() {
                return servicePointIcon;
            }

            /**
             * Returns the stored text unchanged; no parsing into an amount happens in this class.
             */
            public String getStorePreferential() {
                return storePreferential;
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

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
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

            public void setReserveAccept(boolean reserveAccept) {
                this.reserveAccept = reserveAccept;
            }

            public void setServiceOptionAttributes(String serviceOptionAttributes) {
                this.serviceOptionAttributes = serviceOptionAttributes;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public void setServicePointIcon(String servicePointIcon) {
                this.servicePointIcon = servicePointIcon;
            }

            public void setStorePreferential(String storePreferential) {
                this.storePreferential = storePreferential;
            }
        }
    }
}
