/*
 * Holds points, a day count and a sign flag for the whole period, plus two lists: per-day entries
 * and dated point records. Each type keeps public fields whose getters and setters store values
 * and list references as given, with no checks. Nothing here ties the top-level point or days to
 * the contents of the lists.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class SignWeekBeanData {

    public int point;
    public int days;
    /**
     * This top-level flag and each ResultBean.isSign are set separately, and nothing keeps them
     * consistent.
     */
    public int isSign;
    /**
     * Both lists are null until set, and their getters return the stored objects, not copies.
     */
    public List<ResultBean> result;
    public List<SignDetailListBean> signDetailList;

    public int getPoint() {
        return point;
    }

    public int getDays() {
        return days;
    }

    public int getIsSign() {
        return isSign;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public List<SignDetailListBean> getSignDetailList() {
        return signDetailList;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSignDetailList(List<SignDetailListBean> signDetailList) {
        this.signDetailList = signDetailList;
    }

    /**
     * A distinct type from SignMonthBeanData.ResultBean even though the fields match.
     */
    public static class ResultBean {

        public int index;
        public int point;
        public int isSign;
        public int isToday;

        public int getIndex() {
            return index;
        }

        public int getPoint() {
            return point;
        }

        public int getIsSign() {
            return isSign;
        }

        public int getIsToday() {
            return isToday;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }
    }

    public static class SignDetailListBean {

        /**
         * The time is text with no parsing, so it is shown or compared as a string.
         */
        public String time;
        public int point;

        public String getTime() {
            return time;
        }

        public int getPoint() {
            return point;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPoint(int point) {
            this.point = point;
        }
    }
}
