/*
 * Holds a status and one result describing a store: its name, its address and three boolean flags.
 * Both levels are plain holders with public fields and get/set pairs.
 */
package com.dorvenix.sxd.bean.shoppingcart;

public class StoreMentionBeanData {

    public int status;
    /**
     * Null until assigned, so the store fields are reachable only after a null check.
     */
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The boolean flags default to false when never set.
     */
    public static class ResultBean {

        public String storeName;
        public String storeAddress;
        /**
         * These three flags are independent booleans. No code here makes them exclusive, so any
         * mix of true and false can occur, including all three true or all false.
         */
        public boolean mentionFlag;
        public boolean pickUpFlag;
        public boolean expressFlag;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public boolean isMentionFlag() {
            return mentionFlag;
        }

        public boolean isPickUpFlag() {
            return pickUpFlag;
        }

        public boolean isExpressFlag() {
            return expressFlag;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public void setMentionFlag(boolean mentionFlag) {
            this.mentionFlag = mentionFlag;
        }

        public void setPickUpFlag(boolean pickUpFlag) {
            this.pickUpFlag = pickUpFlag;
        }

        public void setExpressFlag(boolean expressFlag) {
            this.expressFlag = expressFlag;
        }
    }
}
