/*
 * Collects a worker's profile values as strings and turns them into request parameters through
 * getParams. Setters fill the fields, then getParams writes each non-empty one into the caller's
 * map under a key matching its field name, with moreData sent as "note" and gender falling back to
 * "1". A field left unset or empty is left out of the map.
 */
package com.tordanix.boss.bean;

import java.util.HashMap;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 招工更新个人信息bean
 */

public class JobUpdataBaseInfoBean {
    /**
     * No field has an initializer, so each one is null until its setter runs.
     */
    String sub_work;
    String gender;
    String age;
    String nation;
    String height;
    String salary;
    String type_work;
    String faith;
    String user_name;
    String working_life;
    String user_phone;
    String come_from;
    String living_plath;
    String moreData;

    public String getMoreData() {
        return moreData;
    }

    public void setMoreData(String moreData) {
        this.moreData = moreData;
    }

    public String getSub_work() {
        return sub_work;
    }

    public void setSub_work(String sub_work) {
        this.sub_work = sub_work;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getType_work() {
        return type_work;
    }

    public void setType_work(String type_work) {
        this.type_work = type_work;
    }

    public String getFaith() {
        return faith;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWorking_life() {
        return working_life;
    }

    public void setWorking_life(String working_life) {
        this.working_life = working_life;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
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

    /**
     * Fills and returns the same map passed in, so keys already in it stay unless overwritten
     * here, and a null map fails with NullPointerException at the first put. For example, gender
     * "", age "30" and moreData "x" with the rest empty give gender=1, age=30, note=x.
     */
    public HashMap<String, String> getParams(HashMap<String, String> map){
        if(!TextUtil.isEmpty(gender)){
            map.put("gender",gender);
        } else {
            // gender is the one key always written, so the map gains at least this entry even when
            // every field is empty.
            map.put("gender","1");
        }
        if(!TextUtil.isEmpty(age)){
           map.put("age",age);
        }
        if(!TextUtil.isEmpty(nation)){
            map.put("nation",nation);
        }
        if(!TextUtil.isEmpty(height)){
            map.put("height",height);
        }
        if(!TextUtil.isEmpty(salary)){
            map.put("salary",salary);
        }
        if(!TextUtil.isEmpty(type_work)){
            map.put("type_work",type_work);
        }
        if(!TextUtil.isEmpty(sub_work)){
            map.put("sub_work",sub_work);
        }
        if(!TextUtil.isEmpty(faith)){
            map.put("faith",faith);
        }
        if(!TextUtil.isEmpty(user_name)){
            map.put("user_name",user_name);
        }
        if(!TextUtil.isEmpty(working_life)){
            map.put("working_life",working_life);
        }
        if(!TextUtil.isEmpty(user_phone)){
            map.put("user_phone",user_phone);
        }
        if(!TextUtil.isEmpty(come_from)){
            map.put("come_from",come_from);
        }
        if(!TextUtil.isEmpty(living_plath)){
            map.put("living_plath",living_plath);
        }
        if(!TextUtil.isEmpty(moreData)){
            // moreData is the only field whose key differs from its name; it goes out as "note".
            map.put("note",moreData);
        }
        // Returning the argument lets a call be chained or inlined, but the result and the
        // argument are one object.
        return map;
    }
}
