/*
 * Holds one shopping-cart reply as plain serializable data: top-level status, message and paging
 * numbers, then a list of ResultBean and a list of SettleBean. Each ResultBean pairs one storeId
 * and one ServicePointBean with three item lists, and each list has its own item type. SettleBean
 * reuses ResultBean.EffectiveWareBean, so one item instance can sit in a result list and a settle
 * list at once. No method computes anything, validates input or calls another. Fields are public,
 * so code may write them directly or through the setters. Both routes give the same state.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and also have accessors, so a direct field write skips the setter
 * entirely. There is no explicit serialVersionUID, so Java serialization derives one from the
 * class shape. Adding, removing or retyping a field changes that id, and bytes written before the
 * change then fail to read with InvalidClassException. Every nested type implements Serializable,
 * which the outer object needs because its lists hold them. The runtime List objects must be
 * serializable too.
 */
public class ShoppingCartBeanData implements Serializable {

    /**
     * The int fields allNum, total, pageIndex, status and pageSize are primitives that start at 0.
     * A value that was never set therefore reads the same as a real 0, and no getter here can tell
     * the two apart.
     */
    public int allNum;
    public int total;
    public int pageIndex;
    /**
     * e_msg and msg are two separate message strings and both start as null. The accessor pair
     * getE_msg and setE_msg keeps the underscore, so bean introspection exposes the property as
     * "e_msg".
     */
    public String e_msg;
    public int status;
    public int pageSize;
    public String msg;
    /**
     * Starts as null, not as an empty list, so callers that loop over getResult() must check for
     * null first. Each element is one ResultBean with its own storeId and service point.
     */
    public List<ResultBean> result;
    /**
     * Also null until set. It is an independent list whose elements hold references to
     * EffectiveWareBean objects. Those objects may be the same instances held in a ResultBean, so
     * a change made through one list shows in the other.
     */
    public List<SettleBean> settle;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getE_msg() {
        return e_msg;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference without copying it. If the caller later adds or removes
     * elements, getResult() shows those changes, and setResult(null) clears the field back to
     * null.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public List<SettleBean> getSettle() {
        return settle;
    }

    /**
     * Stores the reference as given, the same way setResult does. Replacing the list here does not
     * touch any ResultBean that shares item instances with the old list.
     */
    public void setSettle(List<SettleBean> settle) {
        this.settle = settle;
    }

    /**
     * Static nested class, so instances carry no hidden reference to a ShoppingCartBeanData. They
     * can be built, kept and serialized on their own. It groups three item lists of unrelated
     * types with one store id and one service point.
     */
    public static class ResultBean implements Serializable {

        public int buyNum;
        public ServicePointBean servicePoint;
        /**
         * The three lists hold ShoppingCartListBean, EffectiveWareBean and InvalidWareBean, whose
         * only shared supertypes are Object and Serializable. Moving an item from one list to
         * another means building a new object of the target type and copying its fields one by
         * one. Each list is null until set.
         */
        public List<ShoppingCartListBean> shoppingCartList;
        public int storeId;
        /**
         * Kept as raw text. This class neither parses nor checks the format, so any ordering or
         * comparison by time has to parse the string first.
         */
        public String updateTime;
        public List<EffectiveWareBean> effectiveWare;
        public List<InvalidWareBean> invalidWare;
        /**
         * Primitive boolean, so it is false until set. The accessors isIsInPolygon and
         * setIsInPolygon both map to the bean property name "isInPolygon" under standard
         * introspection. That name matches the field name, so field-based and property-based
         * mapping agree here.
         */
        public boolean isInPolygon;

        public boolean isIsInPolygon() {
            return isInPolygon;
        }

        /**
         * The parameter is named inPolygon, which differs from the field name. That is why the
         * plain assignment with no "this." still writes the field. If the parameter is renamed to
         * isInPolygon, the line would assign the parameter to itself and the field would stay
         * unchanged.
         */
        public void setIsInPolygon(boolean inPolygon) {
            isInPolygon = inPolygon;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public List<ShoppingCartListBean> getShoppingCartList() {
            return shoppingCartList;
        }

        public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
            this.shoppingCartList = shoppingCartList;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public ServicePointBean getServicePoint() {
            return servicePoint;
        }

        public void setServicePoint(ServicePointBean servicePoint) {
            this.servicePoint = servicePoint;
        }

        public List<EffectiveWareBean> getEffectiveWare() {
            return effectiveWare;
        }

        public void setEffectiveWare(List<EffectiveWareBean> effectiveWare) {
            this.effectiveWare = effectiveWare;
        }

        public List<InvalidWareBean> getInvalidWare() {
            return invalidWare;
        }

        public void setInvalidWare(List<InvalidWareBean> invalidWare) {
            this.invalidWare = invalidWare;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Flat record of one service point: location strings, opening-time strings, money amounts
         * and status codes. It has no logic, so every value is exactly what was last written.
         */
        public static class ServicePointBean implements Serializable {

            public int serviceType;
            /**
             * provinceId, cityId and areId are Strings, while id, userId and deptId are ints.
             * Comparing one of these text ids with an int id needs an explicit conversion, and a
             * null string makes that conversion fail.
             */
            public String provinceId;
            public String cityId;
            public String areId;
            public String address;
            public String detailAddress;
            /**
             * point, radius and polygons are all stored as raw strings. This class does not parse
             * coordinates, distances or shapes, so any geometry work has to decode them elsewhere
             * and must handle null.
             */
            public String point;
            /**
             * startTime and endTime are free text with no format enforced here. isRunTime is a
             * separate boolean and is not derived from these two strings by any code in this
             * class.
             */
            public String startTime;
            public String endTime;
            public int id;
            public String name;
            public int userId;
            public String mobile;
            public int status;
            public int runStatus;
            public String pic;
            public String licensePic;
            public int deptId;
            /**
             * freight and moeny are doubles, so sums follow binary floating-point rules. For
             * example 0.1 + 0.2 evaluates to 0.30000000000000004, which matters wherever these
             * amounts are added up or compared for equality.
             */
            public double freight;
            public double moeny;
            public String radius;
            public int effective;
            public String createTime;
            public String polygons;
            /**
             * The accessors isIsRunTime and setIsRunTime map to the bean property "isRunTime", the
             * same as the field name. A rename that drops one "Is" from the getter would change
             * the property name to "runTime" and could break property-based mapping.
             */
            public boolean isRunTime;
            /**
             * A list next to the single pic string. Nothing here keeps the two in step, so pic is
             * not guaranteed to appear in picList. The list is null until set.
             */
            public List<String> picList;

            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getAreId() {
                return areId;
            }

            public void setAreId(String areId) {
                this.areId = areId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getLicensePic() {
                return licensePic;
            }

            public void setLicensePic(String licensePic) {
                this.licensePic = licensePic;
            }

            public int getDeptId() {
                return deptId;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public double getMoeny() {
                return moeny;
            }

            public void setMoeny(double moeny) {
                this.moeny = moeny;
            }

            public String getRadius() {
                return radius;
            }

            public void setRadius(String radius) {
                this.radius = radius;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPolygons() {
                return polygons;
            }

            public void setPolygons(String polygons) {
                this.polygons = polygons;
            }

            public boolean isIsRunTime() {
                return isRunTime;
            }

            public void setIsRunTime(boolean isRunTime) {
                this.isRunTime = isRunTime;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }
        }

        /**
         * Holds one cart item. Its field set matches InvalidWareBean field for field, except that
         * the selection flag here is called selectedBoolean. It is also the element type of
         * SettleBean's list, so the same object can be listed under a ResultBean and a SettleBean
         * together.
         */
        public static class EffectiveWareBean implements Serializable {

            public int id;
            public int userId;
            public int wareId;
            public int stockId;
            public int storeId;
            public int attrId;
            public String serviceOption;
            public int buyNum;
            public String warePic;
            public String wareName;
            public String servicePointName;
            /**
             * The field is isFlashSale, but the accessors isFlashSale and setFlashSale map to the
             * bean property "flashSale". Field-based and property-based mapping therefore use
             * different names for the same value.
             */
            public boolean isFlashSale;
            /**
             * Present here and in InvalidWareBean but absent from ShoppingCartListBean. Copying an
             * item into ShoppingCartListBean drops this value.
             */
            public int preSaleDays;
            public int effective;
            public int status;
            public String createTime;
            public String updateTime;
            public int wareStatus;
            public String unitType;
            public int unitNum;
            public boolean canBuy;
            /**
             * Starts at 1, unlike the other ints, and the initializer runs in the implicit
             * no-argument constructor. Any instance built through that constructor without a later
             * write holds number 1, not 0. Java deserialization replaces the value with the stored
             * one.
             */
            public int number = 1;
            public int totalStock;
            public int runStatus;
            public int deduct;
            public int saleNum;
            public double price;
            /**
             * The getter is getIsDiscount, not isIsDiscount. A "get" prefix is valid for a boolean
             * getter, and together with setIsDiscount it maps to the bean property "isDiscount".
             */
            public boolean isDiscount;
            public double discount;
            /**
             * A double here and in InvalidWareBean, but a String in ShoppingCartListBean. Moving
             * the value between those types needs a parse in one direction and formatting in the
             * other, and a null String cannot become a double.
             */
            public double deductMoney;
            public double oldPrice;
            /**
             * Defaults to true through the field initializer, so a freshly built item counts as
             * selected. The accessors isSelected and setSelected map to the bean property
             * "selected", while field-based mapping sees "selectedBoolean". The two mapping styles
             * disagree on the name.
             */
            public boolean selectedBoolean = true;
            public String flashSaleTime;
            public int hasBargain;

            public int getHasBargain() {
                return hasBargain;
            }

            public void setHasBargain(int hasBargain) {
                this.hasBargain = hasBargain;
            }

            public String getFlashSaleTime() {
                return flashSaleTime;
            }

            public void setFlashSaleTime(String flashSaleTime) {
                this.flashSaleTime = flashSaleTime;
            }

            /**
             * Returns selectedBoolean, the only field this getter reads. The sibling item classes
             * use a field named isSelected for the same accessor pair.
             */
            public boolean isSelected() {
                return selectedBoolean;
            }

            /**
             * Writes selectedBoolean. With the public field, this is one of two ways to change the
             * flag, and both affect the same stored value.
             */
            public void setSelected(boolean selected) {
                selectedBoolean = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getWareId() {
                return wareId;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }

            public int getStockId() {
                return stockId;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public int getAttrId() {
                return attrId;
            }

            public void setAttrId(int attrId) {
                this.attrId = attrId;
            }

            public String getServiceOption() {
                return serviceOption;
            }

            public void setServiceOption(String serviceOption) {
                this.serviceOption = serviceOption;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public boolean isFlashSale() {
                return isFlashSale;
            }

            public void setFlashSale(boolean flashSale) {
                isFlashSale = flashSale;
            }

            public int getPreSaleDays() {
                return preSaleDays;
            }

            public void setPreSaleDays(int preSaleDays) {
                this.preSaleDays = preSaleDays;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getWareStatus() {
                return wareStatus;
            }

            public void setWareStatus(int wareStatus) {
                this.wareStatus = wareStatus;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public int getUnitNum() {
                return unitNum;
            }

            public void setUnitNum(int unitNum) {
                this.unitNum = unitNum;
            }

            public boolean isCanBuy() {
                return canBuy;
            }

            public void setCanBuy(boolean canBuy) {
                this.canBuy = canBuy;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public int getDeduct() {
                return deduct;
            }

            public void setDeduct(int deduct) {
                this.deduct = deduct;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(boolean isDiscount) {
                this.isDiscount = isDiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getDeductMoney() {
                return deductMoney;
            }

            public void setDeductMoney(double deductMoney) {
                this.deductMoney = deductMoney;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }
        }

        /**
         * Holds one cart item with the same fields as EffectiveWareBean, with three differences.
         * It has no preSaleDays, deductMoney is a String, and the selection field is named
         * isSelected. Instances are not interchangeable with the other item types.
         */
        public static class ShoppingCartListBean implements Serializable {

            public int id;
            public int userId;
            public int wareId;
            public int stockId;
            public int storeId;
            public int attrId;
            public String serviceOption;
            public int buyNum;
            public String warePic;
            public String wareName;
            public String servicePointName;
            public boolean isFlashSale;
            public int effective;
            public int status;
            public String createTime;
            public String updateTime;
            public int wareStatus;
            public String unitType;
            public int unitNum;
            public boolean canBuy;
            /**
             * Starts at 1 through the initializer, the same default as the other two item types.
             * Code that creates an item and never sets number sees 1.
             */
            public int number = 1;
            public int totalStock;
            public int runStatus;
            public int deduct;
            public int saleNum;
            public double price;
            public boolean isDiscount;  //是否打折
            public double discount;
            /**
             * The only String-typed deductMoney among the three item classes. It is null until set
             * and needs parsing before any arithmetic.
             */
            public String deductMoney;
            public double oldPrice;  //原价
            /**
             * Defaults to true. The accessors isSelected and setSelected map to the bean property
             * "selected" even though the field itself is named isSelected.
             */
            public boolean isSelected = true;
            public String flashSaleTime;
            public int hasBargain;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getWareId() {
                return wareId;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }

            public int getStockId() {
                return stockId;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public int getAttrId() {
                return attrId;
            }

            public void setAttrId(int attrId) {
                this.attrId = attrId;
            }

            public String getServiceOption() {
                return serviceOption;
            }

            public void setServiceOption(String serviceOption) {
                this.serviceOption = serviceOption;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public boolean isFlashSale() {
                return isFlashSale;
            }

            public void setFlashSale(boolean flashSale) {
                isFlashSale = flashSale;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getWareStatus() {
                return wareStatus;
            }

            public void setWareStatus(int wareStatus) {
                this.wareStatus = wareStatus;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public int getUnitNum() {
                return unitNum;
            }

            public void setUnitNum(int unitNum) {
                this.unitNum = unitNum;
            }

            public boolean isCanBuy() {
                return canBuy;
            }

            public void setCanBuy(boolean canBuy) {
                this.canBuy = canBuy;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public int getDeduct() {
                return deduct;
            }

            public void setDeduct(int deduct) {
                this.deduct = deduct;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(boolean isDiscount) {
                this.isDiscount = isDiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            /**
             * Returns the stored String unchanged, which may be null. Callers that need a number
             * must parse it and handle both null and text that is not numeric.
             */
            public String getDeductMoney() {
                return deductMoney;
            }

            public void setDeductMoney(String deductMoney) {
                this.deductMoney = deductMoney;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            /**
             * Returns isSelected, which is true by default, so an item whose flag was never
             * written reads as selected.
             */
            public boolean isSelected() {
                return isSelected;
            }

            /**
             * The parameter name differs from the field, so the bare assignment writes the field.
             * If the parameter is renamed to isSelected, the assignment would target the parameter
             * only.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getFlashSaleTime() {
                return flashSaleTime;
            }

            public void setFlashSaleTime(String flashSaleTime) {
                this.flashSaleTime = flashSaleTime;
            }

            public int getHasBargain() {
                return hasBargain;
            }

            public void setHasBargain(int hasBargain) {
                this.hasBargain = hasBargain;
            }
        }

        /**
         * Holds one item with exactly the same field names and types as EffectiveWareBean, except
         * that the selection flag is named isSelected. Converting between the two types is a
         * field-by-field copy plus that one rename.
         */
        public static class InvalidWareBean implements Serializable {

            public int id;
            public int userId;
            public int wareId;
            public int stockId;
            public int storeId;
            public int attrId;
            public String serviceOption;
            public int buyNum;
            public String warePic;
            public String wareName;
            public String servicePointName;
            public boolean isFlashSale;
            public int preSaleDays;
            public int effective;
            public int status;
            public String createTime;
            public String updateTime;
            public int wareStatus;
            public String unitType;
            public int unitNum;
            public boolean canBuy;
            /**
             * Defaults to 1 through the initializer, the same as the other item types.
             */
            public int number = 1;
            public int totalStock;
            public int runStatus;
            public int deduct;
            public int saleNum;
            public double price;
            public boolean isDiscount;  //是否打折
            public double discount;
            /**
             * Double here, like EffectiveWareBean but unlike the String in ShoppingCartListBean.
             */
            public double deductMoney;
            public double oldPrice;  //原价
            /**
             * Defaults to true through the initializer, the same as the other item types. Nothing
             * in this class changes it based on status or canBuy.
             */
            public boolean isSelected = true;
            public String flashSaleTime;
            public int hasBargain;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getWareId() {
                return wareId;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }

            public int getStockId() {
                return stockId;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public int getAttrId() {
                return attrId;
            }

            public void setAttrId(int attrId) {
                this.attrId = attrId;
            }

            public String getServiceOption() {
                return serviceOption;
            }

            public void setServiceOption(String serviceOption) {
                this.serviceOption = serviceOption;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public boolean isFlashSale() {
                return isFlashSale;
            }

            public void setFlashSale(boolean flashSale) {
                isFlashSale = flashSale;
            }

            public int getPreSaleDays() {
                return preSaleDays;
            }

            public void setPreSaleDays(int preSaleDays) {
                this.preSaleDays = preSaleDays;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getWareStatus() {
                return wareStatus;
            }

            public void setWareStatus(int wareStatus) {
                this.wareStatus = wareStatus;
            }

            public String getUnitType() {
                return unitType;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public int getUnitNum() {
                return unitNum;
            }

            public void setUnitNum(int unitNum) {
                this.unitNum = unitNum;
            }

            public boolean isCanBuy() {
                return canBuy;
            }

            public void setCanBuy(boolean canBuy) {
                this.canBuy = canBuy;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public int getDeduct() {
                return deduct;
            }

            public void setDeduct(int deduct) {
                this.deduct = deduct;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(boolean isDiscount) {
                this.isDiscount = isDiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public double getDeductMoney() {
                return deductMoney;
            }

            public void setDeductMoney(double deductMoney) {
                this.deductMoney = deductMoney;
            }

            public double getOldPrice() {
                return oldPrice;
            }

            public void setOldPrice(double oldPrice) {
                this.oldPrice = oldPrice;
            }

            /**
             * Reads isSelected, the field this class uses instead of EffectiveWareBean's
             * selectedBoolean. Under introspection both classes expose the same "selected"
             * property.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getFlashSaleTime() {
                return flashSaleTime;
            }

            public void setFlashSaleTime(String flashSaleTime) {
                this.flashSaleTime = flashSaleTime;
            }

            public int getHasBargain() {
                return hasBargain;
            }

            public void setHasBargain(int hasBargain) {
                this.hasBargain = hasBargain;
            }
        }
    }

    /**
     * Pairs an optional Integer flag with a list of EffectiveWareBean. It is the only type in the
     * file with declared constructors.
     */
    public static class SettleBean implements Serializable {
        /**
         * Boxed Integer, so it can be null, and null is its value when the no-argument constructor
         * is used. Unboxing it to int, for example in a comparison with an int, throws
         * NullPointerException when null.
         */
        public Integer preSaleDayFlag;
        /**
         * Shares its element type with ResultBean.effectiveWare, so items can be referenced from
         * both places without conversion.
         */
        public List<ResultBean.EffectiveWareBean> effectiveWare;

        public List<ResultBean.EffectiveWareBean> getEffectiveWare() {
            return effectiveWare;
        }

        /**
         * Returns the boxed value as stored, null included. A caller that assigns the result to an
         * int triggers auto-unboxing and the exception that comes with a null.
         */
        public Integer getPreSaleDayFlag() {
            return preSaleDayFlag;
        }

        public void setPreSaleDayFlag(Integer preSaleDayFlag) {
            this.preSaleDayFlag = preSaleDayFlag;
        }

        public void setEffectiveWare(List<ResultBean.EffectiveWareBean> effectiveWare) {
            this.effectiveWare = effectiveWare;
        }

        /**
         * Stores both arguments as given. The list is kept by reference, so later changes to the
         * caller's list show through getEffectiveWare, and null arguments are accepted unchanged.
         */
        public SettleBean(Integer preSaleDayFlag, List<ResultBean.EffectiveWareBean> effectiveWare) {
            this.preSaleDayFlag = preSaleDayFlag;
            this.effectiveWare = effectiveWare;
        }

        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * empty constructor restores it. Code that creates instances reflectively through a
         * no-argument constructor relies on it, and such instances start with both fields null.
         */
        public SettleBean() {
        }
    }
}
