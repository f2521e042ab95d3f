/*
 * Holds the reply for one screen load: an integer status, two separate text fields msg and
 * message, and a single ResultBean. That ResultBean groups several lists of nested records with a
 * few background strings, a live-state object and a menu count. Data goes in only through setters
 * or direct field writes and comes out through getters; no method computes, validates or copies
 * anything. The nested classes are static, so each can be created on its own without an enclosing
 * instance. Fields left unset keep Java defaults: null for objects and lists, 0 for numbers and
 * false for booleans.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class IndexBeanData {

    public int status;
    public String msg;
    /**
     * msg and message are unrelated fields. setMsg never updates message and setMessage never
     * updates msg, so code reading one will not see a value written to the other.
     */
    public String message;
    /**
     * Unlike HomeServicePointBeanData, result here is a single object rather than a list. It stays
     * null until set, so a chain such as getResult().getBanner() needs a null check at each step.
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
     * Groups the screen's sections. Each list is independent and may be null or empty on its own,
     * and nothing here requires any of them to be present.
     */
    public static class ResultBean {

        /**
         * Read through isOpenAreaBoolean, which under JavaBeans naming gives the property name
         * openAreaBoolean. It is false when never set.
         */
        public boolean openAreaBoolean;
        public String otherActivityBg ;
        public String menusBg ;
        public String redPacketBg;
        public String bannerBg ;

        /**
         * Null until setLive is called, so reading getLive().isLiveStatus() before that throws
         * NullPointerException.
         */
        public LiveBean live;

        public List<BannerBean> banner;
        public List<NearServicePointListBean> nearServicePointList;
        public List<HotWareListBean> hotWareList;

        public List<RedPacketWareListBean> redPacketWareList;
        public List<MenusBean> menus;

        /**
         * menusSize is stored on its own and is never computed from menus. For example, after
         * setMenus with a three-item list and no call to setMenusSize, getMenusSize still returns
         * 0 while getMenus().size() is 3. Code that sizes a layout from this value must therefore
         * set both.
         */
        public int menusSize;

        /**
         * Returns the stored list itself, not a copy. Changes made through the returned list are
         * seen by every holder of this ResultBean.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public String getBannerBg() {
            return bannerBg;
        }

        public List<HotWareListBean> getHotWareList() {
            return hotWareList;
        }

        public LiveBean getLive() {
            return live;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public String getMenusBg() {
            return menusBg;
        }

        public int getMenusSize() {
            return menusSize;
        }

        public List<NearServicePointListBean> getNearServicePointList() {
            return nearServicePointList;
        }

        public String getOtherActivityBg() {
            return otherActivityBg;
        }

        public String getRedPacketBg() {
            return redPacketBg;
        }


        public List<RedPacketWareListBean> getRedPacketWareList() {
            return redPacketWareList;
        }

        public boolean isOpenAreaBoolean() {
            return openAreaBoolean;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setBannerBg(String bannerBg) {
            this.bannerBg = bannerBg;
        }

        public void setHotWareList(List<HotWareListBean> hotWareList) {
            this.hotWareList = hotWareList;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        /**
         * Replacing menus does not touch menusSize; the two have to be kept in step by the caller.
         */
        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        public void setMenusBg(String menusBg) {
            this.menusBg = menusBg;
        }

        public void setMenusSize(int menusSize) {
            this.menusSize = menusSize;
        }

        public void setNearServicePointList(List<NearServicePointListBean> nearServicePointList) {
            this.nearServicePointList = nearServicePointList;
        }

        public void setOpenAreaBoolean(boolean openAreaBoolean) {
            this.openAreaBoolean = openAreaBoolean;
        }

        public void setOtherActivityBg(String otherActivityBg) {
            this.otherActivityBg = otherActivityBg;
        }

        public void setRedPacketBg(String redPacketBg) {
            this.redPacketBg = redPacketBg;
        }


        public void setRedPacketWareList(List<RedPacketWareListBean> redPacketWareList) {
            this.redPacketWareList = redPacketWareList;
        }

        /**
         * Holds two values that are set independently. Since no setter keeps liveStatus and
         * liveStatusStr in step, a caller that updates one must update the other itself.
         */
        public static class LiveBean {

            public boolean liveStatus;
            public String liveStatusStr;

            public String getLiveStatusStr() {
                return liveStatusStr;
            }

            public boolean isLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(boolean liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setLiveStatusStr(String liveStatusStr) {
                this.liveStatusStr = liveStatusStr;
            }
        }

       /**
        * A priced item record. The money fields cashBackMoney, deduct, deductMoney, oldPrice and
        * price are doubles, so arithmetic on them follows binary floating point. Because 0.1 plus
        * 0.2 yields 0.30000000000000004, amounts should be rounded before display or comparison.
        */
       public static class RedPacketWareListBean {

            /**
             * Here cashBackMoney is a double, while HotWareListBean declares a field of the same
             * name as String. Moving a value between the two needs an explicit parse or format.
             * Double.parseDouble throws NumberFormatException on text that is not a number and
             * NullPointerException on null.
             */
            public double cashBackMoney;
            public double deduct;
            public double deductMoney;
            /**
             * id, stockId and storeId are separate ints, and no link between them is checked here.
             * Each defaults to 0 when never set, so a stored 0 cannot be told apart from a missing
             * value.
             */
            public int id;
            public double oldPrice;
            public int preSaleDays;
            public double price;
            public String serviceOptionAttributes;
            public int stockId;
            public int storeId;
            public int totalStock;
            public String unitType;
            public String wareDetail;
            public String wareName;
            public String warePic;

            public double getCashBackMoney() {
                return cashBackMoney;
            }

            public double getDeduct() {
                return deduct;
            }

            public double getDeductMoney() {
                return deductMoney;
            }

            public int getId() {
                return id;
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

            public String getServiceOptionAttributes() {
                return serviceOptionAttributes;
            }

            public int getStockId() {
                return stockId;
            }

            public int getStoreId() {
                return storeId;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public String getUnitType() {
                return unitType;
            }

            public String getWareDetail() {
                return wareDetail;
            }

            public String getWareName() {
                return wareName;
            }

            public String getWarePic() {
                return warePic;
            }

            public void setCashBackMoney(double cashBackMoney) {
                this.cashBackMoney = cashBackMoney;
            }

            public void setDeduct(double deduct) {
                this.deduct = deduct;
            }

            public void setDeductMoney(double deductMoney) {
                this.deductMoney = deductMoney;
            }

            public void setId(int id) {
                this.id = id;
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

            public void setServiceOptionAttributes(String serviceOptionAttributes) {
                this.serviceOptionAttributes = serviceOptionAttributes;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public void setWareDetail(String wareDetail) {
                this.wareDetail = wareDetail;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }
        }

        /**
         * Most fields, including cityId, ids, sortIndex and wareSortId, are Strings, while id and
         * status are ints. Sorting by sortIndex therefore compares text, where "10" comes before
         * "9", unless the value is parsed first.
         */
        public static class MenusBean {

            public String cityId;
            public String createTime;
            public int id;
            public String ids;
            /**
             * jumpWebUrl and webTitle are plain Strings stored as given, and no format is checked
             * on either.
             */
            public String jumpWebUrl;
            public String pic;
            public String sortIndex;
            public String sortName;
            public int status;
            public String type;
            public String wareSortId;
            public String webTitle;

            public String getCityId() {
                return cityId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getIds() {
                return ids;
            }

            public String getJumpWebUrl() {
                return jumpWebUrl;
            }

            public String getPic() {
                return pic;
            }

            public String getSortIndex() {
                return sortIndex;
            }

            public String getSortName() {
                return sortName;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getWareSortId() {
                return wareSortId;
            }

            public String getWebTitle() {
                return webTitle;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }

            public void setJumpWebUrl(String jumpWebUrl) {
                this.jumpWebUrl = jumpWebUrl;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setSortIndex(String sortIndex) {
                this.sortIndex = sortIndex;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWareSortId(String wareSortId) {
                this.wareSortId = wareSortId;
            }

            public void setWebTitle(String webTitle) {
                this.webTitle = webTitle;
            }
        }

        /**
         * The widest item record, mixing prices held as doubles, flags held as ints, one boolean,
         * and names and images held as Strings. hasBargain, haveActivity and mentionFlag are ints
         * rather than booleans, so any int value can be stored, not only 0 and 1.
         */
        public static class HotWareListBean {

            public int hasBargain;
            /**
             * A String here, unlike the double of the same name in RedPacketWareListBean.
             * Arithmetic on it needs parsing first, and that parse fails on null or non-numeric
             * text.
             */
            public String cashBackMoney;
            public String cityId;
            public double deduct;
            public double deductMoney;
            public double discount;
            public int haveActivity;
            public int id;
            public int mentionFlag;
            public double oldPrice;
            public int preSaleDays;
            public double price;
            /**
             * Read through isReserveAccept, which gives the property name reserveAccept. It is
             * false when never set.
             */
            public boolean reserveAccept;
            public String serviceOptionAttributes;
            public String servicePointIcon;
            public String servicePointName;
            public int serviceType;
            public int stockId;
            public int storeId;
            public String storePic;
            public String storePreferential;
            public int totalStock;
            /**
             * unitPrice sits alongside price and oldPrice but is not derived from either. Setting
             * price leaves unitPrice unchanged.
             */
            public double unitPrice;
            public String unitType;
            public String wareIcon;
            public String wareName;
            public String warePic;

            public String getCashBackMoney() {
                return cashBackMoney;
            }

            public String getCityId() {
                return cityId;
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

            public int getHasBargain() {
                return hasBargain;
            }

            public int getHaveActivity() {
                return haveActivity;
            }

            public int getId() {
                return id;
            }

            public int getMentionFlag() {
                return mentionFlag;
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

            public String getServiceOptionAttributes() {
                return serviceOptionAttributes;
            }

            public String getServicePointIcon() {
                return servicePointIcon;
            }

            public String getServicePointName() {
                return servicePointName;
            }

            public int getServiceType() {
                return serviceType;
            }

            public int getStockId() {
                return stockId;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStorePic() {
                return storePic;
            }

            public String getStorePreferential() {
                return storePreferential;
            }

            public int getTotalStock() {
                return totalStock;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public String getUnitType() {
                return unitType;
            }

            public String getWareIcon() {
                return wareIcon;
            }

            public String getWareName() {
                return wareName;
            }

            public String getWarePic() {
                return warePic;
            }

            public boolean isReserveAccept() {
                return reserveAccept;
            }

            public void setCashBackMoney(String cashBackMoney) {
                this.cashBackMoney = cashBackMoney;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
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

            public void setHasBargain(int hasBargain) {
                this.hasBargain = hasBargain;
            }

            public void setHaveActivity(int haveActivity) {
                this.haveActivity = haveActivity;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMentionFlag(int mentionFlag) {
                this.mentionFlag = mentionFlag;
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

            public void setReserveAccept(boolean reserveAccept) {
                this.reserveAccept = reserveAccept;
            }

            public void setServiceOptionAttributes(String serviceOptionAttributes) {
                this.serviceOptionAttributes = serviceOptionAttributes;
            }

            public void setServicePointIcon(String servicePointIcon) {
                this.servicePointIcon = servicePointIcon;
            }

            public void setServicePointName(String servicePointName) {
                this.servicePointName = servicePointName;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public void setStockId(int stockId) {
                this.stockId = stockId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStorePic(String storePic) {
                this.storePic = storePic;
            }

            public void setStorePreferential(String storePreferential) {
                this.storePreferential = storePreferential;
            }

            public void setTotalStock(int totalStock) {
                this.totalStock = totalStock;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setUnitType(String unitType) {
                this.unitType = unitType;
            }

            public void setWareIcon(String wareIcon) {
                this.wareIcon = wareIcon;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public void setWarePic(String warePic) {
                this.warePic = warePic;
            }
        }

        /**
         * Holds one banner record. clientType is an int and clientType1 a String; they are
         * separate fields, and setting one leaves the other untouched.
         */
        public static class BannerBean {

            public String bannerName;
            public String bannerType;
            public String cityId;
            public int clientType;
            public String clientType1;
            public String createTime;
            public int haveActivity;
            public int id;
            /**
             * Kept as a single String. Any structure inside it is left to the reader to parse.
             */
            public String parameters;
            public String photo;
            public String serialNumber;
            /**
             * servicePointId and wareId are ints that default to 0. Nothing here enforces that
             * one, both or neither is set, so a caller choosing between them must check the value
             * it needs.
             */
            public int servicePointId;
            /**
             * sortId is an int, so ordering by it compares numbers and 2 comes before 10, unlike
             * the String sortIndex in MenusBean.
             */
            public int sortId;
            public int status;
            public int type;
            public int wareId;

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerType() {
                return bannerType;
            }

            public String getCityId() {
                return cityId;
            }

            public int getClientType() {
                return clientType;
            }

            public String getClientType1() {
                return clientType1;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getHaveActivity() {
                return haveActivity;
            }

            public int getId() {
                return id;
            }

            public String getParameters() {
                return parameters;
            }

            public String getPhoto() {
                return photo;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public int getServicePointId() {
                return servicePointId;
            }

            public int getSortId() {
                return sortId;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public int getWareId() {
                return wareId;
            }

            public void setBannerName(String bannerName) {
                this.bannerName = bannerName;
            }

            public void setBannerType(String bannerType) {
                this.bannerType = bannerType;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setClientType(int clientType) {
                this.clientType = clientType;
            }

            public void setClientType1(String clientType1) {
                this.clientType1 = clientType1;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHaveActivity(int haveActivity) {
                this.haveActivity = haveActivity;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setParameters(String parameters) {
                this.parameters = parameters;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setServicePointId(int servicePointId) {
                this.servicePointId = servicePointId;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }
        }

        /**
         * Has every field of HomeServicePointBeanData.ResultBean plus defaultPostType and picList.
         * The two classes share no supertype, so a value of one cannot be used where the other is
         * expected.
         */
        public static class NearServicePointListBean {

            public boolean canAppointment;
            /**
             * defaultPostType and defaultPostTypeString are stored separately. Changing the int
             * does not update the text.
             */
            public int defaultPostType;
            public String defaultPostTypeString;
            /**
             * distance is a String while freight is a double. Sorting entries by distance compares
             * text unless it is parsed, so "12" orders before "3".
             */
            public String distance;
            public double freight;
            public String isRunTime;
            public int mentionFlag;
            public String pic;
            /**
             * picList and pic are separate, and pic is not filled from the first element of
             * picList.
             */
            public List<String> picList;
            public String postTime;
            public int runStatus;
            public int saleNum;
            public String serviceIcon;
            public String serviceName;
            public int serviceType;
            public int serviceid;
            public String storePreferential;
            public List<String> storePreferentialList;

            public int getDefaultPostType() {
                return defaultPostType;
            }

            public String getDefaultPostTypeString() {
                return defaultPostTypeString;
            }

            public String getDistance() {
                return distance;
            }

            public double getFreight() {
                return freight;
            }

            public String getIsRunTime() {
                return isRunTime;
            }

            public int getMentionFlag() {
                return mentionFlag;
            }

            public String getPic() {
                return pic;
            }

            public List<String> getPicList() {
                return picList;
            }

            public String getPostTime() {
                return postTime;
            }

            public int getRunStatus() {
                return runStatus;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public String getServiceIcon() {
                return serviceIcon;
            }

            public String getServiceName() {
                return serviceName;
            }

            public int getServiceType() {
                return serviceType;
            }

            public int getServiceid() {
                return serviceid;
            }

            public String getStorePreferential() {
                return storePreferential;
            }

            public List<String> getStorePreferentialList() {
                return storePreferentialList;
            }

            /**
             * Under JavaBeans naming this getter exposes the property canAppointment, and
             * getIsRunTime exposes the property isRunTime.
             */
            public boolean isCanAppointment() {
                return canAppointment;
            }

            public void setCanAppointment(boolean canAppointment) {
                this.canAppointment = canAppointment;
            }

            public void setDefaultPostType(int defaultPostType) {
                this.defaultPostType = defaultPostType;
            }

            public void setDefaultPostTypeString(String defaultPostTypeString) {
                this.defaultPostTypeString = defaultPostTypeString;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setFreight(double freight) {
                this.freight = freight;
            }

            public void setIsRunTime(String isRunTime) {
                this.isRunTime = isRunTime;
            }

            public void setMentionFlag(int mentionFlag) {
                this.mentionFlag = mentionFlag;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * Stores the given list by reference. Null is accepted and is returned unchanged by
             * later calls to getPicList.
             */
            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public void setRunStatus(int runStatus) {
                this.runStatus = runStatus;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public void setServiceIcon(String serviceIcon) {
                this.serviceIcon = serviceIcon;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public void setServiceid(int serviceid) {
                this.serviceid = serviceid;
            }

            public void setStorePreferential(String storePreferential) {
                this.storePreferential = storePreferential;
            }

            public void setStorePreferentialList(List<String> storePreferentialList) {
                this.storePreferentialList = storePreferentialList;
            }
        }
    }
}
