/*
 * Holds the details of one service point: contact and address strings, picture, label and discount
 * lists, pricing text, a grade, opening times, status values and a nullable polygon result. The
 * class is a flat holder with public fields and accessors. Nothing is parsed or derived, so
 * callers interpret each string and flag themselves.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class GetServiceMsgBeanData {

    public String name;
    public String mobile;
    public String address;
    public String detailAddress;
    /**
     * Each list field stays null until assigned and is stored by reference, so the getters return
     * the same list the setter received.
     */
    public List<String> pic;
    public List<String> labelList;
    public List<String> discountList;
    public String freightString;
    /**
     * hasBargain, discount and deduct are Strings here, while other beans hold same-named values
     * as int or double, so numeric use needs parsing, and parsing can throw on malformed text.
     */
    public String hasBargain;
    public String discount;
    public String deduct;
    public int defaultPostType;
    /**
     * A double that defaults to 0.0 when never set.
     */
    public double grade;
    /**
     * startTime and endTime are kept as raw strings with no time parsing here, so any comparison
     * with the current time happens in the caller.
     */
    public String startTime;
    public String endTime;
    public int runStatus;
    /**
     * A primitive boolean whose getter uses the get-prefix, getRunTime, instead of an is-prefix.
     */
    public boolean runTime;
    public boolean canAppointment;
    /**
     * Written only by direct field assignment, since no setter is declared for it.
     */
    public boolean reserveAccept;
    /**
     * A boxed Integer, so unlike the int fields it can hold null.
     */
    public Integer isPtInPoly;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public List<String> getDiscountList() {
        return discountList;
    }

    public String getFreightString() {
        return freightString;
    }

    public String getHasBargain() {
        return hasBargain;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDeduct() {
        return deduct;
    }

    public int getDefaultPostType() {
        return defaultPostType;
    }

    public double getGrade() {
        return grade;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public boolean getRunTime() {
        return runTime;
    }

    public boolean isCanAppointment() {
        return canAppointment;
    }

    public boolean isReserveAccept() {
        return reserveAccept;
    }

    /**
     * Can return null; assigning the result to an int unboxes it and throws NullPointerException
     * when the value is null.
     */
    public Integer getIsPtInPoly() {

        return isPtInPoly;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public void setDiscountList(List<String> discountList) {
        this.discountList = discountList;
    }

    public void setFreightString(String freightString) {
        this.freightString = freightString;
    }

    public void setHasBargain(String hasBargain) {
        this.hasBargain = hasBargain;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public void setDefaultPostType(int defaultPostType) {
        this.defaultPostType = defaultPostType;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setRunTime(boolean runTime) {
        this.runTime = runTime;
    }

    public void setCanAppointment(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }

    public void setIsPtInPoly(Integer isPtInPoly) {
        this.isPtInPoly = isPtInPoly;
    }
}
