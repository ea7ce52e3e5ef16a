/*
 * Pairs an int code and a String message with a list of DataBean entries, each holding seven
 * String fields, among them payname, price and price_add. All values stay as raw text with no
 * conversion.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class VipPricesDataBean {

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
        private String price;
        /**
         * Like price, this is a String. Combining the two with + concatenates them, so "10" + "5"
         * gives "105" rather than 15; each must be parsed before any numeric result is possible.
         */
        private String price_add;
        /**
         * LD, LM, LY and DESC keep their upper-case names in the accessors. JavaBeans
         * introspection reports the properties as "LD", "LM", "LY" and "DESC", because their first
         * two letters are capitals.
         */
        private String LD;
        private String LM;
        private String LY;
        private String DESC;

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

        public String getPrice_add() {
            return price_add;
        }

        public void setPrice_add(String price_add) {
            this.price_add = price_add;
        }

        public String getLD() {
            return LD;
        }

        public void setLD(String LD) {
            this.LD = LD;
        }

        public String getLM() {
            return LM;
        }

        public void setLM(String LM) {
            this.LM = LM;
        }

        public String getLY() {
            return LY;
        }

        public void setLY(String LY) {
            this.LY = LY;
        }

        public String getDESC() {
            return DESC;
        }

        public void setDESC(String DESC) {
            this.DESC = DESC;
        }
    }
}
