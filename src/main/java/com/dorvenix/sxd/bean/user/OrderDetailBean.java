/*
 * Holds one order's full detail: codes and status numbers, times as text, receiver and service
 * contacts, postman details, a set of money amounts, an optional courier record and pick-up point,
 * and a list of wares with per-item pricing. Every type keeps public fields whose getters and
 * setters store and return values and references as given, with no checks, copies or derived
 * totals. Nothing here computes actualPay from the other amounts. None of these classes implements
 * Serializable, unlike OrderBean.ResultBean.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class OrderDetailBean {

    public String orderCode;
    public int orderStatus;
    public int postType;
    /**
     * Post status and order status are separate ints set independently, and nothing keeps them
     * consistent.
     */
    public int postStatus;
    /**
     * This is an int here but a String in OrderBean.ResultBean, so moving the value between the
     * two needs a parse or format step.
     */
    public int normal;
    public String numbered;
    public String createOrderTime;
    public String payTime;
    public String time;
    public String memo;
    public String receive;
    public String phone;
    public String address;
    public String detailAddress;
    /**
     * The id and the service name, phone and address are stored separately, and nothing checks
     * that they refer to the same service.
     */
    public int serviceId;
    public String serviceName;
    public String servicePhone;
    public String serviceAddress;
    public String postmanName;
    public String postmanPhone;
    public String postmanHeadPhoto;
    /**
     * No amount here is derived from another. If allSumWare is 10.0, freight 2.0 and coupon 3.0,
     * actualPay still holds whatever was set, not 9.0. Since these are doubles, a check such as
     * allSumWare + freight - coupon == actualPay can fail from rounding alone, just as 0.1 + 0.2
     * != 0.3.
     */
    public double allSumWare;
    public double freight;
    public double coupon;
    public String couponName;
    /**
     * This is an int, not a boolean, so any number is accepted.
     */
    public int hasBankCoupon;
    public double pointMoney;
    public double preferentialMoney;
    public double sumDeductMoney;
    public double sumCashBackMoney;
    public double actualPay;
    /**
     * Reads 0 when never set, which can't be told apart from an explicit id of 0.
     */
    public int redPacketId;
    public int maxIndex;
    public String type;
    public String comment;
    /**
     * A list of texts here, whereas RefundDetailBean keeps a single pic string.
     */
    public List<String> pic;
    /**
     * This is null when never set, so check it before calling getAcceptStation or getAcceptTime.
     */
    public KdLoadBean kdLoad;
    /**
     * This may be null, so test it before reading its name, phone or addresses.
     */
    public PickUpPointBean pickUpPoint;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * order.
     */
    public List<WareListBean> wareList;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPostType() {
        return postType;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public int getNormal() {
        return normal;
    }

    public String getNumbered() {
        return numbered;
    }

    public String getCreateOrderTime() {
        return createOrderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTime() {
        return time;
    }

    public String getMemo() {
        return memo;
    }

    public String getReceive() {
        return receive;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getPostmanName() {
        return postmanName;
    }

    public String getPostmanPhone() {
        return postmanPhone;
    }

    public String getPostmanHeadPhoto() {
        return postmanHeadPhoto;
    }

    public double getAllSumWare() {
        return allSumWare;
    }

    public double getFreight() {
        return freight;
    }

    public double getCoupon() {
        return coupon;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getHasBankCoupon() {
        return hasBankCoupon;
    }

    public double getPointMoney() {
        return pointMoney;
    }

    public double getPreferentialMoney() {
        return preferentialMoney;
    }

    public double getSumDeductMoney() {
        return sumDeductMoney;
    }

    public double getSumCashBackMoney() {
        return sumCashBackMoney;
    }

    public double getActualPay() {
        return actualPay;
    }

    public int getRedPacketId() {
        return redPacketId;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public String getType() {
        return type;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getPic() {
        return pic;
    }

    public KdLoadBean getKdLoad() {
        return kdLoad;
    }

    public PickUpPointBean getPickUpPoint() {
        return pickUpPoint;
    }

    public List<WareListBean> getWareList() {
        return wareList;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setNumbered(String numbered) {
        this.numbered = numbered;
    }

    public void setCreateOrderTime(String createOrderTime) {
        this.createOrderTime = createOrderTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setPostmanName(String postmanName) {
        this.postmanName = postmanName;
    }

    public void setPostmanPhone(String postmanPhone) {
        this.postmanPhone = postmanPhone;
    }

    public void setPostmanHeadPhoto(String postmanHeadPhoto) {
        this.postmanHeadPhoto = postmanHeadPhoto;
    }

    public void setAllSumWare(double allSumWare) {
        this.allSumWare = allSumWare;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setHasBankCoupon(int hasBankCoupon) {
        this.hasBankCoupon = hasBankCoupon;
    }

    public void setPointMoney(double pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setPreferentialMoney(double preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public void setSumDeductMoney(double sumDeductMoney) {
        this.sumDeductMoney = sumDeductMoney;
    }

    public void setSumCashBackMoney(double sumCashBackMoney) {
        this.sumCashBackMoney = sumCashBackMoney;
    }

    public void setActualPay(double actualPay) {
        this.actualPay = actualPay;
    }

    public void setRedPacketId(int redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setKdLoad(KdLoadBean kdLoad) {
        this.kdLoad = kdLoad;
    }

    public void setPickUpPoint(PickUpPointBean pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public void setWareList(List<WareListBean> wareList) {
        this.wareList = wareList;
    }

    /**
     * Two text fields, both set independently, with no parsing of the time.
     */
    public static class KdLoadBean {

        public String acceptStation;
        public String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }

    /**
     * This type is distinct from OrderBean.ResultBean.PickUpPointBean and adds a phone field. Its
     * address field is spelled detailedAddress, while the outer order uses detailAddress.
     */
    public static class PickUpPointBean {

        public String name;
        public String phone;
        public String address;
        public String detailedAddress;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }
    }

    /**
     * Static nested type, so it can be built without an OrderDetailBean; it holds per-item
     * quantity, pricing, deduction and refund values exactly as set.
     */
    public static class WareListBean {

        public int wareId;
        public String name;
        public String pic;
        public String unitType;
        /**
         * The count is an int but the weight is text, so the weight must be parsed before any
         * arithmetic.
         */
        public int num;
        public String weightNum;
        public double unitPrice;
        /**
         * This is stored, not computed: unitPrice 2.5 and num 4 give 10.0 here only if that was
         * set.
         */
        public double wareSum;
        public String serviceOption;
        public int hasBargain;
        /**
         * The two deduction values are separate fields, and nothing derives one from the other.
         */
        public double deduct;
        public double deductMoney;
        public double cashBackMoney;
        /**
         * The accessors are getIsWeightRefund and setIsWeightRefund, so bean introspection sees
         * the property name isWeightRefund, matching the field. Renaming the field or an accessor
         * alone breaks that match.
         */
        public boolean isWeightRefund;
        /**
         * The refund amount is held apart from the flag above, and nothing ties them together.
         */
        public double weightRefund;

        public int getWareId() {
            return wareId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUnitType() {
            return unitType;
        }

        public int getNum() {
            return num;
        }

        public String getWeightNum() {
            return weightNum;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getWareSum() {
            return wareSum;
        }

        public String getServiceOption() {
            return serviceOption;
        }

        public int getHasBargain() {
            return hasBargain;
        }

        public double getDeduct() {
            return deduct;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public double getCashBackMoney() {
            return cashBackMoney;
        }

        public boolean getIsWeightRefund() {
            return isWeightRefund;
        }

        public double getWeightRefund() {
            return weightRefund;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setWeightNum(String weightNum) {
            this.weightNum = weightNum;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setWareSum(double wareSum) {
            this.wareSum = wareSum;
        }

        public void setServiceOption(String serviceOption) {
            this.serviceOption = serviceOption;
        }

        public void setHasBargain(int hasBargain) {
            this.hasBargain = hasBargain;
        }

        public void setDeduct(double deduct) {
            this.deduct = deduct;
        }

        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public void setCashBackMoney(double cashBackMoney) {
            this.cashBackMoney = cashBackMoney;
        }

        public void setIsWeightRefund(boolean isWeightRefund) {
            this.isWeightRefund = isWeightRefund;
        }

        public void setWeightRefund(double weightRefund) {
            this.weightRefund = weightRefund;
        }
    }
}
