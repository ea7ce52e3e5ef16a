/*
 * Holds a three-level response: an int code and a message at the top, a DataBean with two scalar
 * fields and a list, and one LstBean per list entry carrying a wide set of profile, order and
 * location fields. Each class only stores and returns values through plain accessors. Nothing
 * validates, converts or links fields, and no method needs another to be called first. The
 * toString methods chain by string concatenation, so printing the outer object walks down into
 * data and then into each LstBean. All three classes are Serializable, so an instance can be
 * written out as one object graph.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field here changes that id, and instances serialized before the change then fail to
 * deserialize. The same holds for both nested classes.
 */
public class NoShareBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until set, and an unset code cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getLst() needs a null check on
     * this value first.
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

    @Override
    public String toString() {
        // Concatenation turns a null message or data into the text null rather than throwing. A
        // non-null data adds its own toString, which in turn includes each LstBean in lst.
        return "NoShareBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * As a static nested class it needs no enclosing NoShareBean instance, and it serializes on
     * its own fields alone.
     */
    public static class DataBean implements Serializable {

        /**
         * Defaults to false. It is read through getIsself, while the booleans in LstBean use
         * is-prefixed readers.
         */
        private boolean isself;
        private int wif;
        private List<LstBean> lst;

        public boolean getIsself() {
            return isself;
        }

        public void setIsself(boolean isself) {
            this.isself = isself;
        }

        public int getWif() {
            return wif;
        }

        public void setWif(int wif) {
            this.wif = wif;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the returned
         * list changes this bean. It is null until setLst runs.
         */
        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        @Override
        public String toString() {
            // Prints lst through the list's own toString, which for the standard List
            // implementations calls each LstBean.toString in order. A null list prints as null.
            return "DataBean{" +
                    "isself=" + isself +
                    ", wif=" + wif +
                    ", lst=" + lst +
                    '}';
        }

        /**
         * One entry of lst. Six fields are declared Object, four are wildcard lists, two are
         * Double lists, and the rest are String, int or boolean. Fields are declared in two groups
         * with accessors between them; the split has no effect on how they are read, written or
         * serialized.
         */
        public static class LstBean implements Serializable {

            /**
             * Declared as Object, so any value can be stored and callers must check and cast what
             * getConstellation returns. The same applies to profession, living_plath,
             * personal_credit, personal_sign and come_from. Serialization throws
             * NotSerializableException if any of these holds a value that is not Serializable.
             */
            private Object constellation;
            private Object profession;
            private Object living_plath;
            /**
             * Ints from here on read 0 until set, so an absent value and a real 0 look the same.
             * Nothing bounds them, so negative values are kept as given.
             */
            private int uid;
            private String back_img;
            private String user_name;
            private Object personal_credit;
            private Object personal_sign;
            /**
             * detail_txt is stored and returned but is not part of toString. The same is true of
             * do_project, sub_typework, bao_need, dian_need, kg_certifications, days, tf, area,
             * read_count, order_cs and boss_loc, so printed output will not show these fields.
             */
            private String detail_txt;
            private Object come_from;
            /**
             * Booleans here default to false. insurance and followed are read through isInsurance
             * and isFollowed.
             */
            private boolean insurance;
            private String type_work;
            private String do_project;
            private String sub_typework;
            private int bao_need;
            private int dian_need;
            private String certifications;
            private int kg_certifications;
            /**
             * gender is a String here, while the list entries in RecruitMessageBean hold gender as
             * an int, so values cannot move between the two without conversion.
             */
            private String gender;
            private int age;
            private String nation;
            private int height;
            private int rating;
            private int tomorrow_price;
            private int days;
            private int tf;
            private int area;
            private int people_num;
            private int share_type_id;
            private int read_count;
            private int is_busy;
            private int order_id;
            private int order_status;
            private int order_st;
            private int order_cs;

            /**
             * Accessors for do_project, sub_typework, bao_need, dian_need and order_cs come before
             * the second group of field declarations. Like every other accessor here, they store
             * and return the value unchanged.
             */
            public String getDo_project() {
                return do_project;
            }

            public void setDo_project(String do_project) {
                this.do_project = do_project;
            }

            public String getSub_typework() {
                return sub_typework;
            }

            public void setSub_typework(String sub_typework) {
                this.sub_typework = sub_typework;
            }

            public int getBao_need() {
                return bao_need;
            }

            public void setBao_need(int bao_need) {
                this.bao_need = bao_need;
            }

            public int getDian_need() {
                return dian_need;
            }

            public void setDian_need(int dian_need) {
                this.dian_need = dian_need;
            }

            public int getOrder_cs() {
                return order_cs;
            }

            public void setOrder_cs(int order_cs) {
                this.order_cs = order_cs;
            }

            private int type;
            private int invite;
            private boolean followed;
            private String city;
            /**
             * Through a List<?> reference elements are read only as Object, and nothing but null
             * can be added. Code that builds these lists must fill a concretely typed list and
             * then pass it to the setter.
             */
            private List<?> done_constru_comp;
            private List<?> comp_pics;
            private List<?> history_list;
            private List<?> team_list;
            /**
             * Elements are boxed Doubles, so they may be null, and unboxing a null element to
             * double throws NullPointerException.
             */
            private List<Double> boss_loc;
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

            public String getDetail_txt() {
                return detail_txt;
            }

            public void setDetail_txt(String detail_txt) {
                this.detail_txt = detail_txt;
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

            public int getKg_certifications() {
                return kg_certifications;
            }

            public void setKg_certifications(int kg_certifications) {
                this.kg_certifications = kg_certifications;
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

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getTf() {
                return tf;
            }

            public void setTf(int tf) {
                this.tf = tf;
            }

            public int getArea() {
                return area;
            }

            public void setArea(int area) {
                this.area = area;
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

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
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

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public int getOrder_st() {
                return order_st;
            }

            public void setOrder_st(int order_st) {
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

            /**
             * The loc and boss_loc accessors are interleaved, but each pair touches only its own
             * field: getLoc and setLoc use loc, and getBoss_loc and setBoss_loc use boss_loc.
             */
            public List<Double> getLoc() {
                return loc;
            }

            public void setBoss_loc(List<Double> boss_loc) {
                this.boss_loc = boss_loc;
            }

            public List<Double> getBoss_loc() {
                return boss_loc;
            }

            public void setLoc(List<Double> loc) {
                this.loc = loc;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and other values are printed bare. A
                // null String therefore shows as 'null' with quotes, while a null Object or list
                // shows as null without them.
                return "LstBean{" +
                        "constellation=" + constellation +
                        ", profession=" + profession +
                        ", living_plath=" + living_plath +
                        ", uid=" + uid +
                        ", back_img='" + back_img + '\'' +
                        ", user_name='" + user_name + '\'' +
                        ", personal_credit=" + personal_credit +
                        ", personal_sign=" + personal_sign +
                        ", come_from=" + come_from +
                        ", insurance=" + insurance +
                        ", type_work='" + type_work + '\'' +
                        ", certifications='" + certifications + '\'' +
                        ", gender='" + gender + '\'' +
                        ", age=" + age +
                        ", nation='" + nation + '\'' +
                        ", height=" + height +
                        ", rating=" + rating +
                        ", tomorrow_price=" + tomorrow_price +
                        ", people_num=" + people_num +
                        ", share_type_id=" + share_type_id +
                        ", is_busy=" + is_busy +
                        ", order_id=" + order_id +
                        ", order_status=" + order_status +
                        ", order_st=" + order_st +
                        ", type=" + type +
                        ", invite=" + invite +
                        ", followed=" + followed +
                        ", city='" + city + '\'' +
                        ", done_constru_comp=" + done_constru_comp +
                        ", comp_pics=" + comp_pics +
                        ", history_list=" + history_list +
                        ", team_list=" + team_list +
                        ", loc=" + loc +
                        '}';
            }
        }
    }
}
