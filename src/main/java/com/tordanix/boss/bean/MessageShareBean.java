/*
 * Models a reply made of a numeric code, a message and a DataBean holding two ints and a list of
 * LstBean entries, each a detailed profile of one person. Every accessor simply returns or
 * replaces its field, with no checks, copies or defaults beyond Java's own 0, false and null.
 * Readers go from getData to getLst to each entry, and data and lst are null until set. Many entry
 * fields are typed Object or List<?>, so their values can only be used after a runtime type check.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class MessageShareBean {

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
         * wif and isself are plain ints with no meaning fixed here; unset, they read as 0.
         */
        private int wif;
        private int isself;
        /**
         * Named lst here but list in MachineMessageBean, and its element type differs, so the two
         * replies are not interchangeable.
         */
        private List<LstBean> lst;

        public int getWif() {
            return wif;
        }

        public void setWif(int wif) {
            this.wif = wif;
        }

        public int getIsself() {
            return isself;
        }

        public void setIsself(int isself) {
            this.isself = isself;
        }

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        /**
         * Holds one entry's values with no logic; each getter returns exactly what its setter last
         * stored.
         */
        public static class LstBean {

            private int uid;
            private String back_img;
            /**
             * Typed Object here, but String in MachineMessageBean.ListBean and
             * KuaiJiUserInfo.DataBean, so shared code cannot assume it is a string.
             */
            private Object personal_credit;
            private String type_work;
            private String certifications;
            /**
             * A String here and an int in MachineMessageBean.ListBean.
             */
            private String gender;
            /**
             * age and height are ints here, while JobUpdataBaseInfoKuaiDriverJiBean holds them as
             * strings, so moving values between them needs a conversion.
             */
            private int age;
            private String nation;
            private int height;
            /**
             * constellation, profession, living_plath, personal_sign and come_from are all typed
             * Object, unlike the String fields of the same names elsewhere in this package.
             */
            private Object constellation;
            /**
             * A primitive boolean, so a missing value reads as false; the same holds for followed.
             */
            private boolean insurance;
            private int rating;
            private int share_type_id;
            /**
             * tomorrow_price, people_num, is_busy and order_id are ints, so a missing value reads
             * as 0 rather than null.
             */
            private int tomorrow_price;
            private int people_num;
            private int is_busy;
            private int order_id;
            /**
             * order_status and order_st are separate Object fields with separate accessors;
             * neither is derived from the other.
             */
            private Object order_status;
            private Object order_st;
            private int type;
            private int invite;
            private boolean followed;
            private String city;
            private Object profession;
            private Object living_plath;
            private Object personal_sign;
            private Object come_from;
            private String user_name;
            /**
             * The four List<?> fields give no element type, so their elements can only be read as
             * Object and must be cast before use.
             */
            private List<?> done_constru_comp;
            private List<?> comp_pics;
            private List<?> history_list;
            private List<?> team_list;
            /**
             * Elements are boxed Double values. Unboxing an element that is null throws
             * NullPointerException, and nothing here fixes the list's size.
             */
            private List<Double> loc;

            public Object getConstellation() {
                return constellation;
            }

            public void setConstellation(Object constellation) {
                this.constellation = constellation;
            }

            public Object getProfession() {
                return profession;
            }

            public void setProfession(Object profession) {
                this.profession = profession;
            }

            public Object getLiving_plath() {
                return living_plath;
            }

            public void setLiving_plath(Object living_plath) {
                this.living_plath = living_plath;
            }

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

            public Object getPersonal_credit() {
                return personal_credit;
            }

            public void setPersonal_credit(Object personal_credit) {
                this.personal_credit = personal_credit;
            }

            public Object getPersonal_sign() {
                return personal_sign;
            }

            public void setPersonal_sign(Object personal_sign) {
                this.personal_sign = personal_sign;
            }

            public Object getCome_from() {
                return come_from;
            }

            public void setCome_from(Object come_from) {
                this.come_from = come_from;
            }

            public boolean isInsurance() {
                return insurance;
            }

            public void setInsurance(boolean insurance) {
                this.insurance = insurance;
            }

            public String getType_work() {
                return type_work;
            }

            public void setType_work(String type_work) {
                this.type_work = type_work;
            }

            public String getCertifications() {
                return certifications;
            }

            public void setCertifications(String certifications) {
                this.certifications = certifications;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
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

            /**
             * Returns the stored int; it is 0 if setHeight was never called.
             */
            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public int getTomorrow_price() {
                return tomorrow_price;
            }

            public void setTomorrow_price(int tomorrow_price) {
                this.tomorrow_price = tomorrow_price;
            }

            public int getPeople_num() {
                return people_num;
            }

            public void setPeople_num(int people_num) {
                this.people_num = people_num;
            }

            public int getShare_type_id() {
                return share_type_id;
            }

            public void setShare_type_id(int share_type_id) {
                this.share_type_id = share_type_id;
            }

            public int getIs_busy() {
                return is_busy;
            }

            public void setIs_busy(int is_busy) {
                this.is_busy = is_busy;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public Object getOrder_status() {
                return order_status;
            }

            public void setOrder_status(Object order_status) {
                this.order_status = order_status;
            }

            public Object getOrder_st() {
                return order_st;
            }

            public void setOrder_st(Object order_st) {
                this.order_st = order_st;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getInvite() {
                return invite;
            }

            public void setInvite(int invite) {
                this.invite = invite;
            }

            public boolean isFollowed() {
                return followed;
            }

            public void setFollowed(boolean followed) {
                this.followed = followed;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Returns the stored list itself, so callers that modify it change this entry's data.
             */
            public List<?> getDone_constru_comp() {
                return done_constru_comp;
            }

            public void setDone_constru_comp(List<?> done_constru_comp) {
                this.done_constru_comp = done_constru_comp;
            }

            public List<?> getComp_pics() {
                return comp_pics;
            }

            public void setComp_pics(List<?> comp_pics) {
                this.comp_pics = comp_pics;
            }

            public List<?> getHistory_list() {
                return history_list;
            }

            public void setHistory_list(List<?> history_list) {
                this.history_list = history_list;
            }

            public List<?> getTeam_list() {
                return team_list;
            }

            public void setTeam_list(List<?> team_list) {
                this.team_list = team_list;
            }

            public List<Double> getLoc() {
                return loc;
            }

            /**
             * Stores the caller's list itself, not a copy, as the other list setters do.
             */
            public void setLoc(List<Double> loc) {
                this.loc = loc;
            }
        }
    }
}
