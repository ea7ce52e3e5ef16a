/*
 * Holds a result of code, message and a plain list of strings as data. It implements Serializable,
 * but serializing works only if the list object stored in data is itself serializable.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectDataBean implements Serializable {

    private int code;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
