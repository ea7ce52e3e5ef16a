/*
 * Holds a response whose data is a list of DataBean entries, each with an int id and two strings,
 * content and result.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class FeedbackBean {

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

    /**
     * Each entry pairs a content string with a result string; result stays null until setResult
     * runs, so readers should expect it to be missing.
     */
    public static class DataBean {

        private String content;
        private String result;
        /**
         * Defaults to 0 when unset.
         */
        private int id;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
