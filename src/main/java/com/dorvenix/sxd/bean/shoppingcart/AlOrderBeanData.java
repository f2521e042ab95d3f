/*
 * Models the response to placing an order paid through Alipay: status, msg and e_msg at the top,
 * the stored order in OrderBean, and the payment request in AliPayMsgBean. OrderBean carries the
 * order's ids, codes, courier details, amounts and status codes, mostly as text or primitives.
 * AliPayMsgBean holds one pre-built key=value string. In the sample, out_trade_no inside orderInfo
 * equals order.orderCode, which ties the payment request to the order. Every field is public with
 * plain getters and setters, and nothing is computed or checked.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class AlOrderBeanData {

    /**
     * msg :
     * order : {"addressId":15,"createTime":"2018-06-06 02:00:00.000","deviceid":"25","freight":1,"horsemanId":null,"id":1354,"kdCode":"316177230140","kdCompany":"EMS快递","memo":"","orderCode":"20180606144735-8512971","orderStatus":0,"payOrder":null,"payTime":null,"payType":"213","phone":"","pointMoney":0,"price":0,"servicePointId":0,"status":0,"time":"","totalNum":1,"underType":"1","userId":639}
     * e_msg :
     * aliPayMsg : {"orderInfo":"partner=\"YOUR_PARTNER_ID\"&seller_id=\"\"&out_trade_no=\"20180606144735-8512971\"&subject=\"\"&body=\"\"&total_fee=\"1.0\"&notify_url=\"\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&show_url=\"m.alipay.com\"&sign=\"YOUR_SIGN\"&sign_type=\"RSA\""}
     * status : 0
     */

    public String msg;
    public OrderBean order;
    /**
     * The underscore is kept in getE_msg and setE_msg, so bean-property tooling derives the name
     * e_msg and matches the JSON key.
     */
    public String e_msg;
    /**
     * Null when the key is absent.
     */
    public AliPayMsgBean aliPayMsg;
    public int status;

    public String getMsg() {
        return msg;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getE_msg() {
        return e_msg;
    }

    public AliPayMsgBean getAliPayMsg() {
        return aliPayMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setAliPayMsg(AliPayMsgBean aliPayMsg) {
        this.aliPayMsg = aliPayMsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The created order as the server returns it; no field here is derived from another.
     */
    public static class OrderBean {
        /**
         * addressId : 15
         * createTime : 2018-06-06 02:00:00.000
         * deviceid : 25
         * freight : 1.0
         * horsemanId : null
         * id : 1354
         * kdCode : 316177230140
         * kdCompany : EMS快递
         * memo :
         * orderCode : 20180606144735-8512971
         * orderStatus : 0
         * payOrder : null
         * payTime : null
         * payType : 213
         * phone :
         * pointMoney : 0.0
         * price : 0.0
         * servicePointId : 0
         * status : 0
         * time :
         * totalNum : 1
         * underType : 1
         * userId : 639
         */
        public int addressId;
        /**
         * Text with a space between date and time plus milliseconds, not the T-separated layout of
         * the coupon bean, so one parser may not serve both.
         */
        public String createTime;
        /**
         * The all-lowercase name gives getDeviceid the bean property deviceid, matching the JSON
         * key exactly.
         */
        public String deviceid;
        /**
         * A double, so the sample's whole-number 1 and 1.0 both read as 1.0; no rounding is done
         * here.
         */
        public double freight;
        /**
         * horsemanId, payOrder and payTime are Strings, so a JSON null lands as Java null, and the
         * sample has all three null.
         */
        public String horsemanId;
        public int id;
        public String kdCode;
        public String kdCompany;
        public String memo;
        /**
         * Equals out_trade_no in the sample orderInfo, so the two strings name the same order.
         */
        public String orderCode;
        /**
         * Separate from status below; both are ints that read as 0 when absent, which matches the
         * sample, so a missing key cannot be told from code 0.
         */
        public int orderStatus;
        public String payOrder;
        public String payTime;
        /**
         * Kept as text even though the sample value is all digits, so comparisons are by string.
         */
        public String payType;
        public String phone;
        /**
         * pointMoney and price default to 0.0 when absent, the same as the sample's values.
         */
        public double pointMoney;
        public double price;
        public int servicePointId;
        public int status;
        public String time;
        public int totalNum;
        public String underType;
        public int userId;

        public int getAddressId() {
            return addressId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public double getFreight() {
            return freight;
        }

        public String getHorsemanId() {
            return horsemanId;
        }

        public int getId() {
            return id;
        }

        public String getKdCode() {
            return kdCode;
        }

        public String getKdCompany() {
            return kdCompany;
        }

        public String getMemo() {
            return memo;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayOrder() {
            return payOrder;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPhone() {
            return phone;
        }

        public double getPointMoney() {
            return pointMoney;
        }

        public double getPrice() {
            return price;
        }

        public int getServicePointId() {
            return servicePointId;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getUnderType() {
            return underType;
        }

        public int getUserId() {
            return userId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public void setHorsemanId(String horsemanId) {
            this.horsemanId = horsemanId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKdCode(String kdCode) {
            this.kdCode = kdCode;
        }

        public void setKdCompany(String kdCompany) {
            this.kdCompany = kdCompany;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayOrder(String payOrder) {
            this.payOrder = payOrder;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPointMoney(double pointMoney) {
            this.pointMoney = pointMoney;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setServicePointId(int servicePointId) {
            this.servicePointId = servicePointId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setUnderType(String underType) {
            this.underType = underType;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Wraps the payment request exactly as the server sends it.
     */
    public static class AliPayMsgBean {
        /**
         * orderInfo : partner="YOUR_PARTNER_ID"&seller_id=""&out_trade_no="20180606144735-8512971"&subject=""&body=""&total_fee="1.0"&notify_url=""&service="mobile.securitypay.pay"&payment_type="1"&_input_charset="utf-8"&it_b_pay="30m"&show_url="m.alipay.com"&sign="YOUR_SIGN"&sign_type="RSA"
         */

        public String orderInfo;

        /**
         * Returns the whole key="value"&... string untouched, signature fields included; any
         * change to it before use would no longer match the sign value it carries.
         */
        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
