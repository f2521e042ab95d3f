/*
 * Holds a status number and a list of store records. Each record has a name, an icon, a run-time
 * string, sales and grade numbers, a default post type, running flags, an optional post time, a
 * list of preferential strings and a list of ware summaries. Store records own their ware list,
 * and a ware summary is a smaller type with only an id, a name, images, a unit, prices, a discount
 * and stock. Values are kept exactly as assigned, and no total or flag is derived from another.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreTypeBeanData {

    /**
     * status is an int that reads 0 when unset and is never checked against result.
     */
    public int status;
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
        this.result = result;
    }

    /**
     * One store record, whose list fields are null until assigned.
     */
    public static class ResultBean {

        public int id;
        public String servicePointName;
        public String serviceIcon;
        public String runTime;
        public int saleNum;
        /**
         * grade is a double stored as given, with no range enforced.
         */
        public double grade;
        public String defaultPostType;
        public int runStatus;
        /**
         * isRunTime is a boolean separate from the String runTime, and the two are never
         * reconciled here.
         */
        public boolean isRunTime;
        public boolean reserveAccept;
        /**
         * postTime is a boxed Integer, unlike the other numbers, so it is null when unset.
         * Unboxing it into an int, as in int t = getPostTime(), throws NullPointerException in
         * that case.
         */
        public Integer postTime;
        /**
         * Plain strings stored as assigned; the list is not copied.
         */
        public List<String> preferentialList;
        /**
         * The field is named wareResultList while its element type is WareListBean; the getter and
         * setter follow the field name.
         */
        public List<WareListBean> wareResultList;

        public int getId() {
            return id;
        }

        public String getServicePointName() {
            return servicePointName;
        }

        public String getServiceIcon() {
            return serviceIcon;
        }

        public String getRunTime() {
            return runTime;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public double getGrade() {
            return grade;
        }

        public String getDefaultPostType() {
            return defaultPostType;
        }

        public int getRunStatus() {
            return runStatus;
        }

        /**
         * The getter is named isIsRunTime because the field itself starts with is.
         */
        public boolean isIsRunTime() {
            return isRunTime;
        }

        public boolean isReserveAccept() {
            return reserveAccept;
        }

        public Integer getPostTime() {
            return postTime;
        }

        public List<String> getPreferentialList() {
            return preferentialList;
        }

        public List<WareListBean> getWareResultList() {
            return wareResultList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setServicePointName(String servicePointName) {
            this.servicePointName = servicePointName;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public void setDefaultPostType(String defaultPostType) {
            this.defaultPostType = defaultPostType;
        }

        public void setRunStatus(int runStatus) {
            this.runStatus = runStatus;
        }

        public void setIsRunTime(boolean isRunTime) {
            this.isRunTime = isRunTime;
        }

        public void setReserveAccept(boolean reserveAccept) {
            this.reserveAccept = reserveAccept;
        }

        public void setPostTime(Integer postTime) {
            this.postTime = postTime;
        }

        public void setPreferentialList(List<String> preferentialList) {
            this.preferentialList = preferentialList;
        }

        public void setWareResultList(List<WareListBean> wareResultList) {
            this.wareResultList = wareResultList;
        }

        /**
         * A ware summary with no stockId, buy limits or deduction fields. It has both wareIcon and
         * warePic, whereas the other ware types here hold only one of the two.
         */
        public static class WareListBean {

            public int id;
            public String wareName;
            public String wareIcon;
            public String warePic;
            public String unitType;
            public double price;
            public double oldPrice;
            public double discount;
            public int totalStock;

            public int getId() {
                return id;
            }

            public String getWareName() {
                return wareName;
            }

            public String getWareIcon() {
                return wareIcon;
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

            public int getTotalStock() {
                return totalStock;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public void setWareIcon(String wareIcon) {
                this.wareIcon = wareIcon;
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

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }
        }
    }
}
