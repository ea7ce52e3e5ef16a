/*
 * Holds a result code, a message and a nested data object with two strings, android and
 * android_code. Each accessor reads or writes its field directly, with no checks.
 */
package com.tordanix.boss.bean;

public class AppVersionBean {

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

        private String android;
        /**
         * Stored as text, so comparing it as a number means parsing it first, which throws
         * NumberFormatException on non-numeric text.
         */
        private String android_code;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getAndroid_code() {
            return android_code;
        }

        public void setAndroid_code(String android_code) {
            this.android_code = android_code;
        }
    }
}
