/*
 * Mutable bean of nine String fields, filled through setters after the default constructor. Until
 * a setter runs, its getter returns null.
 */
package com.tordanix.gongzuo.entries;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed whole through Java serialization, such as an Intent
 * extra. Its String fields serialize as they are.
 */
public class YGBZ implements Serializable {

    private String tx;
    private String name;
    private String sex;
    private String minz;
    /**
     * Age is kept as text, so comparisons or arithmetic need parsing first.
     */
    private String age;
    private String gage;
    private String jig;
    private String teamn;
    private String phone;

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMinz() {
        return minz;
    }

    public void setMinz(String minz) {
        this.minz = minz;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGage() {
        return gage;
    }

    public void setGage(String gage) {
        this.gage = gage;
    }

    public String getJig() {
        return jig;
    }

    public void setJig(String jig) {
        this.jig = jig;
    }

    public String getTeamn() {
        return teamn;
    }

    public void setTeamn(String teamn) {
        this.teamn = teamn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
