/*
 * Holds a three-level tree of plain data. The top object carries status, msg, e_msg and a single
 * ResultBean, that result holds a list of TitleListBean groups, and each group holds a list of
 * WareListBean items. Nothing here computes, checks or converts values. Every field is public,
 * each getter returns its field as stored and each setter overwrites it, so lists are shared by
 * reference rather than copied. Fields never set keep Java defaults (0 for numbers, null for
 * strings and lists), so callers must null-check titleList and wareList before iterating.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class BannerDoingData {

    /**
     * This status and ResultBean.status are separate fields; nothing in the class ties them
     * together.
     */
    public int status;
    public String msg;
    public ResultBean result;
    /**
     * e_msg is held alongside msg, and this class has no rule about which one is filled.
     */
    public String e_msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getE_msg() {
        return e_msg;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    /**
     * Result is a single object here, not a list, so callers read getResult() directly rather than
     * iterating it.
     */
    public static class ResultBean {

        public int status;
        public String createTime;
        public String background;
        public String name;
        public int id;
        public String pic;
        public String videoUrl;
        /**
         * Null when unset; getTitleList hands back this same list, so changes made through it
         * alter this bean.
         */
        public List<TitleListBean> titleList;

        /**
         * bannerId is a String while id is an int; the class does no conversion between them.
         */
        public String bannerId;
        /**
         * Defaults to 0 when never set, which reads the same as a real count of 0.
         */
        public int shoppingCartNum;


        public String getBackground() {
            return background;
        }

        public String getBannerId() {
            return bannerId;
        }


        public String getCreateTime() {
            return createTime;
        }


        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getShoppingCartNum() {
            return shoppingCartNum;
        }

        public int getStatus() {
            return status;
        }

        public List<TitleListBean> getTitleList() {
            return titleList;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            this.shoppingCartNum = shoppingCartNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitleList(List<TitleListBean> titleList) {
            this.titleList = titleList;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * One group within titleList, with its own id, status and background, and a nested list of
         * items.
         */
        public static class TitleListBean {

            public int id;
            public String name;
            public String pic;
            /**
             * wareIds is kept as one String next to wareList's full objects; nothing here parses
             * it or keeps the two consistent.
             */
            public String wareIds;
            public int status;
            public String createTime;
            public String background;
            /**
             * activityId defaults to 0 when never set, and no check here separates that from a
             * real id.
             */
            public int activityId;
            public List<WareListBean> wareList;

            public int getActivityId() {
                return activityId;
            }

            public String getBackground() {
                return background;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public int getStatus() {
                return status;
            }

            public String getWareIds() {
                return wareIds;
            }

            public List<WareListBean> getWareList() {
                return wareList;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setWareIds(String wareIds) {
                this.wareIds = wareIds;
            }

            public void setWareList(List<WareListBean> wareList) {
                this.wareList = wareList;
            }

            /**
             * One item in a group; its prices are doubles, so sums of price or oldPrice can carry
             * binary rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            public static class WareListBean {

                public int id;
                public double price;
                public String wareName;
                public String warePic;
                public int wareStatus;
                public double oldPrice;
                public int storeId;
                public int stockId;
                /**
                 * serviceStatus is a number while serviceOptionAttributes is kept as a raw String
                 * with no parsing here.
                 */
                public int serviceStatus;
                public String serviceOptionAttributes;

                /**
                 * discount is a double while isDiscount is a String; the two are stored
                 * independently and never cross-checked.
                 */
                public double discount;
                public String unitType;
                /**
                 * haveActivity and hasBargain are ints rather than booleans, so any value, not
                 * only 0 or 1, passes through unchanged.
                 */
                public int haveActivity;
                public int hasBargain;
                /**
                 * preSaleDays, totalStock and shoppingCartNum are 0 when never set.
                 */
                public int preSaleDays;
                public int totalStock;
                public int shoppingCartNum;
                public String isDiscount;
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

                public String getIsDiscount() {
                    return isDiscount;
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

                public int getServiceStatus() {
                    return serviceStatus;
                }

                public int getShoppingCartNum() {
                    return shoppingCartNum;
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

                public String getWareName() {
                    return wareName;
                }

                public String getWarePic() {
                    return warePic;
                }

                public int getWareStatus() {
                    return wareStatus;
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

                public void setIsDiscount(String isDiscount) {
                    this.isDiscount = isDiscount;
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

                public void setServiceStatus(int serviceStatus) {
                    this.serviceStatus = serviceStatus;
                }

                public void setShoppingCartNum(int shoppingCartNum) {
                    this.shoppingCartNum = shoppingCartNum;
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

                public void setWareName(String wareName) {
                    this.wareName = wareName;
                }

                public void setWarePic(String warePic) {
                    this.warePic = warePic;
                }

                public void setWareStatus(int wareStatus) {
                    this.wareStatus = wareStatus;
                }
            }
        }
    }
}
