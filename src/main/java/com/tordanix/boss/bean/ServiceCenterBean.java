/*
 * Holds a result of code, message and a DataBean with three separate string lists.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class ServiceCenterBean {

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
         * The three lists are independent, and no rule makes them match in length. Each getter
         * returns the stored list itself, and each list is null until set.
         */
        private List<String> mobiles;
        private List<String> wechat;
        private List<String> mail;

        public List<String> getMobiles() {
            return mobiles;
        }

        public void setMobiles(List<String> mobiles) {
            this.mobiles = mobiles;
        }

        public List<String> getWechat() {
            return wechat;
        }

        public void setWechat(List<String> wechat) {
            this.wechat = wechat;
        }

        public List<String> getMail() {
            return mail;
        }

        public void setMail(List<String> mail) {
            this.mail = mail;
        }
    }
}
