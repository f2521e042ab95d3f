/*
 * Models a response envelope made of status, message, e_msg and a list of ResultBean rows, each
 * describing one entry with a photo, type codes, target ids and display names. Every field is
 * public and its getter and setter only read or write it, so there is no validation, defaulting or
 * conversion between the mixed id types.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class HomeDialogData {

    public int status;
    /**
     * Named message here, while HeadlinesBeanData and HomeCouponBeanData use msg, so code that
     * reads several of these envelopes must call the right accessor for each type.
     */
    public String message;
    public String e_msg;
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getE_msg() {
        return e_msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public int id;
        public int type;
        public String photo;
        /**
         * sortId, wareId and servicePointId are strings, unlike the int ids in GoodsBean, so they
         * must be parsed before being compared with an int id. For example, Integer.parseInt("12")
         * gives 12, while a null or non-numeric value makes parseInt throw NumberFormatException.
         */
        public String sortId;
        public String wareId;
        /**
         * Stored as one opaque string; no splitting or decoding happens here.
         */
        public String parameters;
        public String servicePointId;
        public int status;
        public int haveActivity;
        /**
         * bannerType is a String while type and clientType are ints, so the two kinds of codes
         * cannot be compared directly.
         */
        public String bannerType;
        public int clientType;
        public String bannerName;
        public String createTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSortId() {
            return sortId;
        }

        public String getWareId() {
            return wareId;
        }

        public String getParameters() {
            return parameters;
        }

        public String getServicePointId() {
            return servicePointId;
        }

        public int getStatus() {
            return status;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public String getBannerType() {
            return bannerType;
        }

        public int getClientType() {
            return clientType;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }

        public void setWareId(String wareId) {
            this.wareId = wareId;
        }

        public void setParameters(String parameters) {
            this.parameters = parameters;
        }

        public void setServicePointId(String servicePointId) {
            this.servicePointId = servicePointId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setHaveActivity(int haveActivity) {
            this.haveActivity = haveActivity;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
