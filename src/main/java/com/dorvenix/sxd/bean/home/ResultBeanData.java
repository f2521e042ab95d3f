/*
 * Holds a status code, a message and a list of entries with a photo, a banner name and type, a
 * parameters string, and several ids. Both levels are plain holders with public fields and get/set
 * pairs. No value is checked or converted.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class ResultBeanData {

    public int status;
    /**
     * The message field here is called msg, unlike message in OpenAreaBeanData, so the accessor
     * names differ as well: getMsg and setMsg.
     */
    public String msg;
    /**
     * Null until assigned; the setter stores the caller's list reference as it is.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One banner entry. The int ids default to 0 when never set, so 0 cannot be told apart from an
     * id of zero.
     */
    public static class ResultBean {

        public int id;
        public String photo;
        public String bannerName;
        public String bannerType;
        /**
         * Kept as one opaque String; no splitting or parsing of it happens in this class.
         */
        public String parameters;
        public int haveActivity;
        public int wareId;
        public int servicePointId;
        /**
         * A String, unlike the int id, wareId and servicePointId beside it, so any comparison with
         * numeric ids needs a conversion first.
         */
        public String sortId;

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerType() {
            return bannerType;
        }

        public String getParameters() {
            return parameters;
        }

        public int getHaveActivity() {
            return haveActivity;
        }

        public int getWareId() {
            return wareId;
        }

        public int getServicePointId() {
            return servicePointId;
        }

        public String getSortId() {
            return sortId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public void setParameters(String parameters) {
            this.parameters = parameters;
        }

        public void setHaveActivity(int haveActivity) {
            this.haveActivity = haveActivity;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public void setServicePointId(int servicePointId) {
            this.servicePointId = servicePointId;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }
    }
}
