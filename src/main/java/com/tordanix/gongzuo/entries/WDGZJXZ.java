/*
 * Holds one order record as Strings, set once in the constructor and read through getters only.
 * Coordinates are text, so callers must parse them before any numeric use.
 */
package com.tordanix.gongzuo.entries;

public class WDGZJXZ {

    private String name;
    private String gongzuo;
    private String peonum;
    private String days;
    private String bgtime;
    private String id;
    private String phone;
    private String image;
    private String dizhi;
    private String beizhu;
    private String latitude;
    private String longitude;
    private String zftime;

    /**
     * Every parameter is a String, and the order differs from the field order (image first, id
     * near the end), so a swapped argument still compiles. Keep each call site in step with this
     * list.
     */
    public WDGZJXZ(String image, String name, String gongzuo, String peonum, String days, String bgtime, String phone, String dizhi, String latitude, String longitude, String beizhu, String ddbianhao, String zftime, String jiage, String id, String userid, String isStart) {
        this.image = image;
        this.name = name;
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.days = days;
        this.bgtime = bgtime;
        this.phone = phone;
        this.dizhi = dizhi;
        this.latitude = latitude;
        this.longitude = longitude;
        this.beizhu = beizhu;
        this.zftime = zftime;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getGongzuo() {
        return gongzuo;
    }

    public String getPeonum() {
        return peonum;
    }

    public String getDays() {
        return days;
    }

    public String getBgtime() {
        return bgtime;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getZftime() {
        return zftime;
    }
}
