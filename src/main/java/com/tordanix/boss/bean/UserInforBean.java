/*
 * Pairs an int code and a String message with a DataBean holding a create_time string and an int
 * auto_vip. Its shape is unrelated to UserInfoBean despite the similar name.
 */
package com.tordanix.boss.bean;

public class UserInforBean {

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

        private String create_time;
        /**
         * An int that defaults to 0. This class gives particular values no meaning and does not
         * limit the range.
         */
        private int auto_vip;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getAuto_vip() {
            return auto_vip;
        }

        public void setAuto_vip(int auto_vip) {
            this.auto_vip = auto_vip;
        }
    }
}
