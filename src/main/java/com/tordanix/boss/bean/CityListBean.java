/*
 * Flat record of four string fields (level, name, city_code, pcode) with one getter and setter
 * each; every value is null until set and is stored without checks.
 */
package com.tordanix.boss.bean;

public class CityListBean {

    private String level;
    private String name;
    /**
     * The underscore is kept in both the field name and its accessor names.
     */
    private String city_code;
    private String pcode;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
