/*
 * Pairs an int code and a String message with a list of DataBean entries, each holding a payname
 * string and a price string.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class VipPriceBean {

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

        private String payname;
        /**
         * A String, not a number, so arithmetic needs parsing first. For example,
         * Double.parseDouble("9.9") gives 9.9, while a non-numeric string makes it throw
         * NumberFormatException.
         */
        private String price;

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
