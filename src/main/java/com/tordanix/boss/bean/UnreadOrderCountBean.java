/*
 * Pairs an int code and a String message with one DataBean of four int fields named BANG, DIAN,
 * BAO and DING.
 */
package com.tordanix.boss.bean;

public class UnreadOrderCountBean {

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
         * The upper-case names carry into the accessors. Under JavaBeans rules getBANG yields the
         * property "BANG", because a name whose first two letters are capitals is not lower-cased.
         * Each field defaults to 0 until set.
         */
        private int BANG;
        private int DIAN;
        private int BAO;
        private int DING;

        public int getBANG() {
            return BANG;
        }

        public void setBANG(int BANG) {
            this.BANG = BANG;
        }

        public int getDIAN() {
            return DIAN;
        }

        public void setDIAN(int DIAN) {
            this.DIAN = DIAN;
        }

        public int getBAO() {
            return BAO;
        }

        public void setBAO(int BAO) {
            this.BAO = BAO;
        }

        public int getDING() {
            return DING;
        }

        public void setDING(int DING) {
            this.DING = DING;
        }
    }
}
