/*
 * Holds an error message and a list of ware entries. Each entry carries ids, name and picture,
 * prices, stock, integer flags, service-point text and a nested preferential object holding a
 * money amount. All three levels are plain holders with public fields and get/set pairs, and
 * nothing is validated or derived. Unlike the same-shaped entry in PormotionBeanData, this one has
 * warePic instead of wareIcon, has no buyNum or deduct fields, and holds storePreferential as an
 * object.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class SearchData {

    /**
     * The underscore is kept in the accessor names getE_msg and setE_msg, so the bean property is
     * named e_msg.
     */
    public String e_msg;
    /**
     * Null until assigned; the getter hands back the stored reference itself, not a copy.
     */
    public List<ResultBean> result;

    public String getE_msg() {
        return e_msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One search hit. The fields are public and unguarded, so values such as totalStock may be
     * negative or inconsistent unless the producer prevents it.
     */
    public static class ResultBean {

        public int id;
        public int storeId;
        public int stockId;
        public String wareName;
        /**
         * A picture field named warePic, where the promotion entry uses wareIcon, so code mapping
         * between the two beans has to pair them by hand.
         */
        public String warePic;
        public String unitType;
        /**
         * Doubles, so decimal amounts are approximate; for example 19.9 * 3 yields
         * 59.699999999999996, not 59.7.
         */
        public double price;
        public double oldPrice;
        public double discount;
        public int hasBargain;
        public int haveActivity;
        public int totalStock;
        public int preSaleDays;
        public int mentionFlag;
        /**
         * The getter is isReserveAccept, the JavaBeans form for a primitive boolean.
         */
        public boolean reserveAccept;
        public String serviceOptionAttributes;
        public int serviceType;
        public String servicePointName;
        public String servicePointIcon;
        /**
         * A reference that stays null until set; read getMoney only after checking it.
         */
        public StorePreferentialBean storePreferential;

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

        public int getPreSaleDays() {
            return preSaleDays;
        }

        public int getMentionFlag() {
            return mentionFlag;
        }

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

        public StorePreferentialBean getStorePreferential() {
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

        public void setWarePic(String warePic) {
            this.warePic = warePic;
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

        public void setPreSaleDays(int preSaleDays) {
            this.preSaleDays = preSaleDays;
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

        public void setStorePreferential(StorePreferentialBean storePreferential) {
            this.storePreferential = storePreferential;
        }

        /**
         * Wraps a single money amount in its own object.
         */
        public static class StorePreferentialBean {

            /**
             * Defaults to 0.0 when never assigned, which is indistinguishable from a real zero
             * amount.
             */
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
