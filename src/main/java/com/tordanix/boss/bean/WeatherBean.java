/*
 * Pairs an int code and a String message with a DataBean holding one String field, wendu.
 */
package com.tordanix.boss.bean;

public class WeatherBean {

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
         * Stored as a String, so numeric use needs parsing. A null or non-numeric value makes
         * Integer.parseInt or Double.parseDouble throw.
         */
        private String wendu;

        public String getWendu() {
            return wendu;
        }

        public void setWendu(String wendu) {
            this.wendu = wendu;
        }
    }
}
