/*
 * Carries one product's attributes as a serializable, mutable object: names, pictures, pricing,
 * stock, sale flags, parameter entries and store offers, with two nested serializable element
 * types. Each field is public and has a getter and setter that only read or write it, with no
 * checks or derived values. For example, getPrice returns whatever setPrice or a direct field
 * write last stored. List setters keep the reference they are given, so this object shares those
 * lists with the caller.
 */
package com.dorvenix.sxd.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class's shape. Adding, removing or retyping a field changes that value, and bytes written before
 * the change will then fail to deserialize into the new class.
 */
public class GoodsBean implements Serializable {
    //公共的
    public int id;//商品ID
    public String wareName;//商品名称
    public List<String> wareDetailPic;//商品详情多张图片数组
    public String warePic;//商品预览图
    public String videoUrl; //视频路径
    public String wareDetail;//商品详情
    public int sortId;//分类ID
    public int saleNum;//商品售卖数量
    public int status;//状态
    public int runStatus;//运行状态
    public int stock;//商品库存
    public String thumbData;//镜像的图片
    public String hdImageData;//原图
    /**
     * An int here but a String in GoodDetailImageBeanData, so copying between the two needs a
     * conversion.
     */
    public int isHot;//是否火热
    public List<String> warePreferentialList;//商品优惠活动
    public String createTime;//创建时间
    /**
     * price and oldPrice are doubles, so sums over several items pick up binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004. Round before showing or comparing them.
     */
    public double price;
    /**
     * Stored separately from storePreferentialDetailList, which holds typed entries; the two are
     * set independently and nothing here keeps them in step.
     */
    public List<String> storePreferentialList;//店铺优惠活动
    public String pic;//商品列表图
    public int storeId;//店铺ID
    public String origin;//进货地
    public double oldPrice;

    /**
     * A boolean whose name already starts with "is", so its accessors are isIsFlashSale and
     * setIsFlashSale; it reads false until set.
     */
    public boolean isFlashSale;//是否是秒杀商品
    /**
     * Kept as text exactly as given; any comparison with the current time needs the caller to
     * parse it first.
     */
    public String flashSaleTime;//秒杀 商品结束时间

    /**
     * Its elements are WareParmListBean, which is Serializable, so serializing this object also
     * writes every parameter entry; a null list is written as null.
     */
    public List<WareParmListBean> wareParmList;//商品参数列表

    public double discount;//商品折扣价
    /**
     * An int here but a String in GoodDetailImageBeanData.
     */
    public int underType;// 商品小类ID

//商品基本属性

    public String unitType;//商品规格属性
    public int unitNum; //商品每单位规格数量
    public int stockId;//库存表ID
    public double cashBackMoney;//先付红包
    public int haveActivity;//是否有促销活动
    /**
     * A typed list of StorePreferentialListBean, which is Serializable, so it serializes along
     * with this object; it is null until set.
     */
    public List<StorePreferentialListBean> storePreferentialDetailList;//店铺优惠明细

    public int preSaleDays;//预售天数
    public String serviceOptionAttributes;// 服务选项属性
    /**
     * deduct and deductMoney are independent doubles; neither is computed from the other or from
     * price.
     */
    public double deduct;
    public double deductMoney;
    public int hasBargain;//是否支持砍价
    /**
     * Separate from stock; no code here derives one from the other, so each must be set on its
     * own.
     */
    public int totalStock;

    /**
     * Stored independently of price, oldPrice and discount; nothing here chooses which of them
     * applies, so that choice belongs to the caller.
     */
    public double activityPrice;//活动价
    public String activityTitle;//活动标题
    /**
     * Reads false until set; its getter uses the is prefix, so bean tools pair isCanBuy with
     * setCanBuy as the single property canBuy.
     */
    public boolean canBuy;
    /**
     * Reads 0 until set; no code here compares it against stock or totalStock.
     */
    public int limitPurchase;//限购

    public double getActivityPrice() {
        return activityPrice;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public int getLimitPurchase() {
        return limitPurchase;
    }

    public void setLimitPurchase(int limitPurchase) {
        this.limitPurchase = limitPurchase;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public int getHasBargain() {

        return hasBargain;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setHasBargain(int hasBargain) {
        this.hasBargain = hasBargain;
    }

    public double getDeduct() {
        return deduct;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public void setDeduct(double deduct) {
        this.deduct = deduct;
    }

    public void setDeductMoney(double deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getServiceOptionAttributes() {
        return serviceOptionAttributes;

    }


    public void setServiceOptionAttributes(String serviceOptionAttributes) {
        this.serviceOptionAttributes = serviceOptionAttributes;

    }


    public int getPreSaleDays() {
        return preSaleDays;
    }

    public void setPreSaleDays(int preSaleDays) {
        this.preSaleDays = preSaleDays;
    }

    public String getFlashSaleTime() {
        return flashSaleTime;
    }

    public void setFlashSaleTime(String flashSaleTime) {
        this.flashSaleTime = flashSaleTime;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public int getStockId() {
        return stockId;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }


    public double getCashBackMoney() {
        return cashBackMoney;
    }

    public int getHaveActivity() {
        return haveActivity;
    }

    public List<StorePreferentialListBean> getStorePreferentialDetailList() {
        return storePreferentialDetailList;
    }

    public void setCashBackMoney(double cashBackMoney) {
        this.cashBackMoney = cashBackMoney;
    }

    public void setHaveActivity(int haveActivity) {
        this.haveActivity = haveActivity;
    }

    public void setStorePreferentialDetailList(List<StorePreferentialListBean> storePreferentialDetailList) {
        this.storePreferentialDetailList = storePreferentialDetailList;
    }

    public int getId() {
        return id;
    }

    public String getWareName() {
        return wareName;
    }

    public List<String> getWareDetailPic() {
        return wareDetailPic;
    }

    public String getWarePic() {
        return warePic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWareDetail() {
        return wareDetail;
    }

    public int getSortId() {
        return sortId;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getStatus() {
        return status;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public int getStock() {
        return stock;
    }

    public String getThumbData() {
        return thumbData;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public int getIsHot() {
        return isHot;
    }

    public List<String> getWarePreferentialList() {
        return warePreferentialList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getPrice() {
        return price;
    }

    public List<String> getStorePreferentialList() {
        return storePreferentialList;
    }

    public String getPic() {
        return pic;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getOrigin() {
        return origin;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    /**
     * Bean introspection turns both this name and setIsFlashSale into a property called
     * isFlashSale, so the two accessors stay paired.
     */
    public boolean isIsFlashSale() {
        return isFlashSale;
    }

    public List<WareParmListBean> getWareParmList() {
        return wareParmList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public void setWareDetailPic(List<String> wareDetailPic) {
        this.wareDetailPic = wareDetailPic;
    }

    public void setWarePic(String warePic) {
        this.warePic = warePic;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWareDetail(String wareDetail) {
        this.wareDetail = wareDetail;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setWarePreferentialList(List<String> warePreferentialList) {
        this.warePreferentialList = warePreferentialList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStorePreferentialList(List<String> storePreferentialList) {
        this.storePreferentialList = storePreferentialList;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setIsFlashSale(boolean isFlashSale) {
        this.isFlashSale = isFlashSale;
    }

    public void setWareParmList(List<WareParmListBean> wareParmList) {
        this.wareParmList = wareParmList;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getUnderType() {
        return underType;
    }

    public void setUnderType(int underType) {
        this.underType = underType;
    }

    /**
     * Static and nested, so it can be created and deserialized without a GoodsBean instance. Each
     * entry carries its own wareId, which nothing here checks against the enclosing product's id.
     */
    public static class WareParmListBean implements Serializable{

        public int id;
        public int wareId;
        public String name;
        /**
         * name and value are plain strings held as given, so any typed reading of value is left to
         * the caller.
         */
        public String value;
        public String createTime;
        public int status;

        public int getId() {
            return id;
        }

        public int getWareId() {
            return wareId;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
    /**
     * Static, nested and Serializable, so it can be stored inside storePreferentialDetailList.
     * Both amounts read 0.0 until set, and no relation between limitMoney and money is enforced.
     */
    public static class StorePreferentialListBean implements Serializable{

        public double limitMoney;
        public double money;

        public double getLimitMoney() {
            return limitMoney;
        }

        public double getMoney() {
            return money;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
