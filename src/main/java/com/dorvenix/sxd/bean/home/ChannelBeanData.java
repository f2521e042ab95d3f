/*
 * Wraps status, msg and message around a ResultBeanX, which pairs a size count with a list of
 * ResultBean entries. The accessors only read and write the public fields. size is stored apart
 * from the list, so nothing keeps it equal to result.size().
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class ChannelBeanData  {

    public int status;
    public String msg;
    public String message;

    /**
     * The entries are reached as getResult().getResult(), and either level is null if it was never
     * set.
     */
    public ResultBeanX result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    public static class ResultBeanX {

        /**
         * Held independently of the list; size 10 next to a 3-element list is stored as is.
         */
        public int size;
        public List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public int getSize() {
            return size;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Most entry fields are Strings, including sortIndex, wareSortId, cityId, type and ids, so
         * ordering by sortIndex compares text: "10" sorts before "9" unless callers parse it.
         */
        public static class ResultBean {

            public int status;
            public String createTime;
            /**
             * jumpWebUrl and webTitle are stored as given; this class neither validates nor opens
             * them.
             */
            public String jumpWebUrl;
            public String sortIndex;
            public int id;
            public String wareSortId;
            public String pic;
            public String cityId;
            public String type;
            public String sortName;
            /**
             * ids is one String, and any splitting into separate ids is left to callers.
             */
            public String ids;
            public String webTitle;

            public String getCityId() {
                return cityId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getIds() {
                return ids;
            }

            public String getJumpWebUrl() {
                return jumpWebUrl;
            }

            public String getPic() {
                return pic;
            }

            public String getSortIndex() {
                return sortIndex;
            }

            public String getSortName() {
                return sortName;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getWareSortId() {
                return wareSortId;
            }

            public String getWebTitle() {
                return webTitle;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }

            public void setJumpWebUrl(String jumpWebUrl) {
                this.jumpWebUrl = jumpWebUrl;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setSortIndex(String sortIndex) {
                this.sortIndex = sortIndex;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWareSortId(String wareSortId) {
                this.wareSortId = wareSortId;
            }

            public void setWebTitle(String webTitle) {
                this.webTitle = webTitle;
            }
        }
    }
}
