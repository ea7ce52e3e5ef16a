/*
 * Holds a result of an int code, a message string and a list of DataBean entries, one per result,
 * each with profile fields similar to JobInfoBean's but in its own class. All members are plain
 * accessors over private fields, storing and returning values unchanged.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class JobSearchBean {

    private int code;
    private String message;
    /**
     * Unlike the single-object payloads in the other beans, this is a list; it is null until set,
     * and null and an empty list are distinct, so a caller iterating it must check for null first.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares field names such as uid, back_img and sub_work with JobInfoBean.DataBean, but the
     * classes are unrelated types, so neither can be passed where the other is expected.
     */
    public static class DataBean {

        /**
         * Primitive ints default to 0 when never set, so uid 0, gender 0 or salary 0 may mean the
         * value was never given.
         */
        private int uid;
        private String webview;
        private String user_name;
        private String back_img;
        private int gender;
        private int age;
        private String type_work;
        /**
         * working_life is an int while work_exp is a string, so the two hold different kinds of
         * value and nothing keeps them consistent with each other.
         */
        private int working_life;
        private int salary;
        private String work_exp;
        private String living_plath;
        private String work_range;
        private String sub_work;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getWebview() {
            return webview;
        }

        public void setWebview(String webview) {
            this.webview = webview;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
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

        public String getType_work() {
            return type_work;
        }

        public void setType_work(String type_work) {
            this.type_work = type_work;
        }

        public int getWorking_life() {
            return working_life;
        }

        public void setWorking_life(int working_life) {
            this.working_life = working_life;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public String getWork_exp() {
            return work_exp;
        }

        public void setWork_exp(String work_exp) {
            this.work_exp = work_exp;
        }

        public String getLiving_plath() {
            return living_plath;
        }

        public void setLiving_plath(String living_plath) {
            this.living_plath = living_plath;
        }

        public String getWork_range() {
            return work_range;
        }

        public void setWork_range(String work_range) {
            this.work_range = work_range;
        }

        public String getSub_work() {
            return sub_work;
        }

        public void setSub_work(String sub_work) {
            this.sub_work = sub_work;
        }
    }
}
