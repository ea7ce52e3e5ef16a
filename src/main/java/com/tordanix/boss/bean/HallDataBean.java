/*
 * Holds six string fields for one record, each with a plain getter and setter that store and
 * return the value unchanged. Every field starts as null, and nothing checks format or emptiness,
 * so callers must handle null or empty strings themselves.
 */
package com.tordanix.boss.bean;

public class HallDataBean {

    private String remark;
    /**
     * A plain string, so no date parsing or validation happens here.
     */
    private String addTime;
    private String describes;
    private String headImg;
    private String demandId;
    private String senduserid;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }
}
