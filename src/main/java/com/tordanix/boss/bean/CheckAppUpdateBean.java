/*
 * Holds a single desc string, with no code, message or data wrapper.
 */
package com.tordanix.boss.bean;

public class CheckAppUpdateBean {

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
