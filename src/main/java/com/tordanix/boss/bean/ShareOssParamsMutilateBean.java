/*
 * Pairs an int code and a String message with one DataBean that groups four strings and a list of
 * file names. Every member is a plain field reached through a getter and setter pair, with no
 * checks or conversion in between.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class ShareOssParamsMutilateBean {

    /**
     * Defaults to 0 until setCode runs; nothing in this class validates or interprets the value.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so a chained call such as getData().getFileName() throws
     * NullPointerException on an instance whose data was never set.
     */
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

        private String accessKeyId;
        private String accessKeySecret;
        /**
         * Kept as the raw String given to the setter; nothing here parses it into a time type.
         */
        private String expiration;
        private String securityToken;
        /**
         * setFileName stores the caller's list reference itself, not a copy, so later changes to
         * that list show through getFileName. A null or empty list passes through unchanged.
         */
        private List<String> fileName;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public List<String> getFileName() {
            return fileName;
        }

        public void setFileName(List<String> fileName) {
            this.fileName = fileName;
        }
    }
}
