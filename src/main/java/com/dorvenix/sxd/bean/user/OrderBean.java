/*
 * Holds a list of order summaries; each ResultBean carries codes, status numbers, a price and
 * contact text, plus a service point, a pick-up point and a list of wares. Every type keeps public
 * fields whose getters and setters store and return values and references as given, with no checks
 * or copies. The nested ResultBean and its three inner types implement Serializable, but OrderBean
 * itself does not, so Java serialization of a single order works while writing the outer holder
 * throws NotSerializableException.
 */
package com.dorvenix.sxd.bean.user;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    /**
     * This is null until set, and the getter hands back the same list object, not a copy.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Java serialization walks every field, so the lists given to setWareList and to
     * ServicePointBean.setPicList must themselves be serializable, as ArrayList is. No
     * serialVersionUID is declared, so changing the fields changes the derived one.
     */
    public static class ResultBean implements Serializable {

        public int id;
        public String orderCode;
        public String createTime;
        /**
         * Status and post type are raw ints; any value is stored, and nothing here maps them to
         * meanings.
         */
        public int orderStatus;
        public int postType;
        public String numbered;
        public int totalNum;
        /**
         * This is a double, so sums of prices carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Round before showing or comparing.
         */
        public double price;
        public String phone;
        /**
         * This is a String here but an int in OrderDetailBean, so copying it between the two needs
         * a conversion.
         */
        public String normal;
        /**
         * Reads false when never set, which looks the same as an explicit false.
         */
        public boolean commentStatus;
        public String deliveryTime;
        public int postGrade;
        public int gradeId;
        /**
         * The id and the servicePoint object are set separately, and nothing keeps the id matching
         * the object.
         */
        public int servicePointId;
        public ServicePointBean servicePoint;
        /**
         * This type is distinct from OrderDetailBean.PickUpPointBean, which also has a phone
         * field, so instances can't be passed between the two.
         */
        public PickUpPointBean pickUpPoint;
        public List<WareListBean> wareList;

        public int getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getPostType() {
            return postType;
        }

        public String getNumbered() {
            return numbered;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getPrice() {
            return price;
        }

        public String getPhone() {
            return phone;
        }

        public String getNormal() {
            return normal;
        }

        public boolean isCommentStatus() {
            return commentStatus;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getPostGrade() {
            return postGrade;
        }

        public int getGradeId() {
            return gradeId;
        }

        public int getServicePointId() {
            return servicePointId;
        }

        public ServicePointBean getServicePoint() {
            return servicePoint;
        }

        public PickUpPointBean getPickUpPoint() {
            return pickUpPoint;
        }

        public List<WareListBean> getWareList() {
            return wareList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPostType(int postType) {
            this.postType = postType;
        }

        public void setNumbered(String numbered) {
            this.numbered = numbered;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setCommentStatus(boolean commentStatus) {
            this.commentStatus = commentStatus;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setPostGrade(int postGrade) {
            this.postGrade = postGrade;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setServicePointId(int servicePointId) {
            this.servicePointId = servicePointId;
        }

        public void setServicePoint(ServicePointBean servicePoint) {
            this.servicePoint = servicePoint;
        }

        public void setPickUpPoint(PickUpPointBean pickUpPoint) {
            this.pickUpPoint = pickUpPoint;
        }

        public void setWareList(List<WareListBean> wareList) {
            this.wareList = wareList;
        }

        /**
         * The fields are named detailAddress here but detailedAddress in PickUpPointBean, so code
         * reading both must call the matching getter.
         */
        public static class ServicePointBean implements Serializable {

            public String name;
            public String address;
            public String detailAddress;
            /**
             * Null until set; the getter returns the stored list itself.
             */
            public List<String> picList;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }
        }

        public static class PickUpPointBean implements Serializable {

            public String name;
            public String address;
            public String detailedAddress;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setDetailedAddress(String detailedAddress) {
                this.detailedAddress = detailedAddress;
            }
        }

        /**
         * Holds only an id, a name and a picture, a subset of the fields in
         * OrderDetailBean.WareListBean, which is a separate type.
         */
        public static class WareListBean implements Serializable {

            public int wareId;
            public String name;
            public String pic;

            public int getWareId() {
                return wareId;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public void setWareId(int wareId) {
                this.wareId = wareId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
