/*
 * Collects form answers as strings, and in getParams renames them to request keys: kuaijiType
 * becomes kj_work_type, years becomes use_life, industry becomes profession, address becomes
 * living_plath, doProject becomes work_range and more becomes note.
 */
package com.tordanix.boss.bean;

import java.util.HashMap;

public class KuaiJiCommitBean {
    /**
     * Every field starts as the empty string because getParams calls isEmpty on it directly. If a
     * setter is given null, getParams throws NullPointerException.
     */
    String kuaijiType="";
    String years="";
    String industry="";
    String address="";
    String doProject="";
    String more="";

    public String getKuaijiType() {
        return kuaijiType;
    }

    public void setKuaijiType(String kuaijiType) {
        this.kuaijiType = kuaijiType;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoProject() {
        return doProject;
    }

    public void setDoProject(String doProject) {
        this.doProject = doProject;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * Wraps each value in single quotes; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "KuaiJiCommitBean{" +
                "kuaijiType='" + kuaijiType + '\'' +
                ", years='" + years + '\'' +
                ", industry='" + industry + '\'' +
                ", address='" + address + '\'' +
                ", doProject='" + doProject + '\'' +
                ", more='" + more + '\'' +
                '}';
    }
    /**
     * Skips any field that is still empty, so a fresh instance adds no keys and returns the given
     * map unchanged.
     */
    public HashMap<String, String> getParams(HashMap<String, String> params) {
        if (!kuaijiType.isEmpty()) {
            params.put("kj_work_type", kuaijiType);
        }
        if (!years.isEmpty()) {
            params.put("use_life", years);
        }
        if (!industry.isEmpty()) {
            params.put("profession", industry);
        }
        if (!address.isEmpty()) {
            params.put("living_plath", address);
        }
        if (!doProject.isEmpty()) {
            params.put("work_range", doProject);
        }
        if (!more.isEmpty()) {
            params.put("note", more);
        }
        return params;
    }
}
