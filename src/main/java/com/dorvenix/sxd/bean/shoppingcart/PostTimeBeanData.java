/*
 * Holds delivery-time and freight values as one flat bean with public fields and a matching getter
 * and setter for each. Dates and time choices are Strings or lists of Strings, prices are doubles,
 * and counts and status are ints, with no conversion or checking here. The fields declared between
 * the accessors belong to the same object as the rest.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.util.List;

public class PostTimeBeanData {

    public String today;
    /**
     * freight, preferentialFreight and oldFreight are independent doubles, and none is computed
     * from the others here, so whoever sets them must keep them consistent.
     */
    public double preferentialFreight;
    public String tomorrow;
    public String fastPost;
    public double freight;
    /**
     * An unset count reads as 0.
     */
    public int extendDayCount;
    public int status;
    public double oldFreight;

    public String getFastPostDate() {
        return fastPostDate;
    }

    public void setFastPostDate(String fastPostDate) {
        this.fastPostDate = fastPostDate;
    }

    /**
     * Declaring this after its accessors is legal Java, because field order within a class does
     * not affect access.
     */
    public String fastPostDate;

    /**
     * This returns the stored list reference, so edits through it change this bean's list, and it
     * is null until set.
     */
    public List<String> getTodayList() {
        return todayList;
    }

    public void setTodayList(List<String> todayList) {
        this.todayList = todayList;
    }

    public List<String> getTomorrowList() {
        return tomorrowList;
    }

    public void setTomorrowList(List<String> tomorrowList) {
        this.tomorrowList = tomorrowList;
    }

    public List<String> todayList;
    public List<String> tomorrowList;

    public String getToday() {
        return today;
    }

    public double getPreferentialFreight() {
        return preferentialFreight;
    }

    public String getTomorrow() {
        return tomorrow;
    }

    public String getFastPost() {
        return fastPost;
    }

    public double getFreight() {
        return freight;
    }

    public int getExtendDayCount() {
        return extendDayCount;
    }

    public int getStatus() {
        return status;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setPreferentialFreight(double preferentialFreight) {
        this.preferentialFreight = preferentialFreight;
    }

    public void setTomorrow(String tomorrow) {
        this.tomorrow = tomorrow;
    }

    public void setFastPost(String fastPost) {
        this.fastPost = fastPost;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setExtendDayCount(int extendDayCount) {
        this.extendDayCount = extendDayCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getOldFreight() {
        return oldFreight;
    }

    public void setOldFreight(double oldFreight) {
        this.oldFreight = oldFreight;
    }
}
