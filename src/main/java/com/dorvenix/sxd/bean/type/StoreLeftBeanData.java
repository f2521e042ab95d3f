/*
 * Holds a list of tag records, each an int id and a tag name, stored as assigned with no checks on
 * order or uniqueness; the list is null until set.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreLeftBeanData {

    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public int id;
        public String tagName;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
