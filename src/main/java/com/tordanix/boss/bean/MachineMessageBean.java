/*
 * Models a reply made of a numeric code, a message and a DataBean. The DataBean wraps an int, a
 * string named uloctoken and a list of ListBean entries, each describing one person. Readers go
 * from getData to getList to each entry's getters, and no step is guarded, so the caller must
 * check for a null data or list before iterating. Some ListBean fields share names with other
 * beans in this package but have different types.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class MachineMessageBean {

    private int code;
    private DataBean data;
    private String message;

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
         * An int, not a boolean; the code gives no meaning to its values, and an unset value reads
         * as 0.
         */
        private int is_self;
        private String uloctoken;
        /**
         * Stays null until setList is called. The setter stores the given list itself, not a copy,
         * so later changes made through either reference are seen by both.
         */
        private List<ListBean> list;

        public String getUloctoken() {
            return uloctoken;
        }

        public void setUloctoken(String uloctoken) {
            this.uloctoken = uloctoken;
        }

        public int getIs_self() {
            return is_self;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Plain holder with no logic; int fields default to 0 and String fields to null when never
         * set.
         */
        public static class ListBean {

            private int uid;
            private int read_count;
            private String back_img;
            private String user_name;
            private String personal_credit;
            /**
             * An int here, while MessageShareBean.LstBean keeps gender as a String, so code moving
             * values between the two must convert.
             */
            private int gender;
            private String work_state;
            private int kj_star;
            private String type_work;
            private int use_life;
            /**
             * An int here, while JobUpdataBaseInfoKuaiDriverJiBean holds salary as a String.
             */
            private int salary;
            private String user_phone;
            /**
             * A plain String; nothing here checks its format.
             */
            private String webview;

            public String getWork_state() {
                return work_state;
            }

            public void setWork_state(String work_state) {
                this.work_state = work_state;
            }

            public int getSalary() {
                return salary;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public int getUse_life() {
                return use_life;
            }

            public void setUse_life(int use_life) {
                this.use_life = use_life;
            }

            public String getType_work() {
                return type_work;
            }

            public void setType_work(String type_work) {
                this.type_work = type_work;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getKj_star() {
                return kj_star;
            }

            public void setKj_star(int kj_star) {
                this.kj_star = kj_star;
            }

            public String getWebview() {
                return webview;
            }

            public void setWebview(String webview) {
                this.webview = webview;
            }
        }
    }
}
