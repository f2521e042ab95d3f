/*
 * Models the response listing coupons a user can claim for a promotional product: top-level msg,
 * message and status, plus a result list of ResultBean coupons. Each ResultBean carries the
 * coupon's ids, name and title, its time window as text, its usability and read codes, its price
 * and rule values, and the product ids it applies to. Nothing here parses, validates or converts a
 * value. Fields are public and mirrored by plain getters and setters, so Java defaults decide what
 * missing keys become.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.util.List;

/**
 * 活动商品领取优惠劵
 */

public class ActivityCouponBeanData {


    /**
     * msg :                               // 返回状态
     * message : 可领取优惠券                // 提示
     * result : [{                         // 优惠券类型    {}优惠券信息
     * "id": 3839,                      // 优惠券Id
     * "activityPrice": 693.8,          // 活动价
     * "couponId" : 48,                 // 活动Id
     * "couponName" : "满减优惠",        // 活动名称
     * "createTime" : "2018-08-18T18:20:03",    // 活动创建时间
     * "endTime" : "2018-06-09T18:20:00",       // 活动结束时间
     * "canUse" : 2,                     // 是否可使用   0未开始  |  1已过期  |  2未使用
     * "isRead" : 0,                     // 是否标记消息已读
     * "limitMoney" : "满300.0元可用",    // 活动规则
     * "money" : "",                     // 优惠券价格
     * "orderCode" : "15345889",         // null
     * "sorts" : 0,                      // 优惠券类型
     * "status" : 0,                     // 状态
     * "title" : "满减优惠",              // message
     * "type" : 1,                       // 优惠券种类  1 | 2
     * "userId" : 50,                    // 用户Id
     * "wareIds" : "6294",               // 商品Id    0全部可用
     * "phone" : ""                      // 用户手机号
     * }]
     * status : 0
     */

    public String msg;
    public String message;
    /**
     * Held as a String, unlike the int status inside each ResultBean, so a check compares text
     * such as "0" with equals rather than ==.
     */
    public String status;
    /**
     * Null when the key is absent, so callers check it before iterating or reading its size.
     */
    public List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One claimable coupon entry; each JSON object in the result array maps to one instance.
     */
    public static class ResultBean {
        /**
         * id : 3839
         * activityPrice : 693.8
         * couponId : 48
         * couponName : 满减优惠
         * createTime : 2018-08-18T18:20:03
         * endTime : 2018-06-09T18:20:00
         * canUse : 2
         * isRead : 0
         * limitMoney : 满300.0元可用
         * money :
         * orderCode : null
         * sorts : 0
         * status : 0
         * title : 满减优惠
         * type : 1
         * userId : 50
         * wareIds : 6294
         * phone :
         */

        public int id;
        /**
         * A boxed Double, unlike the primitive money fields, so a missing activityPrice stays
         * null, and unboxing it, as in double p = getActivityPrice(), then throws
         * NullPointerException.
         */
        public Double activityPrice;
        public int couponId;
        public String couponName;
        /**
         * Both times stay as raw text in the sample's T-separated layout and are not parsed here,
         * so any ordering or expiry check needs its own parse step.
         */
        public String createTime;
        public String endTime;
        /**
         * A missing canUse defaults to 0, which the legend above reads as not yet started, so an
         * absent key looks like a real state.
         */
        public int canUse;
        /**
         * Held as a String, so a read check compares text rather than numbers.
         */
        public String isRead;
        /**
         * limitMoney and money are primitive doubles, so absent keys read as 0.0.
         */
        public double limitMoney;
        public double money;
        public String orderCode;
        public String sorts;
        public int status;
        public String title;
        /**
         * The legend allows 1 or 2, and nothing here rejects other values.
         */
        public int type;
        public int userId;
        /**
         * Product ids kept as one string; nothing here splits or parses it, so matching it against
         * a product id, including the legend's 0 case, is left to callers.
         */
        public String wareIds;
        public String phone;

        public int getId() {
            return id;
        }

        public Double getActivityPrice() {
            return activityPrice;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getCanUse() {
            return canUse;
        }

        public String getIsRead() {
            return isRead;
        }

        public double getLimitMoney() {
            return limitMoney;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getSorts() {
            return sorts;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public String getWareIds() {
            return wareIds;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setActivityPrice(Double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setCanUse(int canUse) {
            this.canUse = canUse;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setSorts(String sorts) {
            this.sorts = sorts;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWareIds(String wareIds) {
            this.wareIds = wareIds;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
