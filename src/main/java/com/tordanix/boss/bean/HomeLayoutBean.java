package com.tordanix.boss.bean;

import java.util.List;

public class HomeLayoutBean {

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

        private List<Integer> layout;

        public List<Integer> getLayout() {
            return layout;
        }

        public void setLayout(List<Integer> layout) {
            this.layout = layout;
        }
    }
}
