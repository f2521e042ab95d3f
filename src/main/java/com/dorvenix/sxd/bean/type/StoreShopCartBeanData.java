/*
 * Holds a cart summary: item count, current and previous totals, current and previous freight, a
 * limit string and a list of line items. Each line item carries its own ware identity, unit data,
 * buy count, prices and status numbers. The totals are plain stored values with no link to the
 * items. Changing an item's buyNum or price does not update buyNum, sumPrice or oldPrice at the
 * top level, so code that edits items must reset those totals itself.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreShopCartBeanData {

    /**
     * The top-level buyNum is separate from each item's buyNum, and no code here sums the items
     * into it. For example, two items with buyNum 2 and 3 leave this field at whatever was
     * assigned, not 5.
     */
    public int buyNum;
    /**
     * sumPrice and oldPrice hold totals as given, and freight is kept apart from them, so nothing
     * here adds freight into either total.
     */
    public double sumPrice;
    public double oldPrice;
    public double freight;
    public double oldFreight;
    /**
     * limit is a String rather than a number, so any numeric comparison needs the caller to parse
     * it first.
     */
    public String limit;
    /**
     * Null until assigned; the list reference is stored without copying.
     */
    public List<ResultBean> result;

    public int getBuyNum() {
        return buyNum;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getFreight() {
        return freight;
    }

    public double getOldFreight() {
        return oldFreight;
    }

    public String getLimit() {
        return limit;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setOldFreight(double oldFreight) {
        this.oldFreight = oldFreight;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One cart line. Its primitive fields read 0, 0.0 or false when unset.
     */
    public static class ResultBean {

        public int id;
        public int stockId;
        public String wareName;
        public String warePic;
        public String unitType;
        /**
         * unitNum is an int count kept apart from the unitType text, and nothing combines them
         * here.
         */
        public int unitNum;
        public int buyNum;
        public double price;
        public double oldPrice;
        /**
         * isDiscount is a String here, whereas the other ware types in this package hold a double
         * discount.
         */
        public String isDiscount;
        public int hasBargain;
        /**
         * deduct is a boolean on cart items but a double on the ware records in
         * SortRightWareBeanData and StoreRightBeanData.
         */
        public boolean deduct;
        public double deductMoney;
        public int totalStock;
        public int preSaleDays;
        /**
         * wareStatus and effective are raw ints. This class gives their values no meaning and
         * defaults both to 0.
         */
        public int wareStatus;
        public int effective;

        public int getId() {
            return id;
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

        public int getBuyNum() {
            return buyNum;
        }

        public double getPrice() {
            return price;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getIsDiscount() {
            return isDiscount;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public boolean isDeduct() {
            return deduct;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public int getWareStatus() {
            return wareStatus;
        }

        public int getEffective() {
            return effective;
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

        public void setWarePic(String warePic) {
            this.warePic = warePic;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setIsDiscount(String isDiscount) {
            this.isDiscount = isDiscount;
        }

        public void setHasBargain(int hasBargain) {
            this.hasBargain = hasBargain;
        }

        public void setDeduct(boolean deduct) {
            this.deduct = deduct;
        }

        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
        }

        public void setWareStatus(int wareStatus) {
            this.wareStatus = wareStatus;
        }

        public void setEffective(int effective) {
            this.effective = effective;
        }
    }
}
