/*
 * Holds a result of an int code, a message string and a DataBean wrapping a list of LstBean
 * entries, each a pair of int prices.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class MachineTypeNewBean {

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
         * Null until set.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public static class LstBean {

            /**
             * The two prices are set independently with no check that day_price stays at or below
             * day_max_price; both read 0 when unset and, as ints, hold no fractions.
             */
            private int day_max_price;
            private int day_price;

            public int getDay_max_price() {
                return day_max_price;
            }

            public void setDay_max_price(int day_max_price) {
                this.day_max_price = day_max_price;
            }

            public int getDay_price() {
                return day_price;
            }

            public void setDay_price(int day_price) {
                this.day_price = day_price;
            }
        }
    }
}
