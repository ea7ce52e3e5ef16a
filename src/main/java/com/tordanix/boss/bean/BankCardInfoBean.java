/*
 * Holds a result code, a message and a nested data object describing a card through five strings:
 * bank_name, en, card_no, card_type and sign. Both the outer holder and its nested type implement
 * Serializable, and every field is a String, an int or a nested Serializable type, so a whole
 * instance can go through Java object serialization.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

public class BankCardInfoBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Each of the five fields is plain text with no format checks; setters store whatever they
         * are given, null included.
         */
        private String bank_name;
        private String en;
        private String card_no;
        private String card_type;
        private String sign;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
