/*
 * Holds one saved address as public fields with matching getters and setters, with no checks, so
 * code may read or write either way and both paths give the same value. It implements Serializable
 * but declares no serialVersionUID, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes that value.
 */
package com.dorvenix.sxd.bean.user;

import java.io.Serializable;

/**
 * sex is text ("", "true" or "false") even though its getter is named isSex().
 */
public class ListAddressBeanData implements Serializable {

    public int id;
    public String receive;
    public String phone;
    public String sex;
    public String address;
    public String detailAddress;
    /**
     * Latitude and longitude are kept as text, so they must be parsed before any arithmetic.
     * Double.parseDouble throws NumberFormatException on "" and NullPointerException on null.
     */
    public String latitudes;
    public String longitude;
    public String cityId;
    /**
     * Held as an int rather than a boolean, so callers compare it with a number. The setter stores
     * any value without a range check.
     */
    public int isDefault;
    /**
     * Reads false until set, which looks the same as an explicit false.
     */
    public boolean flag;

    public int getId() {
        return id;
    }

    public String getReceive() {
        return receive;
    }

    public String getPhone() {
        return phone;
    }

    public String isSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLatitudes() {
        return latitudes;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setLatitudes(String latitudes) {
        this.latitudes = latitudes;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
