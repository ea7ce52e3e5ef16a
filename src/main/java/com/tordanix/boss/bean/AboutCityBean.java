/*
 * Holds a place as four strings: longitude, latitude, a search name and a city name. Coordinates
 * stay as text, so any arithmetic on them needs parsing first.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization, and all four
 * fields are Strings.
 */
public class AboutCityBean implements Serializable {

    private String longitude;
    private String latitude;
    private String searchName;
    private String cityName;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
