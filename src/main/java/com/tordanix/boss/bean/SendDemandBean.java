/*
 * Holds a result of code, message and a nested class named Data that has price and demandId.
 */
package com.tordanix.boss.bean;

public class SendDemandBean {

    private int code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * price and demandId are both strings, so a price kept here needs parsing before any
         * arithmetic. Both are null until their setters run.
         */
        private String price;
        private String demandId;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDemandId() {
            return demandId;
        }

        public void setDemandId(String demandId) {
            this.demandId = demandId;
        }
    }
}
