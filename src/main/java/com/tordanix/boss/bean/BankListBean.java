/*
 * Holds a result code, a message and a data object that wraps a list, lst, of bank entries; each
 * entry has four strings: no, bank_name, img and color. Reaching an entry takes two steps,
 * getData().getLst(), and either step returns null when its field was never set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class BankListBean {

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
         * getLst returns this list itself, so adding or removing entries through it changes the
         * bean.
         */
        private List<LstBean> lst;

        public List<LstBean> getLst() {
            return lst;
        }

        public void setLst(List<LstBean> lst) {
            this.lst = lst;
        }

        public static class LstBean {

            private String no;
            private String bank_name;
            private String img;
            /**
             * color is kept as raw text; turning it into a color value is left to the caller.
             */
            private String color;

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
