/*
 * Pairs an int code and a String message with a list of DataBean entries, each holding two ints
 * and three strings. Getters return exactly what the setters stored, with no checks.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class TeamPersonBean {

    private int code;
    private String message;
    /**
     * Held by reference and null until setData runs, so iterating getData() needs a null check
     * first.
     */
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

        private String nickname;
        /**
         * mid and share_team_id are ints that default to 0, so a missing value and an explicit 0
         * cannot be told apart.
         */
        private int mid;
        private String webview;
        /**
         * Stored as a String, so leading zeros or a leading plus sign are kept exactly as given;
         * no format check happens here.
         */
        private String mobile;
        private int share_team_id;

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

        public String getWebview() {
            return webview;
        }

        public void setWebview(String webview) {
            this.webview = webview;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getShare_team_id() {
            return share_team_id;
        }

        public void setShare_team_id(int share_team_id) {
            this.share_team_id = share_team_id;
        }
    }
}
