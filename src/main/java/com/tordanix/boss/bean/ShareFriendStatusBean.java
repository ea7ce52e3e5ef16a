/*
 * Holds a result of code, message and data, where data is a list of DataBean entries. Each entry
 * has a create_time, a nickname, an int mid and an int status.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class ShareFriendStatusBean {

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
         * create_time is kept as text, so ordering entries by time needs parsing first. mid and
         * status are ints that read 0 until set. The list returned by getData is the stored one
         * itself.
         */
        private String create_time;
        private String nickname;
        private int mid;
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
