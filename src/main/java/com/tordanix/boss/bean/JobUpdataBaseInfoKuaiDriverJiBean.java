/*
 * Holds a worker's basic profile as strings and copies it into a request map that the caller
 * supplies. The setters fill the fields one at a time. getParams then reads every field, so it
 * must run after all the setters the caller needs. Several accessor pairs reach the same field
 * under another name, so two setters can overwrite each other. The map passed in is filled in
 * place and returned, and keys already in it stay unless the same key is written here.
 */
package com.tordanix.boss.bean;

import java.util.HashMap;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class JobUpdataBaseInfoKuaiDriverJiBean {
       String gender;
       String age;
       String nation;
       /**
        * Spelled hight, and getParams also sends it under the key "hight", even though its
        * accessors are getHeight and setHeight; renaming the field alone does not change the key.
        */
       String hight;
       String salary;
       /**
        * Two accessor pairs write this field: getDriver_work_type/setDriver_work_type and
        * getType_work/setType_work. Whichever setter runs last decides the value.
        */
       String driver_work_type;
       String sub_work;
       /**
        * Read and written only through getFaith and setFaith, and sent under the key "zjxy".
        */
       String zjxy;
       String user_name;
       /**
        * Reached through getWorking_life and setWorking_life, and sent under the key "use_life".
        */
       String use_life;
       String user_phone;
       String come_from;
       String living_plath;

    public String getDriver_work_type() {
        return driver_work_type;
    }

    public void setDriver_work_type(String driver_work_type) {
        this.driver_work_type = driver_work_type;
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
        return hight;
    }

    public void setHeight(String hight) {
        this.hight=hight;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary=salary;
    }

    public String getType_work() {
        return driver_work_type;
    }

    public void setType_work(String type_work) {
        this.driver_work_type = type_work;
    }

    public String getFaith() {
        return zjxy;
    }

    public void setFaith(String faith) {
        this.zjxy = faith;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWorking_life() {
        return use_life;
    }

    public void setWorking_life(String working_life) {
        this.use_life = working_life;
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
     * Adds each field that TextUtil does not report empty, using the field's own name as the key.
     * For example, an age of "30" becomes age=30, and an empty age adds no key at all. Gender is
     * the only field with a fallback: when it is empty the key gender is still written, with "1".
     * So the returned map always contains gender, and no other key is certain to be present.
     */
    public HashMap<String,String> getParams(HashMap<String,String> params){
        if (!TextUtil.isEmpty(gender)) {
            params.put("gender",gender);
        }else{
            params.put("gender","1");
        }
        if (!TextUtil.isEmpty(age)) {
            params.put("age",age);
        }
        if (!TextUtil.isEmpty(nation)) {
            params.put("nation",nation);
        }
        // The key is "hight", matching the field, not the accessor name.
        if (!TextUtil.isEmpty(hight)) {
            params.put("hight",hight);
        }
        if (!TextUtil.isEmpty(salary)) {
            params.put("salary",salary);
        }
        if (!TextUtil.isEmpty(driver_work_type)) {
            params.put("driver_work_type",driver_work_type);
        }
        if (!TextUtil.isEmpty(sub_work)) {
            params.put("sub_work",sub_work);
        }
        if (!TextUtil.isEmpty(zjxy)) {
            params.put("zjxy",zjxy);
        }
        if (!TextUtil.isEmpty(user_name)) {
            params.put("user_name",user_name);
        }
        if (!TextUtil.isEmpty(use_life)) {
            params.put("use_life",use_life);
        }
        if (!TextUtil.isEmpty(user_phone)) {
            params.put("user_phone",user_phone);
        }
        if (!TextUtil.isEmpty(come_from)) {
            params.put("come_from",come_from);
        }
        if (!TextUtil.isEmpty(living_plath)) {
            params.put("living_plath",living_plath);
        }
        if (!TextUtil.isEmpty(driver_work_type)) {
            params.put("driver_work_type",driver_work_type);
        }
        return params;
    }
}
