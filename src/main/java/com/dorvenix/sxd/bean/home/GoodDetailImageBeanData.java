/*
 * Holds one product record as a mutable data object. Every field is public and also has a getter
 * and setter that only read or write it, so both paths use the same storage, and nothing is
 * checked or converted. Unset numbers read as 0 or 0.0, and unset strings and the list read as
 * null.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

/**
 * Prices are strings here while discount and grade are doubles, so arithmetic on price or oldPrice
 * needs a parse first. GoodsBean keeps price and oldPrice as doubles and isHot and underType as
 * ints, so values cannot be copied between the two classes without conversion.
 */
public class GoodDetailImageBeanData {

    public int id;
    public String wareName;
    public String isHot;
    public String warePic;
    public double discount;
    public String oldPrice;
    public String price;
    public String pic;
    public String underType;
    public int sortId;
    public String barcode;
    /**
     * fatherId is a String while id, sortId and storeId are ints, so comparing it with those ids
     * needs a parse first.
     */
    public String fatherId;
    public String origin;
    public double grade;
    public int isWeighing;
    public String wareDetail;
    public String createTime;
    public int status;
    public int storeId;
    public int wareStatus;
    /**
     * Stays null until something assigns it, because no empty list is created by default, so check
     * for null before iterating it.
     */
    public List<String> wareDetailPic;


    public String getBarcode() {
        return barcode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDiscount() {
        return discount;
    }

    public String getFatherId() {
        return fatherId;
    }

    public double getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public int getIsWeighing() {
        return isWeighing;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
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

    public String getUnderType() {
        return underType;
    }

    public String getWareDetail() {
        return wareDetail;
    }


    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * object's contents too.
     */
    public List<String> getWareDetailPic() {
        return wareDetailPic;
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

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsWeighing(int isWeighing) {
        this.isWeighing = isWeighing;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setUnderType(String underType) {
        this.underType = underType;
    }

    public void setWareDetail(String wareDetail) {
        this.wareDetail = wareDetail;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter and the public field.
     */
    public void setWareDetailPic(List<String> wareDetailPic) {
        this.wareDetailPic = wareDetailPic;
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
