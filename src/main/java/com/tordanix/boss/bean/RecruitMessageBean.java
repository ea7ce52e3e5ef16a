/*
 * Carries a response whose DataBean holds a token string, two int fields and a list of ListBean
 * entries. Each entry has identity, contact, rating and pay fields. Every class only stores and
 * returns values, and nothing checks them or links one field to another.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no declared serialVersionUID and no toString override. Printing an instance gives only the
 * class name and hash code, and changing any field alters the derived serialization id, which
 * breaks reading previously written instances.
 */
public class RecruitMessageBean implements Serializable {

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

    public static class DataBean implements Serializable {

        private String uloctoken;
        private int is_have_recruit;
        /**
         * is_self and is_have_recruit are ints, not booleans. Any int is accepted, nothing
         * restricts them to 0 and 1, and an unset field reads 0.
         */
        private int is_self;

        public int getIs_self() {
            return is_self;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        /**
         * Declared after the is_self accessors. getList returns this same list object, null until
         * setList runs, so edits made through the returned list change the bean.
         */
        private List<ListBean> list;

        public String getUloctoken() {
            return uloctoken;
        }

        public void setUloctoken(String uloctoken) {
            this.uloctoken = uloctoken;
        }

        public int getIs_have_recruit() {
            return is_have_recruit;
        }

        public void setIs_have_recruit(int is_have_recruit) {
            this.is_have_recruit = is_have_recruit;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int uid;
            private String back_img;
            private String user_name;
            /**
             * gender is an int here, unlike the String gender in the LstBean of NoShareBean.
             */
            private int gender;
            private String work_state;
            private String personal_credit;
            /**
             * Kept as a String, so every character passed to the setter is stored exactly as
             * given.
             */
            private String user_phone;
            /**
             * star and salary are plain ints with no range check, and they read 0 until set.
             */
            private int star;
            private String type_work;
            private String webview;
            private String sub_work;
            private int salary;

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

            public String getWork_state() {
                return work_state;
            }

            public void setWork_state(String work_state) {
                this.work_state = work_state;
            }

            public String getPersonal_credit() {
                return personal_credit;
            }

            public void setPersonal_credit(String personal_credit) {
                this.personal_credit = personal_credit;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getType_work() {
                return type_work;
            }

            public void setType_work(String type_work) {
                this.type_work = type_work;
            }

            public String getWebview() {
                return webview;
            }

            public void setWebview(String webview) {
                this.webview = webview;
            }

            public String getSub_work() {
                return sub_work;
            }

            public void setSub_work(String sub_work) {
                this.sub_work = sub_work;
            }

            public int getSalary() {
                return salary;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }
        }
    }

}
