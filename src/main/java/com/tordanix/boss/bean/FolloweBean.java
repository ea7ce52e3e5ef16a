/*
 * Holds a response made of an int code, a message string and a list of records, each record a
 * nested static DataBean with a user's profile, order and status fields. The outer getters and
 * setters only store and return their values, and so do the nested ones, so every conversion or
 * check falls to callers. Numeric and boolean fields read 0 or false until set, while String,
 * Object and List fields read null.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class FolloweBean {

  /**
   * An int defaults to 0, so a bean whose code was never set reads the same as one set to 0.
   */
  private int code;
  private String message;
  /**
   * DataBean here means the nested FolloweBean.DataBean below, which shadows the top-level
   * com.tordanix.boss.bean.DataBean in the same package. Renaming or importing either one changes
   * which type this list holds.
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

  /**
   * Returns the stored list itself rather than a copy, so changes a caller makes to it show up in
   * this bean; it is null until something sets it.
   */
  public List<DataBean> getData() {
    return data;
  }

  /**
   * Keeps the given reference without copying, so the caller and this bean share one list
   * afterwards.
   */
  public void setData(List<DataBean> data) {
    this.data = data;
  }

  /**
   * Static, so records are created without an outer FolloweBean instance; each one holds one entry
   * of the data list.
   */
  public static class DataBean {
    /**
     * Primitive fields such as age, area, height and rating read 0 until set, so an unset value
     * cannot be told apart from a real 0.
     */
    private int age;
    private int area;
    private String back_img;
    private int boss_id;
    /**
     * Fields typed Object accept any value, and a caller must check the runtime type before using
     * one as anything more specific.
     */
    private Object certifications;
    private Object come_from;
    /**
     * List<?> fields can be read only as Object elements and accept no added element except null,
     * so callers needing typed contents must cast.
     */
    private List<?> comp_pics;
    private Object constellation;
    private int days;
    private String do_project;
    private List<?> done_constru_comp;
    /**
     * followed and insurance are booleans that default to false, so false also stands for never
     * set.
     */
    private boolean followed;
    private String gender;
    private int height;
    private List<?> history_list;
    private boolean insurance;
    private int invite;
    /**
     * is_busy and invite are ints rather than booleans, so any int value is stored as given.
     */
    private int is_busy;
    private int kg_certifications;
    private Object living_plath;
    /**
     * mobile, webview and back_img are plain strings; none is formatted or checked here.
     */
    private String mobile;
    private String nation;
    private int order_cs;
    /**
     * order_id, order_st, order_status and order_cs are four separate ints, and no code here links
     * their values.
     */
    private int order_id;
    private int order_st;
    private int order_status;
    private int people_num;
    private Object personal_credit;
    private Object personal_sign;
    private Object profession;
    private int rating;
    private int read_count;
    private int share_type_id;
    /**
     * type_work and sub_typework are stored separately; nothing here checks that one belongs to
     * the other.
     */
    private String sub_typework;
    private List<?> team_list;
    private int tf;
    private int tomorrow_price;
    private String type_work;
    private int uid;
    private String user_name;
    private String webview;

    /**
     * Getters and setters below are not in field order, but each one only reads or writes its own
     * field.
     */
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

    public Object getCertifications() {
      return certifications;
    }

    public void setCertifications(Object certifications) {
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

    /**
     * getTomorrow_price sits apart from its setter, which follows setArea further down.
     */
    public int getTomorrow_price() {
      return tomorrow_price;
    }

    public int getArea() {
      return area;
    }

    public void setArea(int area) {
      this.area = area;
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

    public int getOrder_status() {
      return order_status;
    }

    public int getOrder_id() {
      return order_id;
    }

    public void setOrder_id(int order_id) {
      this.order_id = order_id;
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

    public int getBoss_id() {
      return boss_id;
    }

    public void setBoss_id(int boss_id) {
      this.boss_id = boss_id;
    }

    public int getOrder_cs() {
      return order_cs;
    }

    public void setOrder_cs(int order_cs) {
      this.order_cs = order_cs;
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

    public int getInvite() {
      return invite;
    }

    public void setInvite(int invite) {
      this.invite = invite;
    }

    public String getMobile() {
      return mobile;
    }

    public void setMobile(String mobile) {
      this.mobile = mobile;
    }

    public String getWebview() {
      return webview;
    }

    public void setWebview(String webview) {
      this.webview = webview;
    }

    /**
     * The list getters return the stored reference and the setters keep the given one, so the
     * record and its caller share each list.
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
  }
}
