/*
 * Holds one string payload, with no code or message fields, unlike its sibling beans.
 */
package com.tordanix.boss.bean;

public class NewAutoRegisterBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
