/*
 * Holds a result of an int code, a message string and one DataBean of profile fields, stored and
 * returned unchanged through paired accessors. The field set overlaps JobInfoBean.DataBean but
 * differs in spelling and content, so the two classes cannot stand in for each other.
 */
package com.tordanix.boss.bean;

public class KuaiJiDriverInfoBean {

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
         * Int fields read 0 when never set, so a uid, gender, age, hight or use_life of 0 may mean
         * the value was absent.
         */
        private int uid;
        private String back_img;
        private String user_name;
        private int gender;
        private int age;
        private String nation;
        /**
         * Spelled hight, and its accessors are getHight and setHight, so code calling getHeight as
         * on JobInfoBean.DataBean will not compile against this class.
         */
        private int hight;
        private String driver_work_type;
        /**
         * An int, so any fractional value must be cast and loses its fraction, e.g. 2.5 becomes 2.
         */
        private int use_life;
        /**
         * A string, so leading zeros and a plus sign are kept where an int would drop them.
         */
        private String user_phone;
        private String living_plath;
        private String come_from;
        /**
         * Stored as a string with no format check; null until set.
         */
        private String zjxy;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public String getDriver_work_type() {
            return driver_work_type;
        }

        public void setDriver_work_type(String driver_work_type) {
            this.driver_work_type = driver_work_type;
        }

        public int getUse_life() {
            return use_life;
        }

        public void setUse_life(int use_life) {
            this.use_life = use_life;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getLiving_plath() {
            return living_plath;
        }

        public void setLiving_plath(String living_plath) {
            this.living_plath = living_plath;
        }

        public String getCome_from() {
            return come_from;
        }

        public void setCome_from(String come_from) {
            this.come_from = come_from;
        }

        public String getZjxy() {
            return zjxy;
        }

        public void setZjxy(String zjxy) {
            this.zjxy = zjxy;
        }
    }
}
