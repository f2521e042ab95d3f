/*
 * Holds a status, a message and a list of pick-up point entries. Each entry has an id, a name, an
 * image, an introduction, a phone, two address strings and a distance. Both levels are plain
 * holders with public fields and get/set pairs; nothing is computed or sorted here.
 */
package com.dorvenix.sxd.bean.shoppingcart;

import java.util.List;

public class StorePickUpPointBeanData {

    public int status;
    public String message;
    /**
     * Null until assigned. The list keeps whatever order it was given, since nothing in this class
     * sorts by distance.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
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

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Defaults to 0 when never set.
         */
        public int id;
        public String name;
        public String image;
        public String introduction;
        /**
         * A String, so leading zeros or a leading plus sign survive, which an int or long field
         * would drop.
         */
        public String phone;
        public String address;
        /**
         * Kept apart from address as a second string. The two are never joined in this class, so
         * callers combine them for display themselves.
         */
        public String detailedAddress;
        /**
         * A double whose unit is not fixed by this class; it defaults to 0.0, which cannot be told
         * apart from a point at zero distance.
         */
        public double distance;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public double getDistance() {
            return distance;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
