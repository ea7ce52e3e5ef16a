/*
 * Holds one order record as Strings, set once in the constructor and read through getters only.
 * Several values are stored under names that differ from their constructor parameters.
 */
package com.tordanix.gongzuo.entries;

public class WDGZWZF {

    private String name;
    private String gongzuo;
    private String peonum;
    private String days;
    private String begintime;
    private String image;
    private String phone;
    private String dizhi;
    private String jiage;
    private String ddbeizhu;
    private String jiedantime;
    private String paytime;
    private String ddbianhao;

    /**
     * Stored under other names: bgtime becomes begintime, beizhu becomes ddbeizhu, jdtime becomes
     * jiedantime and zftime becomes paytime. The getters carry these stored names, so look up a
     * value by the field name, not the parameter name.
     */
    public WDGZWZF(String image, String name, String phone, String bgtime, String dizhi, String gongzuo, String peonum, String days, String jiage, String beizhu, String jdtime, String ddbianhao, String zftime) {
        this.image = image;
        this.name = name;
        this.phone = phone;
        this.begintime = bgtime;
        this.dizhi = dizhi;
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.days = days;
        this.jiage = jiage;
        this.ddbeizhu = beizhu;
        this.jiedantime = jdtime;
        this.ddbianhao = ddbianhao;
        this.paytime = zftime;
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

    public String getBegintime() {
        return begintime;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getJiage() {
        return jiage;
    }

    public String getDdbeizhu() {
        return ddbeizhu;
    }

    public String getJiedantime() {
        return jiedantime;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getDdbianhao() {
        return ddbianhao;
    }
}
