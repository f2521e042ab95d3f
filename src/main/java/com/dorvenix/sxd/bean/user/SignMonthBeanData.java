/*
 * Holds a day count and a list of per-day entries, each with an index, points and two int flags,
 * all as public fields with plain accessors and no checks.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class SignMonthBeanData {

    /**
     * Stored as given; nothing compares it with the size of result.
     */
    public int days;
    public List<ResultBean> result;

    public int getDays() {
        return days;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Same fields as SignWeekBeanData.ResultBean but a separate type, so copying between them goes
     * field by field.
     */
    public static class ResultBean {

        public int index;
        public int point;
        /**
         * These flags are ints, and the setters take any value.
         */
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
}
