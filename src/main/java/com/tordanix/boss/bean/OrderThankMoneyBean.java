/*
 * Holds a result made of an integer code, a message and one nested DataBean of four amounts. Each
 * field is plain state that is set and read through its own setter and getter, with no checks and
 * no derived values.
 */
package com.tordanix.boss.bean;

public class OrderThankMoneyBean {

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
     * Nothing here ties the four amounts together. all_fee is stored as given, not summed from the
     * other three, and traffic_fee is an int while the other three are doubles.
     */
    public static class DataBean {

        private double redenvelope;
        private double work_fee;
        private int traffic_fee;
        private double all_fee;

        public double getRedenvelope() {
            return redenvelope;
        }

        public void setRedenvelope(double redenvelope) {
            this.redenvelope = redenvelope;
        }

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
    }
}
