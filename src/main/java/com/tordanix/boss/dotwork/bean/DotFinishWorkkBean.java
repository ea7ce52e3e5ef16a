/*
 * Same two fields as DotBeginWorkBean, code and message, as a separate type; nothing links or
 * converts between the two.
 */
package com.tordanix.boss.dotwork.bean;

public class DotFinishWorkkBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
