/*
 * Models a reply made of a numeric code, a message and one DataBean describing a single person's
 * profile. Readers reach the profile through getData and its getters. Nothing here checks the code
 * or fills in data, so data stays null until setData is called. Several DataBean names match the
 * keys that KuaiJiCommitBean.getParams sends, although use_life is an int here and a string there.
 */
package com.tordanix.boss.bean;

public class KuaiJiUserInfo {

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

    /**
     * Plain holder with no logic; unset ints read as 0, is_follow reads as false, and object
     * fields read as null.
     */
    public static class DataBean {

        private int id;
        private boolean is_follow;
        /**
         * Typed Object, like work_range and note, so any value can be stored; readers must check
         * the runtime type before casting.
         */
        private Object kj_salary;
        /**
         * An int, so a value that was never set reads as 0 and can't be told apart from a real
         * zero.
         */
        private int use_life;
        private String kj_work_type;
        private String kj_work_state;
        private String user_name;
        private String back_img;
        private String profession;
        private String living_plath;
        private Object work_range;
        private Object note;
        private String personal_credit;

        /**
         * Held and returned separately from id; neither value is derived from the other.
         */
        private int uid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The boolean getter adds the is prefix on top of the field's own is_ prefix.
         */
        public boolean isIs_follow() {
            return is_follow;
        }

        public void setIs_follow(boolean is_follow) {
            this.is_follow = is_follow;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public Object getKj_salary() {
            return kj_salary;
        }

        public void setKj_salary(Object kj_salary) {
            this.kj_salary = kj_salary;
        }

        public int getUse_life() {
            return use_life;
        }

        public void setUse_life(int use_life) {
            this.use_life = use_life;
        }

        public String getKj_work_type() {
            return kj_work_type;
        }

        public void setKj_work_type(String kj_work_type) {
            this.kj_work_type = kj_work_type;
        }

        public String getKj_work_state() {
            return kj_work_state;
        }

        public void setKj_work_state(String kj_work_state) {
            this.kj_work_state = kj_work_state;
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

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getLiving_plath() {
            return living_plath;
        }

        public void setLiving_plath(String living_plath) {
            this.living_plath = living_plath;
        }

        public Object getWork_range() {
            return work_range;
        }

        public void setWork_range(Object work_range) {
            this.work_range = work_range;
        }

        public Object getNote() {
            return note;
        }

        public void setNote(Object note) {
            this.note = note;
        }

        public String getPersonal_credit() {
            return personal_credit;
        }

        public void setPersonal_credit(String personal_credit) {
            this.personal_credit = personal_credit;
        }
    }
}
