/*
 * Wraps a single integer count in a DataBean under the usual code and message fields.
 */
package com.tordanix.boss.bean;

public class CountBean {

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

    /**
     * Reading the count takes getData().getCount(); getData() is null until setData runs, while
     * count itself defaults to 0.
     */
    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
