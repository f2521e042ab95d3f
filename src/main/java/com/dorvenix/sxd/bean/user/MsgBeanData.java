/*
 * Wraps a list of message entries; each DataBean holds a type code, a title, content, a creation
 * time and two sort values as public fields with plain accessors and no checks.
 */
package com.dorvenix.sxd.bean.user;

import java.util.List;

public class MsgBeanData {

    /**
     * This is null until set. The getter returns the stored list itself rather than a copy, so
     * edits made through it change this object.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class with no outer reference, so it can be built alone as new
     * MsgBeanData.DataBean().
     */
    public static class DataBean {

        public int type;
        public String title;
        public String content;
        public String createTime;
        public String sort;
        public String sortId;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSort() {
            return sort;
        }

        public String getSortId() {
            return sortId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setSortId(String sortId) {
            this.sortId = sortId;
        }
    }
}
