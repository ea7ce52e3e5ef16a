/*
 * Holds one order record as Strings, all set in the constructor and read through getters, with no
 * setters. Coordinates, prices and counts are kept as text too, so any numeric use needs parsing
 * by the caller.
 */
package com.tordanix.gongzuo.entries;

public class FXGZ {

    private String gongzuo;
    private String danjia;
    private String peonum;
    private String jiedan;
    private String juli;
    private String bgtime;
    private String image;
    private String name;
    private String phone;
    private String adress;
    private String latitude;
    private String longitude;
    private String beizhu;
    private String days;
    private String hours;
    private String zftime;
    private String ddid;
    private String jiage;
    private String userid;

    /**
     * All 21 parameters are Strings, so arguments passed in the wrong position still compile. The
     * order here differs from the field order; for example userid, danjia and jiedan come last, so
     * call sites must follow this list exactly.
     */
    public FXGZ(String morderContent, String image, String name, String phone, String pingjia, String gongzuo, String peonum, String bgtime, String jiage, String juli, String beizhu, String adress, String latitude, String longitude, String ddid, String days, String hours, String zftime, String userid, String danjia, String jiedan) {
        this.image = image;
        this.name = name;
        this.phone = phone;
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.bgtime = bgtime;
        this.jiage = jiage;
        this.juli = juli;
        this.beizhu = beizhu;
        this.adress = adress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ddid = ddid;
        this.days = days;
        this.hours = hours;
        this.zftime = zftime;
        this.userid = userid;
        this.danjia = danjia;
        this.jiedan = jiedan;
    }

    public String getGongzuo() {
        return gongzuo;
    }

    public String getDanjia() {
        return danjia;
    }

    public String getPeonum() {
        return peonum;
    }

    public String getJiedan() {
        return jiedan;
    }

    public String getJuli() {
        return juli;
    }

    public String getBgtime() {
        return bgtime;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAdress() {
        return adress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getDays() {
        return days;
    }

    public String getHours() {
        return hours;
    }

    public String getZftime() {
        return zftime;
    }

    public String getDdid() {
        return ddid;
    }

    public String getJiage() {
        return jiage;
    }

    public String getUserid() {
        return userid;
    }
}
