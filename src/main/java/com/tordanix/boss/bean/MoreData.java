package com.tordanix.boss.bean;

/**
 * All eight fields are Strings with package-private access, so any class in com.tordanix.boss.bean
 * can read or set them directly without the accessors. Nothing is checked: each getter returns
 * null until its setter is called, and nothing here links the fields to each other.
 */
public class MoreData {
    String buyaonugong;
    String buyaoxiaogong;
    String diandongbanshou;
    String dianzuan;
    String diaoxian;
    String fengyuwuzhu;
    String more;
    String shoutiju;

    public String getBuyaonugong() {
        return buyaonugong;
    }

    public void setBuyaonugong(String buyaonugong) {
        this.buyaonugong = buyaonugong;
    }

    public String getBuyaoxiaogong() {
        return buyaoxiaogong;
    }

    public void setBuyaoxiaogong(String buyaoxiaogong) {
        this.buyaoxiaogong = buyaoxiaogong;
    }

    public String getDiandongbanshou() {
        return diandongbanshou;
    }

    public void setDiandongbanshou(String diandongbanshou) {
        this.diandongbanshou = diandongbanshou;
    }

    public String getDianzuan() {
        return dianzuan;
    }

    public void setDianzuan(String dianzuan) {
        this.dianzuan = dianzuan;
    }

    public String getDiaoxian() {
        return diaoxian;
    }

    public void setDiaoxian(String diaoxian) {
        this.diaoxian = diaoxian;
    }

    public String getFengyuwuzhu() {
        return fengyuwuzhu;
    }

    public void setFengyuwuzhu(String fengyuwuzhu) {
        this.fengyuwuzhu = fengyuwuzhu;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getShoutiju() {
        return shoutiju;
    }

    public void setShoutiju(String shoutiju) {
        this.shoutiju = shoutiju;
    }
}
