/*
 * Pairs an int code and a String message with a list of HallDataBean items as data.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class TaskHallListBean {

    private int code;
    private String message;
    /**
     * setData keeps the caller's list reference rather than a copy; the field is null until set.
     */
    private List<HallDataBean> data;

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

    public List<HallDataBean> getData() {
        return data;
    }

    public void setData(List<HallDataBean> data) {
        this.data = data;
    }
}
