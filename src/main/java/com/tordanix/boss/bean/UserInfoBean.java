/*
 * Pairs an int code and a String message with a DataBean that gathers string fields, int fields,
 * one boolean and three lists. One list holds TeamListBean items, each wrapping a single int mid,
 * and the other two hold plain strings. Access goes through getData and then a field getter; team
 * values go through getTeam_list and each item's getMid. Primitive fields fall back to 0 or false
 * when never set, while strings and lists stay null, so reading nested values needs a null check
 * at each reference level.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class UserInfoBean {

    private int code;
    private String message;
    /**
     * Null until setData runs; every profile field sits behind it.
     */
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

        private String back_img;
        private String user_name;
        /**
         * uid, age and height are ints that default to 0. Nothing validates a range, so a negative
         * value passed to a setter is returned unchanged.
         */
        private int uid;
        private String gender;
        private String type_work;
        private int age;
        private String nation;
        private int height;
        private String constellation;
        /**
         * An int, not a boolean, so its getter is getIs_busy rather than an is-prefixed name. Any
         * int can be stored, not only 0 or 1.
         */
        private int is_busy;
        /**
         * Its getter is isFollowed because the field is a boolean. It defaults to false, so a flag
         * that was never set reads the same as an explicit false.
         */
        private boolean followed;
        private String come_from;
        /**
         * Snake_case field names carry straight into accessor names such as getLiving_plath, so
         * the JavaBeans property name equals the field name. Renaming either the field or its
         * accessor changes the name that name-based tools see.
         */
        private String living_plath;
        private String personal_sign;
        private String webview;
        /**
         * Holds TeamListBean items by reference; setTeam_list does not copy the list.
         */
        private List<TeamListBean> team_list;
        /**
         * comp_pics and done_constru_comp are String lists stored as given. Each stays null if
         * never set and may be empty.
         */
        private List<String> comp_pics;
        private List<String> done_constru_comp;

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

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getType_work() {
            return type_work;
        }

        public void setType_work(String type_work) {
            this.type_work = type_work;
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

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public int getIs_busy() {
            return is_busy;
        }

        public void setIs_busy(int is_busy) {
            this.is_busy = is_busy;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public String getCome_from() {
            return come_from;
        }

        public void setCome_from(String come_from) {
            this.come_from = come_from;
        }

        public String getLiving_plath() {
            return living_plath;
        }

        public void setLiving_plath(String living_plath) {
            this.living_plath = living_plath;
        }

        public String getPersonal_sign() {
            return personal_sign;
        }

        public void setPersonal_sign(String personal_sign) {
            this.personal_sign = personal_sign;
        }

        public String getWebview() {
            return webview;
        }

        public void setWebview(String webview) {
            this.webview = webview;
        }

        public List<TeamListBean> getTeam_list() {
            return team_list;
        }

        public void setTeam_list(List<TeamListBean> team_list) {
            this.team_list = team_list;
        }

        public List<String> getComp_pics() {
            return comp_pics;
        }

        public void setComp_pics(List<String> comp_pics) {
            this.comp_pics = comp_pics;
        }

        public List<String> getDone_constru_comp() {
            return done_constru_comp;
        }

        public void setDone_constru_comp(List<String> done_constru_comp) {
            this.done_constru_comp = done_constru_comp;
        }

        /**
         * Carries one int mid, which defaults to 0. Collecting every mid means iterating team_list
         * and calling getMid on each item.
         */
        public static class TeamListBean {

            private int mid;

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
            }
        }
    }
}
