/*
 * Holds a result of code, message and data, where data is a list of DataBean entries rather than
 * one object.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class SearchPersonBean {

    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each entry holds an int id and a nickname string. Nothing here stops two entries sharing
         * an id, and the id reads 0 when unset.
         */
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
