/*
 * Holds a code, a message and a fee record, where the record's type is
 * OrderThankMoneyBean.DataBean from com.tordanix.boss.bean rather than the DataBean nested here.
 */
package com.tordanix.boss.dotwork.bean;

import com.tordanix.boss.bean.OrderThankMoneyBean;

public class DotOrderThankMoneyBean {

    private int code;
    private String message;
    /**
     * The getter and setter use the same OrderThankMoneyBean.DataBean type, so only instances of
     * that class can be stored in data.
     */
    private OrderThankMoneyBean.DataBean data;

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

    public OrderThankMoneyBean.DataBean getData() {
        return data;
    }

    public void setData(OrderThankMoneyBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double redenvelope;
        private double work_fee;
        /**
         * traffic_fee is an int while the other amounts are double, and its setter takes an int,
         * so a fractional traffic fee cannot be stored.
         */
        private int traffic_fee;
        /**
         * Stored as given and not computed from the other three fields, so nothing keeps it equal
         * to their sum.
         */
        private double all_fee;

        public double getWork_fee() {
            return work_fee;
        }

        public void setWork_fee(double work_fee) {
            this.work_fee = work_fee;
        }

        public int getTraffic_fee() {
            return traffic_fee;
        }

        public void setTraffic_fee(int traffic_fee) {
            this.traffic_fee = traffic_fee;
        }

        public double getAll_fee() {
            return all_fee;
        }

        public void setAll_fee(double all_fee) {
            this.all_fee = all_fee;
        }

        public double getRedenvelope() {
            return redenvelope;
        }

        public void setRedenvelope(double redenvelope) {
            this.redenvelope = redenvelope;
        }
    }
}
