/*
 * Pairs a name with a phone number, both plain Strings that stay null until set; the number is
 * neither checked nor formatted.
 */
package com.tordanix.boss.dotwork.bean;

public class ContactPersonBean {

    private String name;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
