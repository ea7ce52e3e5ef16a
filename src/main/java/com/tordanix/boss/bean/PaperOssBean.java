/*
 * Holds a result of code, message and a DataBean that carries a list of file names next to three
 * credential strings. All of them are stored and returned exactly as given.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class PaperOssBean {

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

        /**
         * fileName holds a list here, not a single string. The getter returns the stored list
         * itself, so a caller's changes show in this bean. It is null until setFileName runs.
         */
        private List<String> fileName;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public List<String> getFileName() {
            return fileName;
        }

        public void setFileName(List<String> fileName) {
            this.fileName = fileName;
        }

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

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
