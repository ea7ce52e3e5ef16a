package com.tordanix.citychoose.model;

/**
 * A row of the city list: its name and the pinyin it is sorted and grouped by.
 */
public class City {
    private String name;
    private String pinyin;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
