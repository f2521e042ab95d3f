/*
 * Holds a status, a message and a list of entries that each carry only a city name. The outer type
 * and the nested entry type expose both public fields and matching setters, so callers can fill
 * them either way.
 */
package com.dorvenix.sxd.bean.home;

import java.util.List;

public class OpenAreaBeanData {

    public int status;
    public String message;
    /**
     * Stays null until it is assigned, so readers must tell a null list apart from an empty one
     * before they iterate.
     */
    public List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public String cityName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
