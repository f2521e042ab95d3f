/*
 * Wraps a single user record in a reply envelope: an int status, two message strings and one
 * ResultBean object rather than a list. Both classes only store and return values through public
 * fields and matching accessors, with no checks or conversions. Neither implements Serializable,
 * so this type cannot go through Java serialization as it stands.
 */
package com.dorvenix.sxd.bean.user;

public class BindPhoneBeadData {

    /**
     * Reads 0 when never set, so an unset status is indistinguishable from a status that was
     * really 0.
     */
    public int status;
    public String msg;
    /**
     * Because of the underscore, the accessors are getE_msg and setE_msg. Reflection-based mapping
     * by property name therefore sees "e_msg" exactly as written.
     */
    public String e_msg;
    /**
     * A single object, null if absent, so callers reading nested fields must check it first.
     */
    public ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getE_msg() {
        return e_msg;
    }

    public ResultBean getResult() {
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built on its own without an enclosing BindPhoneBeadData
     * instance.
     */
    public static class ResultBean {

        /**
         * id is an int, while parentUserId is a String; comparing the two requires converting one
         * of them.
         */
        public int id;
        public String nickname;
        public String phone;
        public String createTime;
        /**
         * This status belongs to the nested record and is separate from the envelope's status
         * field.
         */
        public int status;
        public String appOpenid;
        public String smallOpenid;
        public String appHeadPhoto;
        public String parentUserId;
        public String appNickname;
        public String token;
        /**
         * money and points are kept as text, so arithmetic on them needs parsing first, which
         * fails on null or non-numeric content.
         */
        public String money;
        public String points;
        public String sex;
        public String payPassword;
        public String realname;
        /**
         * headPhoto2 and appHeadPhoto are independent strings with no fallback between them.
         */
        public String headPhoto2;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getAppOpenid() {
            return appOpenid;
        }

        public String getSmallOpenid() {
            return smallOpenid;
        }

        public String getAppHeadPhoto() {
            return appHeadPhoto;
        }

        public String getParentUserId() {
            return parentUserId;
        }

        public String getAppNickname() {
            return appNickname;
        }

        public String getToken() {
            return token;
        }

        public String getMoney() {
            return money;
        }

        public String getPoints() {
            return points;
        }

        public String getSex() {
            return sex;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getRealname() {
            return realname;
        }

        public String getHeadPhoto2() {
            return headPhoto2;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setAppOpenid(String appOpenid) {
            this.appOpenid = appOpenid;
        }

        public void setSmallOpenid(String smallOpenid) {
            this.smallOpenid = smallOpenid;
        }

        public void setAppHeadPhoto(String appHeadPhoto) {
            this.appHeadPhoto = appHeadPhoto;
        }

        public void setParentUserId(String parentUserId) {
            this.parentUserId = parentUserId;
        }

        public void setAppNickname(String appNickname) {
            this.appNickname = appNickname;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setHeadPhoto2(String headPhoto2) {
            this.headPhoto2 = headPhoto2;
        }
    }
}
