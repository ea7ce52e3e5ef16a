/*
 * Holds a result of an int code, a message string and one DataBean describing a single profile
 * through int and string fields. Each field is read and written only through its own getter and
 * setter, which store and return values unchanged. Nothing ties fields together or validates them,
 * so an instance is only as complete as the setters that were called on it.
 */
package com.tordanix.boss.bean;

public class JobInfoBean {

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

    /**
     * Distinct from JobSearchBean.DataBean even where field names match, so moving values between
     * the two needs field-by-field copying.
     */
    public static class DataBean {

        /**
         * The int fields default to 0 when never set, so a 0 in uid, gender, age, height, salary
         * or working_life cannot be told apart from an absent value.
         */
        private int uid;
        private String back_img;
        private String user_name;
        private int gender;
        private int age;
        private String nation;
        private int height;
        /**
         * An int, so a fractional amount cannot be passed without a cast that drops the fraction:
         * 3500.5 becomes 3500.
         */
        private int salary;
        private String type_work;
        private String sub_work;
        private String faith;
        private int working_life;
        /**
         * Kept as a string, so leading zeros and a plus sign survive, which an int or long field
         * would drop; for example 0123 read as an int becomes 123.
         */
        private String user_phone;
        private String living_plath;
        private String come_from;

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

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public String getType_work() {
            return type_work;
        }

        public void setType_work(String type_work) {
            this.type_work = type_work;
        }

        public String getSub_work() {
            return sub_work;
        }

        public void setSub_work(String sub_work) {
            this.sub_work = sub_work;
        }

        public String getFaith() {
            return faith;
        }

        public void setFaith(String faith) {
            this.faith = faith;
        }

        public int getWorking_life() {
            return working_life;
        }

        public void setWorking_life(int working_life) {
            this.working_life = working_life;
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
    }
}
