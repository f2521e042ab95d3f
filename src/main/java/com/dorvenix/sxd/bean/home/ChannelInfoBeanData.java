/*
 * Holds a status, a message, an e_msg and a list of ResultBean entries, each with status,
 * createTime, sortName, id and pic. The accessors only read and write the public fields, so the
 * list is returned as stored and stays null until set.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class ChannelInfoBeanData   {

    public int status;
    public String message;
    public List<ResultBean> result;
    /**
     * e_msg sits beside message, and this class has no rule about which one is used.
     */
    public String e_msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public String getE_msg() {
        return e_msg;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }


    /**
     * Lighter than ChannelBeanData's entry, with only sortName, pic, status, createTime and an int
     * id.
     */
    public static class ResultBean {

        public int status;
        public String createTime;
        public String sortName;
        public int id;
        public String pic;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getSortName() {
            return sortName;
        }

        public int getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
