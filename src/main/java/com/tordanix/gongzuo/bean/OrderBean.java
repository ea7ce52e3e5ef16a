/*
 * Reply envelope with a string code, a message, and data holding an order's total amount and id.
 */
package com.tordanix.gongzuo.bean;

public class OrderBean {

    /**
     * A String here, unlike the int code in the other reply beans, so compare it with equals.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * A double; format it for display, for example String.format("%.2f", 9.5) gives "9.50".
         */
        private double totalAmount;
        private int id;

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
