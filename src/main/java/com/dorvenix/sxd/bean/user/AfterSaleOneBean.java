/*
 * Holds one page of records in three nested levels. The outer class carries paging counters and a
 * list of ResultBean. Each ResultBean carries order-level values and a list of WareListBean items.
 * All three classes are passive containers: fields are public and mirrored by getters and setters,
 * so values may arrive by direct field writes or through the accessors, and nothing is computed,
 * validated or copied on either path. All three implement Serializable, so a filled instance can
 * be written out as one object graph, provided the list objects placed in it are serializable too.
 */
package com.dorvenix.sxd.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and bytes written before the change then fail to read back
 * with InvalidClassException. Serializing also walks into result, so the List implementation
 * stored there and its elements must be serializable as well, or writing throws
 * NotSerializableException.
 */
public class AfterSaleOneBean implements Serializable {

    /**
     * The three paging ints are stored independently and nothing here relates them or computes a
     * page count. A caller must derive that, for example total 45 with pageSize 10 gives 5 pages
     * by ceiling division. The class does not fix whether pageIndex counts from 0 or 1, and all
     * three read 0 when never set.
     */
    public int pageIndex;
    public int pageSize;
    public int total;
    /**
     * This stays null until assigned, so code iterating over it must check for null first.
     */
    public List<ResultBean> result;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or removing from the
     * returned list changes this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the caller's reference as given, including null. Later changes the caller makes to
     * that list therefore show up here.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so instances can be created without an outer AfterSaleOneBean. Serializable because
     * the outer object's serialization reaches each element of result.
     */
    public static class ResultBean implements Serializable {

        public int id;
        public String orderCode;
        public String underType;
        public String payType;
        public String payTime;
        public String payOrder;
        /**
         * price and freight are doubles, so a decimal such as 19.9 is held only approximately,
         * while pointMoney is kept as text. Nothing here adds them together; combining them means
         * parsing pointMoney first, which fails on null or non-numeric text.
         */
        public double price;
        public double freight;
        public String pointMoney;
        public String kdCompany;
        public String kdCode;
        /**
         * These int ids read 0 when never set, so a zero cannot be told apart from an absent
         * value. horsemanId, by contrast, is a String and reads null when absent.
         */
        public int addressId;
        public int servicePointId;
        public int userId;
        public String horsemanId;
        /**
         * status and orderStatus are separate ints with separate accessors; setting one leaves the
         * other unchanged.
         */
        public int status;
        public String memo;
        public String time;
        public String phone;
        public String deviceid;
        public String createTime;
        /**
         * totalNum is stored, not counted from wareList, so the two can disagree. For example,
         * totalNum 3 can sit beside a wareList of two items, and nothing here reconciles them.
         */
        public int totalNum;
        public int orderStatus;
        /**
         * Null by default. The getter hands out the live list and the setter keeps the caller's
         * reference.
         */
        public List<WareListBean> wareList;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getUnderType() {
            return underType;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayOrder() {
            return payOrder;
        }

        public double getPrice() {
            return price;
        }

        public double getFreight() {
            return freight;
        }

        public String getPointMoney() {
            return pointMoney;
        }

        public String getKdCompany() {
            return kdCompany;
        }

        public String getKdCode() {
            return kdCode;
        }

        public int getAddressId() {
            return addressId;
        }

        public int getServicePointId() {
            return servicePointId;
        }

        public int getUserId() {
            return userId;
        }

        public String getHorsemanId() {
            return horsemanId;
        }

        public int getStatus() {
            return status;
        }

        public String getMemo() {
            return memo;
        }

        public String getTime() {
            return time;
        }

        public String getPhone() {
            return phone;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<WareListBean> getWareList() {
            return wareList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setUnderType(String underType) {
            this.underType = underType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayOrder(String payOrder) {
            this.payOrder = payOrder;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public void setPointMoney(String pointMoney) {
            this.pointMoney = pointMoney;
        }

        public void setKdCompany(String kdCompany) {
            this.kdCompany = kdCompany;
        }

        public void setKdCode(String kdCode) {
            this.kdCode = kdCode;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setServicePointId(int servicePointId) {
            this.servicePointId = servicePointId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setHorsemanId(String horsemanId) {
            this.horsemanId = horsemanId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setWareList(List<WareListBean> wareList) {
            this.wareList = wareList;
        }

        /**
         * Static and Serializable for the same reasons as ResultBean, because serialization
         * reaches each element of wareList.
         */
        public static class WareListBean implements Serializable {

            public int id;
            public String orderCode;
            public int wareId;
            /**
             * num and unitNum are independent ints, and neither is checked for being positive.
             */
            public int num;
            public String name;
            /**
             * pic and warePic are two separate strings with no fallback from one to the other.
             */
            public String pic;
            /**
             * price, priceActual, actualPrice and warePrice are four independent doubles, and none
             * is computed from another or from num. Setting num 2 and warePrice 5.0 leaves price
             * at whatever was assigned, 0.0 if nothing was.
             */
            public double price;
            public double priceActual;
            public String attrId;
            public int status;
            public String createTime;
            public double actualPrice;
            public int unitNum;
            public String unitType;
            public double warePrice;
            public String warePic;

            public int getId() {
                return id;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getWareId() {
                return wareId;
            }

            public int getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public double getPrice() {
                return price;
            }

            public double getPriceActual() {
                return priceActual;
            }

            public String getAttrId() {
                return attrId;
            }

            public int getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getActualPrice() {
                return actualPrice;
            }

            public int getUnitNum() {
                return unitNum;
            }

            public String getUnitType() {
                return unitType;
            }

            public double getWarePrice() {
                return warePrice;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setPriceActual(double priceActual) {
                this.priceActual = priceActual;
            }

            public void setAttrId(String attrId) {
                this.attrId = attrId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
            }

            public void setUnitNum(int unitNum) {
                this.unitNum = unitNum;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public void setWarePrice(double warePrice) {
                this.warePrice = warePrice;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }
        }
    }
}
