/*
 * Holds a response made of an int status code, two message strings and one order summary, with the
 * summary broken into nested types for money totals, freight, the applied coupon, the next
 * discount tier, the best and next coupons, and the list of wares. Nothing here computes, checks
 * or links values: each getter returns its field as stored and each setter overwrites it, and
 * because every field is public, code may read or write fields directly and skip the accessors.
 * Unset primitive fields read as 0, 0.0 or false, while unset object fields, including both Double
 * freight fields, read as null.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.util.List;

/**
 * Outer response type, built only through the implicit no-argument constructor, so status starts
 * at 0 and message, msg and result start at null until something assigns them.
 */
public class FillOrderBeanData {

    /**
     * Held as a primitive int, so a status that was never set reads as 0 and cannot be told apart
     * from a real 0; no constant in this class says which codes mean success.
     */
    public int status;
    /**
     * The message and msg fields are independent, and neither accessor falls back to the other, so
     * code that reads only one of them may get null while the other holds text.
     */
    public String message;
    public String msg;
    /**
     * Stays null until set, so any chain such as getResult().getSumPrice() needs a null check on
     * the result first.
     */
    public ResultBean result;


    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Static nested, so it can be created as new FillOrderBeanData.ResultBean() without an outer
     * instance; it holds the order summary and owns the coupon, tier and ware sub-objects.
     */
    public static class ResultBean {
        /**
         * No method here relates this total to sumWarePrice or to the per-ware prices in wareList;
         * each total is whatever number was stored.
         */
        public double           sumPrice; //商品明细总价（包含备货码）
        /**
         * This and the other primitive money fields default to 0.0, so a missing amount and a zero
         * amount look the same. They are binary doubles, so adding 0.1 and 0.2 gives
         * 0.30000000000000004 and sums need rounding before display.
         */
        public double           walletMoney;
        public double           sumCashBackMoney;
        public double           sumDeductMoney;
        public double           sumDiscount;
        public double           sumWarePrice;//购物车商品总价
        /**
         * A String that may be null when no discount rule applies or nothing was set.
         */
        public String           preferentialId; //满减信息id
        /**
         * Boxed Double, unlike the other money fields, so it can be null; unboxing a null, as in
         * double f = getFreight(), throws NullPointerException.
         */
        public Double           freight;
        /**
         * Also a boxed Double that may be null. Comparing it with freight using == compares object
         * references, not values, so equals or doubleValue is needed for a value comparison.
         */
        public Double           oldFreight;
        /**
         * A primitive int that reads as 0 when unset; no constants in this class name its valid
         * values.
         */
        public int              defaultPostType;
        /**
         * The spending threshold that goes with preferential; no method checks it against
         * sumWarePrice, so whether the threshold is reached must be worked out by the caller.
         */
        public double           preferentialLimitMoney;
        public double           preferential;       //额外优惠
        public double           afterSubtractStoreDiscount;//折后金额(减免店内额外优惠)
        /**
         * Its id and couponId are Strings, while BestCouponBean and NextCouponBean hold int ids,
         * so ids cannot be compared across these types without converting one side.
         */
        public CouponBean       coupon;
        public NextPreferentialBean nextPreferential;//下一档满减
        /**
         * BestCouponBean and NextCouponBean have the same fields but are separate classes, so an
         * object of one cannot be stored in the other's field without copying each field across.
         */
        public BestCouponBean       bestCoupon;
        public NextCouponBean       nextCoupon;
        /**
         * Null when unset, which differs from an empty list; loops over it need a null check
         * first.
         */
        public List<WareListBean>   wareList;
        public String sellOutWareNames; //商品名，如果不为空表示该订单中有下架的商品

        public double getAfterSubtractStoreDiscount() {
            return afterSubtractStoreDiscount;
        }

        public BestCouponBean getBestCoupon() {
            return bestCoupon;
        }

        /**
         * The fully qualified return type names the same nested CouponBean as the field, so it
         * matches setCoupon's parameter type exactly.
         */
        public com.dorvenix.sxd.bean.shoppingcart.FillOrderBeanData.ResultBean.CouponBean getCoupon() {
            return coupon;
        }

        public int getDefaultPostType() {
            return defaultPostType;
        }

        /**
         * Returns null when freight was never set, so callers must check before unboxing.
         */
        public Double getFreight() {
            return freight;
        }

        public NextCouponBean getNextCoupon() {
            return nextCoupon;
        }

        public NextPreferentialBean getNextPreferential() {
            return nextPreferential;
        }

        /**
         * Returns null when unset, the same as getFreight.
         */
        public Double getOldFreight() {
            return oldFreight;
        }

        public double getPreferential() {
            return preferential;
        }

        public String getPreferentialId() {
            return preferentialId;
        }

        public double getPreferentialLimitMoney() {
            return preferentialLimitMoney;
        }

        public String getSellOutWareNames() {
            return sellOutWareNames;
        }

        public double getSumCashBackMoney() {
            return sumCashBackMoney;
        }

        public double getSumDeductMoney() {
            return sumDeductMoney;
        }

        public double getSumDiscount() {
            return sumDiscount;
        }

        public double getSumPrice() {
            return sumPrice;
        }

        public double getSumWarePrice() {
            return sumWarePrice;
        }

        public double getWalletMoney() {
            return walletMoney;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing wares through the
         * result changes this summary.
         */
        public List<WareListBean> getWareList() {
            return wareList;
        }

        public void setAfterSubtractStoreDiscount(double afterSubtractStoreDiscount) {
            this.afterSubtractStoreDiscount = afterSubtractStoreDiscount;
        }

        public void setBestCoupon(BestCouponBean bestCoupon) {
            this.bestCoupon = bestCoupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setDefaultPostType(int defaultPostType) {
            this.defaultPostType = defaultPostType;
        }

        public void setFreight(Double freight) {
            this.freight = freight;
        }

        public void setNextCoupon(NextCouponBean nextCoupon) {
            this.nextCoupon = nextCoupon;
        }

        public void setNextPreferential(NextPreferentialBean nextPreferential) {
            this.nextPreferential = nextPreferential;
        }

        public void setOldFreight(Double oldFreight) {
            this.oldFreight = oldFreight;
        }

        public void setPreferential(double preferential) {
            this.preferential = preferential;
        }

        public void setPreferentialId(String preferentialId) {
            this.preferentialId = preferentialId;
        }

        public void setPreferentialLimitMoney(double preferentialLimitMoney) {
            this.preferentialLimitMoney = preferentialLimitMoney;
        }

        public void setSellOutWareNames(String sellOutWareNames) {
            this.sellOutWareNames = sellOutWareNames;
        }

        public void setSumCashBackMoney(double sumCashBackMoney) {
            this.sumCashBackMoney = sumCashBackMoney;
        }

        public void setSumDeductMoney(double sumDeductMoney) {
            this.sumDeductMoney = sumDeductMoney;
        }

        public void setSumDiscount(double sumDiscount) {
            this.sumDiscount = sumDiscount;
        }

        public void setSumPrice(double sumPrice) {
            this.sumPrice = sumPrice;
        }

        public void setSumWarePrice(double sumWarePrice) {
            this.sumWarePrice = sumWarePrice;
        }

        public void setWalletMoney(double walletMoney) {
            this.walletMoney = walletMoney;
        }

        /**
         * Keeps the caller's list reference without copying it, so later edits the caller makes to
         * that list show up here.
         */
        public void setWareList(List<WareListBean> wareList) {
            this.wareList = wareList;
        }

        /**
         * Describes the coupon currently applied to the order. Unlike the best and next coupon
         * types it has a boolean read flag, String ids and an orderCode, and no lackMoney.
         */
        public static class CouponBean {

            /**
             * A String id, while the other coupon types use int ids.
             */
            public String  id;
            public int     userId;
            public String  title;
            public String  type;
            public String  phone;
            /**
             * No method relates limitMoney to money or to the order totals; both are stored as
             * given.
             */
            public double  limitMoney;
            public double  money;
            public String  couponId;
            /**
             * A primitive int that reads as 0 when unset; no constants here give its meaning.
             */
            public int     status;
            public boolean read;
            /**
             * Kept as text and never parsed here, so any date logic must parse it with the format
             * the sender uses.
             */
            public String  endTime;
            public String  orderCode;
            public String  sorts;
            public String  createTime;

            public String getCouponId() {
                return couponId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getId() {
                return id;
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

            public String getPhone() {
                return phone;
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

            public String getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Follows the boolean getter pattern isRead, unlike the int getIsRead on the other
             * coupon types.
             */
            public boolean isRead() {
                return read;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRead(boolean read) {
                this.read = read;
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

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Holds the next spending tier of the discount rule; all values are stored as given, and
         * no method derives one from another.
         */
        public static class NextPreferentialBean {

            public int    id;
            public int    servicePointId;
            public double money;
            public double limitMoney;
            /**
             * Nothing here recomputes this gap from limitMoney and the cart totals, so if those
             * change, it stays as set until setLackMoney is called.
             */
            public double lackMoney;//购物车金额距离下一档还要多少
            public String createTime;
            public int    status;

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public double getLackMoney() {
                return lackMoney;
            }

            public double getLimitMoney() {
                return limitMoney;
            }

            public double getMoney() {
                return money;
            }

            public int getServicePointId() {
                return servicePointId;
            }

            public int getStatus() {
                return status;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLackMoney(double lackMoney) {
                this.lackMoney = lackMoney;
            }

            public void setLimitMoney(double limitMoney) {
                this.limitMoney = limitMoney;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setServicePointId(int servicePointId) {
                this.servicePointId = servicePointId;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Holds the best coupon suggested for the order, with the same fields as NextCouponBean,
         * including an int read flag and a lackMoney gap that is stored as given.
         */
        public static class BestCouponBean {

            public int    id;
            public String type;
            public int    userId;
            public String title;
            public double limitMoney;
            public double money;
            /**
             * An int here, while CouponBean stores couponId as a String.
             */
            public int    couponId;
            public String createTime;
            public String endTime;
            public String sorts;
            /**
             * An int flag, not a boolean, so code must compare it with a number; no constant here
             * says which value means read.
             */
            public int    isRead;
            public String phone;
            public int    status;
            /**
             * Stored as given; no method here recomputes it from limitMoney and the order totals.
             */
            public double lackMoney;

            public int getCouponId() {
                return couponId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public double getLackMoney() {
                return lackMoney;
            }

            public double getLimitMoney() {
                return limitMoney;
            }

            public double getMoney() {
                return money;
            }

            public String getPhone() {
                return phone;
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

            public String getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setLackMoney(double lackMoney) {
                this.lackMoney = lackMoney;
            }

            public void setLimitMoney(double limitMoney) {
                this.limitMoney = limitMoney;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * Holds the coupon offered at the next threshold. Field for field it matches
         * BestCouponBean, yet the two types cannot be swapped in assignments.
         */
        public static class NextCouponBean {

            public int    id;
            public String type;
            public int    userId;
            public String title;
            public double limitMoney;
            public double money;
            public int    couponId;
            public String createTime;
            public String endTime;
            public String sorts;
            public int    isRead;
            public String phone;
            public int    status;
            public double lackMoney;

            public int getCouponId() {
                return couponId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public double getLackMoney() {
                return lackMoney;
            }

            public double getLimitMoney() {
                return limitMoney;
            }

            public double getMoney() {
                return money;
            }

            public String getPhone() {
                return phone;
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

            public String getType() {
                return type;
            }

            public int getUserId() {
                return userId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setLackMoney(double lackMoney) {
                this.lackMoney = lackMoney;
            }

            public void setLimitMoney(double limitMoney) {
                this.limitMoney = limitMoney;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * One ware row in wareList, carrying price, stock, discount and descriptive fields; no
         * method here computes line totals or checks stock against the bought quantity.
         */
        public static class WareListBean {

            public String wareName;
            public String warePic;
            public int    status;
            public int    hasBargain;
            /**
             * price and oldPrice are independent; nothing guarantees that oldPrice is above price
             * or that it is set at all, so a zero oldPrice may simply mean no value was given.
             */
            public double price;
            public double oldPrice;
            public double wareCost;
            /**
             * A primitive int that is never checked against buyNum here, so any purchase cap has
             * to be applied by the calling code.
             */
            public int    limitPurchase;
            public int    storeId;
            /**
             * discount, grade and deduct are plain doubles with no range check; a value of 0.0 may
             * mean either none or unset.
             */
            public double discount;
            public double grade;
            public double deduct;
            /**
             * An int, while cashBackMoney is a double amount; the two are stored separately and
             * are not linked.
             */
            public int    cashBack;
            public int    id;
            public String unitType;
            /**
             * unitPrice, unitNum and unitType are kept apart from price, and no method here
             * converts between them.
             */
            public double unitPrice;
            public int    unitNum;
            /**
             * No line total is computed here: for buyNum 3 and price 2.5 the caller must multiply
             * to get 7.5, and the sum across rows is not checked against sumWarePrice.
             */
            public int    buyNum;
            /**
             * maxStock, minStock, initialStock and totalStock are plain ints with no ordering
             * enforced, so minStock may exceed maxStock if set that way.
             */
            public int    maxStock;
            public int    minStock;
            public int    initialStock;
            public int    totalStock;
            public int    isHot;
            /**
             * An int flag rather than a boolean; no constants here name its values.
             */
            public int    isWeighing;
            /**
             * A per-row amount; no method sums these rows into sumCashBackMoney or sumDeductMoney.
             */
            public double cashBackMoney;
            public double deductMoney;
            public int    sortId;
            public String servicePointName;
            public int    saleNum;
            public String serviceOption;
            public String createTime;
            /**
             * An int that reads as 0 when unset.
             */
            public int    preSaleDays;
            /**
             * Kept as a String, so leading zeros survive, where an int would drop them.
             */
            public String barcode;
            public String wareBrand;
            public String wareDetail;
            public String wareDetailPic;

            public String getBarcode() {
                return barcode;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public int getCashBack() {
                return cashBack;
            }

            public double getCashBackMoney() {
                return cashBackMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getDeduct() {
                return deduct;
            }

            public double getDeductMoney() {
                return deductMoney;
            }

            public double getDiscount() {
                return discount;
            }

            public double getGrade() {
                return grade;
            }

            public int getHasBargain() {
                return hasBargain;
            }

            public int getId() {
                return id;
            }

            public int getInitialStock() {
                return initialStock;
            }

            public int getIsHot() {
                return isHot;
            }

            public int getIsWeighing() {
                return isWeighing;
            }

            public int getLimitPurchase() {
                return limitPurchase;
            }

            public int getMaxStock() {
                return maxStock;
            }

            public int getMinStock() {
                return minStock;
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

            public int getSaleNum() {
                return saleNum;
            }

            public String getServiceOption() {
                return serviceOption;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public int getSortId() {
                return sortId;
            }

            public int getStatus() {
                return status;
            }

            public int getStoreId() {
                return storeId;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public int getUnitNum() {
                return unitNum;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public String getUnitType() {
                return unitType;
            }

            public String getWareBrand() {
                return wareBrand;
            }

            public double getWareCost() {
                return wareCost;
            }

            public String getWareDetail() {
                return wareDetail;
            }

            public String getWareDetailPic() {
                return wareDetailPic;
            }

            public String getWareName() {
                return wareName;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setCashBack(int cashBack) {
                this.cashBack = cashBack;
            }

            public void setCashBackMoney(double cashBackMoney) {
                this.cashBackMoney = cashBackMoney;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDeduct(double deduct) {
                this.deduct = deduct;
            }

            public void setDeductMoney(double deductMoney) {
                this.deductMoney = deductMoney;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public void setGrade(double grade) {
                this.grade = grade;
            }

            public void setHasBargain(int hasBargain) {
                this.hasBargain = hasBargain;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInitialStock(int initialStock) {
                this.initialStock = initialStock;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setIsWeighing(int isWeighing) {
                this.isWeighing = isWeighing;
            }

            public void setLimitPurchase(int limitPurchase) {
                this.limitPurchase = limitPurchase;
            }

            public void setMaxStock(int maxStock) {
                this.maxStock = maxStock;
            }

            public void setMinStock(int minStock) {
                this.minStock = minStock;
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

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public void setServiceOption(String serviceOption) {
                this.serviceOption = serviceOption;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public void setUnitNum(int unitNum) {
                this.unitNum = unitNum;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public void setWareBrand(String wareBrand) {
                this.wareBrand = wareBrand;
            }

            public void setWareCost(double wareCost) {
                this.wareCost = wareCost;
            }

            public void setWareDetail(String wareDetail) {
                this.wareDetail = wareDetail;
            }

            public void setWareDetailPic(String wareDetailPic) {
                this.wareDetailPic = wareDetailPic;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }
        }
    }
}
