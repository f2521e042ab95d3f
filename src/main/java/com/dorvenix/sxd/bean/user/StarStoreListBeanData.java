/*
 * Holds a message text and a list of store entries, each with an id, a name, a picture, an address
 * and a detail address, as public fields with plain accessors. The list getter returns the stored
 * list itself rather than a copy.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class StarStoreListBeanData {

    /**
     * The underscore name is mirrored in getE_msg and setE_msg, so bean introspection sees the
     * property e_msg. Rename the field and both accessors together.
     */
    public String e_msg;
    public List<CollectionListBean> collectionList;

    public String getE_msg() {
        return e_msg;
    }

    public List<CollectionListBean> getCollectionList() {
        return collectionList;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setCollectionList(List<CollectionListBean> collectionList) {
        this.collectionList = collectionList;
    }

    public static class CollectionListBean {

        /**
         * Reads 0 when never set, which can't be told apart from a store with id 0.
         */
        public int storeId;
        public String serviceName;
        public String servicePic;
        /**
         * Two address texts kept side by side; nothing joins them.
         */
        public String serviceAddress;
        public String detailAddress;

        public int getStoreId() {
            return storeId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePic() {
            return servicePic;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServicePic(String servicePic) {
            this.servicePic = servicePic;
        }

        public void setServiceAddress(String serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }
    }
}
