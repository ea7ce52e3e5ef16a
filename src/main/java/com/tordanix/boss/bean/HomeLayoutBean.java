/*
 * Holds a result of an int code, a message string and a DataBean whose only content is a list of
 * integers.
 */
package com.tordanix.boss.bean;

import java.util.ArrayList;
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

        /**
         * Typed as ArrayList, so the setter needs that concrete class; null until set, and
         * unboxing a null element to int throws.
         */
        private ArrayList<Integer> layout;

        public ArrayList<Integer> getLayout() {
            return layout;
        }

        public void setLayout(ArrayList<Integer> layout) {
            this.layout = layout;
        }
    }
}
