/*
 * Represents a response carrying a count and a list of InfoBean entries. Each entry holds a
 * nickname, a date string, a text, a star value, an id and a boolean is_vip flag. The count is a
 * separate int from the list, so nothing here keeps count equal to info.size(). Access runs
 * through getData(), then getCount() or getInfo(), and each can be null or 0 if never set.
 */
package com.tordanix.boss.bean;

import java.util.List;

public class EvaluationBean {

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
         * Set independently of info; for example, count may be 40 while info holds 10 entries, and
         * this class does not reconcile them.
         */
        private int count;
        private List<InfoBean> info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            private String nickname;
            /**
             * The date is kept as text; no parsing or format is imposed.
             */
            private String cdate;
            private String txt;
            private int star;
            private int cid;
            /**
             * The boolean accessor is isIs_vip, built from the field name as written.
             */
            private boolean is_vip;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCdate() {
                return cdate;
            }

            public void setCdate(String cdate) {
                this.cdate = cdate;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public void setIs_vip(boolean is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
