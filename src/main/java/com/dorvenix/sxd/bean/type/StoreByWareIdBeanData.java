/*
 * Holds one store's name, contact, address, picture list, numeric timing and status values, and
 * three yes/no flags, each with public fields and matching getters and setters. No value is
 * derived or validated, so the boolean flags read false and the ints read 0 until they are set.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class StoreByWareIdBeanData {

    public String name;
    public String mobile;
    public String address;
    public String detailAddress;
    /**
     * The list reference is stored and returned without copying and is null until assigned.
     */
    public List<String> picList;
    public int postTime;
    public int runStatus;
    /**
     * runTime is a boolean here, while StoreTypeBeanData keeps a String runTime and a separate
     * boolean isRunTime.
     */
    public boolean runTime;
    public boolean canAppointment;
    public boolean reserveAccept;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getPostTime() {
        return postTime;
    }

    public int getRunStatus() {
        return runStatus;
    }

    /**
     * This boolean getter uses the get prefix, unlike the is-prefixed getters for the other two
     * flags.
     */
    public boolean getRunTime() {
        return runTime;
    }

    public boolean isCanAppointment() {
        return canAppointment;
    }

    public boolean isReserveAccept() {
        return reserveAccept;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setRunTime(boolean runTime) {
        this.runTime = runTime;
    }

    public void setCanAppointment(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }

    public void setReserveAccept(boolean reserveAccept) {
        this.reserveAccept = reserveAccept;
    }
}
