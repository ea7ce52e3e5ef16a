/*
 * Holds a response of code, message and a data object with path and msum strings; its DataBean
 * matches BossFinishWorkBean's field for field, yet the two are separate types and cannot be
 * assigned to each other.
 */
package com.tordanix.boss.bean;

public class CancelOrderBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String path;
        /**
         * String, not numeric; parse it before doing arithmetic.
         */
        private String msum;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMsum() {
            return msum;
        }

        public void setMsum(String msum) {
            this.msum = msum;
        }
    }
}
