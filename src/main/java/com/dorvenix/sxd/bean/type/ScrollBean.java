/*
 * Builds rows for a sectioned list on top of SectionEntity from the BaseRecyclerViewAdapterHelper
 * library. One constructor makes a header row from a title and the other makes a ware row from a
 * WareListBean. WareListBean is a flat holder with public fields, filled through a single
 * all-values constructor, and it exposes getters for only some of its fields.
 */
package com.dorvenix.sxd.bean.type;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Row of the sectioned ware list: a header row (isHeader, header) or a ware row (t).
 */
public class ScrollBean extends SectionEntity<ScrollBean.WareListBean> {

    /**
     * Builds a header row; isHeader and the title go straight to the SectionEntity constructor.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a ware row by passing the item to SectionEntity's single-item constructor.
     */
    public ScrollBean(WareListBean t) {
        super(t);
    }

    /**
     * No no-argument constructor is declared, so every instance needs all 32 values, given in the
     * constructor's order.
     */
    public static class WareListBean {

        public boolean isHot;
        public double oldPrice;
        public double discount;
        public String unitNum;
        public boolean canBuy;
        public String wareName;
        public String warePic;
        public String wareIcon;
        public int storeId;
        public int saleNum;
        public int wareStatus;
        public String unitType;
        public String wareDetail;
        public int positionId;
        public String createTime;
        public double price;
        public int sortId;
        public int stockId;
        /**
         * A String here, whereas the home beans hold totalStock as an int, so comparing it with a
         * number needs parsing first.
         */
        public String totalStock;
        public int id;
        /**
         * isWeighing, runStatus, status and wareStatus are plain ints with no meaning checked
         * here.
         */
        public int isWeighing;
        public int runStatus;
        public String servicePointName;
        public int status;
        public int shoppingCartNum;
        public int limitPurchase;
        public double deduct;
        public double deductMoney;
        public int hasBargain;
        public int haveActivity;
        public String serviceOptionAttributes;
        public int preSaleDays;

        /**
         * Several neighbouring parameters share a type: oldPrice with discount, storeId with
         * saleNum and wareStatus, deduct with deductMoney, and hasBargain with haveActivity.
         * Swapping any pair still compiles and silently stores the values in the wrong fields, so
         * callers must follow this exact order.
         */
        public WareListBean(boolean isHot, double oldPrice, double discount, String unitNum,
                boolean canBuy, String wareName, String warePic, String wareIcon, int storeId, int saleNum,
                int wareStatus, String unitType, String wareDetail, int positionId, String createTime,
                double price, int sortId, int stockId, String totalStock, int id, int isWeighing,
                int runStatus, String servicePointName, int status, int shoppingCartNum, int limitPurchase,
                double deduct, double deductMoney, int hasBargain, int haveActivity,
                String serviceOptionAttributes, int preSaleDays) {
            this.isHot = isHot;
            this.oldPrice = oldPrice;
            this.discount = discount;
            this.unitNum = unitNum;
            this.canBuy = canBuy;
            this.wareName = wareName;
            this.warePic = warePic;
            this.wareIcon = wareIcon;
            this.storeId = storeId;
            this.saleNum = saleNum;
            this.wareStatus = wareStatus;
            this.unitType = unitType;
            this.wareDetail = wareDetail;
            this.positionId = positionId;
            this.createTime = createTime;
            this.price = price;
            this.sortId = sortId;
            this.stockId = stockId;
            this.totalStock = totalStock;
            this.id = id;
            this.isWeighing = isWeighing;
            this.runStatus = runStatus;
            this.servicePointName = servicePointName;
            this.status = status;
            this.shoppingCartNum = shoppingCartNum;
            this.limitPurchase = limitPurchase;
            this.deduct = deduct;
            this.deductMoney = deductMoney;
            this.hasBargain = hasBargain;
            this.haveActivity = haveActivity;
            this.serviceOptionAttributes = serviceOptionAttributes;
            this.preSaleDays = preSaleDays;
        }
        /**
         * Getters cover only some fields. Others, such as isHot, canBuy, warePic and
         * shoppingCartNum, are read through the public fields directly.
         */
        public double getOldPrice() {
            return oldPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public String getWareName() {
            return wareName;
        }

        public String getWareIcon() {
            return wareIcon;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getUnitType() {
            return unitType;
        }

        public double getPrice() {
            return price;
        }

        public int getStockId() {
            return stockId;
        }

        public String getTotalStock() {
            return totalStock;
        }

        public int getId() {
            return id;
        }

        /**
         * Returned as stored, with no check against totalStock or shoppingCartNum.
         */
        public int getLimitPurchase() {
            return limitPurchase;
        }

        public double getDeduct() {
            return deduct;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public String getServiceOptionAttributes() {
            return serviceOptionAttributes;
        }

        public int getPreSaleDays() {
            return preSaleDays;
        }
    }
}
