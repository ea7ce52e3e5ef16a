/*
 * Holds a result code, a message and a list of banner entries, each with two strings, headUrl and
 * htmlUrl. getData returns the stored list itself, and an entry's URLs are stored exactly as set,
 * with no checks on their form.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class BannerListBean {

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
         * Both are null on a new entry.
         */
        private String headUrl;
        private String htmlUrl;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }
    }
}
