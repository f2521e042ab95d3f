/*
 * Serializable data holder for one user record: identity, contact details, names and photos,
 * points and money kept as strings, a token, a pay password and several openid values. Every field
 * is public and also has a getter and setter, so callers may read or write either way with the
 * same effect. The class has no logic of its own; values are whatever the caller or a deserializer
 * puts in.
 */
package com.dorvenix.sxd.bean.wxapi;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * deserialize.
 */
public class WXUserInfo implements Serializable {

    public String sex;
    public String phone;
    public String nickname;
    public int id;
    public String appHeadPhoto;

    public String getAppHeadPhoto() {
        return appHeadPhoto;
    }

    public void setAppHeadPhoto(String appHeadPhoto) {
        this.appHeadPhoto = appHeadPhoto;
    }

    public String getAppNickname() {
        return appNickname;
    }

    public void setAppNickname(String appNickname) {
        this.appNickname = appNickname;
    }

    /**
     * Declared after its accessors; field order has no effect on how the getters and setters
     * behave.
     */
    public String appNickname;



    public String getHeadPhoto2() {
        return headPhoto2;
    }

    public void setHeadPhoto2(String headPhoto2) {
        this.headPhoto2 = headPhoto2;
    }

    public String headPhoto2;
    public String realname;
    public String parentUserId;
    public String createTime;
    public int status;
    public String token;
    /**
     * Points and money are held as text, not numbers, so any arithmetic or comparison needs
     * parsing first, and a null or non-numeric value must be handled there.
     */
    public String points;
    public String money;
    public String smallOpenid;
    public String payPassword;
    public String appOpenid;

    public String getAppOpenid() {
        return appOpenid;
    }

    public void setAppOpenid(String appOpenid) {
        this.appOpenid = appOpenid;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSmallOpenid() {
        return smallOpenid;
    }

    public void setSmallOpenid(String smallOpenid) {
        this.smallOpenid = smallOpenid;
    }

    /**
     * Sets only five fields; every other String stays null and status stays 0.
     */
    public WXUserInfo(String sex, String phone, String nickname, int id, String appHeadPhoto) {
        this.sex = sex;
        this.phone = phone;
        this.nickname = nickname;
        this.id = id;
        this.appHeadPhoto = appHeadPhoto;
    }

    /**
     * Leaves every String null and both ints at 0 until setters or direct field writes fill them.
     */
    public WXUserInfo() {

    }
}
