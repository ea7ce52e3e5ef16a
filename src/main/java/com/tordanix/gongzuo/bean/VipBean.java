/*
 * Reply envelope whose data carries two string values, nowPlaceRegisterVip and testers, exposed
 * through getters and setters.
 */
package com.tordanix.gongzuo.bean;

public class VipBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are strings, so any numeric or flag meaning must be parsed by the caller;
         * null means the value was never set.
         */
        private String nowPlaceRegisterVip;
        private String testers;

        public String getNowPlaceRegisterVip() {
            return nowPlaceRegisterVip;
        }

        public void setNowPlaceRegisterVip(String nowPlaceRegisterVip) {
            this.nowPlaceRegisterVip = nowPlaceRegisterVip;
        }

        public String getTesters() {
            return testers;
        }

        public void setTesters(String testers) {
            this.testers = testers;
        }
    }
}
