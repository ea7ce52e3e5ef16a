/*
 * Holds a result of an int code, a message string and one DataBean of account fields, including a
 * token, identity, contact and status values. Each field has its own getter and setter that store
 * and return values unchanged. No field is derived from another, so related values must each be
 * set separately.
 */
package com.tordanix.boss.bean;

public class LoginBean {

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
         * Stored as a plain string, null until set; nothing here checks or expires it.
         */
        private String token;
        /**
         * head_img and userPortrait, and likewise nickname and userName, are separate fields:
         * setting one never updates the other, so readers must pick the one that was filled.
         */
        private String head_img;
        private String nickname;
        /**
         * id is an int while city_id and province_id are strings, so comparing them needs a
         * conversion.
         */
        private int id;
        /**
         * An int status with no range check, defaulting to 0 when never set.
         */
        private int real_auth_status;
        /**
         * mobile and call_mobile are two independent strings; the class does not keep them equal.
         */
        private String mobile;
        private String kgname;
        /**
         * is_vip is an int while auto_vip is a string, so checks on them differ in type, and
         * is_vip reads 0 when never set.
         */
        private int is_vip;
        private String city_id;
        private String province_id;
        private String userName;
        private String userPortrait;
        private String auto_vip;
        private String call_mobile;
        private String worktype;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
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

        public int getReal_auth_status() {
            return real_auth_status;
        }

        public void setReal_auth_status(int real_auth_status) {
            this.real_auth_status = real_auth_status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getKgname() {
            return kgname;
        }

        public void setKgname(String kgname) {
            this.kgname = kgname;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public String getAuto_vip() {
            return auto_vip;
        }

        public void setAuto_vip(String auto_vip) {
            this.auto_vip = auto_vip;
        }

        public String getCall_mobile() {
            return call_mobile;
        }

        public void setCall_mobile(String call_mobile) {
            this.call_mobile = call_mobile;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }
    }
}
