/*
 * Holds a reply made of an integer status, a text message and a list of entries, each entry a flat
 * record of one service point's values. The outer object and each ResultBean only store and return
 * what they are given: no setter checks, converts or copies its argument. The fields are also
 * public, so code can read or write them directly without going through the accessors. Nothing
 * ties status to whether result is filled, so a caller must check result for null before
 * iterating.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class HomeServicePointBeanData {

    public String msg;
    public int status;
    /**
     * Null until setResult is called or the field is assigned. The list is kept by reference, so
     * adding to the list that was passed in also changes what getResult returns.
     */
    public List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One service point entry. Its fields match IndexBeanData.ResultBean.NearServicePointListBean
     * except that it lacks defaultPostType and picList. The two types share no supertype, so
     * values have to be copied field by field.
     */
    public static class ResultBean {

        public String isRunTime;
        public boolean canAppointment;

        public String defaultPostTypeString;

        public String distance;
        /**
         * freight is a double, so sums of it carry binary rounding: 0.1 plus 0.2 gives
         * 0.30000000000000004, which matters when amounts are compared with ==.
         */
        public double freight;

        public int mentionFlag;

        public String pic;
        public String postTime;
        public int runStatus;
        public int saleNum;
        public String serviceIcon ;

        public String serviceName;
        public int serviceType;
        public int serviceid;

        public String storePreferential;
        /**
         * Stored separately from storePreferential. Setting one leaves the other unchanged.
         */
        public List<String> storePreferentialList;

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
         * Under JavaBeans naming, the is prefix on this boolean getter makes the property
         * canAppointment, while getIsRunTime on the String field isRunTime makes the property
         * isRunTime.
         */
        public boolean isCanAppointment() {
            return canAppointment;
        }

        public void setCanAppointment(boolean canAppointment) {
            this.canAppointment = canAppointment;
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
