/*
 * Holds an order record as Strings, with getters only and no setters. Which fields are filled
 * depends on the constructor used, and every field that constructor does not take stays null.
 */
package com.tordanix.gongzuo.entries;

public class WDDD {

    /**
     * All three constructors take only Strings, so Java tells them apart by argument count alone:
     * 15, 14 or 12. Passing the wrong number picks another overload and fills different fields.
     */
    private String gongzuo;
    private String peonum;
    private String days;
    private String huors;
    private String jiage;
    private String chefei;
    private String id;
    private String beizhu;
    private String ddbianhao;
    private String fbtime;
    private String dizhi;
    private String bgtime;
    private String acceptLatitude;
    private String acceptLongitude;
    private String zj;
    private String payTime;

    /**
     * Stores the two accept coordinates and leaves zj null.
     */
    public WDDD(String gongzuo, String peonum, String days, String hours, String jiage, String chefei, String id, String beizhu, String ddbianhao, String fbtime, String dizhi, String bgtime, String acceptLatitude, String acceptLongitude, String payTime) {
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.days = days;
        this.huors = hours;
        this.jiage = jiage;
        this.chefei = chefei;
        this.id = id;
        this.beizhu = beizhu;
        this.ddbianhao = ddbianhao;
        this.fbtime = fbtime;
        this.dizhi = dizhi;
        this.bgtime = bgtime;
        this.acceptLatitude = acceptLatitude;
        this.acceptLongitude = acceptLongitude;
        this.payTime = payTime;
    }

    /**
     * Same as the constructor above, but stores zj in place of the two accept coordinates, which
     * stay null.
     */
    public WDDD(String gongzuo, String peonum, String days, String hours, String jiage, String chefei, String id, String beizhu, String ddbianhao, String fbtime, String dizhi, String bgtime, String zj, String payTime) {
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.days = days;
        this.huors = hours;
        this.jiage = jiage;
        this.chefei = chefei;
        this.id = id;
        this.beizhu = beizhu;
        this.ddbianhao = ddbianhao;
        this.fbtime = fbtime;
        this.dizhi = dizhi;
        this.bgtime = bgtime;
        this.zj = zj;
        this.payTime = payTime;
    }

    /**
     * Takes no hours or id, so getHuors and getId return null for records made this way. The
     * accept coordinates stay null too, while zj and payTime are set.
     */
    public WDDD(String gongzuo, String peonum, String days, String jiage, String chefei, String beizhu, String ddbianhao, String fbtime, String dizhi, String bgtime, String zj, String paytime) {
        this.gongzuo = gongzuo;
        this.peonum = peonum;
        this.days = days;
        this.jiage = jiage;
        this.chefei = chefei;
        this.beizhu = beizhu;
        this.ddbianhao = ddbianhao;
        this.fbtime = fbtime;
        this.dizhi = dizhi;
        this.bgtime = bgtime;
        this.zj = zj;
        this.payTime = paytime;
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

    public String getHuors() {
        return huors;
    }

    public String getJiage() {
        return jiage;
    }

    public String getChefei() {
        return chefei;
    }

    public String getId() {
        return id;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getDdbianhao() {
        return ddbianhao;
    }

    public String getFbtime() {
        return fbtime;
    }

    public String getDizhi() {
        return dizhi;
    }

    public String getBgtime() {
        return bgtime;
    }

    public String getAcceptLatitude() {
        return acceptLatitude;
    }

    public String getAcceptLongitude() {
        return acceptLongitude;
    }

    public String getZj() {
        return zj;
    }

    public String getPayTime() {
        return payTime;
    }
}
