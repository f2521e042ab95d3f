/*
 * Carries a reply envelope whose result is a list of ResultBean, and each ResultBean may hold a
 * further list of ListBean. Nesting stops at ListBean, since it has no list of its own. All three
 * classes store values through public fields and matching accessors without checks or copies. All
 * three implement Serializable, so the whole two-level graph can be written out as long as the
 * lists and their elements are serializable.
 */
package com.dorvenix.sxd.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field in the three classes changes the computed
 * id and breaks reading of previously serialized instances.
 */
public class ListMessageBeanData implements Serializable {

    public int status;
    public String msg;
    public String e_msg;
    /**
     * Null by default. The getter returns the live list and the setter keeps the caller's
     * reference without copying.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setE_msg(String e_msg) {
        this.e_msg = e_msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer instance. It must stay Serializable,
     * because the outer object serializes each element of result.
     */
    public static class ResultBean implements Serializable {

        public int userId;
        /**
         * typeId and type are two separate strings, and nothing keeps them consistent.
         */
        public String typeId;
        public String content;
        /**
         * hasread is an int rather than a boolean, so any value is accepted; it reads 0 when never
         * set.
         */
        public int hasread;
        public String createTime;
        public int id;
        /**
         * pic exists only here, while pic1 appears on both ResultBean and ListBean.
         */
        public String pic;
        public String title;
        public String pic1;
        public String type;
        /**
         * Null when a record has no children. Code walking the tree must guard for null before
         * iterating.
         */
        public List<ListBean> list;

        public int getUserId() {
            return userId;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getContent() {
            return content;
        }

        public int getHasread() {
            return hasread;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }

        public String getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHasread(int hasread) {
            this.hasread = hasread;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Repeats ResultBean's fields except pic and list, and no conversion method exists, so
         * moving data between the two types is done field by field.
         */
        public static class ListBean implements Serializable {

            public int userId;
            public String typeId;
            public String content;
            /**
             * A child's hasread is independent of its parent's; updating one leaves the other
             * unchanged.
             */
            public int hasread;
            public String createTime;
            public int id;
            public String pic1;
            public String type;
            public String title;

            public int getUserId() {
                return userId;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }

            public int getHasread() {
                return hasread;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getPic1() {
                return pic1;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setHasread(int hasread) {
                this.hasread = hasread;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
